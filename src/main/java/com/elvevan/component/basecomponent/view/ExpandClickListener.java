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
        // Expands in place: hides the more button and lifts the three-line cap to 500 lines.
        CommentScoreAdapter.CommentViewHolder.getMoreView(holder.holder).setVisibility(View.GONE);
        CommentScoreAdapter.CommentViewHolder.getContentView(holder.holder).setMaxLines(500);
        //设置图片组
        if (CommentScoreAdapter.getComments(holder.adapter).get(holder.position).getTags() != null && CommentScoreAdapter.getComments(holder.adapter).get(holder.position).getTags().size() > 0) {
            CommentScoreAdapter.CommentViewHolder.getPicGroupView(holder.holder).setPicDataList(CommentScoreAdapter.getComments(holder.adapter).get(holder.position).getTags());
            CommentScoreAdapter.CommentViewHolder.getPicGroupView(holder.holder).setVisibility(View.VISIBLE);
        } else {
            CommentScoreAdapter.CommentViewHolder.getPicGroupView(holder.holder).setPicDataList(new ArrayList<>());
            CommentScoreAdapter.CommentViewHolder.getPicGroupView(holder.holder).setVisibility(View.GONE);
        }
    }
}
