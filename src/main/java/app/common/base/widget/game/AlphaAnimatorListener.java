// SKELETON
package app.common.base.widget.game;

public class AlphaAnimatorListener {
}
