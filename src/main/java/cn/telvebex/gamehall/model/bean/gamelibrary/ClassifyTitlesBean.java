/*
 * Wraps a list of game library category entries.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import java.util.List;

/**
 * 游戏库列表
 */
public final class ClassifyTitlesBean {
    public List<? extends GameLibraryClassifyBean> classifyList;

    public final List<GameLibraryClassifyBean> getClassifyList() {
        // Casts the wildcard list to List<GameLibraryClassifyBean> without copying, so the caller
        // gets the same list object passed to setClassifyList.
        return (List<GameLibraryClassifyBean>) classifyList;
    }

    public final void setClassifyList(List<? extends GameLibraryClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

}
