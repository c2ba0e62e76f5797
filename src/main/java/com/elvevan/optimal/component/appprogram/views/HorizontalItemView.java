/*
 * One item cell showing an icon, a title and, when enabled, a download progress bar. setData first
 * stores the module id and install flag, then calls bindItem. bindItem reads those two fields to
 * decide whether to attach a download controller and which id to pass to the click handler.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.appprogram.AppDownloadController;
import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

/**
 * 一行显示单个 item
 */

public class HorizontalItemView extends LinearLayout{
    public Context context;

    public ImageView icon;
    public TextView titleText;

    public CustomProgressBar progressBar;

    /**
     * Set by setData before bindItem runs. Calling bindItem directly reuses whatever values the
     * last setData left, or null and false if setData was never called.
     */
    public String modularId;
    public boolean showInstall;

    public HorizontalItemView(Context context) {
        this(context, null);
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.horizontal_items_view, this);

        icon = (ImageView) findViewById(R.id.horizontal_icon);
        titleText = (TextView) findViewById(R.id.horizontal_game_title);
        progressBar = (CustomProgressBar) findViewById(R.id.download_progress);
    }

    /**
     * A null item leaves the cell exactly as it was, including its stored id and flag.
     */
    public void setData(AppModularBean.ModularListBean.ItemListBean item, String modularId,
                        boolean showInstall) {
        if (item == null) {
            return;
        }
        this.modularId = modularId;
        this.showInstall = showInstall;

        bindItem(item);
    }

    public final void bindItem(AppModularBean.ModularListBean.ItemListBean item) {
        titleText.setText(item.getItem_name());
        AppProgramUtils.loadTransformedImage(context, item.getItem_img_url(), icon);

        if (showInstall) {
            progressBar.setVisibility(VISIBLE);

            // A new controller is created on every bind, receiving the bar, the item and the
            // module id. updateDownloadState is called right away so the bar shows the current
            // state without waiting.
            AppDownloadController monitor = new AppDownloadController(context, progressBar, item, modularId);
            monitor.updateDownloadState();
        } else {
            progressBar.setVisibility(GONE);
        }

        // The click handler is on the whole cell. Types other than "app" and "h5" get none.
        if (item.getItem_type().equals("app")) {
            AppProgramUtils.setShowAppDetailListener2(context, this, item, modularId);
        } else if (item.getItem_type().equals("h5")) {
            AppProgramUtils.setShowH5GameListener2(context, this, item.getItem_name(), item.getItem_url());
        }
    }
}
