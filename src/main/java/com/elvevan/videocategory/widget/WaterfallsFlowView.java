/*
 * Renders a module of game items as a titled block of horizontal rows holding up to six items
 * each. setDatas ignores a null module, and each render clears the previous rows before building
 * new ones. CategoryUtils wires every item to open its app detail, using the item's package, the
 * item's id and the module id.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.videocategory.R;

import java.util.List;

public class WaterfallsFlowView extends LinearLayout {

    public Context context;
    public HeadTitleView titleView;
    public LinearLayout flowLayout;


    public WaterfallsFlowView(Context context) {
        this(context, null);
    }

    public WaterfallsFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterfallsFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Uses the three-argument parent constructor, then inflates in initViews.
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.waterfalls_flow_view, this);

        titleView = findViewById(R.id.head_title_view);
        flowLayout = findViewById(R.id.waterfalls_flow_layout);


    }

    public void setDatas(GameRankSearchBean.ModularListBean modularListBean) {
        if(modularListBean != null) {
            renderModule(modularListBean);
        }
    }

    public final void renderModule(GameRankSearchBean.ModularListBean bean) {

        // show_title decides whether the title is hidden, or shown and filled from the same bean.
        if (!bean.isShow_title()) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setDatas(bean);
        }


        // Old rows are removed first, so repeated calls do not stack items.
        flowLayout.removeAllViews();
        List<GameRankSearchBean.ModularListBean.ItemListBean> itemLists = bean.getItem_list();
        // String concatenation turns the id into text; for example, 12 becomes "12".
        String modularId = bean.getModular_id() + "";
        // A null or empty list hides the rows area.
        if (itemLists == null || itemLists.size() == 0) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            // This one wrap-content params object is reused for every row.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = null;
            for (int i = 0; i < itemLists.size(); i++) {
                // start a new row every 6 items
                if (i % 6 == 0) {
                    // With 14 items, rows start at i = 0, 6 and 12, giving rows of 6, 6 and 2
                    // items.
                    linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    flowLayout.addView(linearLayout, layoutParams);
                }

                // With attachToRoot false the inflated item itself is returned, so its views can
                // be found and filled before it is added to the row.
                View convertGridItem = LayoutInflater.from(context).inflate(R.layout.waterfalls_flow_item_view,
                        linearLayout, false);
                TextView title = convertGridItem.findViewById(R.id.title_text);
                GameRankSearchBean.ModularListBean.ItemListBean item = itemLists.get(i);
                title.setText(item.getItem_name());
                LinearLayout linearItemLayout = convertGridItem.findViewById(R.id.classification_layout);
                // The click binding goes on the item's classification layout, not on the whole
                // item view.
                CategoryUtils.bindAppDetailClick(context, linearItemLayout, item.getItem_pkg(), item.getItem_id(), modularId);
                linearLayout.addView(convertGridItem);
            }
        }

    }

}
