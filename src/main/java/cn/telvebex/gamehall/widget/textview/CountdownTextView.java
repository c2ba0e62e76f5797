// SKELETON
package cn.telvebex.gamehall.widget.textview;

public class CountdownTextView {
}
