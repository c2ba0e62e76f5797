/*
 * A floating button that the user drags inside its parent. On release it snaps to the nearer left
 * or right edge, then after timed delays collapses to an edge icon and slides partly out. mode
 * drives the cycle: MODE_CLICK shows the full icons and reports taps by area, and MODE_DRAG lets
 * moves reposition the view. One Handler and pendingRunnable hold the single scheduled step, which
 * each new schedule or touch-down cancels. scheduleSnap waits 2 s; snapToSide then shows the edge
 * icon, switches to MODE_DRAG and calls scheduleHide, which slides and fades after 1 s. Children
 * are bound by index, and every visibility change is guarded by hasNullViews.
 */
package cn.telvebex.gamehall.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.telvebex.gamehall.bi.SimpleBIInfo;

import lib.app.core.config.AppConfig;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.DpUtils;
import lib.app.core.util.FloatUtil;
import lib.app.core.util.Logger;
import lib.app.core.util.SpCache;
import lib.app.core.anim.HideLeftListener;
import lib.app.core.anim.HideRightListener;

public class MujiDragFloatActionButton extends LinearLayout {

    /**
     * Bound by index in onFinishInflate: 0 main, 1 second, 2 edge. Index 3 is a nested layout
     * holding the three share icons.
     */
    public ImageView mainIcon;
    public ImageView secondIcon;
    public ImageView edgeIcon;
    public ImageView shareIcon1;
    public ImageView shareIcon2;
    public ImageView shareIcon3;

    /**
     * Read only by canSlideTo, where, together with layoutType "0", it swaps the screen width and
     * height.
     */
    public boolean isLandscape = false;

    public static final int MODE_CLICK = 1;
    public static final int MODE_DRAG = 2;
    /**
     * MODE_CLICK or MODE_DRAG. ACTION_UP also handles the value 3, which setMode can store.
     */
    public int mode;
    /**
     * Set when hideToSide starts a slide; while it is set, click callbacks are suppressed. The
     * release snap and showDocked clear it.
     */
    public boolean animating;

    /**
     * Raw pointer position at the previous event. Each move applies only the change since then, so
     * the view follows the finger without jumping to it.
     */
    public int lastRawX;
    public int lastRawY;
    /**
     * True during a drag move. While it is set, isNearEdge never reports an edge.
     */
    public boolean moving;
    public OnButtonClickListener buttonClickListener;
    /**
     * Parent size, captured on each ACTION_DOWN. Moves are ignored until it is known, and it also
     * bounds dragging and decides the release side.
     */
    public int parentHeight;
    public int parentWidth;
    public float downRawX = 0f;
    public float downRawY = 0f;
    public boolean showShareView;
    public static final int MOVE_RIGHT = 2;
    public static final int MOVE_LEFT = 3;
    /**
     * Handler on the looper of the constructing thread. pendingRunnable is the only step it is
     * given to run.
     */
    public Handler handler = new Handler();
    public Runnable pendingRunnable = null;
    /**
     * Part of the width left inside the parent on the right after snapToSide: x becomes the parent
     * width minus 46 dp.
     */
    public int dockOffset = DpUtils.dp2px(46f);
    public int slideDistance = DpUtils.dp2px(20f);
    /**
     * Width used to place the button flush right: 64 dp at first, 142 dp once the share view is
     * on, 96 dp after restorePosition.
     */
    public int buttonWidth = DpUtils.dp2px(64f);
    /**
     * Time of the last ACTION_DOWN. A release counts as a click only within 500 ms of it.
     */
    public long lastClickTime;
    /**
     * While true, onTouchEvent consumes every event without acting on it, and setFloatLayoutParms
     * does not rearrange the icons.
     */
    public boolean locked;
    /**
     * "0" selects the landscape keys in restorePosition and the axis swap in canSlideTo.
     */
    public String layoutType = "0";
    /**
     * Gap kept at the top and bottom of the parent while dragging.
     */
    public final int topMargin = DpUtils.dp2px(55f);


