// SKELETON
package cn.telvebex.gamehall.widget;

public class DragViewPager {
}
