/*
 * Lets the single child be dragged vertically to dismiss it. A mostly vertical move past the
 * paging touch slop is intercepted. After that, each move shifts the content by scrolling and
 * fades the parent's background in step with the drag. On release, a drag past 350 pixels is
 * reported to the listener as a finished swipe. A shorter release, or a cancel, runs a 250 ms
 * linear animator from the current drag distance back to zero. downPoint and dragDistance are
 * shared by the touch handlers and, through the static accessors, by the animator's listeners.
 */
package cn.telvebex.gamehall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import lib.app.core.anim.DragAnimatorListener;
import lib.app.core.anim.DragUpdateListener;

public class FingerViewGroup extends FrameLayout {

    /**
     * First child, taken in onFinishInflate. Interception and dragging both require it to be
     * non-null, and its height scales the fade.
     */
    public View contentView;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, reset to 0,0 on ACTION_UP. Raw values keep
     * the reference fixed while this view scrolls its content.
     */
    public PointF downPoint = new PointF();
    /**
     * Signed vertical offset of the finger from downPoint in pixels, positive when dragging down.
     * It is also the start value of the return animation.
     */
    public float dragDistance;
    public OnDragAlphaListener alphaListener;
    /**
     * Density-scaled paging slop. A gesture is taken only when it moves more than this vertically
     * and less than this horizontally.
     */
    public int touchSlop;
    public boolean dragging = false;

    public FingerViewGroup(@NonNull Context context) {
        this(context, null);
    }

    public FingerViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    // 供动画监听器访问的方法
    public static float setDragDistance(FingerViewGroup group, float distance) {
        group.dragDistance = distance;
        return distance;
    }

    public static boolean isDragging(FingerViewGroup group) {
        return group.dragging;
    }

    public static boolean setDragging(FingerViewGroup group, boolean dragging) {
        group.dragging = dragging;
        return dragging;
    }

    /**
     * Reports the current distance with alpha fixed at 1, unlike onDrag, which reports the
     * computed fade.
     */
    public static void dispatchDragProgress(FingerViewGroup group) {
        group.notifyDragProgress();
    }

    public static float getDragDistance(FingerViewGroup group) {
        return group.dragDistance;
    }

    /**
     * Called from the three-argument constructor, which the other two chain to, so touchSlop is
     * set before any event arrives.
     */
    public final void initTouchSlop(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledPagingTouchSlop();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because ACTION_DOWN always passes through interception first, even
                // when a child goes on to consume the gesture.
                downPoint.x = ev.getRawX();
                downPoint.y = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                downPoint.x = 0;
                downPoint.y = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downPoint.x);
                float dy = Math.abs(ev.getRawY() - downPoint.y);
                // Example with touchSlop 16: dx 5 and dy 30 is intercepted. dx 20 and dy 40 is
                // not, because dx has reached the slop, so the child keeps that gesture.
                if (contentView != null
                        && dy > touchSlop
                        && dx < touchSlop
                        && dy > dx) {
                    // Returning true takes over the rest of the gesture, so later moves arrive in
                    // onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (contentView != null) {
                    onDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                finishSwipe();
                break;
            // A cancelled gesture always springs back, whatever the distance.
            case MotionEvent.ACTION_CANCEL:
                animateBack();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public final void onDrag(MotionEvent event) {
        dragDistance = event.getRawY() - downPoint.y;
        // Example: height 1000 and dragDistance -250 give alpha 0.75 and a background alpha of
        // 191. A drag of a full height or more clamps the fade to 0.
        float alpha = 1 - Math.abs(dragDistance / contentView.getHeight());
        alpha = alpha > 1 ? 1 : (alpha < 0 ? 0 : alpha);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent.getBackground() != null) {
            // mutate() gives the parent's drawable its own state, so the alpha change does not
            // reach other views that share the same drawable.
            parent.getBackground().mutate().setAlpha((int) (255 * alpha));
        }
        if (alphaListener != null) {
            alphaListener.onDragged(dragDistance);
            alphaListener.onAlphaChanged(alpha);
        }
        // Negative scroll moves the children with the finger: dragging down 100 pixels sets
        // scrollY to -100, which draws the content 100 pixels lower.
        setScrollY(-(int) dragDistance);
    }

    public final void finishSwipe() {
        // Threshold is 350 pixels. A release at 400 or -400 goes to onSwipeFinished and the
        // content stays where it is. A release at 200 animates back.
        if (Math.abs(dragDistance) > 3.5f * 100) {
            if (alphaListener != null) {
                alphaListener.onSwipeFinished(dragDistance);
            }
        } else {
            animateBack();
        }
    }

    public final void notifyDragProgress() {
        if (alphaListener != null) {
            alphaListener.onDragged(dragDistance);
            alphaListener.onAlphaChanged(1F);
        }
    }

    public final void animateBack() {
        // Runs from the current dragDistance to 0 in 250 ms at constant speed. Both attached
        // listeners receive this group, and the per-frame work is done in them.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(dragDistance, 0);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(new DragUpdateListener(this));
        valueAnimator.addListener(new DragAnimatorListener(this));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    public void setOnAlphaChangeListener(OnDragAlphaListener alphaChangeListener) {
        this.alphaListener = alphaChangeListener;
    }

    /**
     * distance is in signed pixels from the down point; alpha is in the range 0 to 1.
     */
    public interface OnDragAlphaListener {

        void onDragged(float distance);

        void onSwipeFinished(float distance);

        void onAlphaChanged(float alpha);
    }

}
