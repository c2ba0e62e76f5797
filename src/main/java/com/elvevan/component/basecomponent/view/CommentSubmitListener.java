package com.elvevan.component.basecomponent.view;

import android.view.View;
import android.widget.Toast;

import com.elvevan.component.basecomponent.R;

public class CommentSubmitListener implements View.OnClickListener {
    public final CommentDialogFragment fragment;

    public CommentSubmitListener(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so whitespace-only input counts as empty and "  abcd " counts as 4
        // characters.
        CommentDialogFragment.setCommentContent(this.fragment, CommentDialogFragment.getInputView(this.fragment).getText().toString().trim());
        // Cancels any toast still showing so a new message replaces it instead of queueing behind
        // it.
        if (CommentDialogFragment.getToast(this.fragment) != null) {
            CommentDialogFragment.getToast(this.fragment).cancel();
            CommentDialogFragment.setToast(this.fragment, null);
        }
        // Checks run in this order: both missing, no star, no text, text under five characters;
        // only the first match shows a toast.
        if (CommentDialogFragment.getStarScore(this.fragment) == 0 && (CommentDialogFragment.getCommentContent(this.fragment) == null || "".equals(CommentDialogFragment.getCommentContent(this.fragment)))) {
            CommentDialogFragment.setToast(this.fragment, Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.base_comment_no_content), Toast.LENGTH_LONG));
            CommentDialogFragment.getToast(this.fragment).show();
        } else if (CommentDialogFragment.getStarScore(this.fragment) == 0) {
            CommentDialogFragment.setToast(this.fragment, Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.base_comment_no_star), Toast.LENGTH_LONG));
            CommentDialogFragment.getToast(this.fragment).show();
        } else if (CommentDialogFragment.getCommentContent(this.fragment) == null || "".equals(CommentDialogFragment.getCommentContent(this.fragment))) {
            CommentDialogFragment.setToast(this.fragment, Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.base_comment_tip), Toast.LENGTH_LONG));
            CommentDialogFragment.getToast(this.fragment).show();
        } else if (CommentDialogFragment.getCommentContent(this.fragment).toString().length() < 5) {
            CommentDialogFragment.setToast(this.fragment, Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.base_comment_count), Toast.LENGTH_LONG));
            CommentDialogFragment.getToast(this.fragment).show();
        } else {
            // Without a callback a valid comment is dropped silently, with no toast.
            if (CommentDialogFragment.getCommentCallback(this.fragment) != null) {
                // prepareSubmit runs before the callback receives the score and text.
                CommentDialogFragment.prepareSubmit(this.fragment);
                CommentDialogFragment.getCommentCallback(this.fragment).onSubmit(CommentDialogFragment.getStarScore(this.fragment), CommentDialogFragment.getCommentContent(this.fragment));
            }
        }
    }
}
