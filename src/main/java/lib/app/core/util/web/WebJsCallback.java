/*
 * Each method is one native action that a web page can ask the app for.
 */
package lib.app.core.util.web;

/**
 * 网页通过 JSInterface 调起的原生功能
 */
public interface WebJsCallback {
    void onShare(String eventId);

    /**
     * The page asks for the signed-in account.
     */
    void onSyncUserIdToWeb();

    /**
     * The page asks the user to sign in.
     */
    void onLoginRequired();
}
