/*
 * Toggles between the emoji panel and the soft keyboard when the emoji button is tapped. It locks
 * the content height during each swap and releases it after a delay so the layout does not jump.
 */
package com.elvevan.component.basecomponent.emoji;

import android.view.View;

public class EmotionButtonClickListener implements View.OnClickListener {

    public final EmotionInputDetector detector;

    public EmotionButtonClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(View v) {
        if (detector.emotionLayout.isShown()) {
            detector.lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            detector.hideEmojiLayout(true);//隐藏表情布局，显示软件盘
            detector.emojiCheckBox.setChecked(false);
            //软件盘显示后，释放内容高度
            detector.postRestoreContentWeight();
        } else {
            // If the keyboard is up, the content is pinned, the keyboard is replaced by the panel
            // and the content is released later. With no keyboard, the panel just appears without
            // locking the content height.
            if (detector.hasSoftInputHeight()) {
                //隐藏软件盘，显示表情布局
                detector.lockContentHeight();
                detector.showEmojiLayout();
                detector.emojiCheckBox.setChecked(true);
                detector.postRestoreContentWeight();
            } else {
                detector.showEmojiLayout();
            }
        }
    }
}
