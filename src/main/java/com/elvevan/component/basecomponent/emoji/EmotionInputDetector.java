/*
 * Coordinates the soft keyboard and an emoji panel that share space with a content view inside a
 * LinearLayout. create fetches the input method service and a preferences file. Chained setters
 * and bind methods then attach the content view, panel, emoji view, edit text and toggle. Each
 * swap pins the content view's height and sets its weight to 0, then changes the panel or
 * keyboard. It restores weight 1 after 200 ms. The last measured keyboard height is saved so the
 * panel can take that height when no keyboard is showing.
 */
package com.elvevan.component.basecomponent.emoji;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 表情输入管理，协调软键盘与表情布局的切换
 */
public class EmotionInputDetector {

    /**
     * Must sit in a LinearLayout, since lockContentHeight and RestoreContentWeightTask cast its
     * layout params to LinearLayout.LayoutParams.
     */
    public View contentView;
    public Activity activity;
    public EditText editText;
    public CheckBox emojiCheckBox;
    public InputMethodManager inputMethodManager;
    /**
     * Holds the last positive keyboard height under soft_input_height.
     */
    public SharedPreferences preferences;
    public View emotionLayout;

    public BaseEmojiView emojiView;

    /**
     * 创建输入监听管理
     */
    public static EmotionInputDetector create(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.activity = activity;
        detector.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        detector.preferences = activity.getSharedPreferences("com.elvevan.component.basecomponent.emoji", Context.MODE_PRIVATE);
        return detector;
    }

    /**
     * 设置内容布局
     *
     * @param contentView 内容布局
     * @return EmotionInputDetector
     */
    public EmotionInputDetector setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * 设置表情布局
     *
     * @return EmotionInputDetector
     */
    public EmotionInputDetector setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public EmotionInputDetector setEmojiView(BaseEmojiView emojiView) {
        this.emojiView = emojiView;
        return this;
    }

    /**
     * 输入框
     *
     * @return EmotionInputDetector
     */
    public EmotionInputDetector bindEditText(EditText editText) {
        this.editText = editText;
        // The watcher receives whatever emojiView is set at this moment, so setEmojiView has to be
        // called before bindEditText.
        editText.addTextChangedListener(new TextCountWatcher(emojiView, editText));
        this.editText.requestFocus();
        // This listener swaps from the panel to the keyboard when a finger lifts on the field.
        this.editText.setOnTouchListener(new EditTextTouchListener(this));
        return this;
    }

    /**
     * 输入框的表情按钮
     *
     * @return EmotionInputDetector
     */
    public EmotionInputDetector bindCheckBox(CheckBox checkBox) {
        this.emojiCheckBox = checkBox;
        checkBox.setOnClickListener(new EmotionButtonClickListener(this));
        return this;
    }

    /**
     * 设置软键盘模式并隐藏软键盘
     *
     * @return EmotionInputDetector
     */
    public EmotionInputDetector setupSoftInputMode() {
        // ADJUST_RESIZE shrinks the window for the keyboard, which lets getSoftInputHeight measure
        // the keyboard from the visible frame.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * 不显示软键盘
     */
    public void hideSoftInput() {
        // Needs bindEditText first, because the window token comes from editText.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 有否软件盘高度
     */
    public final boolean hasSoftInputHeight() {
        return getSoftInputHeight() != 0;
    }

    /**
     * 获取软件盘的高度
     */
    public final int getSoftInputHeight() {
        Rect r = new Rect();
        //获取屏幕的可视区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Keyboard height is the root height minus the bottom of the visible frame: a root of 2000
        // and a visible bottom of 1200 give 800, before the navigation bar is subtracted.
        int softInputHeight =
                activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        // Only on SDK 20 and later is the bar subtracted; getNavigationBarHeight uses
        // getRealMetrics, added in API 17.
        if (Build.VERSION.SDK_INT >= 20) {
            // 减去底部虚拟按键栏的高度
            softInputHeight -= getNavigationBarHeight();
        }

        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        // Only positive heights are saved, so when no keyboard is showing (0) the last real value
        // stays for showEmojiLayout.
        if (softInputHeight > 0) {
            preferences.edit().putInt("soft_input_height", softInputHeight).apply();
        }
        return softInputHeight;
    }

    /***
     * 底部虚拟按键栏的高度
     */
    @TargetApi(17)
    public final int getNavigationBarHeight() {

        int navigationBarHeight = 0;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // getMetrics reports the usable height without system decorations such as the navigation
        // bar, while getRealMetrics reports the full display.
        int usableHeight = displayMetrics.heightPixels;

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int realHeight = displayMetrics.heightPixels;
        Point pt = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(pt);

        if (realHeight > usableHeight) {


            View contentView = activity.findViewById(android.R.id.content);
            // If the content view reaches below the usable height, only the part below its bottom
            // counts as bar: real 2000, usable 1880 and content bottom 1920 give 80.
            if (contentView.getBottom() > usableHeight) {
                usableHeight = contentView.getBottom();
            }

            navigationBarHeight = realHeight - usableHeight;
        }

        return navigationBarHeight;
    }


    /**
     * 隐藏表情布局，按需显示软件盘
     */
    public final void hideEmojiLayout(boolean showSoftInput) {
        // isShown also requires every ancestor to be visible and attached, so a panel under a
        // hidden parent is left alone.
        if (emotionLayout.isShown()) {
            emotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * 显示表情布局，隐藏软件盘
     */
    public final void showEmojiLayout() {

        // Measured before the keyboard is hidden. With no keyboard up, the saved height is used,
        // or 400 if none was ever saved, so the panel takes the keyboard's place.
        int softInputHeight = getSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = preferences.getInt("soft_input_height", 400);
        }
        hideSoftInput();

        // Changes the panel's params in place, and the visibility change right after brings the
        // new height into the next layout.
        emotionLayout.getLayoutParams().height = softInputHeight;
        emotionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示软件盘
     */
    public void showSoftInput() {
        editText.requestFocus();
        // Posted so the show request runs after the current work on the UI thread, once the focus
        // request has been handled.
        editText.post(new ShowSoftInputTask(this));

    }

    public final void postRestoreContentWeight() {
        // The 200 ms delay lets the keyboard or panel settle before the content view gets its
        // weight back.
        editText.postDelayed(new RestoreContentWeightTask(this), 200L);
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    public final void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // Fixes the current pixel height and drops the weight to 0 so the content keeps its size
        // while the keyboard or panel changes the remaining space.
        params.height = contentView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 表情布局显示时将其隐藏
     */
    public void hideEmojiLayoutIfShown() {
        // Unlike the button and touch paths, this hides the panel without bringing up the
        // keyboard.
        if (emotionLayout.isShown()) {
            lockContentHeight(); //显示软件盘时，锁定内容高度，防止跳闪。
            hideEmojiLayout(false);//隐藏表情布局
            emojiCheckBox.setChecked(false);
            postRestoreContentWeight();
        }
    }
}
