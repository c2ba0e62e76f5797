/*
 * Bottom-anchored dialog for writing a comment with a star score and handing both to an
 * OnSubmitListener. initViews, called from onCreateView, wires the text box, a length counter, the
 * star view and the submit and cancel buttons, and schedules the soft keyboard to open after a
 * short delay. onStart stretches the window across the bottom of the screen and applies the preset
 * text once per view creation. On submit, empty text is rejected with a toast; otherwise the
 * listener receives the score and text, the keyboard is hidden and a loading dialog appears, which
 * is closed when the view is destroyed. show is overridden to set DialogFragment's internal shown
 * flags by reflection before committing the add.
 */
package com.elvevan.component.basecomponent.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class CommentDialogFragment extends DialogFragment {

    public interface OnSubmitListener {
        /**
         * score is 0 when no stars were picked, otherwise twice the star count.
         */
        void onSubmit(int score, String text);
    }

    public TextView countView;
    public EditText editText;
    public LinearLayout buttonContainer;
    public TextView cancelView;
    public ScoreView scoreView;
    /**
     * Read only when initViews installs the length filter, so changing it afterwards leaves the
     * existing limit in place; the counter reads it on every change.
     */
    public int maxLength = 500;
    public RelativeLayout inputContainer;
    public OnSubmitListener listener;
    public int score;
    public String text;
    public View rootView = null;
    /**
     * Stays null until the keyboard timer fires 200 ms after initViews, which is why every use
     * checks for null.
     */
    public InputMethodManager inputMethodManager;
    public Dialog loadingDialog;

    public Toast toast;
    /**
     * Applied by onStart only while pendingPreset is true; initViews sets that flag, so each new
     * view gets the preset once and later onStart calls keep what the user typed.
     */
    public String presetText = null;
    public boolean pendingPreset = false;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass normally returns null here, so the comment layout is inflated instead.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_comment_dialogwindow, null);
        }
        // Window features must be requested before the dialog receives its content view, so this
        // happens during view creation.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.base_animate_list_dialog;
        initViews(rootView);
        return rootView;
    }

    public final void initViews(View rootView) {

        pendingPreset = true;

        editText = (EditText) rootView.findViewById(R.id.mark_edittext);
        editText.addTextChangedListener(createTextWatcher());
        // Filters run in order, each on the previous one's output: the length cap trims first,
        // then the character filter may drop the whole insert.
        editText.setFilters(
                new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength),
                        createInputFilter()
                }
        );
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.mark_btn);
        cancelView = (TextView) rootView.findViewById(R.id.mark_cancel);
        countView = (TextView) rootView.findViewById(R.id.mark_text_count);
        inputContainer = (RelativeLayout) rootView.findViewById(R.id.input_container);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming Enter stops a hardware key from inserting a line break; the keyboard
                // is hidden instead.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    // Back hides the keyboard but returns false so the dialog still handles the
                    // key and can close.
                    return false;
                }
                return false;
            }
        });

        // 延迟弹出软键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInputFromWindow(editText.getWindowToken(), 0, InputMethodManager.SHOW_FORCED);
            }
        }, 200);

        buttonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping submit does nothing at all.
                if (listener != null) {
                    text = editText.getText().toString();
                    // Only zero-length text is refused; whitespace-only text is submitted.
                    if (TextUtils.isEmpty(text)) {
                        // Cancelling the previous toast keeps repeated taps from queueing several
                        // messages.
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "评论不能为空", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                    listener.onSubmit(score, text);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    // The loading dialog stays up until it is replaced or the view is destroyed;
                    // the typed text remains in the box while the score and counter are reset.
                    showLoadingDialog();
                    score = 0;
                    countView.setText("0/500");
                    scoreView.setScore(0);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                // Resetting before dismissal means the next onStart shows zero stars.
                score = 0;
                scoreView.setScore(0);
                CommentDialogFragment.this.dismiss();
            }
        });
        scoreView = (ScoreView) rootView.findViewById(R.id.mark_score_view);
        scoreView.setRatingStarChangedCallBack(new RatingStarView.RatingStarChangedCallBack() {
            @Override
            public void onRatingStarChanged(int ratingStar) {
                // Score is twice the star rating, for example 3 stars gives 6.
                score = ratingStar * 2;
            }
        });
    }

    public final InputFilter createInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any character from 33 to 126 (printable ASCII except space) makes the whole
                // insert be dropped by returning "", e.g. typing "好a" inserts nothing because 'a'
                // is 97; returning null accepts the text unchanged, so spaces and line breaks
                // still get through.
                for (int i = start; i < end; i++) {
                    char dex = source.charAt(i);
                    if ((dex >= 33) && (dex <= 126)) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "注意不要输入英文或者数字!", Toast.LENGTH_SHORT);
                        toast.show();
                        return "";
                    }
                }
                return null;
            }
        };


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closed here so the loading dialog does not outlive the view that opened it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and wrap height, anchored to the screen bottom.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Brings the stars in line with the current score, e.g. zero after a submit or cancel.
        scoreView.setScore(score);
        if (pendingPreset) {
            pendingPreset = false;
            if (presetText != null) {
                editText.setText(presetText);
                Editable editable = editText.getText();
                int len = editable.length();
                // Puts the cursor after the preset text.
                editText.setSelection(len);
            } else {
                editText.setText("");
            }
        }
    }

    public final TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so "  ab " shows 2/500 although the length
                // filter counts all five characters.
                countView.setText(editText.getText().toString().trim().length() + "/" + maxLength);
            }
        };
    }

    /**
     * Replaces any loading dialog already shown, then sizes the new one to 168 by 168 dp via
     * SystemUtils.dpToPx.
     */
    public final void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.base_comment_load_dialog, null);
        loadingDialog = new AlertDialog.Builder(getContext()).setView(dialogContent).show();
        loadingDialog.setCanceledOnTouchOutside(false);
        // Attributes are changed after show(), so the size set here is the last one applied to the
        // shown window.
        WindowManager.LayoutParams attr = loadingDialog.getWindow().getAttributes();
        int dpWidth = 168;
        int dpHeight = 168;
        attr.width = SystemUtils.dpToPx(dpWidth);
        attr.height = SystemUtils.dpToPx(dpHeight);
        loadingDialog.getWindow().setAttributes(attr);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // getSuperclass is DialogFragment only for this exact class; for a subclass the field
            // lookup throws, is caught and logged, and the dialog is still added below.
            Class c = getClass().getSuperclass();
            if (c == null) {
                return;
            }
            //DialogFragment源码是通过设置mDismissed和mShownByMe判断dialog是否已经展示
            Field dismissedField = c.getDeclaredField("mDismissed");
            Field shownField = c.getDeclaredField("mShownByMe");
            dismissedField.setAccessible(true);
            shownField.setAccessible(true);
            dismissedField.setBoolean(this, false);
            shownField.setBoolean(this, true);
        } catch (Exception e) {
            LogUtils.error("CommentDialogFragment", "show", e.fillInStackTrace());
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss lets show run even after the host saved its state, at the cost that
        // the add may not survive a state restore.
        ft.commitAllowingStateLoss();
    }
}
