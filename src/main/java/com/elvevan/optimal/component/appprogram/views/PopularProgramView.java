/*
 * Shows a module as an optional header above a vertical list with one VerticalItemView for each
 * item. setDatas stores the module and its items, then bindModular rebuilds the list from those
 * fields. Unlike the other module views, an empty list does not hide this view.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.util.List;

/**
 * 热门资源(竖向的布局)
 */

public class PopularProgramView extends FrameLayout {
    public Context context;

    public HeadTitleView titleView;
    public LinearLayout programLayout;

    public AppModularBean.ModularListBean modularBean;
    public List<AppModularBean.ModularListBean.ItemListBean> itemList;

    public PopularProgramView(Context context) {
        this(context, null);
    }

    public PopularProgramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularProgramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.popular_program_view, this);

        titleView = (HeadTitleView) findViewById(R.id.head_title_view);
        programLayout = (LinearLayout) findViewById(R.id.program_layout);
    }

    public void setDatas(AppModularBean.ModularListBean modularBean) {
        if (modularBean == null) {
            return;
        }
        // Both fields must be set before bindModular, which reads them and takes no arguments.
        this.modularBean = modularBean;
        this.itemList = modularBean.getItem_list();

        bindModular();
    }

    /**
     * The header gets code 4, so HeadTitleView shows the module icon when the module has an image
     * URL.
     */
    public final void bindModular() {
        if (modularBean.isShow_title() == false) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setDatas(4, modularBean);
        }

        // Rows from an earlier bind are removed before the new ones are added.
        programLayout.removeAllViews();

        String modular_id = modularBean.getModular_id() + "";

        boolean showInstall = modularBean.isShow_install();
        // A new row view is built for each item on every bind, and each row gets the same module
        // id and install flag.
        for(int i=0; i<itemList.size(); i++) {
            VerticalItemView viv = new VerticalItemView(context);
            viv.setDatas(3, itemList.get(i),
                    0, modular_id, showInstall);
            programLayout.addView(viv);
        }
    }
}
