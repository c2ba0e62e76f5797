/*
 * Groups game items under an int type code for list display.
 */
package com.elvevan.optimal.component.gamecategory.model;

import java.util.ArrayList;

public class GameGroup {
    public int type;
    public ArrayList<GameItem> items;

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<GameItem> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }

    public void addItem(GameItem item){
        // items stays null until the first addItem, so getItems returns null for an empty group.
        if(items == null){
            items = new ArrayList<>();
        }
        items.add(item);
    }
}
