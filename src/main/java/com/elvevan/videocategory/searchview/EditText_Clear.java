/*
 * Extends AppCompatEditText to show a clear icon at the end of the field only while the field has
 * focus and holds text. Releasing a touch over that icon empties the text. Each constructor loads
 * the icon. The focus and text callbacks then rebuild the compound drawables, and onTouchEvent
 * checks by identity that the end drawable is clearIcon before acting.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elvevan.videocategory.R;

public class EditText_Clear extends AppCompatEditText {

    public Drawable clearIcon;
    public Drawable startIcon;

    public EditText_Clear(Context context) {
        super(context);
        loadClearIcon();
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadClearIcon();
    }

    public EditText_Clear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadClearIcon();
    }


    private void setClearIconVisible(boolean visible) {
        // startIcon is read from the field and passed every time, so a start drawable set on the
        // field survives the clear icon being toggled.
        startIcon = getCompoundDrawables()[0];
        // Top and bottom are passed as null, so any drawables there are removed on every toggle.
        // The intrinsic-bounds call also gives clearIcon the bounds whose width onTouchEvent
        // reads.
        setCompoundDrawablesWithIntrinsicBounds(startIcon, null, visible ? clearIcon : null, null);
    }

    public final void loadClearIcon() {
        // One Drawable instance is kept and reused for every toggle, which lets the identity
        // comparison in onTouchEvent match.
        clearIcon = getResources().getDrawable(R.drawable.base_close);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Uses the new text's length together with hasFocus, so the icon appears at the first
        // character typed and disappears when the field is emptied.
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A release over the clear icon empties the text
                if (clearIcon != null && getCompoundDrawables()[2] == clearIcon
                        && event.getX() <= (getWidth() - getPaddingRight())
                        && event.getX() >= (getWidth() - getPaddingRight() - clearIcon.getBounds().width())) {
                    setText("");
                }
                break;
        }
        // The event always reaches super as well, so normal cursor and focus handling still runs
        // after clearing.
        return super.onTouchEvent(event);
    }
}
