/*
 * Builds a dialog fragment from settings stored in one DialogParams object. The setters fill it
 * before show, and the lifecycle callbacks read it to choose a layout, size and place the window,
 * and bind the title, message, buttons, list rows and an optional checkbox. Without a custom view,
 * a null items array gives the message layout with buttons, and any items array gives a
 * bottom-anchored list layout. Button clicks and checkbox changes go through one inner handler
 * that calls the caller's listeners; button clicks also dismiss the dialog.
 */
package com.elvevan.component.basecomponent.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.LogUtils;

import java.lang.reflect.Field;

public class CmdcDialog extends DialogFragment implements DialogInterface.OnCancelListener {

    /**
     * Setters only write here, and onCreateView, onStart and onViewCreated read it, so changes
     * take effect the next time the view is built.
     */
    public DialogParams params = new DialogParams();
    public String tag = null;

    /**
     * Runs when the dialog is cancelled, for example by back or an outside touch, not on
     * dismiss(). It forwards to the CancelListener when one is set.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != params && null != params.cancelListener) {
            params.cancelListener.onCancel();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A custom view takes priority over items. Only the built-in list layout forces gravity to
        // BOTTOM, which also selects the list animation below and the bottom sizing in onStart.
        if (null == params.customView) {
            if (params.items == null) {
                view = inflater.inflate(R.layout.base_cmdc_dialog, container, false);
            } else {
                view = inflater.inflate(R.layout.base_cmdc_list_dialog, container, false);
                params.gravity = Gravity.BOTTOM;
            }
        } else {
            // The custom view is returned as given, so it must not already have a parent when the
            // fragment attaches it.
            view = params.customView;
        }
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 去掉默认背景，圆角
            if (params.gravity == Gravity.BOTTOM) {
                getDialog().getWindow().setWindowAnimations(R.style.base_animate_list_dialog);
            } else {
                getDialog().getWindow().setWindowAnimations(R.style.base_animate_dialog);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens here because the dialog window exists by now. On a 1080-pixel-wide
        // screen, a bottom dialog without fullWidth is 1032 pixels wide and a centred one without
        // a set size is 960. These are raw pixels, not dp.
        if (getDialog().getWindow() != null) {
            if (params.gravity == Gravity.BOTTOM) {
                if(params.fullWidth) {
                    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }else {
                    int width = getResources().getDisplayMetrics().widthPixels - 48;
                    getDialog().getWindow().setLayout(width,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
            } else {
                // The set size applies only when both width and height are nonzero; setting just
                // one falls back to the default width.
                if (params.width != 0 && params.height != 0) {
                    getDialog().getWindow().setLayout(params.width, params.height);
                } else {
                    int width = getResources().getDisplayMetrics().widthPixels - 120;
                    getDialog().getWindow().setLayout(width,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One handler serves both buttons and tells them apart by view id.
        DialogClickHandler listener = new DialogClickHandler();
        // With a custom view, onCreateView returned that same view, so both branches bind the same
        // object. Title and message are skipped when their ids are absent.
        if (params.customView == null) {
            bindContent(view, params, listener, listener);
        } else {
            bindContent(params.customView, params, listener, listener);
        }
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        // Gravity 0 means none was set, so the window keeps its default placement.
        if(params.gravity != 0 && dialog.getWindow() != null ) {
            dialog.getWindow().setGravity(params.gravity);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        params.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Has no effect on list dialogs, which onCreateView forces to BOTTOM.
     */
    public void setGravity2(int gravity2) {
        params.gravity = gravity2;
    }

    public void setCBClickListener(CheckedListener listener) {
        params.checkListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        params.cancelListener = listener;
    }

    public void setCustomView(View customView) {
        params.customView = customView;
    }

    /**
     * The size is used only when gravity is not BOTTOM (see onStart).
     */
    public void setCustomViewWithSize(View customView, int width, int height) {
        params.customView = customView;
        params.width = width;
        params.height = height;
    }

