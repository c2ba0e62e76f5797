/*
 * Request body made of a list of strings in gameList plus a page size and page number. Each field
 * is public and also reachable through a plain getter and setter.
 */
package cn.telvebex.gamehall.model.bean.rsp.mine;

import java.util.List;

public class GameDynamicRequest {
    public List<String> gameList;
    public int pageSize;
    public int pageNumber;

    public List<String> getGameList() {
        return gameList;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setGameList(List<String> gameList) {
        this.gameList = gameList;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
