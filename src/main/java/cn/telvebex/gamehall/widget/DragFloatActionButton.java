/*
 * Floating bar of action icons that the user drags and that docks to the left or right side of its
 * parent. onFinishInflate binds five child ImageViews by index. onTouchEvent moves the view within
 * clamped bounds, turns short taps into icon clicks, and on release slides the view to the nearer
 * side. One Handler and one pendingTask sequence the delayed steps: scheduleHide runs
 * updateEdgeLayout after 2 s to switch to the half-hidden icon, and that schedules animateToEdge
 * after 1 s to push the view past the edge and dim it. The state value and the positioned flag
 * gate each step.
 */
package cn.telvebex.gamehall.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.telvebex.gamehall.bi.SimpleBIInfo;

import lib.app.core.config.AppConfig;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.DpUtils;
import lib.app.core.util.Logger;
import lib.app.core.util.MathUtil;
import lib.app.core.util.SpCache;
import lib.app.core.widget.LeftEdgeHideListener;
import lib.app.core.widget.RightEdgeHideListener;

public class DragFloatActionButton extends LinearLayout {

    /**
     * X distance from the parent's right side used when the view docks right in restorePosition
     * and showIcons; onFinishInflate sets it to 190dp.
     */
    public int edgeOffset;
    /**
     * Set to true when an edge animation starts and back to false by showIcons or by a docking
     * release; while true, icon taps are ignored.
     */
    public boolean dragging;
    /**
     * How far animateToEdge shifts the view past the side edge.
     */
    public int edgeMargin = DpUtils.dp2px(20.0F);
    /**
     * "0" makes restorePosition use the landscape cache keys and any other value uses the plain
     * keys; null skips restoring entirely.
     */
    public String orientation = "0";

    /**
     * Raw pointer position from the last handled event; each move applies the difference from it.
     */
    public int lastRawX;
    public int lastRawY;
    /**
     * True only while an ACTION_MOVE actually moved the view; isAtEdge always returns false while
     * it is set.
     */
    public boolean moving;
    /**
     * Gap kept between the view and the parent's top and bottom while dragging.
     */
    public int minY = DpUtils.dp2px(55.0F);
    /**
     * Parent size captured on ACTION_DOWN; moves are ignored while it is not positive.
     */
    public int parentHeight;
    public int parentWidth;
    public ImageView iconBase;
    public ImageView iconSemi;
    public ImageView iconOne;
    public ImageView iconTwo;
    public ImageView iconThree;
    /**
     * A tap counts as a click only if it is released within 500 ms of this time.
     */
    public long lastTouchTime;
    public float downX = 0;
    public float downY = 0;
    public int state = 0;// 1 三个icon 2半隐  3三icon+半透明
    public boolean locked;// 是否锁定触摸
    /**
     * Set by restorePosition; until then scheduleAnimate and animateToEdge do nothing, and a drag
     * release does not dock.
     */
    public boolean positioned;// 是否持有position
    /**
     * Holds at most one scheduled task, pendingTask; each scheduling call removes the previous
     * task first.
     */
    public Handler handler = new Handler();
    public Runnable pendingTask = null;
    /**
     * Width left visible when the view is half-hidden on the right: updateEdgeLayout sets x to the
     * parent width minus this.
     */
    public int buttonSize = DpUtils.dp2px(46.0F);

    public OnButtonClickListener clickListener;

    public static int setState(DragFloatActionButton button, int state) {
        button.state = state;
        return state;
    }

    public static boolean setLocked(DragFloatActionButton button, boolean locked) {
        button.locked = locked;
        return locked;
    }

    /**
     * Direction 2 is the right side and 3 the left. Both show only iconSemi, move x to that side,
     * and then schedule the edge animation. Any other value returns without scheduling. state
     * becomes 2 even when the icons are not bound.
     */
    private void updateEdgeLayout(int dir) {
        switch (dir) {
            case 2:
                state = 2;
                if (iconOne != null && iconTwo != null && iconSemi != null && iconBase != null && iconThree != null) {
                    iconOne.setVisibility(GONE);
                    iconTwo.setVisibility(GONE);
                    iconBase.setVisibility(GONE);
                    iconSemi.setVisibility(VISIBLE);
                    iconThree.setVisibility(GONE);
                    // For example, a 1080 px parent with a 138 px buttonSize gives x = 942.
                    setX(getDragViewParentWidth() - buttonSize);
                    postInvalidate();
                }
                break;
            case 3:
                state = 2;
                if (iconOne != null && iconTwo != null && iconSemi != null && iconBase != null && iconThree != null) {
                    iconOne.setVisibility(GONE);
                    iconTwo.setVisibility(GONE);
                    iconBase.setVisibility(GONE);
                    iconThree.setVisibility(GONE);
                    iconSemi.setVisibility(VISIBLE);
                    setX(0);
                    postInvalidate();
                }

                break;
            default:
                return;
        }
        scheduleAnimate(dir);
    }

