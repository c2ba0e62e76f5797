/*
 * Single search item that shows an app name from either a hot-list bean or a recommended-game
 * bean. A click starts an activity through the action
 * "android.intent.action.PackageDetailActivity", passing the bean's id as the "detail_id" extra.
 * Both setters install the same ItemClickListener, which tells the bean types apart at click time.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;

public class VideoSearchItemView extends LinearLayout {

    public TextView titleView;

    public VideoSearchItemView(Context context) {
        this(context, null);
    }

    public VideoSearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here, and this is the only place the layout is inflated and
     * titleView is bound.
     */
    public VideoSearchItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.search_hotitem_view, this);
        initViews();
    }

    public final void initViews() {
        titleView = (TextView) findViewById(R.id.horizontal_search_title);
    }

    public void setHotAppData(VideoSearchHotRecommendBean.DataBean.HotListBean data) {
        titleView.setText(data.getAppName());
        // Each call replaces the previous listener, so a reused view opens the item it shows now.
        titleView.setOnClickListener(new ItemClickListener(data));
    }

    public void setRecommendData(VideoSearchHotRecommendBean.DataBean.RecommendGameAppListBean data){
        titleView.setText(data.getAppName());
        titleView.setOnClickListener(new ItemClickListener(data));
    }

    private class ItemClickListener implements View.OnClickListener {
        /**
         * Held as Object so one listener class covers both bean types, and onClick checks the
         * type.
         */
        public Object data;

        public ItemClickListener(Object data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent("android.intent.action.PackageDetailActivity");
            if (data instanceof VideoSearchHotRecommendBean.DataBean.HotListBean) {
                intent.putExtra("detail_id",((VideoSearchHotRecommendBean.DataBean.HotListBean) data).getId());
            } else if(data instanceof VideoSearchHotRecommendBean.DataBean.RecommendGameAppListBean){
                intent.putExtra("detail_id",((VideoSearchHotRecommendBean.DataBean.RecommendGameAppListBean)data).getId());
            }else {
                Log.d("VideoSearchItemView","SearchHotAPPRecommend  null");
                return;
            }
            // The intent names no component, so it starts whatever activity is registered for that
            // action, using the view's own context.
            getContext().startActivity(intent);
        }
    }
}
