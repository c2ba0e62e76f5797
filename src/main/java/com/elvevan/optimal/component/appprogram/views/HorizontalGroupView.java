/*
 * Shows a module as a header above one horizontal row of item cells. The header and the row
 * container are created and attached once in initView. Each bind refreshes the header, throws away
 * the old cells, and builds new HorizontalItemView cells. The row always has at least four slots,
 * so a short list does not stretch its cells across the full width.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.util.List;

/**
 * 横向视图组
 */

public class HorizontalGroupView extends LinearLayout {
    public Context context;

    public HeadTitleView titleView;
    public LinearLayout itemsLayout;

    public HorizontalGroupView(Context context) {
        this(context, null);
    }

    public HorizontalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor needs API level 21 or newer.
     */
    public HorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // One params object, with horizontal margins, is shared by the header and the row so both
        // line up at the same inset.
        LayoutParams targetParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = getResources().getDimensionPixelSize(R.dimen.app_program_horizontal_view_layout_margin);
        targetParams.setMargins(margin, 0, margin, 0);

        titleView = new HeadTitleView(this.context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);

        addView(titleView, targetParams);
        addView(itemsLayout, targetParams);
    }

    public void setDatas(AppModularBean.ModularListBean modularBean) {
        if (modularBean == null) {
            return;
        }
        bindModular(modularBean);
    }

    public final void bindModular(AppModularBean.ModularListBean moduleBean) {
        List<AppModularBean.ModularListBean.ItemListBean> itemList = moduleBean.getItem_list();

        if (moduleBean.isShow_title() == false) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setDatas(2, moduleBean);
        }

        // Old cells are dropped before the row is rebuilt, even when the new list is empty.
        itemsLayout.removeAllViews();

        // An empty list hides the whole view, header included.
        if (itemList == null || itemList.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // 至少显示4个，不足的显示空白 View
            int count = itemList.size() < 4 ? 4 : itemList.size();
            LayoutParams itemParams = new LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

            String modular_id = moduleBean.getModular_id() + "";
            boolean showInstall = moduleBean.isShow_install();
            for(int i=0; i<count; i++) {
                HorizontalItemView ihv = new HorizontalItemView(context);
                itemsLayout.addView(ihv, itemParams);
                if (i >= itemList.size()) {
                    // INVISIBLE, not GONE, so the placeholder still takes its weighted share of
                    // the row.
                    ihv.setVisibility(INVISIBLE);
                    continue;
                }
                // The module id and the install flag are passed to every cell so its click and
                // download handling can use them.
                ihv.setData(itemList.get(i), modular_id, showInstall);
            }
        }
    }
}