    public void setFullWidth(boolean fullWidth) {
        params.fullWidth = fullWidth;
    }

    public void setWindowSize(int width, int height) {
        params.width = width;
        params.height = height;
    }

    public void setMessage(CharSequence message) {
        params.message = message;
    }

    /**
     * A null text keeps the label from the layout.
     */
    public void setNegativeButton(DialogButtonListener listener) {
        setNegativeButtonText(null, listener);
    }

    public void setNegativeButtonText(CharSequence text, DialogButtonListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
    }

    public void setPositiveButton(DialogButtonListener listener) {
        setPositiveButtonText(null, listener);
    }

    /**
     * color is a color value passed to setTextColor, not a resource id. -1 keeps the layout color,
     * and opaque white (0xFFFFFFFF, which is -1 as an int) therefore also leaves it unchanged.
     */
    public void setPositiveButtonWithColor(CharSequence text, int color, DialogButtonListener listener) {
        params.positiveText = text;
        params.positiveColor = color;
        params.positiveListener = listener;
    }

    /**
     * A non-null array switches the dialog to the list layout and bottom placement; the listener
     * gets the position of the tapped row.
     */
    public void setListItems(String[] items, ItemSelectListener listener) {
        params.items = items;
        params.itemListener = listener;
    }

    public void setTitle(CharSequence title) {
        params.title = title;
    }

    public void setPositiveButtonText(CharSequence text, DialogButtonListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
    }

    /**
     * Sets DialogFragment's private mDismissed and mShownByMe flags by reflection, as the base
     * show does, then adds the fragment with commitAllowingStateLoss so showing after the activity
     * has saved its state does not throw. The fields are looked up on the direct superclass, so
     * for a subclass of this dialog the lookup fails; the failure is only logged and the fragment
     * is still added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class dialogFragment = this.getClass().getSuperclass();
            if (null == dialogFragment)
                return;
            Field dismissed = dialogFragment.getDeclaredField("mDismissed");
            Field shown = dialogFragment.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (Exception e) {
            LogUtils.error("CmdcDialog", "show", e.fillInStackTrace());
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Title and message are bound for every layout; the items array then decides between buttons
     * and the list.
     */
    public final void bindContent(View content, DialogParams params, View.OnClickListener negativeListener,
                             View.OnClickListener positiveListener) {
        bindTitle(content, params);
        bindMessage(content, params);
        if (params.items == null) {
            bindButtons(content, params, negativeListener, positiveListener);
        } else {
            bindList(content, params, negativeListener);
        }
    }

