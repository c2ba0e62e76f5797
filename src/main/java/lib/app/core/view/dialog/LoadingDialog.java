/*
 * A progress dialog fixed to the indeterminate spinner style; callers supply the text and show it.
 */
package lib.app.core.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 转圈的加载框，文字由 setMessage 给出
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
