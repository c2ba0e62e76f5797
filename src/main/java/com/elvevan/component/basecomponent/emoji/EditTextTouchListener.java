/*
 * Handles touches on the bound input field. When a finger lifts while the emoji panel is showing,
 * it pins the content height and swaps the panel for the soft keyboard. It then unchecks the emoji
 * toggle and schedules the height release through TouchRestoreTask.
 */
package com.elvevan.component.basecomponent.emoji;

import android.view.MotionEvent;
import android.view.View;

public class EditTextTouchListener implements View.OnTouchListener {
    public final EmotionInputDetector detector;

    public EditTextTouchListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    // 隐藏表情布局
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && detector.emotionLayout.isShown()) {
            detector.lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            detector.hideEmojiLayout(true);//隐藏表情布局，显示软件盘
            detector.emojiCheckBox.setChecked(false);

            // 软件盘显示后，释放内容高度
            detector.editText.postDelayed(new TouchRestoreTask(this), 200L);
        }
        // Returning false lets the EditText still handle the touch itself, so focus and cursor
        // placement work as usual.
        return false;
    }
}
