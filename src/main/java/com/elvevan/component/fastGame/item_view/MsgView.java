/*
 * Shows a module's items as a scrolling list of text lines with a "more" link. The constructor
 * inflates the layout and caches both child views, so setData relies on construction having
 * finished. setData turns each item into its name and hands the names to the scrolling text view.
 * It then registers a click listener that receives the same item list, and binds the more button
 * to the module's title and URL.
 */
package com.elvevan.component.fastGame.item_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;
import com.elvevan.component.fastGame.view.ScrollTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 滚动消息模块
 */
public class MsgView extends FrameLayout implements ModularDataReceiver {
    // 滚动消息View
    public ScrollTextView scrollTextView;
    // 更多按钮
    public TextView moreTextView;

    public MsgView(@NonNull Context context) {
        this(context, null);
    }

    public MsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors chain here. It inflates view_msg into this view, then sets
     * full-width, wrap-content params, then caches the child views.
     */
    public MsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_msg, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initViews();
    }

    public final void initViews() {
        scrollTextView = findViewById(R.id.scroll_tv);
        moreTextView = findViewById(R.id.more_tv);
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean bean) {
        // A null bean, a null list or an empty list leaves the view as it was, including any text
        // list and listeners from an earlier call.
        if (bean != null && bean.getItem_list() != null && !bean.getItem_list().isEmpty()) {
            List<GameModularBean.DataBean.ModularListBean.ItemListBean> items = bean.getItem_list();
            List<String> textList = new ArrayList<>();
            // Names are added in item order, so index i in the text list matches index i in items,
            // which the click listener also receives.
            for (GameModularBean.DataBean.ModularListBean.ItemListBean item : items) {
                textList.add(item.getItem_name());
            }
            scrollTextView.setTextList(textList);
            scrollTextView.setOnItemClickListener(new MsgItemClickListener(this, bean, items));
            // The more button is bound on every valid call, with the module's title and URL.
            ModularClickHelper.bindUrlClick(moreTextView, bean.getTitle(), bean.getModula_url());
        }
    }
}