    /**
     * 获取父布局宽度，取不到时使用屏幕宽度
     */
    private float getDragViewParentWidth() {
        if (getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            Logger.log("MujiDragFloatActionButt", "--------------------->" + viewGroup.getWidth());
            // A parent not yet laid out reports width 0, so the screen width is used instead.
            if (viewGroup.getWidth() <= 0) {
                return DensityUtil.getRelScreenWidth();
            }
            return viewGroup.getWidth();
        }
        Logger.log("MujiDragFloatActionButt", "------------------getRelScreenWidth--->" + DensityUtil.getRelScreenWidth());
        return DensityUtil.getRelScreenWidth();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The casts depend on this child order; a child of another type throws ClassCastException.
        mainIcon = (ImageView) getChildAt(0);
        secondIcon = (ImageView) getChildAt(1);
        edgeIcon = (ImageView) getChildAt(2);
        LinearLayout shareLayout = (LinearLayout) getChildAt(3);
        if (shareLayout != null) {
            shareIcon1 = (ImageView) shareLayout.getChildAt(0);
            shareIcon2 = (ImageView) shareLayout.getChildAt(1);
            shareIcon3 = (ImageView) shareLayout.getChildAt(2);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the event so nothing behind the button reacts, and changes no state.
        if (locked) {
            Logger.log("555555555", "AAAAAAAAAAAAAAAAAAAA");
            return true;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastClickTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Touching cancels any pending snap or hide, so the button holds its state while
                // pressed.
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                }
                setPressed(true);
                moving = false;
                // Keeps ancestors from intercepting the rest of the gesture, so a scrolling parent
                // cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    // Re-read on every gesture, so a resize or rotation is picked up at the next
                    // touch.
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.log("5555555555555", "=============" + mode + "========" + Math.abs(rawX - downRawX));
                // A click needs MODE_CLICK, less than 15 pixels of travel on each axis, and a
                // press shorter than 500 ms.
                if (mode == MODE_CLICK && Math.abs(rawX - downRawX) < 15
                        && Math.abs(rawY - downRawY) < 15) {
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        lastClickTime = System.currentTimeMillis();
                        if (buttonClickListener != null && !animating) {
                            // With the share view on, x inside this view picks the area. Left of
                            // shareIcon1's width reports 2; between that and the sum of the first
                            // two widths reports 1; beyond that, nothing is reported. Example:
                            // widths 50 and 50 with a tap at x 70 report 1.
                            if (showShareView && shareIcon1 != null && shareIcon2 != null && shareIcon3 != null) {
                                if (event.getX() < shareIcon1.getWidth()) {
                                    buttonClickListener.onClickArea(2);
                                } else if (event.getX() > shareIcon1.getWidth()
                                        && event.getX() < shareIcon1.getWidth() + shareIcon2.getWidth()) {
                                    buttonClickListener.onClickArea(1);
                                }
                            } else {
                                // Without the share view, only taps over the main icon are
                                // reported, always as area 1.
                                if (event.getX() < mainIcon.getWidth()) {
                                    buttonClickListener.onClickArea(1);
                                }
                            }
                        }
                    }
                }
                float dx = event.getRawX() - downRawX;  // translation of x axis
                float dy = event.getRawY() - downRawY;
                // isTapMovement is always true in MODE_CLICK, so this branch runs only for a
                // non-click mode moved more than 10 pixels on some axis.
                if (!isTapMovement(dx, dy)) {
                    Logger.log("MujiDragFloatActionButt", "恢复按压效果");
                    setPressed(false);
                    setAlpha(1);
                    // The release point's raw x, compared with half the parent width, picks the
                    // side. Example: parent 1080, width 200, x 500 moves right by 380, ending at
                    // 880.
                    if (rawX >= parentWidth / 2) {
                        Logger.log("MujiDragFloatActionButton", "靠右吸附" + parentWidth);
                        animating = false;
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy((parentWidth) - getWidth() - getX()).start();
                    } else {
                        animating = false;
                        Logger.log("MujiDragFloatActionButton", "靠左吸附" + getX());
                        // Animates the "x" property through setX, from the current x to the left
                        // edge over 500 ms.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        objectAnimator.setInterpolator(new DecelerateInterpolator());
                        objectAnimator.setDuration(500);
                        objectAnimator.start();
                    }
                    if (mode != MODE_CLICK) {
                        // After a drag, the current icons are kept, and the slide and fade follow
                        // 1 s later.
                        scheduleHide(rawX >= parentWidth / 2 ? MOVE_RIGHT : MOVE_LEFT);
                    } else {
                        scheduleSnap(rawX >= parentWidth / 2 ? MOVE_RIGHT : MOVE_LEFT);
                    }
                } else {
                    // Reached on a short tap, or on any release in MODE_CLICK. A tap on the
                    // collapsed button (MODE_DRAG) expands it at the edge and restarts the 2 s
                    // collapse. In MODE_CLICK only the timer restarts. Mode 3 also restores full
                    // alpha and submits a SimpleBIInfo record.
                    int direction;
                    if (rawX >= parentWidth / 2) {
                        direction = MOVE_RIGHT;
                    } else {
                        direction = MOVE_LEFT;
                    }
                    //设置云游戏中半隐按钮
                    if (mode == MODE_DRAG) {
                        showDocked(direction);
                        scheduleSnap(direction);
                    } else if (mode == MODE_CLICK) {
                        scheduleSnap(direction);
                    } else if (mode == 3) {
                        setAlpha(1);
                        showDocked(direction);
                        new SimpleBIInfo.Creator("game_12", "云游戏运行页面").rese1(AppConfig.getInstance().rese1Value).rese8("点击 云游戏运行页面-半隐设置按钮").rese2(AppConfig.getInstance().rese2Value + "").gameId(AppConfig.getInstance().gameId).submit();
                        Logger.log("MujiDragFloatActionButt", "点击设置半隐按钮" + direction);
                        scheduleSnap(direction);
                    }

                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves apply only outside MODE_CLICK and once the parent size is known, so an
                // expanded button does not follow the finger.
                if (mode != MODE_CLICK && parentHeight > 0 && parentWidth != 0) {
                    moving = true;
                    int dx1 = rawX - lastRawX;
                    int dy1 = rawY - lastRawY;

                    // Example: x 0 and a 30-pixel move right give newX 30. Clamping keeps x
                    // between 0 and parentWidth minus width, and y between topMargin and
                    // parentHeight minus height minus topMargin.
                    float newX = getX() + dx1;
                    float newY = getY() + dy1;
                    if (newX < 0) {
                        newX = 0;
                    } else if (newX > parentWidth - getWidth()) {
                        newX = parentWidth - getWidth();
                    }
                    if (newY < topMargin) {
                        newY = topMargin;
                    } else if (newY + getHeight() > parentHeight - topMargin) {
                        newY = parentHeight - getHeight() - topMargin;
                    }
                    setX(newX);
                    setY(newY);
                    lastRawX = rawX;
                    lastRawY = rawY;
                } else {
                    moving = false;
                }
                break;
        }
        // Away from an edge the event is consumed without calling super. At an edge,
        // LinearLayout's own handling decides the result.
        return !isNearEdge() || super.onTouchEvent(event);
    }


