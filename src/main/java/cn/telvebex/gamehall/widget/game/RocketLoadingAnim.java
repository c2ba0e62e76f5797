/*
 * Loading indicator that pairs a frame-by-frame rocket drawable with a percentage label driven by
 * a ValueAnimator. The start methods cancel any running progress animation, which saves the
 * reached percent as an offset, and then run a new animator from 0 to 1 whose value times 100 is
 * added to that offset. In slow mode the percentage stops at 85, or at 25 once requestFinish has
 * been called. Reaching exactly 100 starts a one-second fade of the whole view, and this happens
 * only once per instance.
 */
package cn.telvebex.gamehall.widget.game;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

import lib.app.core.util.Logger;
import lib.app.core.widget.game.AlphaAnimatorListener;
import lib.app.core.widget.game.ProgressAnimatorListener;

public class RocketLoadingAnim extends LinearLayout {

    public AnimationDrawable rocketFrames;
    public TextView progressText;
    /**
     * 进度动画
     */
    public ValueAnimator progressAnimator = null;
    /**
     * 透明度动画
     */
    public ValueAnimator alphaAnimator;
    public ValueAnimator secondAnimator = null;
    /**
     * 进度
     */
    public int progress = 0;
    /**
     * 上次的pcm位置
     */
    public float mLastEaterPositionX = 0;
    /**
     * Set only by requestFinish and never cleared here; in slow mode it lowers the cap from 85 to
     * 25.
     */
    public boolean finishing = false;
    public boolean loadingSlow = false;
    /**
     * Guards startFadeOut so it runs once; since it is never reset, reaching 100 again does not
     * fade a second time.
     */
    public boolean alphaStarted = false;
    public AnimationEndListener alphaEndListener;

    public RocketLoadingAnim(Context context) {
        this(context, null);
    }

