// SKELETON
package cn.telvebex.gamehall.widget.recyclerview.grid;

public class PagerSnapWithSpanCountHelper {
}
