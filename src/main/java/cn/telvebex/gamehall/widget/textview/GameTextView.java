/*
 * Centred text view whose setType swaps text colour and background image between a shared
 * default/playing style and an empty style, clearing the text in both.
 */
package cn.telvebex.gamehall.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.telvebex.gamehall.R;

public class GameTextView extends AppCompatTextView {

    public static int TYPE_DEFAULT = 0;

    public static int TYPE_PLAYING = 1;

    public static int TYPE_EMPTY = 2;

    public GameTextView(Context context) {
        super(context);
        init();
    }

    public GameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Runs after the superclass constructor, so this gravity overrides any gravity given in
        // XML.
        setGravity(Gravity.CENTER);
    }

    /**
     * Default and playing share one style; any value other than the three constants leaves the
     * view unchanged.
     */
    public void setType(int type) {
        if (type == TYPE_DEFAULT || type == TYPE_PLAYING) {
            setText("");
            setTextColor(0xff222222);
            setBackgroundResource(R.mipmap.list_play);
        } else if (type == TYPE_EMPTY) {
            setText("");
            setTextColor(0xffb3b3b3);
            setBackgroundResource(R.mipmap.playicon_nobody);
        }
    }
}
