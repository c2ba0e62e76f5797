/*
 * Click handler for a picture item view that, through its base class's onNoMultiClick hook, passes
 * the item's picture to the item's delete callback.
 */
package com.elvevan.component.basecomponent.emoji;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class PicItemClickListener extends NoMultiClickListener {

    public final PicHorizontalItemView itemView;

    public PicItemClickListener(PicHorizontalItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onNoMultiClick(View v) {
        PicHorizontalItemView.callbackOf(itemView).onDelete(PicHorizontalItemView.dataOf(itemView));
    }
}
