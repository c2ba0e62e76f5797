/*
 * Module header with an optional icon, an optional title text and an optional "more" area. The
 * three parts are inflated once. Each setDatas call sets the visibility of all three again, so one
 * instance can be rebound to a different module without keeping the previous module's choices.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

/**
 * 标题
 */

public class HeadTitleView extends FrameLayout {
    public Context context;

    public ImageView titleImage;
    public TextView titleText;
    public LinearLayout moreLayout;

    public HeadTitleView(Context context) {
        this(context, null);
    }

    public HeadTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.head_title_view, this);

        titleImage = (ImageView) findViewById(R.id.title_img);
        titleText = (TextView) findViewById(R.id.title_text);
        moreLayout = (LinearLayout) findViewById(R.id.more_layout);
    }

    /**
     * modularType is a small code chosen by the caller. In this code, classification passes 1, big
     * picture and horizontal group pass 2, popular passes 4, and the loop pager passes 6. Codes 1
     * and 5 always hide the icon; any other code shows the module image if its URL is non-empty.
     * Example: code 2 with an empty URL hides the icon, while code 6 with a URL loads it.
     */
    public void setDatas(int modularType, AppModularBean.ModularListBean modularBean) {
        // 设置标题图标（类型 1 分类样式、类型 5 不显示标题图标）
        if (modularType != 1 &&
                modularType != 5) {
            if (TextUtils.isEmpty(modularBean.getModular_img_url()) == false) {
                titleImage.setVisibility(VISIBLE);
                AppProgramUtils.loadImage(context, modularBean.getModular_img_url(), titleImage);
            } else {
                titleImage.setVisibility(GONE);
            }
        } else {
            titleImage.setVisibility(GONE);
        }

        // 设置标题文字
        if (TextUtils.isEmpty(modularBean.getTitle()) == false) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(modularBean.getTitle());
        } else {
            titleText.setVisibility(GONE);
        }

        // The "more" area opens the module URL through the H5 handler, using the title as the page
        // name. When hidden, any listener set by an earlier bind stays attached but cannot be
        // tapped.
        if (modularBean.isShow_more() == false) {
            moreLayout.setVisibility(GONE);
        } else {
            moreLayout.setVisibility(VISIBLE);
            AppProgramUtils.setShowH5GameListener2(context, moreLayout,
                    modularBean.getTitle(), modularBean.getModula_url());
        }
    }
}
