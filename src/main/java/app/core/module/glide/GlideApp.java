// SKELETON
package app.core.module.glide;

public class GlideApp {
}
