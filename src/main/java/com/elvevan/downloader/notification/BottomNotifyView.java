/*
 * A bottom-end banner that offers to install a downloaded apk. It inflates its layout, starts
 * shifted down by 40dp, and slides up after a 2-second delay once attached to a window. setData
 * fills in the icon, the formatted text and the install click target. hide slides the banner back
 * down and finishes by calling the dismiss listener. Small classes in the package drive hiding and
 * installing through the static accessors, sharing this view's handler and hide runnable.
 */
package com.elvevan.downloader.notification;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.downloader.R;

public class BottomNotifyView extends FrameLayout {

    public ImageView iconView;

    public TextView contentView;

    public TextView installButton;

    public NotifyDismissListener dismissListener;

    /**
     * Bound to the looper of the thread that constructs the view. InstallClickListener removes
     * hideRunnable from it before hiding.
     */
    public Handler handler = new Handler();

    public Runnable hideRunnable = new HideViewRunnable(this);

    public BottomNotifyView(Context context) {
        this(context, null);
    }

    // 供同包的监听器和任务访问
    public static void hideView(BottomNotifyView view) {
        view.hide();
    }

    public static Runnable getHideRunnable(BottomNotifyView view) {
        return view.hideRunnable;
    }

    public static Handler getHandler(BottomNotifyView view) {
        return view.handler;
    }

    public static TextView getInstallButton(BottomNotifyView view) {
        return view.installButton;
    }

    public static NotifyDismissListener getDismissListener(BottomNotifyView view) {
        return view.dismissListener;
    }

    public BottomNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_notify, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        // Starts 40dp below its resting place, which is where show animates from.
        setTranslationY(SystemUtils.dpToPx(40));
        setLayoutParams(layoutParams);
        iconView = findViewById(R.id.icon_iv);
        contentView = findViewById(R.id.content_tv);
        installButton = findViewById(R.id.install_tv);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching is what triggers the delayed slide-in; nothing else in this class calls show.
        show();
    }

    /**
     * 数据初始化
     * * @param iconUrl  图标的url
     * * @param appName  主内容的二分之一内容（由版本值，名称拼接）
     * * @param version  版本值
     * * @param savePath 当前可以安装的apk地址
     */
    public void setData(String iconUrl, String appName, int version, String savePath) {
        Glide.with(getContext()).load(iconUrl).into(iconView);
        String string = getContext().getString(R.string.can_installed);
        String format = String.format(string, appName, version);
        contentView.setText(format);
        // Each call installs a new listener for that path and leaves the button unclickable.
        installButton.setOnClickListener(new InstallClickListener(this, savePath));
        installButton.setClickable(false);
    }

    public final void hide() {
        // A 500ms slide down to 40dp. HideAnimatorListener disables the button when the slide
        // starts and calls the dismiss listener when it ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, SystemUtils.dpToPx(40));
        animator.setDuration(500);
        animator.addListener(new HideAnimatorListener(this));
        animator.start();
    }

    public final void show() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", SystemUtils.dpToPx(40), 0);
        animator.setDuration(500);
        // Waits 2000ms and then takes 500ms, so the banner is fully up 2.5 seconds after
        // attaching.
        animator.setStartDelay(2000);
        animator.addListener(new ShowAnimatorListener(this));
        animator.start();
    }

    public void setNotifyDismissListener(NotifyDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface NotifyDismissListener {
        void onDismiss();
    }

}
