/*
 * Handles the title bar back click. A back listener set on the TitleView takes priority; only
 * without one, and only when the view's context is an Activity, is that Activity finished.
 */
package lib.app.core.widget.title;

import android.app.Activity;
import android.view.View;

import cn.telvebex.gamehall.widget.title.TitleView;

/**
 * 标题栏返回：有返回监听交给它，否则关闭所在页面
 */
public class BackClickListener implements View.OnClickListener {

    private final TitleView titleView;

    public BackClickListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        // With no listener and a context that is not an Activity itself (for example a wrapper
        // around one), the click does nothing.
        if (titleView.onBackClickListener != null) {
            titleView.onBackClickListener.onBackClick();
        } else if (titleView.getContext() instanceof Activity) {
            ((Activity) titleView.getContext()).finish();
        }
    }
}