    public final void bindTitle(View content, DialogParams params) {
        TextView titleTv = content.findViewById(R.id.title);
        if (titleTv != null) {
            // A null or empty title hides the view instead of leaving blank space.
            if (TextUtils.isEmpty(params.title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(params.title);
            }
        }
    }

    public final void bindMessage(View content, DialogParams params) {
        TextView message = content.findViewById(R.id.message);
        if (message != null) {
            if (TextUtils.isEmpty(params.message)) {
                message.setVisibility(View.GONE);
            } else {
                message.setText(params.message);
            }
        }
    }

    public final void bindList(View content, DialogParams params, View.OnClickListener negativeListener) {
        // In the list layout, the cancel button uses the shared click handler, which calls the
        // negative listener with which = -2 and then dismisses.
        content.findViewById(R.id.cancel_btn).setOnClickListener(negativeListener);
        ListView list = content.findViewById(R.id.contents);
        list.setAdapter(new DialogListAdapter(content.getContext(), params.items));
        // Row taps go to a separate listener that reports the position and dismisses.
        DialogItemClickListener itemClickListener = new DialogItemClickListener(this, params);
        list.setOnItemClickListener(itemClickListener);
    }

    public final void bindButtons(View content, DialogParams params, View.OnClickListener negativeListener,
                             View.OnClickListener positiveListener) {
        View mDividingline = content.findViewById(R.id.dividing_line);
        Button mCancelBtn = content.findViewById(R.id.cancel_btn);
        Button mOKBtn = content.findViewById(R.id.ok_btn);
        CheckBox checkBox = content.findViewById(R.id.tip_checkbox);

        // With neither listener set, the whole button row is hidden when the layout has one.
        if (params.negativeListener == null && params.positiveListener == null) {
            if (content.findViewById(R.id.btn_ll) != null) {
                content.findViewById(R.id.btn_ll).setVisibility(View.GONE);
            }
        } else {
            // When only one button remains, the divider is hidden and that button takes the
            // background with both bottom corners rounded.
            if (params.negativeListener == null) {
                mCancelBtn.setVisibility(View.GONE);
                mDividingline.setVisibility(View.GONE);
                mOKBtn.setBackgroundResource(R.drawable.base_bottom_left_right_round);
            } else {
                mCancelBtn.setOnClickListener(negativeListener);
                // Empty text keeps the layout's label, and a color of -1 keeps the layout's color.
                if (!TextUtils.isEmpty(params.negativeText)) {
                    mCancelBtn.setText(params.negativeText);
                }
                if (params.negativeColor != -1) {
                    mCancelBtn.setTextColor(params.negativeColor);
                }
            }
            if (mOKBtn != null) {
                if (params.positiveListener == null) {
                    mOKBtn.setVisibility(View.GONE);
                    mDividingline.setVisibility(View.GONE);
                    mCancelBtn.setBackgroundResource(R.drawable.base_bottom_left_right_round);
                } else {
                    mOKBtn.setOnClickListener(positiveListener);
                    if (!TextUtils.isEmpty(params.positiveText)) {
                        mOKBtn.setText(params.positiveText);
                    }
                    if (params.positiveColor != -1) {
                        mOKBtn.setTextColor(params.positiveColor);
                    }
                }
            }
        }

        // 默认选中
        if (params.checkListener != null) {
            checkBox.setVisibility(View.VISIBLE);
            // The listener is attached before setChecked, so a box that starts unchecked reports
            // onChecked(true) at once. A box that is already checked reports nothing until the
            // user changes it.
            checkBox.setOnCheckedChangeListener(new DialogClickHandler());
            if (!checkBox.isChecked()) {
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Defaults: gravity 0 and width and height 0 mean unset, colors of -1 mean keep the layout
     * color, and canceledOnTouchOutside starts false.
     */
    static class DialogParams {
        public CharSequence title;
        public CharSequence message;
        public CharSequence negativeText;
        public CharSequence positiveText;
        public DialogButtonListener negativeListener;
        public DialogButtonListener positiveListener;
        public ItemSelectListener itemListener;
        public CheckedListener checkListener;
        public int gravity;
        public boolean fullWidth;
        public int positiveColor = -1;
        public int negativeColor = -1;
        public String[] items;
        public CancelListener cancelListener;
        public View customView;
        public int width = 0;
        public int height = 0;
        public boolean canceledOnTouchOutside;

        public DialogParams() {
        }
    }

    /**
     * An inner class, so it reads params at event time. One instance serves the buttons, and a
     * separate one serves the checkbox in bindButtons.
     */
    private class DialogClickHandler extends NoMultiClickListener implements CompoundButton.OnCheckedChangeListener {

        public DialogClickHandler() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Attached only in bindButtons when checkListener is non-null.
            CmdcDialog.this.params.checkListener.onChecked(isChecked);
        }

        @Override
        public void onNoMultiClick(View view) {
            int id = view.getId();
            if (id == R.id.cancel_btn) {
                // -2 and -1 match DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE.
                CmdcDialog.this.params.negativeListener.onClick(view, -2);
            } else if (id == R.id.ok_btn) {
                CmdcDialog.this.params.positiveListener.onClick(view, -1);
            }
            // Every click that reaches here dismisses the dialog, whatever the id.
            CmdcDialog.this.dismiss();
        }
    }
}
