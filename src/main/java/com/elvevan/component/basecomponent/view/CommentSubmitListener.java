/*
 * Submit handler for the comment dialog: it reads the trimmed text and the star score from the
 * fragment, shows one warning toast for the first check that fails, and only when all pass hands
 * score and text to the fragment's listener, if one is set.
 */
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
        // Trimming makes text of only spaces count as empty and keeps surrounding spaces out of
        // the length check.
        this.fragment.text = this.fragment.editText.getText().toString().trim();
        // Cancelling the previous toast first keeps repeated taps from stacking warnings on
        // screen.
        if (this.fragment.toast != null) {
            this.fragment.toast.cancel();
            this.fragment.toast = null;
        }
        // Checks run in a fixed order: no score and no text, then no score, then no text, then
        // text shorter than five characters.
        if (this.fragment.score == 0 && (this.fragment.text == null || "".equals(this.fragment.text))) {
            this.fragment.toast = Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.base_comment_no_content), Toast.LENGTH_LONG);
            this.fragment.toast.show();
        } else if (this.fragment.score == 0) {
            this.fragment.toast = Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.base_comment_no_star), Toast.LENGTH_LONG);
            this.fragment.toast.show();
        } else if (this.fragment.text == null || "".equals(this.fragment.text)) {
            this.fragment.toast = Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.base_comment_tip), Toast.LENGTH_LONG);
            this.fragment.toast.show();
        } else if (this.fragment.text.toString().length() < 5) {
            this.fragment.toast = Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.base_comment_count), Toast.LENGTH_LONG);
            this.fragment.toast.show();
        } else {
            if (this.fragment.listener != null) {
                // The loading dialog shows before the callback receives the score and text.
                this.fragment.showLoadingDialog();
                this.fragment.listener.onSubmit(this.fragment.score, this.fragment.text);
            }
        }
    }
}