    /**
     * Directions 2 and 3 slide the view horizontally by edgeMargin, fade it to 0.6 alpha and
     * attach the matching edge listener. Directions 0 and 1 move it down or up by half its height.
     * If the view has not been positioned, running animations are cancelled instead.
     */
    private void animateToEdge(int edge) {
        if (!positioned) {
            //当还没设置位置的时候不能执行隐藏的动画
            animate().cancel();
            return;
        }
        dragging = true;
        ViewPropertyAnimator viewPropertyAnimator;
        switch (edge) {
            case 2:
                viewPropertyAnimator = animate().setInterpolator(new DecelerateInterpolator()).setDuration(100).xBy(edgeMargin).alpha(0.6f).setListener(new RightEdgeHideListener(this));
                break;
            case 3:
                viewPropertyAnimator = animate().setInterpolator(new DecelerateInterpolator()).setDuration(100).xBy(-edgeMargin).alpha(0.6f).setListener(new LeftEdgeHideListener(this));
                break;
            case 0:
                //触底动画
                viewPropertyAnimator = animate().setInterpolator(new DecelerateInterpolator()).setDuration(100).yBy(getHeight() / 2);
                break;
            case 1:
                //触顶动画
                viewPropertyAnimator = animate().setInterpolator(new DecelerateInterpolator()).setDuration(100).yBy(-getHeight() / 2);
                break;
            default:
                return;
        }
        viewPropertyAnimator.start();
    }

