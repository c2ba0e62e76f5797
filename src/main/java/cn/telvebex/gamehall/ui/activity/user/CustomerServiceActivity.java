/*
 * Opens the customer service web page in the shared browser activity, filling in the page address
 * and title only when the caller did not pass them, and always turning the title bar on.
 */
package cn.telvebex.gamehall.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;

import lib.app.core.config.AppConfig;

/**
 * 在线客服：大厅服务端上的客服页，带标题栏
 */
public class CustomerServiceActivity extends WebBrowserAty {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A URL passed by the caller wins; otherwise the address comes from AppConfig.
        if (!getIntent().hasExtra("WEB_URL")) {
            getIntent().putExtra("WEB_URL", AppConfig.getInstance().customerServiceUrl);
        }
        if (!getIntent().hasExtra("WEB_TITLE")) {
            getIntent().putExtra("WEB_TITLE", "在线客服");
        }
        // Unlike the URL and the title, the title switch is always forced on.
        getIntent().putExtra("WEB_TITLE_SWITCH", true);
        // The extras are written to the intent before super.onCreate runs.
        super.onCreate(savedInstanceState);
    }
}
