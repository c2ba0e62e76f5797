/*
 * Realtime search panel with an app list and a keyword list. setDatas stores the apps, keywords,
 * search word and listener, then calls setBindDatas. That method empties both containers and
 * rebuilds them: one RealTimeSearchItemView per non-null app and one KeyWordView per non-empty
 * keyword, each keyword with a SearchClickListener holding this view and its keyword. getListener
 * exposes the stored listener statically.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.RealTimeSearchBean;

import java.util.List;

public class RealTimeSearchView extends FrameLayout {

    public Context context;

    public LinearLayout recommendLayout;

    public LinearLayout searchLayout;

    public List<RealTimeSearchBean.AppListBean> appList;

    public List<String> keywords;

    public String keywordSource;


    public KeywordClickListener listener;

    public RealTimeSearchView(Context context) {
        this(context, null);
    }


    public interface KeywordClickListener{
        void onKeywordClick(String keyword);
    }


    /**
     * Clearing first makes repeated calls replace rows instead of adding to them. The null checks
     * cover removal only; the adds below use the containers directly, so both must exist in the
     * layout whenever there is data.
     */
    public void setBindDatas() {
        if (recommendLayout != null) {
            recommendLayout.removeAllViews();
        }
        if (searchLayout != null) {
            searchLayout.removeAllViews();
        }
        if (appList != null && appList.size() > 0) {
            for (RealTimeSearchBean.AppListBean app : appList) {
                if (app != null) {
                    RealTimeSearchItemView realTimeSearchItemView = new RealTimeSearchItemView(context);
                    realTimeSearchItemView.setDatas(app, keywordSource);
                    recommendLayout.addView(realTimeSearchItemView);
                }
            }
        }

        if (keywords != null && keywords.size() > 0) {
            for (int i = 0; i < keywords.size(); i++) {
                String keyword = keywords.get(i);
                if (!TextUtils.isEmpty(keyword)) {
                    KeyWordView keyWordView = new KeyWordView(context);
                    // findViewById on keyWordView searches only that row, so it finds the row's
                    // own search_layout, not this panel's container with the same id; the row
                    // layout must contain that id.
                    keyWordView.findViewById(R.id.search_layout).setOnClickListener(new SearchClickListener(this, keyword));
                    keyWordView.setDatas(keyword, keywordSource);
                    searchLayout.addView(keyWordView);
                }
            }

        }
    }

    public static KeywordClickListener getListener(RealTimeSearchView realTimeSearchView) {
        return realTimeSearchView.listener;
    }

    /**
     * Fields are assigned before setBindDatas because it reads them. The lists are kept by
     * reference, so later changes to them show on the next rebind.
     */
    public void setDatas(List<RealTimeSearchBean.AppListBean> appList, List<String> keywords, String keywordSource, KeywordClickListener listener) {
        this.listener = listener;
        this.appList = appList;
        this.keywordSource = keywordSource;
        this.keywords = keywords;
        setBindDatas();
    }

    public RealTimeSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.search_real_time_search_view, this, true);
        recommendLayout = findViewById(R.id.recommend_layout);
        searchLayout = findViewById(R.id.search_layout);
    }

    public RealTimeSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
}
