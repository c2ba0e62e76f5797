/*
 * Draggable floating button drawn on its own translucent surface. A touch-down fades it fully in.
 * Dragging past the touch slop makes it follow the finger. On release it snaps to the nearer side
 * of the parent, or it fires a click if it never dragged. Show and hide requests go through a
 * handler as message codes, and postState cancels any pending one so only the latest request is
 * queued. It also fades out once at construction.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;

import com.elvevan.optimal.component.gamecategory.R;

public class FloatMenuBall extends SurfaceView implements SurfaceHolder.Callback {

    public Bitmap bitmap;
    public float touchSlop;
    public boolean dragging = false;
    /**
     * Starts at -1, which matches no real configuration orientation, so the first layout always
     * positions the ball.
     */
    public int orientation = -1;
    /**
     * The finger's x and y inside the view at touch-down. Moves subtract it from raw screen
     * coordinates so the ball keeps the same point under the finger.
     */
    public float[] touchOffset = {0f, 0f};
    public Paint paint;
    public AlphaAnimation hideAnimation;
    public AlphaAnimation showAnimation;
    public Handler handler = new FloatMenuBallHandler(this);

    public FloatMenuBall(Context context) {
        super(context);
        initView();
    }

    public FloatMenuBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {

        hideAnimation = new AlphaAnimation(1.0f, 0.3f);
        // Fades from full opacity to 0.3 over 3 seconds. Fill-after keeps it at 0.3 once the
        // animation ends.
        hideAnimation.setDuration(3 * 1000);
        hideAnimation.setFillAfter(true);

        showAnimation = new AlphaAnimation(0.3f, 1.0f);
        showAnimation.setDuration(200);
        hideAnimation.setFillAfter(true);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Queues the fade-out right away, so a new ball dims after it appears.
        handler.sendEmptyMessage(2);
        paint = new Paint();
        getHolder().addCallback(this);
        // The media-overlay Z order and the translucent format let the surface sit above other
        // surfaces and let the transparent parts of the icon show through.
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Repositions only when the orientation changes, not on every layout. The ball goes to the
        // parent's right edge, vertically centered. With a parent of 1080x1920 and a 120x120 ball,
        // that is (960, 900).
        if (orientation != getResources().getConfiguration().orientation) {
            orientation = getResources().getConfiguration().orientation;
            moveTo(((View) getParent()).getWidth() - getMeasuredWidth(),
                    (((View) getParent()).getHeight() - getMeasuredHeight()) / 2);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to this view, which gives the grab offset.
                touchOffset[0] = event.getX();
                touchOffset[1] = event.getY();
                dragging = false;
                // Shows the ball at full opacity for the whole gesture. The fade-out is queued
                // again on release.
                postState(1);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int targetX = (int) (event.getRawX() - touchOffset[0]);
                    int targetY = (int) (event.getRawY() - touchOffset[1]);
                    int ballWidth = getWidth();
                    // Snaps to the side that holds the ball's center. With parent width 1080 and
                    // ball width 120, a target of 500 gives a center of 560, which is at least
                    // 540, so the ball goes to 960. A target of 400 gives 460 and goes to 0. Y is
                    // kept as dropped.
                    if (targetX + ballWidth / 2 >= ((View) getParent()).getWidth() / 2) {
                        targetX = ((View) getParent()).getWidth() - ballWidth;
                    } else {
                        targetX = 0;
                    }
                    moveTo(targetX, targetY);
                } else {
                    performClick();
                }
                postState(2);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging latches true once the finger leaves the slop-expanded bounds, and stays
                // true until the next touch-down. Small jitter inside the bounds therefore still
                // counts as a click.
                if (dragging ||
                        !isTouchInside(this, event.getX(), event.getY())) {
                    dragging = true;
                    moveTo((int) (event.getRawX() - touchOffset[0]),
                            (int) (event.getRawY() - touchOffset[1]));
                }
                break;
            default:
                break;
        }
        // Consumes every event so that move and up events keep arriving after the down event.
        return true;
    }

    public final void postState(int state) {
        // Removing both codes before sending means a pending fade-out cannot run after a newer
        // show, and the reverse.
        handler.removeMessages(1);
        handler.removeMessages(2);

        handler.sendEmptyMessage(state);
    }

    public final boolean isTouchInside(View v, float x, float y) {
        // The hit area is the view's own size grown by touchSlop on each side. The lower bounds
        // are inclusive and the upper bounds exclusive.
        return x >= (-touchSlop) && y >= (-touchSlop)
                && x < (v.getRight() - v.getLeft() + touchSlop)
                && y < (v.getBottom() - v.getTop() + touchSlop);
    }

    public final void moveTo(int x, int y) {
        // Moves by translation, leaving the layout position unchanged. The coordinates passed in
        // come from raw screen positions and parent sizes.
        setTranslationX(x);
        setTranslationY(y);
    }

    // Message 1 fades the ball in, message 2 fades it out.
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            showBall();
        } else if (what == 2) {
            hideBall();
        }
    }

    public void showBall() {
        clearAnimation();
        showAnimation.reset();
        startAnimation(showAnimation);
    }

    @Override
    public void setVisibility(int visibility) {
        // Compares against VISIBLE (0) using the current visibility, before super applies the new
        // one.
        if (getVisibility() != 0) {

            // Coming from a non-visible state, the ball is reset to full alpha and a fade-out is
            // queued.
            setAlpha(1);
            handler.sendEmptyMessage(2);
        } else if (visibility != View.VISIBLE) {
            clearAnimation();
            setAlpha(0);
        }

        super.setVisibility(visibility);
    }

    public void hideBall() {
        // Skips the fade while the ball is hidden, so no animation starts on an invisible view.
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        clearAnimation();
        hideAnimation.reset();
        startAnimation(hideAnimation);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The icon is drawn only once, when the surface is created, at 40% opacity.
        drawIcon(0.4f);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public final void drawIcon(float old) {
        // lockCanvas can return null if the surface is not ready. In that case nothing is drawn
        // and no unlock is needed.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            if (bitmap == null) {
                // The bitmap is decoded once and cached for later draws.
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_cloud_phone_running_menu);
            }

            // Converts a 0 to 1 fraction to the paint's 0 to 255 alpha. For example, 0.4 gives
            // 102.
            paint.setAlpha((int) (255 * old));

            // The whole bitmap is scaled into the view's full current bounds.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, getWidth(), getHeight()), paint);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

}
