/*
 * Click handler for a comment row's more control that expands the text and shows the row's
 * pictures; it reads the adapter, row holder and position from the pre-draw listener that created
 * it.
 */
package com.elvevan.component.basecomponent.view;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

import java.util.ArrayList;

public class ExpandClickListener extends NoMultiClickListener {

    public final LineCountPreDrawListener holder;

    public ExpandClickListener(LineCountPreDrawListener holder) {
        this.holder = holder;
    }

    @Override
    public void onNoMultiClick(View v) {
        // Hiding the control and raising the line cap to 500 undoes the three-line limit the
        // pre-draw listener set.
        holder.holder.getMoreView().setVisibility(View.GONE);
        holder.holder.getContentView().setMaxLines(500);
        //设置图片组
        if (holder.adapter.getComments().get(holder.position).getTags() != null && holder.adapter.getComments().get(holder.position).getTags().size() > 0) {
            holder.holder.getPicGroupView().setPicDataList(holder.adapter.getComments().get(holder.position).getTags());
            holder.holder.getPicGroupView().setVisibility(View.VISIBLE);
        } else {
            // A comment without tags gets an empty list, so the picture group holds no earlier
            // pictures while hidden.
            holder.holder.getPicGroupView().setPicDataList(new ArrayList<>());
            holder.holder.getPicGroupView().setVisibility(View.GONE);
        }
    }
}
