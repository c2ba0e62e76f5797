/*
 * Shows one module as an optional header followed by a single large picture that is scaled to a
 * fixed width. setDatas drops a null module and hands off to bindModular. bindModular detaches
 * both children, then re-adds the header, and adds the image only when the module has at least one
 * usable item. The title and image views are created once in initView and reused on every bind, so
 * bindModular can run repeatedly on the same instance.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevan.optimal.component.appprogram.AppProgramLayoutSizes;
import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.util.List;

/**
 * 一张大图 View
 */

public class BigPictureView extends LinearLayout {
    public Context context;

    public HeadTitleView titleView;
    public ImageView imageView;

    public BigPictureView(Context context) {
        this(context, null);
    }

    public BigPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    /**
     * Only creates the two child views. They are attached later, in bindModular, so a view that
     * has never been bound has no children.
     */
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new HeadTitleView(this.context);
        imageView = new ImageView(this.context);
    }

    public void setDatas(AppModularBean.ModularListBean modularBean) {
        if (modularBean == null) {
            return;
        }
        bindModular(modularBean);
    }

    /**
     * removeAllViews must come first. titleView and imageView are reused across binds, and adding
     * a view that still has a parent throws IllegalStateException.
     */
    public final void bindModular(AppModularBean.ModularListBean modularBean) {
        removeAllViews();

        int margin = getResources().getDimensionPixelSize(R.dimen.app_program_horizontal_view_layout_margin);
        LayoutParams targetLayout = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        targetLayout.setMargins(margin, 0, margin, 0);
        addView(titleView, targetLayout);

        // Type 2 tells HeadTitleView to show the module icon when the module has an image URL.
        if (modularBean.isShow_title() == false) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setDatas(2, modularBean);
        }

        List<AppModularBean.ModularListBean.ItemListBean> itemList = modularBean.getItem_list();

        // With no items, only the header is attached. The image view stays detached, so no old
        // picture remains from an earlier bind.
        if (itemList == null || itemList.size() < 1) {
            return;
        }

        // 默认取第一个 item
        AppModularBean.ModularListBean.ItemListBean bigPictureItem = itemList.get(0);
        if (bigPictureItem == null) {
            return;
        }
        int[] imageSizes = AppProgramLayoutSizes.horizontalWidths;

        // Height keeps the source aspect ratio. The multiplication is done before the division so
        // integer math loses less. Example: target width 1000 with a 750×300 image gives
        // 300*1000/750 = 400. A non-positive width falls back to WRAP_CONTENT, which avoids
        // dividing by zero.
        int targetWidth = imageSizes[0];
        int imgWidth = bigPictureItem.getImg_width();
        int targetHeight = imgWidth > 0
                ? bigPictureItem.getImg_height() * targetWidth / imgWidth
                : ViewGroup.LayoutParams.WRAP_CONTENT;

        LayoutParams imageLayout = new LayoutParams(targetWidth, targetHeight);
        imageLayout.setMargins(margin, 0, margin, 0);
        addView(imageView, imageLayout);

        AppProgramUtils.loadTransformedImage(context, bigPictureItem.getItem_img_url(), imageView);
        // Only "app" and "h5" items get a click handler. Any other type leaves the image with no
        // click action.
        if (bigPictureItem.getItem_type().equals("app")) {
            AppProgramUtils.setShowAppDetailListener2(context, imageView, bigPictureItem,
                    modularBean.getModular_id()+"");
        } else if (bigPictureItem.getItem_type().equals("h5")) {
            AppProgramUtils.setShowH5GameListener2(context, imageView,
                    bigPictureItem.getItem_name(), bigPictureItem.getItem_url());
        }
    }
}
