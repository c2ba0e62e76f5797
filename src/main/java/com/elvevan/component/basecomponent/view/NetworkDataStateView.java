/*
 * A frame that shows either a loading panel or a result panel for a failed or empty load, or hides
 * itself, based on flags passed to updateState. setReconnectAction shows or hides the retry view
 * and can attach its click handler. The child views are found once, after the layout is inflated
 * in the constructor.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.R;

/**
 * description 异步数据结果展示：
 * ① 正在加载
 * ② 加载失败
 * ③ 加载成功但列表无数据
 */
public class NetworkDataStateView extends FrameLayout {
    public LinearLayout loadingLayout;
    public LinearLayout resultLayout;
    public TextView loadingText;
    public ImageView resultIcon;
    public TextView resultText;
    public TextView resultDesc;
    public View reconnectView;

    public NetworkDataStateView(@NonNull Context context) {
        this(context, null);
    }

    public NetworkDataStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkDataStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NetworkDataStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.base_network_data_state_view, this);
        initViews();
    }

    /**
     * showLoading takes priority over the other flags. Otherwise, when isNoResult is true the view
     * hides if there is no earlier data or the footer load failed, and it shows the empty message
     * if neither holds. When isNoResult is false it shows the failure message. For example, false,
     * true, false, true shows the empty message.
     */
    public void updateState(boolean showLoading, boolean hasOriginData, boolean isFooterLoadingFailure, boolean isNoResult) {
        if (showLoading) { // 正在加载
            loadingLayout.setVisibility(VISIBLE);
            resultLayout.setVisibility(GONE);
            this.setVisibility(VISIBLE);
        } else {
            // 无数据且没有原有数据或footer加载失败时隐藏
            if (isNoResult && (!hasOriginData || isFooterLoadingFailure)) {
                // Hiding leaves the inner panels as they were, and the next visible state sets
                // them again.
                this.setVisibility(GONE);
            }else {
                loadingLayout.setVisibility(GONE);
                resultLayout.setVisibility(VISIBLE);
                this.setVisibility(VISIBLE);
                if (!isNoResult) {  // 加载失败
                    resultText.setText(R.string.base_loading_failed);
                    resultDesc.setText(R.string.base_loading_failed_check_network);
                    resultIcon.setImageResource(R.drawable.loading_failed);
                } else { // 返回数据为空
                    resultText.setText(R.string.base_loading_no_result);
                    resultDesc.setText(R.string.base_loading_no_result_des);
                    resultIcon.setImageResource(R.drawable.loading_no_result);
                }
            }
        }
    }

    public void setReconnectAction(boolean isShowReconnect, OnClickListener listener) {
        if (isShowReconnect){
            reconnectView.setVisibility(View.VISIBLE);
        }else {
            reconnectView.setVisibility(GONE);
        }

        // A null listener leaves any listener set earlier on the retry view in place.
        if (listener != null) {
            reconnectView.setOnClickListener(listener);
        }
    }

    public final void initViews() {
        loadingLayout = findViewById(R.id.loading_layout);
        resultLayout = findViewById(R.id.loading_result_layout);
        loadingText = findViewById(R.id.loading_tv);
        resultIcon = findViewById(R.id.loading_result_icon);
        resultText = findViewById(R.id.loading_result_tv);
        reconnectView = findViewById(R.id.loading_reconnect_refresh);
        resultDesc = findViewById(R.id.loading_result_des);
    }
}
