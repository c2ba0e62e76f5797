/*
 * Opens a URL in WebViewController on a tap that NoMultiClickListener lets through. The URL,
 * itemName as the title and game set to false go in as intent extras, and the activity is started
 * from the item view's context.
 */
package com.elvevan.component.fastGame.util;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.zalrovik.advsdk.fuse.view.WebViewController;

/**
 * 链接点击：在网页容器中打开地址，与 "h5" 条目相同
 */
public class WebViewClickListener extends NoMultiClickListener {

    public final View itemView;
    public final String url;
    public final String itemName;

    public WebViewClickListener(View itemView, String url, String itemName) {
        this.itemView = itemView;
        this.url = url;
        this.itemName = itemName;
    }

    @Override
    public void onNoMultiClick(View v) {
        // A new Intent is built on every tap, so extras never carry over from one tap to the next.
        Intent intent = new Intent(itemView.getContext(), WebViewController.class);
        intent.putExtra("url", url);
        intent.putExtra("title", itemName);
        intent.putExtra("game", false);
        itemView.getContext().startActivity(intent);
    }
}
