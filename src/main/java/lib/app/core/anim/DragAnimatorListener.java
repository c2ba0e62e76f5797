// SKELETON
package lib.app.core.anim;

public class DragAnimatorListener {
}
