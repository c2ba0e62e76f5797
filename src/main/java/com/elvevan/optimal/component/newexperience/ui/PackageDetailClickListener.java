/*
 * Reloads the package detail page when the view it is attached to is clicked: shows the loading
 * state, then requests the detail data, the comment list and the user's own comment.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.view.View;

/**
 * 激活详情示例 页面监听类
 *
 */
public class PackageDetailClickListener implements View.OnClickListener {
    public final PackageDetailActivity activity;

    public PackageDetailClickListener(PackageDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.loadDetailData();
        activity.loadCommentList();
        activity.loadMyComment();
    }
}
