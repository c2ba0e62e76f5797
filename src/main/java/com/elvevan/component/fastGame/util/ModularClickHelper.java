/*
 * Wires module list items to their actions, choosing by the item's type string: "app", "h5game" or
 * "h5". openModularItem launches a screen for an item, bindPlayButton sets up the play button, and
 * openGameWebView opens a game page with the item's details. Sub-items are first copied into a
 * fresh ItemListBean so they go through the same item paths. Any other type string falls through
 * with no action.
 */
package com.elvevan.component.fastGame.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.view.PlayGameButton;
import com.zalrovik.advsdk.fuse.view.WebViewController;

public class ModularClickHelper {

    //项目点击
    public static void bindItemClick(View itemView, int modularId, GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        // Replaces any click listener already on the view.
        itemView.setOnClickListener(new ItemClickListener(itemView, modularId, item));
    }

    public static void openModularItem(Context context,
                                       int modularId,
                                       GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        String type = item.getType();
        switch (type) {
            case "app": {
                // App items go to the package detail screen through an implicit action; the item
                // package is passed as detail_id, and is_ad is always true here.
                Intent intent = new Intent("android.intent.action.PackageDetailActivity");
                intent.putExtra("is_ad", true);
                intent.putExtra("modular_id", modularId);
                intent.putExtra("item_id", item.getItem_id());
                intent.putExtra("detail_id", item.getItem_pkg());
                // Starting an activity from a context that is not an Activity requires a new task;
                // the two web branches do not add this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case "h5game": {
                Intent intent = new Intent(context, WebViewController.class);
                // h5game items open item_detail_url with game false; the full game page with game
                // true is started by openGameWebView instead.
                intent.putExtra("url", item.getItem_detail_url());
                intent.putExtra("title", item.getItem_name());
                intent.putExtra("game", false);
                context.startActivity(intent);
                break;
            }
            case "h5": {
                Intent intent = new Intent(context, WebViewController.class);
                // Plain h5 items open item_url rather than the detail URL.
                intent.putExtra("url", item.getItem_url());
                intent.putExtra("title", item.getItem_name());
                intent.putExtra("game", false);
                context.startActivity(intent);
                break;
            }
        }
    }

    //子项目点击
    public static void bindSubItemClick(View itemView, int modularId,
                                        GameModularBean.DataBean.ModularListBean.ItemListBean.SubItemListBean subItem) {
        // Copies only type, id, package, name, both URLs and app id; icon, star, version and other
        // fields stay at the bean's defaults.
        GameModularBean.DataBean.ModularListBean.ItemListBean item = new GameModularBean.DataBean.ModularListBean.ItemListBean();
        item.setType(subItem.getType());
        item.setItem_id(subItem.getItem_id());
        item.setItem_pkg(subItem.getApp_pkg());
        item.setItem_name(subItem.getItem_name());
        item.setItem_url(subItem.getItem_url());
        item.setItem_detail_url(subItem.getItem_detail_url());
        item.setItem_app_id(subItem.getItem_app_id());
        bindItemClick(itemView, modularId, item);
    }

    //url点击
    public static void bindUrlClick(View itemView, String itemName, String url) {
        // A null or empty URL leaves the view without a new listener, so any earlier listener
        // stays in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        itemView.setOnClickListener(new WebViewClickListener(itemView, url, itemName));
    }

    //游戏按钮点击
    public static void bindPlayButton(PlayGameButton playGameButton, int modularId, GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        String type = item.getType();
        switch (type) {
            case "app": {
                DownloadButtonUtils.bindDownloadButton(playGameButton.getContext(), playGameButton, modularId, item);
                break;
            }
            case "h5game": {
                // h5game buttons show the second_play string and click through
                // GameItemClickListener; h5 items hide the button with GONE, and unknown types
                // leave it untouched.
                playGameButton.setText(playGameButton.getContext().getString(R.string.second_play));
                playGameButton.setOnClickListener(new GameItemClickListener(playGameButton, item));
                break;
            }
            case "h5":
                playGameButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public static void openGameWebView(Context context,
                                       GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        Intent intent = new Intent(context, WebViewController.class);
        intent.putExtra("title", item.getItem_name());
        intent.putExtra("game", true);
        // Numeric app id and star rating are sent as strings, so an app id of 42 becomes "42".
        intent.putExtra("game_id", String.valueOf(item.getItem_app_id()));
        intent.putExtra("url", item.getItem_url());
        intent.putExtra("detail_url", item.getItem_detail_url());
        intent.putExtra("icon_url", item.getItem_icon_url());
        intent.putExtra("name", item.getItem_app_name());
        intent.putExtra("description", item.getItem_in_a_word());
        intent.putExtra("score", String.valueOf(item.getItem_star()));
        context.startActivity(intent);
    }

    public static void bindPlaySubItem(PlayGameButton playGameButton,
                                       int modularId,
                                       GameModularBean.DataBean.ModularListBean.ItemListBean.SubItemListBean subItem) {
        // Copies more fields than bindSubItemClick. The additional icon, app name, in_a_word text
        // and star are among the extras openGameWebView sends, and version code is copied as well.
        GameModularBean.DataBean.ModularListBean.ItemListBean item = new GameModularBean.DataBean.ModularListBean.ItemListBean();
        item.setType(subItem.getType());
        item.setItem_name(subItem.getItem_name());
        item.setItem_app_id(subItem.getItem_app_id());
        item.setItem_url(subItem.getItem_url());
        item.setItem_detail_url(subItem.getItem_detail_url());
        item.setItem_icon_url(subItem.getIcon_url());
        item.setItem_pkg(subItem.getApp_pkg());
        item.setItem_app_name(subItem.getApp_name());
        item.setItem_in_a_word(subItem.getIn_a_word());
        item.setItem_star(subItem.getItem_star());
        item.setItem_version_code(subItem.getVersion_code());
        bindPlayButton(playGameButton, modularId, item);
    }

}
