// SKELETON
package cn.telvebex.gamehall.widget.scrollview;

public class NoScrollViewPager {
}
