/*
 * Gates entry behind two one-time prompts before forwarding to WelcomeActivity. onCreate stores
 * the launch URI and the "data" extra, then checks stored preferences. If the protocol is not yet
 * authorized it shows the agreement dialog; otherwise, if the privilege description has not been
 * shown, it shows the tip dialog; otherwise it goes straight to openWelcome. Button and key
 * handling for both dialogs is delegated to separate listener objects that receive this activity.
 * onDestroy releases both dialogs and the agreement WebView.
 */
package com.elvevan.optimal.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.optimal.R;

public class ConfirmActivity extends AppCompatActivity {
    public AlertDialog agreementDialog;
    public WebView agreementWebView;
    public AlertDialog tipDialog;
    public Uri dataUri;// 链接URI
    public String extraData;// 启动时传入的数据

    /**
     * Returns the agreement dialog, which stays null until showAgreementDialog first runs.
     */
    public static AlertDialog getAgreementDialog(ConfirmActivity activity) {
        return activity.agreementDialog;
    }

    public static void doShowTipDialog(ConfirmActivity activity) {
        activity.showTipDialog();
    }

    public static void doOpenWelcome(ConfirmActivity activity) {
        activity.openWelcome();
    }

    public static AlertDialog getTipDialog(ConfirmActivity activity) {
        return activity.tipDialog;
    }

    public static void doReportAccess(ConfirmActivity activity) {
        activity.reportAccess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect before content is set, and this activity never
        // calls setContentView, so the dialogs are its only visible content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 先读取启动数据，以便直接打开欢迎页时能转发
        Intent intent = getIntent();
        // This is read before the branch below because openWelcome may run immediately and relies
        // on dataUri and extraData.
        if (intent != null) {
            dataUri = intent.getData();
            extraData = intent.getStringExtra("data");
        }
        if (!PrefUtils.isProtocolAuthorized(this)) {
            showAgreementDialog();
        } else if (!PrefUtils.isPrivilegeDescriptionShown(this)) {
            showTipDialog();
        } else {
            openWelcome();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialogs here avoids leaking their windows when the activity is destroyed
        // while one is still showing.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (agreementWebView != null) {
            agreementWebView.removeAllViews();
            agreementWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 打开欢迎页面
     */
    public final void openWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // The URI is forwarded as an ACTION_VIEW intent so WelcomeActivity receives the same link
        // this activity was launched with. Without a URI, the intent is a plain explicit launch.
        if (dataUri != null) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(dataUri);
        }

        if (extraData != null) {
            intent.putExtra("data", extraData);
        }
        intent.putExtra("from", "ConfirmActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing removes this screen, so pressing back from the welcome page does not return to
        // the prompts.
        this.finish();
    }

    /**
     * 显示应用功能介绍弹窗
     */
    public final void showTipDialog() {
        // The dialog is built lazily once and reused, so repeated calls re-show the same dialog
        // and attach its listeners only a single time.
        if (tipDialog == null) {
            tipDialog = new AlertDialog.Builder(this).create();
            // Touches outside the dialog cannot dismiss it, so closing is left to the accept
            // button's listener and the key listener.
            tipDialog.setCanceledOnTouchOutside(false);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_tip, null);
            tipDialog.setView(dialogView);
            TextView textView = dialogView.findViewById(R.id.tv_content);
            textView.setText(Html.fromHtml(getResources().getString(R.string.confirm_tip_content)));
            Button btnAccept = dialogView.findViewById(R.id.btn_accept);
            btnAccept.setOnClickListener(new ConfirmAcceptClickListener(this));
            tipDialog.setOnKeyListener(new ConfirmDialogKeyListener(this));
        }
        tipDialog.show();
    }

    /**
     * 显示用户协议弹窗
     */
    public final void showAgreementDialog() {
        if (agreementDialog == null) {
            agreementDialog = new AlertDialog.Builder(this).create();
            agreementDialog.setCanceledOnTouchOutside(false);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_agreement, null);
            agreementDialog.setView(dialogView);
            agreementWebView = dialogView.findViewById(R.id.web_view);
            SystemUtils.configureWebView(agreementWebView);
            // The agreement text comes from a page bundled in the app's assets, so it loads
            // without network access.
            agreementWebView.loadUrl("file:///android_asset/agreement.html");
            TextView textView = dialogView.findViewById(R.id.tv_agreement);
            textView.setOnClickListener(new PrivacyPolicyClickListener(this));

            Button btnExit = dialogView.findViewById(R.id.btn_exit);
            btnExit.setOnClickListener(new ExitClickListener(this));

            Button btnAgree = dialogView.findViewById(R.id.btn_agree);
            btnAgree.setOnClickListener(new AgreeClickListener(this));

            agreementDialog.setOnKeyListener(new ConfirmKeyListener(this));
        }
        agreementDialog.show();
    }

    /**
     * 上报用户操作
     */
    public final void reportAccess() {
        // Logs a fixed event id and label on every call, with no check against repeated reporting.
        EventUtils.logEvent("100001", "5G\u5148\u4eab\u52a9\u624b\u8bbf\u95ee");
    }
}
