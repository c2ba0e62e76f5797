/*
 * Fills a CommonDialog with the two-button tip layout: a message, a tip icon and left and right
 * button texts. The button texts are either fixed to cancel and retry or given by the caller. The
 * Builder instead starts from an empty TipDialog and copies in what it collected.
 * setOnConfirmListener sends the right button to the caller and closes on the left; setListener
 * takes both buttons raw.
 */
package lib.app.core.view.dialog;

import android.content.Context;

import cn.telvebex.gamehall.R;

import lib.app.core.widget.dialog.CommonDialog;

/**
 * 提示框：用 {@link Builder} 组装，或直接给一句提示（带“重试”按钮）
 */
public class TipDialog extends CommonDialog {

    public TipDialog(Context context) {
        super(context);
    }

    /**
     * A tip with a cancel button (1) and a retry button (2).
     */
    public TipDialog(Context context, String message) {
        super(context);
        // Everything set here is only stored; CommonDialog applies it when the dialog is created
        // on first show.
        layoutId = R.layout.dialog_double_btntip_layout;
        texts.put(R.id.dialog_content_id, message);
        images.put(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        texts.put(R.id.dialog_button1_id, "取消");
        texts.put(R.id.dialog_button2_id, "重试");
    }

    /**
     * A tip with the given left (1) and right (2) button texts.
     */
    public TipDialog(Context context, String message, String leftText, String rightText) {
        super(context);
        layoutId = R.layout.dialog_double_btntip_layout;
        texts.put(R.id.dialog_content_id, message);
        images.put(R.id.dialog_img_sign_id, R.mipmap.dialog_sign_tip);
        texts.put(R.id.dialog_button1_id, leftText);
        texts.put(R.id.dialog_button2_id, rightText);
    }

    /**
     * The right button was pressed.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * The right button calls the listener; the left one closes the dialog.
     */
    public void setOnConfirmListener(final OnConfirmListener listener) {
        // Replaces any listener set earlier, since the dialog holds just one. The right button
        // does not dismiss on its own, so the listener must close the dialog if needed.
        setOnButtonClickListener(which -> {
            if (which == BUTTON_RIGHT) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
    }

    public void setListener(OnButtonClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public static class Builder extends CommonDialogBuilder {
        @Override
        public TipDialog build() {
            // The plain constructor leaves layoutId at 0, so the builder must be given a layout
            // before the dialog is shown.
            TipDialog dialog = new TipDialog(context);
            apply(dialog);
            return dialog;
        }
    }
}
