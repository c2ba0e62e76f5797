/*
 * Large-image card that shows only the first ExperienceItem of the list it is given, all inflated
 * from larger_image_view. It fills a title, score, description, large content image, app icon and
 * download progress bar. setData stores the list and binds everything; refreshProgress later
 * updates just the download state for the same item.
 */
package com.elvevan.optimal.component.newexperience.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.newexperience.NewExperienceUtils;
import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

import java.util.ArrayList;

/**
 * 大图样式
 */
public class LargerImageView extends FrameLayout {

    public TextView titleView;
    public TextView descriptionView;
    public TextView scoreView;
    public ImageView largeImage;
    public ImageView appIcon;
    public CustomProgressBar downloadProgress;
    public ArrayList<ExperienceItem> items;

    public LargerImageView(@NonNull Context context) {
        this(context, null);
    }

    public LargerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargerImageView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LargerImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout must be inflated before initViews looks up its children.
        LayoutInflater.from(context).inflate(R.layout.larger_image_view, this);
        initViews();
    }

    public final void initViews() {
        largeImage = (ImageView) findViewById(R.id.larger_img);
        appIcon = (ImageView) findViewById(R.id.app_icon);
        titleView = (TextView) findViewById(R.id.app_title);
        scoreView = (TextView) findViewById(R.id.app_score_value);
        descriptionView = (TextView) findViewById(R.id.app_description);
        downloadProgress = (CustomProgressBar) findViewById(R.id.package_download_progress);
    }

    public void setData(ArrayList<ExperienceItem> datas) {
        this.items = datas;
        bindData();
    }

    /**
     * The list must hold at least one item: item 0 is read with no size check, so an empty list
     * throws IndexOutOfBoundsException and a null one a NullPointerException.
     */
    public final void bindData() {
        titleView.setText(items.get(0).getAvatarUrl());
        scoreView.setText(String.valueOf(items.get(0).getRatio()));
        descriptionView.setText(items.get(0).getDescription());
        // The large image is loaded from getTitle and the icon from getVideoUrl; the title text
        // comes from getAvatarUrl and the score text from getRatio.
        NewExperienceUtils.loadContentImage(getContext(), items.get(0).getTitle(), largeImage);
        NewExperienceUtils.loadIconImage(getContext(), items.get(0).getVideoUrl(), appIcon);
        NewExperienceUtils.setupDownloadStatus(getContext(), downloadProgress, items.get(0));
        NewExperienceUtils.setShowAppDetailListener(getContext(), this, items.get(0));
    }

    /**
     * Only the progress bar is rebound, leaving text and images untouched. It needs setData to
     * have run first, since it reads item 0 of items.
     */
    public void refreshProgress() {
        NewExperienceUtils.setupDownloadStatus(getContext(), downloadProgress, items.get(0));
    }

}
