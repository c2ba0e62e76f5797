/*
 * Opens the web screen for the video stream ad, using the inline landing HTML when present and the
 * landing URL otherwise. The click is reported before the activity starts.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class WebPageClickListener extends NoMultiClickListener {
    public final VideoInfoStreamAdView view;

    public WebPageClickListener(VideoInfoStreamAdView view) {
        this.view = view;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent("android.intent.action.WEB_SHOW");//WEB_SHOW
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("web_name", view.data.getTitle());
        intent.putExtra("web_show_share", 0);
        // An ad whose landing_html is null or empty opens landing_url; one with both set sends
        // only the HTML.
        if(!TextUtils.isEmpty(view.data.getLanding_html())){
            intent.putExtra("web_html", view.data.getLanding_html());
        }else{
            intent.putExtra("web_url", view.data.getLanding_url());
        }
        view.reportClick();
        view.getContext().startActivity(intent);
    }
}
