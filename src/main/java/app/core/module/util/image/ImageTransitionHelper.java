// SKELETON
package app.core.module.util.image;

public class ImageTransitionHelper {
}
