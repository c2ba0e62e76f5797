/*
 * Header for a search module: inflates a layout with an image, a title and a more-link, and
 * setDatas shows each part only when the bean supplies it. The image loads through
 * CategoryUtils.loadDefaultImage. The more-link, when shown, gets a click bound through
 * CategoryUtils.bindH5Click with the title and the module URL.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.videocategory.R;

public class HeadTitleView extends FrameLayout {

    /**
     * Kept for image loading and click binding in setDatas.
     */
    public Context context;

    public ImageView titleImage;

    public TextView titleText;

    public LinearLayout moreLayout;

    public HeadTitleView(Context context) {
        this(context, null);
    }

    public final void initViews() {
        // With this view as root, the layout is attached here, so the lookups below search it.
        LayoutInflater.from(context).inflate(R.layout.search_head_title_view, this);

        titleImage = findViewById(R.id.title_img);
        titleText = findViewById(R.id.title_text);
        moreLayout = findViewById(R.id.more_layout);

    }

    /**
     * modularListBean must be non-null. Every part is set to VISIBLE or GONE on each call, so
     * reusing the view for another bean leaves nothing stale showing; GONE parts take no space.
     */
    public void setDatas(GameRankSearchBean.ModularListBean modularListBean) {
        if (!TextUtils.isEmpty(modularListBean.getModular_img_url())) {
            titleImage.setVisibility(VISIBLE);
            CategoryUtils.loadDefaultImage(context, modularListBean.getModular_img_url(), titleImage);
        } else {
            titleImage.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(modularListBean.getTitle())) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(modularListBean.getTitle());
        } else {
            titleText.setVisibility(GONE);
        }
        if (modularListBean.isShow_more()) {
            moreLayout.setVisibility(VISIBLE);
            CategoryUtils.bindH5Click(context, moreLayout, modularListBean.getTitle(), modularListBean.getModula_url());
        } else {
            moreLayout.setVisibility(GONE);
        }
    }

    public HeadTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initViews, which inflates with it.
        this.context = context;
        initViews();
    }
}
