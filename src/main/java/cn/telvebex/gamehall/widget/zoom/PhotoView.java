// SKELETON
package cn.telvebex.gamehall.widget.zoom;

public class PhotoView {
}
