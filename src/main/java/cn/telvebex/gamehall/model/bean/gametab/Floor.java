/*
 * Simple floor record. The empty constructor leaves the fields null or zero, and the other sets
 * all three at once.
 */
package cn.telvebex.gamehall.model.bean.gametab;

/**
 * 游戏库的一个楼层：楼层 id、标题与样式
 */
public class Floor {
    public String floorId;
    public String floorName;
    public int floorType;

    public Floor() {
    }

    public Floor(String floorId, String floorName, int floorType) {
        this.floorId = floorId;
        this.floorName = floorName;
        this.floorType = floorType;
    }
}
