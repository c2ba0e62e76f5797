/*
 * List footer that shows loading state from a RefreshItem. The loading flag switches between the
 * spinner and the text. The visible flag switches the text between a normal loading message with
 * no click action and an error message that runs the item's refresh listener when tapped. setData
 * stores the item and rebinds at once.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.RefreshItem;

/**
 * 数据加载底部布局
 */

public class FooterLoadingView extends FrameLayout {
    public ProgressBar progressBar;
    public TextView loadingText;
    public RefreshItem data;

    public FooterLoadingView(Context context) {
        this(context, null);
    }

    public FooterLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.footer_loading_view, this);

        // Fixes the footer to full parent width and content height, whatever params the inflater
        // or caller would give.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initViews();
    }

    public final void initViews() {
        progressBar = findViewById(R.id.loading_data_progressbar);
        loadingText = findViewById(R.id.loading_data_text);
    }

    public final void bindData() {
        // With no item bound, the views keep their previous or inflated state.
        if (data == null) {
            return;
        }

        // The spinner and the text are never shown together. For example, loading=false and
        // visible=false shows only the error text, and that text is clickable.
        if (data.isLoading()) {
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
        }

        if (data.isVisible()) {
            loadingText.setText(R.string.base_footer_loading_text);
            // The listener is cleared on the normal path so an earlier error-state retry handler
            // cannot fire from the plain loading text.
            loadingText.setOnClickListener(null);
        } else {
            loadingText.setText(R.string.game_footer_loading_data_error);
            loadingText.setOnClickListener(data.getRefreshListener());
        }
    }

    public void setData(RefreshItem data) {
        this.data = data;
        bindData();
    }
}
