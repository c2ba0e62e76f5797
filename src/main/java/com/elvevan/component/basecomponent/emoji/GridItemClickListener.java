/*
 * Handles a tap in one emoji grid page by looking up the tapped picture in that page's adapter and
 * passing it to the builder that made the page.
 */
package com.elvevan.component.basecomponent.emoji;

import android.view.View;
import android.widget.AdapterView;

public class GridItemClickListener implements AdapterView.OnItemClickListener {

    public final EmojiPagerBuilder owner;
    public final EmojiPicAdapter adapter;

    public GridItemClickListener(EmojiPagerBuilder owner, EmojiPicAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts within this page only, so it must be resolved through this page's
        // own adapter.
        EmojiPagerBuilder.handlePictureClick(owner, adapter.getItem(position));
    }
}
