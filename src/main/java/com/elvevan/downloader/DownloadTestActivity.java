/*
 * Shows a test screen of five buttons, each starting the download of one fixed APK through the
 * DownloaderManager singleton. A single listener derived from NoMultiClickListener maps the
 * clicked view's id to hard-coded arguments: URL, file name, package name, size and version code.
 * Every call passes an empty icon URL and null app type and resource id, and goes through
 * startDownload without a progress listener.
 */
package com.elvevan.downloader;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.view.BaseActivity;

public class DownloadTestActivity extends BaseActivity {
    public final void initView() {
        // One listener instance serves all five buttons and tells them apart by view id.
        ButtonClickListener listener = new ButtonClickListener();
        ((Button) findViewById(R.id.aliyun_sanguosha)).setOnClickListener(listener);
        ((Button) findViewById(R.id.aliyun_bawangbuyu)).setOnClickListener(listener);
        ((Button) findViewById(R.id.nubia_uc)).setOnClickListener(listener);
        ((Button) findViewById(R.id.nubia_sanguosha)).setOnClickListener(listener);
        ((Button) findViewById(R.id.tencent_bawangbuyu)).setOnClickListener(listener);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because findViewById returns null for views
        // that are not yet in the content view.
        setContentView(R.layout.activity_download_test);
        setStatusBarBlack();
        initView();
    }

    /**
     * A non-static inner class, so it can pass DownloadTestActivity.this as the Context for each
     * download.
     */
    private class ButtonClickListener extends NoMultiClickListener {

        @Override
        public void onNoMultiClick(View v) {
            // An id that matches none of the branches does nothing.
            int id = v.getId();
            if (id == R.id.aliyun_sanguosha) {//阿里云-三国杀
                // Arguments in order: URL, icon URL, file name without ".apk" (checkFileState
                // later looks for that name plus ".apk"), package name, file size, and version
                // code (compared with the installed version by getDownloadState), then app type
                // and resource id.
                DownloaderManager.getInstance().startDownload(DownloadTestActivity.this, "https://oss.example/app_apk/app_apk_dev/20191028200203932_%E4%B8%89%E5%9B%BD%E6%9D%80.apk",
                        "",
                        "阿里云_三国杀",
                        "com.bf.sgs.hdexp.sogou.aliyun",
                        407370747,
                        170,
                        null,
                        null);
            } else if (id == R.id.aliyun_bawangbuyu) {//阿里云_霸王捕鱼
                DownloaderManager.getInstance().startDownload(DownloadTestActivity.this, "https://oss.example/app_apk/app_apk_dev/com.bmyx.bwby.yidong.apk",
                        "",
                        "阿里云_霸王捕鱼",
                        "com.bmyx.bwby.aliyun",
                        62460848,
                        80,
                        null,
                        null);
            } else if (id == R.id.nubia_uc) {//努比亚_UC浏览器
                DownloaderManager.getInstance().startDownload(DownloadTestActivity.this, "https://c7-appstore.nubia.com/Developer/app/2020/04/21/161459/8c9802e2baad4675acd6d59b2907def8.apk",
                        "",
                        "努比亚_UC浏览器",
                        "com.uc.liulanqi",
                        77482620,
                        170,
                        null,
                        null);
            } else if (id == R.id.nubia_sanguosha) {//努比亚_三国杀
                DownloaderManager.getInstance().startDownload(DownloadTestActivity.this, "https://c7-appstore.nubia.com/Developer/app/2020/04/17/171444/1ef41367f4da4f98ace2ceeed2775ee8.apk",
                        "",
                        "努比亚_三国杀",
                        "com.nubia.sanguosha",
                        490123688,
                        170,
                        null,
                        null);
            } else if (id == R.id.tencent_bawangbuyu) {//腾讯_霸王捕鱼
                // The query string stays part of the URL and is passed through unchanged.
                DownloaderManager.getInstance().startDownload(DownloadTestActivity.this, "http://imtt.dd.qq.com/16891/apk/AC6C405E1BEF50BB4513F5BA2F227024.apk?fsname=com.tencent.tmgp.bm.bwby_7.6_76.apk&csr=03a5",
                        "",
                        "腾讯_霸王捕鱼",
                        "com.tencent.tmgp.bm.bwby_7.6_76",
                        64414718,
                        170,
                        null,
                        null);
            }
        }
    }
}
