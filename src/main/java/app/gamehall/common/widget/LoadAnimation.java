// SKELETON
package app.gamehall.common.widget;

public class LoadAnimation {
}