    /**
     * 是否在边缘
     */
    public final boolean isNearEdge() {
        // Counts within 20 pixels of the left or top, or exactly at the right or bottom limit, and
        // only when not mid-drag. Example: x 15 is near; on the right, only exact equality counts.
        return (!moving && (Math.abs(getX()) <= 20 || getX() == parentWidth - getWidth()))
                || (!moving && ((Math.abs(getY()) <= 20) || getY() == parentHeight - getHeight()));
    }

    /**
     * 吸边
     */
    public final void scheduleSnap(int position) {
        // Checks only the main and edge icons here; snapToSide checks the rest before changing any
        // visibility.
        if (mainIcon != null && edgeIcon != null) {
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
            // The old step is removed before the new one is stored, so at most one step is pending
            // and the latest call wins.
            pendingRunnable = () -> snapToSide(position);
            handler.postDelayed(pendingRunnable, 2000);
        }

    }


    /**
     * 隐藏
     */
    public void scheduleHide(int position) {
        if (hasNullViews()) {
            return;
        }
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        pendingRunnable = () -> hideToSide(position);
        handler.postDelayed(pendingRunnable, 1000);
    }


    private void hideToSide(int position) {
        // Positions 0 and 1 move half the height down or up with no fade. MOVE_LEFT and MOVE_RIGHT
        // slide 20 dp outward, fade to alpha 0.6, and attach a listener.
        if (!canSlideTo(position))
            return;
        animating = true;
        switch (position) {
            case 0:
                // 向下隐藏一半
                animate().setInterpolator(new DecelerateInterpolator())
                        .setDuration(100)
                        .yBy(getHeight() / 2).start();
                break;
            case 1:
                // 向上隐藏一半
                animate().setInterpolator(new DecelerateInterpolator())
                        .setDuration(100)
                        .yBy(-getHeight() / 2).start();
                break;
            case MOVE_LEFT:
                animate().setInterpolator(new DecelerateInterpolator())
                        .setDuration(100)
                        .xBy(-slideDistance)
                        .alpha(0.6f)
                        .setListener(new HideLeftListener(this))
                        .start();
                break;
            case MOVE_RIGHT:
                animate().setInterpolator(new DecelerateInterpolator())
                        .setDuration(100)
                        .xBy(slideDistance)
                        .alpha(0.6f)
                        .setListener(new HideRightListener(this))
                        .start();
                break;
        }
    }


