// SKELETON
package core.app.common.util.image;

public class ImageTransitionDescCreator {
}