    /**
     * Falls back to the screen width when the view has no parent yet.
     */
    private float getDragViewParentWidth() {
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            return parent.getWidth();
        }
        return DensityUtil.getScreenWidth();
    }

    /**
     * Replaces any pending task with animateToEdge after 1000 ms; does nothing until positioned is
     * set.
     */
    public void scheduleAnimate(int edge) {
        if (iconOne != null && iconTwo != null && iconSemi != null && positioned) {
            Logger.debug("TransLate2ThirdMode", edge + "|" + dragging);
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
            }
            pendingTask = () -> animateToEdge(edge);
            handler.postDelayed(pendingTask, 1000);
        }
    }

    // 根据缓存的坐标恢复按钮位置
    public void restorePosition(boolean orientationChange) {
        // With a null orientation, positioned stays false, so no hide or edge animation can run
        // later.
        if (null == orientation) {
            return;
        }
        positioned = true;
        if ("0".equals(orientation)) {
            float cacheX = SpCache.getFloat("floatActionButtonX_landspace");
            float cacheY = SpCache.getFloat("floatActionButtonY_landspace");

            // A cached (0, 0) counts as "nothing cached": the view goes to the left side at one
            // third of the screen height.
            if (MathUtil.compare(cacheX, 0.0F) == 0 && MathUtil.compare(cacheY, 0.0F) == 0) {
                setX(0);
                setY(DensityUtil.getScreenHeight() / 3f);
                // After an orientation change the view is only repositioned; no hide is scheduled.
                if (!orientationChange) {
                    scheduleHide(3);
                }
            } else if (cacheX <= DensityUtil.getDisplayWidth() / 2) {// x 不超过中线，边距左侧
                setX(0);
                setY(cacheY);
                if (!orientationChange) {
                    scheduleHide(3);
                }
            } else {
                setX(getDragViewParentWidth()- edgeOffset);
                setY(cacheY);
                if (!orientationChange) {
                    scheduleHide(2);
                }
            }
        } else {
            float cacheX = SpCache.getFloat("floatActionButtonX");
            float cacheY = SpCache.getFloat("floatActionButtonY");
            if (MathUtil.compare(cacheX, 0.0F) == 0 && MathUtil.compare(cacheY, 0.0F) == 0) {
                setX(0);
                // Centres a 46dp button vertically on the screen.
                setY(DensityUtil.getScreenHeight() / 2f - DensityUtil.dp2px(46.0F) / 2f);
                if (!orientationChange) {
                    scheduleHide(3);
                }
            } else if (cacheX <= DensityUtil.getDisplayWidth() / 2) {// x 不超过中线，边距左侧
                setX(0);
                setY(cacheY);
                if (!orientationChange) {
                    scheduleHide(3);
                }
            } else {
                setX(getDragViewParentWidth() - edgeOffset);
                setY(cacheY);
                if (!orientationChange) {
                    scheduleHide(2);
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so this reads: not moving and (x within 20 px of 0 or at the right
     * limit), or not moving and (y within 20 px of 0 or at the bottom limit). The limits come from
     * the parent size captured on the last ACTION_DOWN.
     */
    public final boolean isAtEdge() {
        return !moving && ((Math.abs(getX()) <= 20f) || getX() == (parentWidth - getWidth()))
                || !moving && ((Math.abs(getY()) <= 20f) || getY() == (parentHeight - getHeight()));
    }

    /**
     * In state 1 every release counts as small, so an expanded bar never docks through the drag
     * path.
     */
    public final boolean isSmallMove(float xOffset, float yOffset) {
        boolean xRangeSure = Math.abs(xOffset) <= 10;
        boolean yRangeSure = Math.abs(yOffset) <= 10;
        return (xRangeSure && yRangeSure) || state == 1;
    }

    /**
     * Shows the three action icons and hides iconSemi; iconBase stays as it was. On the right side
     * x becomes the parent width minus edgeOffset, otherwise 0.
     */
    public final void showIcons(int dir) {
        if (iconOne != null && iconTwo != null && iconSemi != null && iconBase != null && iconThree != null) {
            dragging = false;
            state = 1;
            iconOne.setVisibility(VISIBLE);
            iconTwo.setVisibility(VISIBLE);
            iconThree.setVisibility(VISIBLE);
            iconSemi.setVisibility(GONE);
            setX(dir == 2 ? getDragViewParentWidth() - edgeOffset : 0);
            postInvalidate();
        }
    }

    /**
     * Replaces any pending task with updateEdgeLayout after 2000 ms.
     */
    public final void scheduleHide(int dir) {
        if (iconOne != null && iconTwo != null && iconSemi != null) {
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
            }
            pendingTask = () -> updateEdgeLayout(dir);
            handler.postDelayed(pendingTask, 2000);
        }
    }

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Logger.debug("DragFloatActionButton", "-------------->onFinishInflate");
        // The layout must provide ImageView children in this order: base, three actions, then the
        // semi icon.
        iconBase = (ImageView) getChildAt(0);
        iconBase.setVisibility(GONE);
        iconOne = (ImageView) getChildAt(1);
        iconTwo = (ImageView) getChildAt(2);
        iconThree = (ImageView) getChildAt(3);
        iconSemi = (ImageView) getChildAt(4);

        // Starts expanded, which disables dragging until the bar collapses.
        state = 1;
        edgeOffset = DpUtils.dp2px(190.0F);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every touch is consumed and nothing else happens.
        if (locked) {//上锁的情况
            return true;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                downX = event.getRawX();
                downY = event.getRawY();
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }
                setPressed(true);
                moving = false;
                // Stops the parent from taking over the gesture while the button is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                ViewGroup parent;
                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // An expanded bar is not dragged; the move is also skipped until a parent size is
                // known.
                if (state == 1 || parentHeight <= 0 || parentWidth == 0) {
                    moving = false;
                    break;
                }
                moving = true;
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;

                // The deltas are ints, so distance is 0 only when both are 0; such events change
                // nothing.
                int distance = (int) Math.sqrt(MathUtil.sum((double) (dx * dx), (double) (dy * dy)));
                if (distance == 0) {
                    moving = false;//不更新坐标，减少异常
                    break;
                }

                float x = getX() + dx;
                float y = getY() + dy;
                // Clamps x to [0, parentWidth - width]; for example, parent 1080 and width 300
                // turn 900 into 780.
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;


                // For example, parent 2000, height 138 and minY 165 keep y within [165, 1697].
                if (y < minY) {
                    y = minY;
                } else if (y + getHeight() > parentHeight - minY) {
                    y = parentHeight - getHeight() - minY;
                }

                setX(x);
                setY(y);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                int halfWidth = parentWidth / 2;
                // A tap needs state 1 or 0, less than 15 px of movement on each axis and less than
                // 500 ms.
                if ((state == 1 || state == 0) && Math.abs(rawX - this.downX) < 15.0F
                        && Math.abs(rawY - this.downY) < 15.0F
                        && System.currentTimeMillis() - lastTouchTime < 500) {
                    lastTouchTime = System.currentTimeMillis();
                    if (clickListener != null && iconOne != null && iconBase != null && iconThree != null) {
                        // The hit test works from the right: the iconThree strip gives 3, the area
                        // before it and after iconBase plus iconOne gives 2, and the area after
                        // iconBase and before iconTwo gives 1. Points exactly on a boundary give
                        // no click.
                        if (event.getX() >= getWidth() - iconThree.getWidth()) {
                            if (!dragging) {
                                clickListener.onButtonClick(3);
                            }

                        } else if (event.getX() > iconBase.getWidth() + iconOne.getWidth() && event.getX() < getWidth() - iconThree.getWidth()) {
                            if (!dragging) {
                                clickListener.onButtonClick(2);
                            }

                        } else if (event.getX() > iconBase.getWidth() && event.getX() < getWidth() - iconTwo.getWidth() - iconThree.getWidth()) {
                            if (!dragging) {
                                clickListener.onButtonClick(1);
                            }
                        }
                    }
                }
                // A real drag on a positioned view docks it to one side.
                if (!isSmallMove(event.getRawX() - downX, event.getRawY() - downY) && positioned) {
                    Logger.debug("DragFloatActionButton", "恢复按压效果");
                    setPressed(false);//移动的过程中需要把按压的效果复原
                    setAlpha(1.0f);
                    int direction;

                    // The side is chosen by the raw release x compared with half the parent width.
                    if (rawX >= halfWidth) {
                        direction = 2;// 右边赛道
                        dragging = false;
                        if (state != 1 && iconSemi != null) {
                            iconSemi.setVisibility(VISIBLE);
                        }
                        //增大x
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();
                    } else {
                        direction = 3;
                        dragging = false;
                        if (state != 1 && iconSemi != null) {
                            iconSemi.setVisibility(VISIBLE);
                        }
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                    // A collapsed bar gets the edge animation after 1 s; an expanded one collapses
                    // after 2 s.
                    if (state != 1) {
                        scheduleAnimate(direction);
                    } else {
                        scheduleHide(direction);
                    }
                } else {
                    // On a tap or small move, state 2 expands and restarts the collapse timer.
                    // State 3 also restores full alpha and sends a BI event. State 1 only restarts
                    // the timer, and state 0 does nothing.
                    int edge = rawX >= halfWidth ? 2 : 3;

                    if (state == 2) {
                        showIcons(edge);
                        scheduleHide(edge);
                    } else if (state != 1) {
                        if (state == 3) {
                            showIcons(edge);
                            setAlpha(1.0f);
                            new SimpleBIInfo.Creator("game_12", "云游戏运行页面")
                                    .rese1(AppConfig.getInstance().biRese1).rese8("点击 云游戏运行页面-半隐设置按钮")
                                    .rese2(String.valueOf(AppConfig.getInstance().biRese2))
                                    .gameId(AppConfig.getInstance().gameId).submit();
                            Logger.debug("DragFloatActionButton", "点击设置半隐按钮" + edge);
                            scheduleHide(edge);
                        }
                    } else {
                        scheduleHide(edge);
                    }
                }
                break;
        }
        // Consumes the event unless the view is at an edge, where LinearLayout's own handling
        // decides.
        return !isAtEdge() || super.onTouchEvent(event);
    }


    public void setButtonOnClickListener(OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnButtonClickListener {
        /**
         * Receives 1, 2 or 3 for the tapped action icon, counted from the left.
         */
        void onButtonClick(int button);
    }

    /**
     * Call before restorePosition; it compares this value with "0" to choose the cache keys.
     */
    public void setPortrait(String isPortrait) {
        orientation = isPortrait;

    }


}
