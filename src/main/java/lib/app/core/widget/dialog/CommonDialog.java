/*
 * A layout-driven dialog whose content is kept as maps from view id to text or image resource and
 * applied in onCreate, when the dialog is first shown. The builder collects the same maps and
 * copies them onto a new dialog; subclasses such as TipDialog fill the maps directly. Any view
 * that gets a text or image is made visible. The two button views share one listener that receives
 * 1 or 2, and the right button can get its own background and text colour.
 */
package lib.app.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

/**
 * 按布局生成的提示框：由 {@link CommonDialogBuilder} 设置布局、各文字与图片；布局里的
 * dialog_button1_id / dialog_button2_id 为左右按钮，点击回调 1 / 2。
 */
public class CommonDialog extends Dialog {

    public static final int BUTTON_LEFT = 1;
    public static final int BUTTON_RIGHT = 2;

    public interface OnButtonClickListener {
        void onClick(int which);
    }

    /**
     * Must name a real layout before show, since onCreate inflates it; 0 is the unset default.
     */
    protected int layoutId;
    /**
     * Keys are view ids. An id missing from the layout, or one that is not a TextView, is skipped
     * silently.
     */
    protected final SparseArray<CharSequence> texts = new SparseArray<>();
    protected final SparseIntArray images = new SparseIntArray();
    /**
     * 0 means the layout's own background is kept.
     */
    protected int buttonBackground;
    /**
     * Boxed so that null can mean keep the layout's colour, since every int is a valid colour.
     */
    protected Integer buttonTextColor;
    private OnButtonClickListener listener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is applied only here, so map changes made after the first show do not reach the
        // views.
        setContentView(layoutId);
        for (int i = 0; i < texts.size(); i++) {
            View view = findViewById(texts.keyAt(i));
            if (view instanceof TextView) {
                ((TextView) view).setText(texts.valueAt(i));
                // Views may start hidden in the layout; giving one a text is what shows it.
                view.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < images.size(); i++) {
            View view = findViewById(images.keyAt(i));
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(images.valueAt(i));
                view.setVisibility(View.VISIBLE);
            }
        }
        // bindButton reads the same texts map. With text only for button 2, button 1 is set gone
        // and a single right button remains.
        bindButton(R.id.dialog_button1_id, BUTTON_LEFT);
        bindButton(R.id.dialog_button2_id, BUTTON_RIGHT);
        View right = findViewById(R.id.dialog_button2_id);
        // The style applies only to the right button, and only when it was set through the builder
        // or a subclass.
        if (right != null && buttonBackground != 0) {
            right.setBackgroundResource(buttonBackground);
        }
        if (right instanceof TextView && buttonTextColor != null) {
            ((TextView) right).setTextColor(buttonTextColor);
        }
    }

    private void bindButton(int viewId, final int which) {
        View button = findViewById(viewId);
        if (button == null) {
            return;
        }
        // a button without text has no place in this dialog
        if (texts.get(viewId) == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setOnClickListener(v -> {
            // Without a listener any button just closes the dialog; with one, closing is left to
            // the listener.
            if (listener != null) {
                listener.onClick(which);
            } else {
                dismiss();
            }
        });
    }

    /**
     * Only one listener is kept, so a later call through any of the aliases below replaces it.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setClickListener(OnButtonClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setOnButtonClick(OnButtonClickListener listener) {
        setOnButtonClickListener(listener);
    }

    /**
     * Collects the layout, texts and images, then builds the dialog.
     */
    public static class CommonDialogBuilder {
        protected Context context;
        protected int layoutId;
        /**
         * Kept apart from the dialog's maps and copied over in apply, so one builder can build
         * several dialogs.
         */
        protected final SparseArray<CharSequence> texts = new SparseArray<>();
        protected final SparseIntArray images = new SparseIntArray();
        protected int buttonBackground;
        protected Integer buttonTextColor;

        public CommonDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CommonDialogBuilder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public CommonDialogBuilder setImage(int viewId, int resId) {
            images.put(viewId, resId);
            return this;
        }

        /**
         * Setting the same id again replaces its earlier text. All the aliases below end here, so
         * their names only help the caller read.
         */
        public CommonDialogBuilder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public CommonDialogBuilder setContent(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public CommonDialogBuilder setContentText(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public CommonDialogBuilder setSecondaryText(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public CommonDialogBuilder setTertiaryText(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public CommonDialogBuilder setLeftButton(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public CommonDialogBuilder setRightButton(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public CommonDialogBuilder setButton1Text(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public CommonDialogBuilder setButton2Text(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        /**
         * Background and text colour of the right button.
         */
        public CommonDialogBuilder setButtonBackground(int drawableRes, int textColor) {
            this.buttonBackground = drawableRes;
            // Once set, the colour is no longer null, so onCreate always applies it to the right
            // button.
            this.buttonTextColor = textColor;
            return this;
        }

        public CommonDialogBuilder setButtonStyle(int drawableRes, int textColor) {
            return setButtonBackground(drawableRes, textColor);
        }

        public CommonDialogBuilder setStroke(int drawableRes, int textColor) {
            return setButtonBackground(drawableRes, textColor);
        }

        protected void apply(CommonDialog dialog) {
            // Copies entries into the dialog's maps and keeps any entries the dialog already had.
            // Where the same id is set here, the builder's value wins.
            dialog.layoutId = layoutId;
            for (int i = 0; i < texts.size(); i++) {
                dialog.texts.put(texts.keyAt(i), texts.valueAt(i));
            }
            for (int i = 0; i < images.size(); i++) {
                dialog.images.put(images.keyAt(i), images.valueAt(i));
            }
            // The style fields are overwritten outright, so a zero background or a null colour
            // from the builder clears values set earlier.
            dialog.buttonBackground = buttonBackground;
            dialog.buttonTextColor = buttonTextColor;
        }

        public CommonDialog build() {
            // setContext must be called first; the dialog constructor receives the context as
            // given.
            CommonDialog dialog = new CommonDialog(context);
            apply(dialog);
            return dialog;
        }
    }
}
