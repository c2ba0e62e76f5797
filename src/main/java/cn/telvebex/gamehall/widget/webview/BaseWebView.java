// SKELETON
package cn.telvebex.gamehall.widget.webview;

public class BaseWebView {
}
