/*
 * Shows one ExperienceItem as a vertical card. The constructors inflate the layout into this view
 * and cache its child views. setData stores the item, and refreshViews copies its text into those
 * views. It then hands the icon, the tap-to-details behaviour and the download progress bar to
 * NewExperienceUtils. findViews must run before refreshViews, and the constructor chain guarantees
 * that order.
 */
package com.elvevan.optimal.component.newexperience.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;
import com.elvevan.optimal.component.newexperience.NewExperienceUtils;

/**
 * 纵向展示的内容项View
 */
public class VerticalItemView extends RelativeLayout {
    /**
     * Cached child views, which are null until findViews runs during construction.
     */
    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView scoreView;
    public CustomProgressBar downloadProgress;

    public ExperienceItem item;

    public VerticalItemView(Context context) {
        // Each shorter constructor delegates down to the four-argument one, so inflation and view
        // lookup happen once whichever constructor is used.
        this(context, null);
    }

    public VerticalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VerticalItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // which is why findViewById on this view finds them right after.
        LayoutInflater.from(context).inflate(R.layout.np_vertical_item_view, this);
        findViews();
    }

    /**
     * 绑定内容展示的view对象
     */
    public final void findViews() {
        iconView = (ImageView) findViewById(R.id.vertical_icon);
        titleView = (TextView) findViewById(R.id.vertical_title);
        descriptionView = (TextView) findViewById(R.id.vertical_description);
        scoreView = (TextView) findViewById(R.id.vertical_score_value);
        downloadProgress = (CustomProgressBar) findViewById(R.id.download_progress);
    }

    /**
     * 设置显示数据
     *
     * @param item 单个内容
     */
    public void setData(ExperienceItem item) {
        this.item = item;
        refreshViews();
    }

    /**
     * 刷新内容展示View
     */
    public final void refreshViews() {
        // With no item, the previous contents stay on screen unchanged, because nothing is
        // cleared.
        if (item == null) {
            return;
        }
        titleView.setText(item.getCoverImage());
        descriptionView.setText(item.getDescription());
        scoreView.setText(SystemUtils.formatFloat(item.getRatio()));
        // 加载图像
        NewExperienceUtils.loadIconImage(getContext(), item.getVideoUrl(), iconView);
        NewExperienceUtils.setShowAppDetailListener(getContext(), this, item);
        // 绑定下载进度展示控件
        NewExperienceUtils.setupDownloadStatus(getContext(), downloadProgress, item);
    }
}
