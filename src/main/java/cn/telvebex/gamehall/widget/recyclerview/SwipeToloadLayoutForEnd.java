// SKELETON
package cn.telvebex.gamehall.widget.recyclerview;

public class SwipeToloadLayoutForEnd {
}
