/*
 * Plain holder for one category entry from the menu response: MainApp fills the text fields, two
 * Glide targets fill the icons later, and CategoryConfig indexes entries by seqNo.
 */
package com.elvevan.optimal;

import android.graphics.drawable.Drawable;

public class Category {
    public String name;
    /**
     * Kept as a string and used as CategoryConfig's map key; only "1" to "6" get a category key,
     * and other values are stored without one.
     */
    public String seqNo;
    public String selectedRgb;
    public String unselectedRgb;
    /**
     * Null until the matching download finishes, and stays null when the response lacks either
     * image URL.
     */
    public Drawable selectedIcon;
    public Drawable unselectedIcon;

    public void setName(String name) {
        this.name = name;
    }

    public void setUnselectedIcon(Drawable unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getUnselectedRgb() {
        return unselectedRgb;
    }

    public Drawable getUnselectedIcon() {
        return unselectedIcon;
    }

    public String getName() {
        return name;
    }

    public void setSelectedRgb(String selectedRgb) {
        this.selectedRgb = selectedRgb;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public void setUnselectedRgb(String unselectedRgb) {
        this.unselectedRgb = unselectedRgb;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getSelectedRgb() {
        return selectedRgb;
    }
}