    public final boolean canSlideTo(int position) {
        int screenW, screenH;
        // In landscape with layoutType "0", the reported screen width and height are swapped
        // before the bounds checks.
        if ("0".equals(layoutType) && isLandscape) {
            screenW = DensityUtil.getRelScreenHeight();
            screenH = DensityUtil.getRelScreenWidth();
        } else {
            screenW = DensityUtil.getRelScreenWidth();
            screenH = DensityUtil.getRelScreenHeight();
        }
        // Accepts only 0 to 3, a range that covers the vertical positions 0 and 1 as well as
        // MOVE_RIGHT 2 and MOVE_LEFT 3.
        if (position < 0 || position >= 4)
            return false;

        switch (position) {
            case 0:
                if (getY() >= screenH + getHeight() / 2)
                    return false;
                break;
            case 1:
                if (getY() + getHeight() <= getHeight() / 2)
                    return false;
                break;
            case MOVE_LEFT:
                // Reduces to x at or below minus half the height. Example: height 100 blocks once
                // x reaches -50.
                if (getX() + getHeight() <= getHeight() / 2)
                    return false;
                break;
            case MOVE_RIGHT:
                // Example: screen width 1080 and height 100 block from x 1030 onward.
                if (getX() >= screenW - getHeight() / 2)
                    return false;
                break;
        }
        return true;
    }

    public final void showDocked(int position) {
        // mode and animating are reset even when child views are missing, before the guard
        // returns.
        mode = MODE_CLICK;
        animating = false;
        if (hasNullViews()) {
            return;
        }
        // The share view shows the three share icons and hides the main icon. Otherwise the main
        // and second icons show. The edge icon hides either way.
        if (showShareView) {
            shareIcon1.setVisibility(VISIBLE);
            shareIcon2.setVisibility(VISIBLE);
            mainIcon.setVisibility(GONE);
            shareIcon3.setVisibility(VISIBLE);
        } else {
            Logger.log("MujiDragFloatActionButt", "展示-------两个");
            shareIcon1.setVisibility(GONE);
            shareIcon2.setVisibility(GONE);
            shareIcon3.setVisibility(GONE);
            secondIcon.setVisibility(VISIBLE);
            mainIcon.setVisibility(VISIBLE);
        }
        edgeIcon.setVisibility(GONE);
        // Right uses buttonWidth, not the measured width, so the view sits flush only if the two
        // match.
        setX(position == MOVE_RIGHT ?
                getDragViewParentWidth() - buttonWidth : 0);
        postInvalidate();
    }

