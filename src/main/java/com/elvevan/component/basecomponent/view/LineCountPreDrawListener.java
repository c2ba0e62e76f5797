/*
 * Pre-draw listener that, once a comment's text has been laid out, decides whether the row starts
 * collapsed: past three lines it caps the text with an ellipsis and shows a more control wired to
 * ExpandClickListener, otherwise it hides that control and shows the pictures.
 */
package com.elvevan.component.basecomponent.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

public class LineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final CommentScoreAdapter adapter;
    public final CommentScoreAdapter.CommentViewHolder holder;
    public final int position;

    public LineCountPreDrawListener(CommentScoreAdapter adapter, CommentScoreAdapter.CommentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the check run once per registration instead of before every
        // frame.
        holder.getContentView().getViewTreeObserver().removeOnPreDrawListener(this);

        if(holder.getContentView().getLineCount() > 3) {
            holder.getContentView().setMaxLines(3);
            holder.getContentView().setEllipsize(TextUtils.TruncateAt.END);
            holder.getMoreView().setVisibility(View.VISIBLE);
            holder.getMoreView().setOnClickListener(new ExpandClickListener(this));
        }else {
            holder.getMoreView().setVisibility(View.GONE);
            holder.getPicGroupView().setVisibility(View.VISIBLE);
            holder.getRootViewOf().setOnClickListener(null);
        }

        // Returning false cancels this draw pass, so the row is drawn next time with the new line
        // limit applied.
        return false;
    }

}
