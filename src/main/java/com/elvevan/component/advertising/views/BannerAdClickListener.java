/*
 * Handles a click on a banner ad by mapping the ad's act_type string to one of four actions. WEB
 * opens a web page. APP opens a detail page or the installed app. DEEPLINK1 tries a deep link and
 * falls back to the web page. DEEPLINK2 offers a detail page or a deep link, with a download as
 * the last resort. Each path starts an activity or shows a dialog and reports the click through
 * BannerAdView's static helpers. On the download paths, the click report waits for the
 * confirm-dialog callbacks, so it is sent only if the user confirms.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.bean.AdBean;

public class BannerAdClickListener extends NoMultiClickListener {
    public final BannerAdView view;
    public final AdBean.DataBean bean;

    public BannerAdClickListener(BannerAdView view, AdBean.DataBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onNoMultiClick(View v) {

        // act_type becomes an int first; any value other than the four listed maps to -1, which
        // matches no case below, so the click is ignored. act_type must be non-null, because a
        // String switch on null throws NullPointerException.
        int actionType;
        String act_type = bean.getAct_type();
        switch (act_type) {
            case "WEB":
                actionType = 0;
                break;
            case "APP":
                actionType = 1;
                break;
            case "DEEPLINK1":
                actionType = 2;
                break;
            case "DEEPLINK2":
                actionType = 3;
                break;
            default:
                actionType = -1;
                break;
        }

        switch (actionType) {
            case 0: {
                Intent intent = new Intent("android.intent.action.WEB_SHOW");//WEB_SHOW
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("web_name", bean.getTitle());
                intent.putExtra("web_show_share", 0);
                // Inline landing_html wins over landing_url: an ad with both set opens the HTML
                // and never sends web_url.
                if(!TextUtils.isEmpty(bean.getLanding_html())){
                    intent.putExtra("web_html", bean.getLanding_html());
                }else{
                    intent.putExtra("web_url", bean.getLanding_url());
                }
                // Here the click report goes out before the activity starts; the detail paths in
                // the APP and DEEPLINK2 cases report after starting it.
                BannerAdView.invokeClickReport(view);
                view.getContext().startActivity(intent);
                break;
            }
            case 1: {
                // An enter_detail of 1 opens the detail screen; any other value tries to open the
                // installed app by package name, and asks to download if that fails. getApp() must
                // be non-null here.
                if (bean.getApp().getEnter_detail() == 1) {
                    Intent intent = new Intent("android.intent.action.PackageDetailActivity");
                    intent.putExtra("is_ad", true);
                    intent.putExtra("ad_id", bean.getAd_id());
                    if (bean.getModularId() != null) {
                        intent.putExtra("modular_id", bean.getModularId().intValue());
                    }
                    if (bean.getAppId() != null) {
                        intent.putExtra("item_id", bean.getAppId().intValue());
                    }
                    intent.putExtra("detail_id", bean.getApp().getApp_package());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    BannerAdView.invokeClickReport(view);
                } else if (BannerAdView.invokeOpenAppByPkgNameReport(view)) {
                    BannerAdView.invokeClickReport(view);
                } else {
                    DownloadDialogUtils.showDownloadConfirmDialog(view.getContext(), bean, new BannerAppDownloadCallback(this));
                }
                break;
            }
            case 2: {
                // The click is reported whether or not the deep link opened; a failed deep link
                // falls back to landing_url only, and landing_html is not checked on this path.
                boolean isSuccess = BannerAdView.invokeOpenAppByDeepLinkReport(view);
                if (!isSuccess) {
                    Intent intent = new Intent("android.intent.action.WEB_SHOW");//WEB_SHOW
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("web_name", bean.getTitle());
                    intent.putExtra("web_url", bean.getLanding_url());
                    intent.putExtra("web_show_share", 0);
                    view.getContext().startActivity(intent);
                }
                BannerAdView.invokeClickReport(view);
                break;
            }
            case 3: {
                if (bean.getApp().getEnter_detail() == 1) {
                    Intent intent = new Intent("android.intent.action.PackageDetailActivity");
                    intent.putExtra("is_ad", true);
                    intent.putExtra("ad_id", bean.getAd_id());
                    if (bean.getModularId() != null) {
                        intent.putExtra("modular_id", bean.getModularId().intValue());
                    }
                    if (bean.getAppId() != null) {
                        intent.putExtra("item_id", bean.getAppId().intValue());
                    }
                    intent.putExtra("detail_id", bean.getApp().getApp_package());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    BannerAdView.invokeClickReport(view);
                } else if (BannerAdView.invokeOpenAppByDeepLinkReport(view)) {
                    BannerAdView.invokeClickReport(view);
                } else {
                    DownloadDialogUtils.showDownloadConfirmDialog(view.getContext(), bean, new BannerDeepLinkCallback(this));
                }
                break;
            }

        }
    }
}
