/*
 * A horizontally scrolling recommendation block. Construction inflates the layout and wires a
 * horizontal list to its adapter. setData fills the header from a module bean and hands the same
 * bean to the adapter, to a fresh scroll listener and to a posted restore task. The header image
 * loads through Glide with one default drawable for the placeholder, the error case and a null
 * URL.
 */
package com.elvevan.component.advertising.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.advertising.R;
import com.elvevan.component.advertising.adapter.RecommendAdapter;
import com.elvevan.component.advertising.utils.NavigationUtils;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.service.AdModuleService.ModularView;

/**
 * 应用推荐
 */
public class RecommendView extends FrameLayout implements ModularView {
    public RecyclerView recyclerView;
    public ImageView titleImage;
    public TextView titleText;
    public TextView moreText;
    public RecyclerView.OnScrollListener scrollListener;
    public RecommendAdapter adapter;

    public RecommendView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the given view's list, which initView sets during construction.
     */
    public static RecyclerView getRecyclerView(RecommendView view) {
        return view.recyclerView;
    }

    /**
     * Runs once, from the three-argument constructor that the other two delegate to. The ids
     * looked up here must exist in the inflated layout, or the calls on these fields fail.
     */
    public final void initView() {
        inflate(getContext(), R.layout.recommend_view, this);
        // Takes the parent's full width and only the height its content needs.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleImage = findViewById(R.id.title_iv);
        titleText = findViewById(R.id.title_tv);
        moreText = findViewById(R.id.more_tv);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the list that its own size does not depend on adapter contents, so item changes do
        // not trigger a relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        adapter = new RecommendAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(GameRankSearchBean.ModularListBean modular) {
        // modular must not be null. When the title is hidden, titleText, titleImage and moreText
        // are all hidden.
        if (modular.isShow_title()) {
            titleText.setVisibility(VISIBLE);
            titleImage.setVisibility(VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.app_default_content_image)
                    .error(R.drawable.app_default_content_image)
                    .fallback(R.drawable.app_default_content_image);
            Glide.with(getContext()).load(modular.getModular_img_url()).apply(options).into(titleImage);
            titleText.setText(modular.getTitle());
            // The more link can only appear inside a visible header, and only when the module asks
            // for it.
            moreText.setVisibility(modular.isShow_more() ? VISIBLE : GONE);
            // Binds moreText to open the module's URL under the module's title. This runs whenever
            // the header shows, even if the link itself is hidden.
            NavigationUtils.openWebPage(getContext(), moreText, modular.getTitle(), modular.getModula_url());
        } else {
            titleText.setVisibility(GONE);
            titleImage.setVisibility(GONE);
            moreText.setVisibility(GONE);
        }
        adapter.setModular(modular);
        // Removing the previous listener before adding a new one keeps a view that is bound again
        // from running listeners for older modules.
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new ModularScrollListener(this, modular);
        recyclerView.addOnScrollListener(scrollListener);

        // Posting makes the restore run after the work already queued on the UI thread. This gives
        // the list a chance to lay out the new data first.
        recyclerView.post(new ScrollRestoreTask(this, modular));
    }
}
