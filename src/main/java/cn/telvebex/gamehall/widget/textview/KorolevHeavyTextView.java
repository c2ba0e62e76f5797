/*
 * Plain TextView that loads the heavy Korolev face from the asset korolev_heavy.otf in every
 * constructor, so XML-inflated and code-created instances get the same typeface.
 */
package cn.telvebex.gamehall.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class KorolevHeavyTextView extends TextView {
    public KorolevHeavyTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public KorolevHeavyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public KorolevHeavyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    /**
     * Creates a fresh Typeface from assets on each call; the asset must exist or createFromAsset
     * throws.
     */
    public final void applyTypeface(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "korolev_heavy.otf"));
    }
}