    public RocketLoadingAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RocketLoadingAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RocketLoadingAnim);
        // Only the string "1" selects the portrait layout; any other value, or a missing
        // attribute, uses the landscape layout.
        String isLandscape = ta.getString(R.styleable.RocketLoadingAnim_portrait);
        View v;
        if (TextUtils.equals(isLandscape, "1")) {
            // Inflating with a null parent drops the root's XML layout params, so the child gets
            // LinearLayout defaults when it is added below.
            v = LayoutInflater.from(context).inflate(R.layout.rocket_loading_potrit_anim, null);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.rocket_loading_anim, null);
        }
        ta.recycle();

        ImageView rocket = (ImageView) v.findViewById(R.id.rocket_loading);
        rocket.setImageResource(R.drawable.lottery_animlist);
        // The cast requires lottery_animlist to be a frame animation, and starting it here makes
        // the rocket animate as soon as the view is created.
        rocketFrames = (AnimationDrawable) rocket.getDrawable();
        rocketFrames.start();
        progressText = (TextView) v.findViewById(R.id.text_progress);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(v);
    }

    public static float setLastPosition(RocketLoadingAnim anim, float position) {
        anim.mLastEaterPositionX = position;
        return position;
    }

    public static int getProgress(RocketLoadingAnim anim) {
        return anim.progress;
    }

    public static AnimationEndListener getAlphaEndListener(RocketLoadingAnim anim) {
        return anim.alphaEndListener;
    }

    /**
     * 更新进度
     */
    private void updateProgress(ValueAnimator animation) {
        // The saved offset is added to the animated percent: an offset of 30 at an animated value
        // of 0.5 gives 80. The sum can pass 100, for example 30 + 80 = 110, and the check below
        // clamps it.
        progress = (int) ((Float) progressAnimator.getAnimatedValue() * 100 + mLastEaterPositionX);
        if (finishing) {
            // An offset already above the cap, such as 30 against 25, is clamped on the very first
            // update.
            if (loadingSlow) {
                //直接到25%
                if (progress >= 25) {
                    progress = 25;
                    pauseProgressAnim();
                }
            }
        } else {
            if (loadingSlow) {
                //仅仅到85
                if (progress >= 85) {
                    progress = 85;
                    // Setting progress before pausing makes pauseProgressAnim save 85 as the
                    // offset, so the next start resumes from 85.
                    pauseProgressAnim();
                }
            }
        }
        // After clamping, the pause saves an offset of 0, because progress is at least 100.
        if (progress > 100) {
            //如果进度大于100
            progress = 100;
            pauseProgressAnim();
        }
        final int textProgress = progress;
        progressText.setText(textProgress + "%");

        // Compares the clamped value, so the fade starts exactly once, at 100.
        if (textProgress == 100 && !alphaStarted) {
            alphaStarted = true;
            startFadeOut();
        }
    }

    /**
     * Stops the progress animator and the rocket frames but leaves a running fade animator alone;
     * any exception is logged rather than thrown.
     */
    public void stopAnim() {
        try {
            pauseProgressAnim();
            if (rocketFrames != null && rocketFrames.isRunning()) {
                rocketFrames.stop();
                Logger.log("rocket", "停止动画");
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public final void startProgressAnimator(long duration) {
        // A new animator is created on each call; callers pause the old one first so that it stops
        // updating the label.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(duration);
        progressAnimator.setRepeatCount(0);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> updateProgress(animation));

        progressAnimator.addListener(new ProgressAnimatorListener(this));
        if (!progressAnimator.isRunning()) {
            progressAnimator.start();
        }
    }

    /**
     * 更新透明度
     */
    private void updateAlpha(ValueAnimator animation) {
        float alpha = (float) alphaAnimator.getAnimatedValue();
        // The animated value goes from 0 to 1, so the view's alpha falls linearly from 1 to 0 over
        // 1000 ms.
        setAlpha(1 - alpha);
    }

    public final void startFadeOut() {
        Logger.log("pcm", "开始透明度");
        // Cancelling an earlier fade lets the new one restart from full opacity.
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setRepeatCount(0);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(animation -> updateAlpha(animation));
        alphaAnimator.addListener(new AlphaAnimatorListener(this));
        alphaAnimator.start();
    }

    /**
     * 开始进度动画
     *
     * @param slow 为true时进度停在85%(请求终结后停在25%)
     */
    public void startLoading(boolean slow) {
        // The flag can be set before or after the pause, because pauseProgressAnim does not read
        // it.
        this.loadingSlow = slow;
        cancelPendingAnim();
        pauseProgressAnim();
        // Over 5000 ms, starting from offset 0, the label advances about one percent every 50 ms.
        startProgressAnimator(5000);
    }

    /**
     * 开始进度动画
     *
     * @param slow     为true时进度停在85%(请求终结后停在25%)
     * @param duration 多少时间
     */
    public void startLoadingWithDuration(boolean slow, int duration) {
        pauseProgressAnim();
        cancelPendingAnim();
        this.loadingSlow = slow;
        startProgressAnimator(duration);
    }

    public final void cancelPendingAnim() {
        if (secondAnimator != null && secondAnimator.isRunning()) {
            secondAnimator.cancel();
        }
    }

    public float getmLasteEatErPositionX() {
        return mLastEaterPositionX;
    }

    public void setmLastEaterPositionX(float mLastEaterPositionX) {
        this.mLastEaterPositionX = mLastEaterPositionX;
        Logger.log("pcm", "设置上次pcm位置" + this.mLastEaterPositionX);
    }

    /**
     * 请求终结动画
     */
    public void requestFinish() {
        // Takes effect on the next progress update, and only in slow mode.
        this.finishing = true;
    }

    public void setFinishedTextColor() {
        if (progressText != null) {
            progressText.setTextColor(getResources().getColor(R.color.color_10C74C));
        }
    }

    public void pauseProgressAnim() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            //记录当前进度，已到100则归零
            mLastEaterPositionX = progress >= 100 ? 0 : progress;
            progressAnimator.cancel();
        }
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * The stored listener is read back through the static getAlphaEndListener.
     */
    public void setNotifyAlphAnimatorEndListener(AnimationEndListener alphaEndListener) {
        this.alphaEndListener = alphaEndListener;
    }

}
