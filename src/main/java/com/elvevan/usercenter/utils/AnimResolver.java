package com.elvevan.usercenter.utils;

import android.view.Gravity;

import com.elvevan.usercenter.R;

public class AnimResolver {
    /**
     * 获取动画
     *
     * @param gravity   The direction of the animation.
     * @param enterExit Whether getting the dialog enter animation or exit animation.
     * @return Return animation resource id.
     */
    public static int getAnimRes(int gravity, boolean enterExit) {
        // Only BOTTOM has animations. Any other gravity returns -1, which callers must treat as no
        // animation.
        switch (gravity) {
            case Gravity.BOTTOM:
                return enterExit ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
            default:
                return -1;
        }
    }
}
