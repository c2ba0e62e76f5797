/*
 * Writes ExpandableTextView's fields directly. The collapsed flag must already hold its new value
 * when the animation ends, because the end callback reports !collapsed as the expanded state.
 */
package core.app.common.ui.widget;

import android.view.View;
import android.view.animation.Animation;

import cn.telvebex.gamehall.widget.textview.ExpandableTextView;

/**
 * 展开动画：开始时按起始透明度显示文字；结束后放开触摸、收起“全文”按钮并通知已展开
 */
public class ExpandAnimationListener implements Animation.AnimationListener {

    private final ExpandableTextView view;

    public ExpandAnimationListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandableTextView.applyAlpha(view.expandableText, view.animAlphaStart);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        // Touches pass through to the view again only after the animation has finished.
        view.interceptTouch = false;
        view.expandCollapse.setVisibility(View.GONE);
        if (view.expandListener != null) {
            view.expandListener.onExpandStateChanged(view.expandableText, !view.collapsed);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
