/*
 * Binds click listeners that open either an app detail page or a web page through implicit Intent
 * actions. Neither method navigates right away: each builds the Intent, attaches it to the given
 * view and returns. Each method does nothing when the package name or URL is empty.
 */
package com.elvevan.component.advertising.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean.ModularListBean.ItemListBean;
import com.elvevan.component.basecomponent.utils.SystemUtils;

/**
 * Activity 跳转的工具类
 */
public class NavigationUtils {

    /**
     * 打开应用详情的页面
     */
    public static void openPackageDetail(Context context, View viewToBindListener, ItemListBean itemBean, String modularId){
        long itemId = itemBean.getItem_id();
        String pkg = itemBean.getItem_pkg();
        if(TextUtils.isEmpty(pkg)){
            return;
        }
        try {
            // The new-task flag lets the click start the Activity from a Context that is not an
            // Activity.
            Intent intent = new Intent("android.intent.action.PackageDetailActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("is_ad", true);
            intent.putExtra("modular_id", modularId);
            intent.putExtra("item_id", itemId);
            intent.putExtra("detail_id", pkg);
            intent.putExtra("from_tab_type", "appprogram_type");
            viewToBindListener.setOnClickListener(new DetailIntentClickListener(context, intent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 打开 URL 地址指向的网页
     */
    public static void openWebPage(Context context, View viewToBindListener, String webName, String webUrl) {

        if(TextUtils.isEmpty(webUrl)){
            return;
        }

        boolean showNav;
        // This is a plain substring test: any URL containing "show_nav=0", such as
        // "a?x=1&show_nav=0", hides the action bar, and all others show it.
        if(webUrl.contains("show_nav=0")){
            showNav = false;
        } else {
            showNav = true;
        }
        try {
            Intent jumpIntent = new Intent("android.intent.action.WEB_SHOW");
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jumpIntent.putExtra("web_name", webName);
            // The URL handed to the web page carries an extra openInLocalApp=true parameter added
            // by SystemUtils.appendUrlParam. The show_nav check above runs on the URL before this
            // parameter is added.
            String suffix = SystemUtils.appendUrlParam(webUrl, "openInLocalApp", "true");
            jumpIntent.putExtra("web_url", suffix);
            jumpIntent.putExtra("from_tab_type", "appprogram_type");
            jumpIntent.putExtra("support_action_bar", showNav);
            viewToBindListener.setOnClickListener(new WebIntentClickListener(context, jumpIntent));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
