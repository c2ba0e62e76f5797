/*
 * Image view that zooms with pinch and double tap and passes single taps on as clicks. Every touch
 * goes to both a scale detector and a gesture detector; each change goes through setScale, which
 * clamps the factor and applies it as the whole view's scaleX and scaleY.
 */
package cn.telvebex.gamehall.widget.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放（1 到 3 倍），双击在原大与 2 倍之间切换；未放大时单击照常
 */
public class PhotoView extends ImageView {

    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 3f;

    /**
     * Current zoom factor, always between MIN_SCALE and MAX_SCALE.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies by the pinch factor and clamps: 2.5 times 1.5 gives 3.75, stored as
                // 3.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above the minimum it goes back to 1; at 1 it jumps to 2.
                setScale(scale > MIN_SCALE ? MIN_SCALE : 2f);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap window passes, so a double tap never also
                // clicks.
                return performClick();
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        // Scales the view itself about its pivot rather than the image matrix.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, value));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the whole gesture that follows the down event.
        return true;
    }
}
