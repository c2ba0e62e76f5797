/*
 * Builds a bottom sheet in code: a vertical column of choice rows above a fixed cancel row, inside
 * a title-less Dialog whose window is pinned to the bottom and spans the full width. The two
 * upload callbacks are given to both the cancel row's listener and the dialog's cancel listener,
 * so either way of leaving without a choice reaches the page. addItem records each row's index
 * when the row is added, so positions run 0, 1, 2 in the order rows were added.
 */
package com.zalrovik.advsdk.fuse.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * A sheet of choices at the bottom of the screen with a cancel row. Cancelling, by the row or by
 * back, answers both waiting upload callbacks with no file.
 */
public class ActionSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Dialog dialog;
    public final LinearLayout items;

    public ActionSheetDialog(Context context, ValueCallback callback, ValueCallback secondCallback) {
        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        TextView cancel = row(context, "取消");
        cancel.setOnClickListener(new ActionSheetDismissListener(this, callback, secondCallback));
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.setOnCancelListener(new DialogCancelListener(this, callback, secondCallback));
        Window window = dialog.getWindow();
        // A dialog may have no window, and then the default placement stays.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static Dialog dialogOf(ActionSheetDialog sheet) {
        return sheet.dialog;
    }

    public ActionSheetDialog addItem(String text, OnItemClickListener listener) {
        TextView row = row(dialog.getContext(), text);
        // The index is taken before addView, so the first row gets 0: with "拍照" and then "相册", the
        // camera is 0 and the album is 1.
        row.setOnClickListener(new ActionSheetItemClickListener(this, listener, items.getChildCount()));
        items.addView(row);
        return this;
    }

    public void show() {
        dialog.show();
    }

    static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        // 14 dp in pixels: on a screen of density 3 this gives 42 px on each side.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }
}