    /**
     * Left collapses to x 0; right collapses to the parent width minus dockOffset, leaving 46 dp
     * visible. An unknown position returns before mode changes. The cycle after a release is:
     * expand, wait 2 s, collapse, wait 1 s, slide out.
     */
    private void snapToSide(int position) {
        switch (position) {
            case MOVE_LEFT:
                if (!hasNullViews()) {
                    mainIcon.setVisibility(GONE);
                    shareIcon1.setVisibility(GONE);
                    edgeIcon.setVisibility(VISIBLE);
                    secondIcon.setVisibility(GONE);
                    shareIcon3.setVisibility(GONE);
                    shareIcon2.setVisibility(GONE);
                    setX(0);
                    postInvalidate();
                }

                break;
            case MOVE_RIGHT:
                if (!hasNullViews()) {
                    mainIcon.setVisibility(GONE);
                    shareIcon1.setVisibility(GONE);
                    edgeIcon.setVisibility(VISIBLE);
                    secondIcon.setVisibility(GONE);
                    shareIcon3.setVisibility(GONE);
                    shareIcon2.setVisibility(GONE);
                    setX(getDragViewParentWidth() - dockOffset);
                    postInvalidate();
                }

                break;
            default:
                return;
        }
        mode = MODE_DRAG;
        scheduleHide(position);
    }

    /**
     * If the layout has no fourth child, the share icons stay null, so this stays true and blocks
     * every visibility change.
     */
    public final boolean hasNullViews() {
        return mainIcon == null || shareIcon2 == null || shareIcon1 == null || secondIcon == null ||
                shareIcon3 == null || edgeIcon == null;
    }

    /**
     * Any release in MODE_CLICK counts as a tap. In other modes, up to 10 pixels on both axes
     * does. Example: dx 8 and dy -9 is a tap; dx 11 is not.
     */
    public final boolean isTapMovement(float dx, float dy) {
        return (Math.abs(dx) <= 10 && Math.abs(dy) <= 10) || mode == MODE_CLICK;
    }

    public interface OnButtonClickListener {
        //1右,2左
        void onClickArea(int clickArea);
    }

    public void setButtonOnClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Turning the share view on also sets buttonWidth to 142 dp and moves the button to its nearer
     * edge. Turning it off only clears the flag.
     */
    public void setmIsShowShareView(boolean isShowShareView) {
        showShareView = isShowShareView;
        if (isShowShareView) {
            setFloatLayoutParms(true);
        }
    }


