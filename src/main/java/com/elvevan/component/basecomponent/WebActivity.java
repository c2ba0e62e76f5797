/*
 * Hosts a WebFragment and configures it from Intent extras: it loads either a URL or raw HTML,
 * sets the title, and sets up a share button whose visibility comes from an explicit flag or from
 * the URL. A ShareClickListener holds the share data plus the cover bitmap once Glide delivers it,
 * and opens the share dialog on click. Visible time is summed over each onStart to onStop span and
 * reported on destroy. Back first steps back inside the web page, and when launched from splash it
 * also opens the main screen action.
 */
package com.elvevan.component.basecomponent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.utils.WeChatShareUtil;
import com.elvevan.component.basecomponent.view.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * desc: 包裹WebFragment的Activity
 */


public class WebActivity extends BaseActivity {

    /**
     * Found by id in initView; null before that, which is why onBackPressed checks it.
     */
    WebFragment webFragment;
    /**
     * Read in onCreate before initView, which hands it to the share listener; when empty, neither
     * the duration nor the share click is reported.
     */
    String resId;
    //记录H5专区页面from_tab_type属性值
    private String fromTabType;
    //记录H5专区页面访问时长
    long startTime,totalDuration;
    //记录H5专区页面页面名称
    private String webName;
    //是否从splash跳转来
    private boolean fromSplash;

    /**
     * The share listener is built first because both the button and the Glide callback need the
     * same instance.
     */
    private void initView() {
        // 链接中带有“share=0”参数时关闭分享功能
        Intent intent = getIntent();
        String shareUrl = intent.getStringExtra("web_url");
        String htmlCode = intent.getStringExtra("web_html");
        int shareState = intent.getIntExtra("web_show_share", -1);
        final String shareName = intent.getStringExtra("web_name");
        final String shareIcon = intent.getStringExtra("web_cover_url");
        final String shareDescription = intent.getStringExtra("web_description");

        final ShareClickListener shareListener = new ShareClickListener(WebActivity.this, shareUrl, shareName, shareDescription, resId);

        ImageView moreAction = findViewById(R.id.more_iv);
        if (null != moreAction) {
            moreAction.setImageResource(R.drawable.base_share);
            moreAction.setOnClickListener(shareListener);

            // Example: extra absent (-1) with a URL containing "share=0" hides the button; an
            // explicit 1 shows it even then; any other value leaves the layout's visibility
            // unchanged.
            switch (shareState) {
                case -1:
                    // -1 无值时，根据链接参数决定是否显示分享
                    // 0  隐藏分享；1 显示分享
                    // 若有share=0时，隐藏
                    if (null != shareUrl && shareUrl.contains("share=0")) {
                        moreAction.setVisibility(View.INVISIBLE);
                    } else {
                        moreAction.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0:
                    moreAction.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    moreAction.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        updateTitle(shareName);

        // The bitmap arrives asynchronously, so a click before it loads shares with a null image.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(shareIcon);
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                shareListener.setImage(bitmap);
            }
        });

        // The fragment comes from the layout set in onCreate; a non-empty URL takes priority over
        // HTML, and when both are empty nothing is loaded here.
        webFragment = (WebFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_web);

        if (!TextUtils.isEmpty(shareUrl)) {
            webFragment.setUrlAndLoad(shareUrl);
        } else if (!TextUtils.isEmpty(htmlCode)) {
            webFragment.loadHtml(htmlCode);
        }
    }

