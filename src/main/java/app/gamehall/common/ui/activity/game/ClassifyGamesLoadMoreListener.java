// SKELETON
package app.gamehall.common.ui.activity.game;

public class ClassifyGamesLoadMoreListener {
}
