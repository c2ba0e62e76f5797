/*
 * Reads both heights at the moment it runs, so it gives real values only after layout. For
 * example, a 120 px container around a 96 px text stores 24 in collapsedPadding.
 */
package core.app.common.ui.widget;

import android.view.View;

import cn.telvebex.gamehall.widget.textview.ExpandableTextView;

/**
 * 收拢排版完成后：记下文字与容器底部的间距（展开动画要扣除），显示“全文”按钮
 */
public class ExpandRunnable implements Runnable {

    private final ExpandableTextView view;

    public ExpandRunnable(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.collapsedPadding = view.getHeight() - view.expandableText.getHeight();
        view.expandCollapse.setVisibility(View.VISIBLE);
    }
}
