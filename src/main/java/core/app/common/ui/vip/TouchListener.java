/*
 * On finger up or cancel, stores the scroll view's current scrollY on the fragment and asks the
 * fragment to schedule the visibility check that RefreshRunnable performs; the stored offset is
 * the one at release.
 */
package core.app.common.ui.vip;

import android.view.MotionEvent;
import android.view.View;

import cn.telvebex.gamehall.ui.fragment.VIPFragment;

/**
 * 会员专区页面滚动结束（手指抬起）后：记下滚动位置，稍后按可见栏目调整视频播放
 */
public class TouchListener implements View.OnTouchListener {

    private final VIPFragment fragment;

    public TouchListener(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            VIPFragment.setScrollOffset(fragment, v.getScrollY());
            fragment.scheduleRefresh();
        }
        // the scroll view still scrolls
        return false;
    }
}
