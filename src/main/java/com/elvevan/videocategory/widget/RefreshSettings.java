/*
 * Holds the settings of a refresh control: a click listener, an enabled flag that starts true and
 * a visible flag that starts false, each read and written through plain getters and setters.
 */
package com.elvevan.videocategory.widget;

import android.view.View;

public class RefreshSettings {
    public View.OnClickListener refreshListener;
    public boolean enabled = true;

    /**
     * visible default false
     */
    public boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public View.OnClickListener getRefreshListener() {
        return this.refreshListener;
    }

    public void setRefreshListener(View.OnClickListener listener) {
        this.refreshListener = listener;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
