/*
 * A GameGroup entry that carries refresh state, so it can sit in the same list as game groups.
 */
package com.elvevan.optimal.component.gamecategory.model;

import android.view.View;

/**
 * 刷新item
 */
public class RefreshItem extends GameGroup {
    public boolean loading;
    /**
     * visible starts true and loading starts false, and refreshListener is null until it is set.
     */
    public boolean visible = true;
    public View.OnClickListener refreshListener;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isVisible() {
        return visible;
    }

    public View.OnClickListener getRefreshListener() {
        return refreshListener;
    }

    public void setRefreshListener(View.OnClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
