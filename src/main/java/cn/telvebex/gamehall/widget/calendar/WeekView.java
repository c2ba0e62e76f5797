// SKELETON
package cn.telvebex.gamehall.widget.calendar;

public class WeekView {
}
