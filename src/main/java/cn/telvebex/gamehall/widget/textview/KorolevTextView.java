/*
 * TextView whose face is chosen by the fontType attribute: the strings 1 to 5 map to the heavy,
 * light, medium, medium italic and thin Korolev assets, and anything else, a missing value
 * included, falls back to medium.
 */
package cn.telvebex.gamehall.widget.textview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

public class KorolevTextView extends TextView {
    public KorolevTextView(Context context) {
        super(context);
        // With no attributes the face is left untouched, so instances created in code with this
        // constructor keep the default typeface.
        applyTypeface(context, null);
    }

    public KorolevTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public KorolevTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    public final void applyTypeface(Context context, AttributeSet attrs) {
        if (attrs != null) {
            AssetManager assetManager = context.getAssets();
            String fontName;
            String fontType = context.obtainStyledAttributes(attrs, R.styleable.KorolevTextView)
                    .getString(R.styleable.KorolevTextView_fontType);
            // A null attribute becomes an empty string because a switch on a null String throws;
            // the empty string reaches the default case.
            if (fontType == null) {
                fontType = "";
            }
            switch (fontType) {
                case "1":
                    fontName = "korolev_heavy.otf";
                    break;
                case "2":
                    fontName = "korolev_light.otf";
                    break;
                case "3":
                    fontName = "korolev_medium.otf";
                    break;
                case "4":
                    fontName = "korolev_medium_italic.otf";
                    break;
                case "5":
                    fontName = "korolev_thin.otf";
                    break;
                default:
                    fontName = "korolev_medium.otf";
                    break;
            }
            // A new Typeface is created from assets for every instance built with attributes; a
            // missing asset makes createFromAsset throw.
            setTypeface(Typeface.createFromAsset(assetManager, fontName));
        }
    }
}
