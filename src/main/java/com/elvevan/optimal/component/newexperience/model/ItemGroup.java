/*
 * Groups ExperienceItem entries under an index. The list is created on the first addItem, so
 * getItems returns null for a group with nothing added.
 */
package com.elvevan.optimal.component.newexperience.model;

import java.util.ArrayList;

public class ItemGroup {
    public int index;
    public ArrayList<ExperienceItem> items;

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<ExperienceItem> getItems() {
        return items;
    }

    public int getIndex() {
        return index;
    }

    public void addItem(ExperienceItem item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(item);
    }
}