    /**
     * Runs the base back handling first, then, when launched from splash, also starts the main
     * screen by its action.
     */
    @Override
    public void onBack(View view){
        super.onBack(view);
        if (fromSplash){
            Intent intent = new Intent("android.intent.action.MainActivity");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // canGoBackInWeb is false while the WebView still shows the start URL, so back then closes
        // the activity instead of moving further through web history.
        boolean canBack = webFragment != null && webFragment.canGoBackInWeb();
        if (canBack) {
            webFragment.goBackInWeb();
        } else {
            if (fromSplash){
                Intent intent = new Intent("android.intent.action.MainActivity");
                startActivity(intent);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to apply; the extra defaults to true, so the
        // alternate theme is used only when it is explicitly false.
        if (!getIntent().getBooleanExtra("support_action_bar", true)) {
            setTheme(R.style.base_web_theme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_web_activity);

        // These extras must be read before initView, which passes resId into the share listener.
        resId = getIntent().getStringExtra("res_id");
        webName = getIntent().getStringExtra("web_name");
        fromTabType = getIntent().getStringExtra("from_tab_type");
        fromSplash = getIntent().getBooleanExtra("is_from_splash_ad", false);

        setStatusBarBlack();
        setCustomActionBar(LayoutInflater.from(this).inflate(R.layout.base_custom_more_action_bar, null));
        setActionBarBlack();

        initView();
    }

    /**
     * Keeps the activity only through a WeakReference, so a click arriving after the activity is
     * gone or finishing is ignored.
     */
    static class ShareClickListener extends NoMultiClickListener {
        private WeakReference<WebActivity> activityRef;
        private String shareEnabled;
        private String shareName;
        private String shareDescription;
        private Bitmap image;
        private String resourceId;

        ShareClickListener(WebActivity activity, String url, String name, String description, String rId) {
            image = null;
            activityRef = new WeakReference<>(activity);
            // The shared link is the page URL with optimal_share_open=1 appended by SystemUtils.
            shareEnabled = SystemUtils.appendUrlParam(url, "optimal_share_open", "1");
            shareName = name;
            shareDescription = description;
            resourceId = rId;
        }

        private void setImage(Bitmap image) {
            this.image = image;
        }

        @Override
        public void onNoMultiClick(View v) {
            WebActivity actObj = activityRef.get();
            if (null != actObj && !actObj.isFinishing()) {
                WeChatShareUtil.showShareDialog(actObj, shareEnabled, shareName, shareDescription, image, resourceId);
                onShareClicked(actObj);
            }
        }
    }

    /**
     * Static bridge so the static listener can reach the instance reporting method.
     */
    private static void onShareClicked(WebActivity webActivity) {
        webActivity.reportShareClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop: each visible span adds stop time minus this start time, e.g. 30 s
        // then 12 s gives totalDuration 42000 ms.
        startTime=System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reported here, after the final onStop has added the last span.
        reportPageDuration();
    }

    @Override
    public void onStop() {
        super.onStop();
        totalDuration = totalDuration + (System.currentTimeMillis()-startTime);
    }

    private void reportPageDuration(){
        if (TextUtils.isEmpty(resId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Milliseconds are truncated to whole seconds, so 42999 ms is sent as "42".
        params.put("pageduration", String.valueOf(totalDuration / 1000L));
        params.put("resourceId", resId);
        params.put("appname", webName);

        String tabEventId="";
        String tabEventName="";
        // Only the two known tab types map to an event; any other or null fromTabType sends
        // nothing.
        if ("game_type".equals(fromTabType)) {
            tabEventId="100004";
            tabEventName = "\u8bbf\u95ee\"5G\u65b0\u73a9\u6cd5\"tab\u9875";
        } else if ("experience_type".equals(fromTabType)) {
            tabEventId="100005";
            tabEventName = "\u8bbf\u95ee\"5G\u65b0\u7528\u6cd5\"tab\u9875";
        }
        if (!TextUtils.isEmpty(tabEventId)) {
            EventUtils.logEventWithParams(tabEventId, tabEventName, params);
        }
    }

    /**
     * Logs one share click, tagged with the resource id and page name, each time the share dialog
     * is opened.
     */
    private void reportShareClick(){
        if (TextUtils.isEmpty(resId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("click", "1");
        params.put("id", resId);
        params.put("pagename", webName);
        EventUtils.logEventWithParams("100022","H5\u9875\u9762\u5206\u4eab",params);
    }
}
