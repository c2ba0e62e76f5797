/*
 * Builds a list dialog in code, with one tappable text row per opening method. A tap closes the
 * dialog and hands the chosen item to openWebPage. Cancelling with back or an outside touch calls
 * onPlaceholderAction instead.
 */
package lib.app.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.model.bean.rsp.vip.MemberOpenTypeListBean;

import java.util.List;

/**
 * 其它开通方式的选择框：每种方式一行，点中后交给订购页打开
 */
public class MemberOpenTypeCallback extends Dialog {

    /**
     * 订购页打开所选的开通方式
     */
    public interface MemberOpenTypeItemCallback {
        void openWebPage(MemberOpenTypeListBean item);

        void onPlaceholderAction();
    }

    public MemberOpenTypeCallback(Context context, List<MemberOpenTypeListBean> types, MemberOpenTypeItemCallback callback) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Sixteen dp converted to pixels, e.g. 48 at density 3.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        // A null list still gives an empty dialog, and cancelling it still reports through the
        // callback.
        if (types != null) {
            for (final MemberOpenTypeListBean item : types) {
                TextView row = new TextView(context);
                row.setText(item.name);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(v -> {
                    // dismiss() does not fire the cancel listener, so a tapped row reports only
                    // openWebPage.
                    dismiss();
                    callback.openWebPage(item);
                });
                list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        setContentView(list);
        setOnCancelListener(d -> callback.onPlaceholderAction());
    }
}