    /**
     * true sets the width to 142 dp even if the early returns below then skip the rest. It also
     * shows the share icons, animates x to the nearer edge over 100 ms, and schedules the
     * collapse. false only sets buttonWidth to 96 dp.
     */
    private void setFloatLayoutParms(boolean createOrDelete) {
        if (createOrDelete) {
            buttonWidth = DpUtils.dp2px(142f);
            if (getParent() == null) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) getParent();
            if (viewGroup == null || locked || getVisibility() != VISIBLE)
                return;
            if (!hasNullViews()) {
                mainIcon.setVisibility(GONE);
                edgeIcon.setVisibility(GONE);
                secondIcon.setVisibility(GONE);
                shareIcon1.setVisibility(VISIBLE);
                shareIcon2.setVisibility(VISIBLE);
                shareIcon3.setVisibility(VISIBLE);
                // The side is chosen from the translated x, not the layout position getLeft().
                if (getX() < viewGroup.getWidth() / 2) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    objectAnimator.setDuration(100);
                    objectAnimator.start();
                    scheduleSnap(MujiDragFloatActionButton.MOVE_LEFT);
                } else {
                    // The right edge here uses the measured width, whereas showDocked uses
                    // buttonWidth.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", getX(), ((ViewGroup) getParent()).getWidth() - getWidth());
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    objectAnimator.setDuration(100);
                    objectAnimator.start();
                    scheduleSnap(MujiDragFloatActionButton.MOVE_RIGHT);
                }
            }

        } else {
            buttonWidth = DpUtils.dp2px(96f);
        }
    }


    /**
     * Switches to MODE_CLICK and swaps the visible icon set, without moving the view or scheduling
     * a collapse.
     */
    public void updateIcons(String layoutType, boolean mIsShowShareView) {
        mode = MODE_CLICK;
        this.layoutType = layoutType;
        showShareView = mIsShowShareView;
        if (showShareView) {
            if (!hasNullViews()) {
                mainIcon.setVisibility(GONE);
                secondIcon.setVisibility(GONE);
                edgeIcon.setVisibility(GONE);
                shareIcon1.setVisibility(VISIBLE);
                shareIcon3.setVisibility(VISIBLE);
                shareIcon2.setVisibility(VISIBLE);
            }
        } else {
            if (!hasNullViews()) {
                mainIcon.setVisibility(VISIBLE);
                secondIcon.setVisibility(VISIBLE);
                edgeIcon.setVisibility(GONE);
                shareIcon1.setVisibility(GONE);
                shareIcon3.setVisibility(GONE);
                shareIcon2.setVisibility(GONE);
            }
        }

    }

    /**
     * Pins x to a saved edge and keeps the saved y; landscape keys are used when layoutType is
     * "0". Both saved values at 0 count as nothing saved. A saved x at or below half the real
     * screen width goes left: on a 1080 width, 700 goes right. buttonWidth is reset first, so the
     * right-edge x below uses 96 dp.
     */
    public void restorePosition() {
        if (layoutType == null) {
            return;
        }
        setFloatLayoutParms(false);
        if ("0".equals(layoutType)) {
            float floatActionButtonX_landspace = SpCache.getFloat("floatActionButtonX_landspace");
            float floatActionButtonY_landspace = SpCache.getFloat("floatActionButtonY_landspace");
            if (FloatUtil.compare(floatActionButtonX_landspace, 0f) == 0 && FloatUtil.compare(floatActionButtonY_landspace, 0f) == 0) {
                setX(0);
                // Default landscape position: left edge, one third of the way down the screen.
                setY(DensityUtil.getScreenHeight() / 3.0F);
                //指定位置之后设置默认靠左
                scheduleSnap(MujiDragFloatActionButton.MOVE_LEFT);
                Logger.log("MujiDragFloatActionButt", "默认位置");
            } else if (floatActionButtonX_landspace <= DensityUtil.getRelScreenWidth() / 2) {
                //靠左
                setX(0);
                setY(floatActionButtonY_landspace);
                scheduleSnap(MujiDragFloatActionButton.MOVE_LEFT);
                Logger.log("MujiDragFloatActionButt", "左边位置");
            } else {
                //靠右
                float left = getDragViewParentWidth() - buttonWidth;
                setX(left);
                setY(floatActionButtonY_landspace);
                scheduleSnap(MujiDragFloatActionButton.MOVE_RIGHT);
                Logger.log("MujiDragFloatActionButt", "右边位置" + left);
            }
        } else {
            float floatActionButtonX = SpCache.getFloat("floatActionButtonX");
            float floatActionButtonY = SpCache.getFloat("floatActionButtonY");
            if (FloatUtil.compare(floatActionButtonX, 0f) == 0 && FloatUtil.compare(floatActionButtonY, 0f) == 0) {
                setX(0);
                // Default position: centered vertically for a 46 dp-tall button.
                setY(DensityUtil.getScreenHeight() / 2.0F - DensityUtil.dpToPx(46f) / 2.0F);
                scheduleSnap(MujiDragFloatActionButton.MOVE_LEFT);
                Logger.log("MujiDragFloatActionButt", "默认位置");
            } else if (floatActionButtonX <= DensityUtil.getRelScreenWidth() / 2) {
                //靠左
                setX(0);
                setY(floatActionButtonY);
                scheduleSnap(MujiDragFloatActionButton.MOVE_LEFT);
                Logger.log("MujiDragFloatActionButt", "左边位置");
            } else {
                //靠右
                float left = getDragViewParentWidth() - buttonWidth;
                setX(left);
                setY(floatActionButtonY);
                scheduleSnap(MujiDragFloatActionButton.MOVE_RIGHT);
                Logger.log("MujiDragFloatActionButt", "右边位置");
            }
        }
    }

    public MujiDragFloatActionButton(Context context) {
        super(context);
    }

    public MujiDragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MujiDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 供动画监听器访问的方法
    public static int setMode(MujiDragFloatActionButton button, int mode) {
        button.mode = mode;
        return mode;
    }

    public static boolean checkNullViews(MujiDragFloatActionButton button) {
        return button.hasNullViews();
    }

    public static boolean setLocked(MujiDragFloatActionButton button, boolean locked) {
        button.locked = locked;
        return locked;
    }
}
