/*
 * The contract between the script bridge and native code: the actions AndroidtoJs exposes to
 * script, each matched by one WebViewCallbacks call, plus three page lifecycle hooks.
 */
package com.zalrovik.advsdk.fuse.listener;

public interface ZQWebViewListener {
    void startApp(String pkg);
    void openApp(String title, String appName, String url);
    void openBrowser(String url);
    void goBack();
    void goClose();
    void goSearch();
    void reload();
    void openNew(String jsfunc);
    String getUserId();
    int checkAppInstalled(String name);
    void showGameDetail(String gameId);
    void showAppDetial(String pkg);
    void showAppDetialOnly(String pkg);
    void checkLogin(boolean onLogin);
    void setTitle(String title);
    void clearHistory();
    void openAction(String showClose, boolean showBack);
    void toastMsg(String msg);
    void openNewGame(String gameId, String gName, String gUrl, String icon, String sum, String jsCallback, String exitCallback);
    void rewardVideo(String ksCodeId, String bdCodeId, String csjCodeId, int direction);
    /**
     * AndroidtoJs leaves these three unannotated and empty, so script never triggers them.
     */
    void onPageStarted();
    void onPageFinished();
    void onPageError(int errorCode, String description, String failingUrl);
}
