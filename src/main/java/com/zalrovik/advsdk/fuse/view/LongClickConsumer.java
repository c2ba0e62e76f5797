/*
 * Long-click listener that returns true for every long press, which marks it consumed so no
 * default long-press handling follows.
 */
package com.zalrovik.advsdk.fuse.view;

import android.view.View;

public class LongClickConsumer implements View.OnLongClickListener {
    public LongClickConsumer(final WebViewController controller) {
    }

    @Override
    public boolean onLongClick(final View view) {
        return true;
    }
}
