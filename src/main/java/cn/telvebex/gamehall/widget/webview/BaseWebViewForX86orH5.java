// SKELETON
package cn.telvebex.gamehall.widget.webview;

public class BaseWebViewForX86orH5 {
}
