/*
 * Makes a span of text clickable so that a tap opens the shortcut settings screen through an
 * implicit intent.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 *  ClickableSpan点击事件
 */
public class ShortcutSpan extends ClickableSpan {
    public final PlayGameActivity.ShortcutHandler link;
    public final PlayGameActivity activity;

    public ShortcutSpan(PlayGameActivity.ShortcutHandler link, PlayGameActivity activity) {
        super();
        this.link = link;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The screen is started from the stored activity rather than from the tapped widget's
        // context.
        Intent intent = new Intent("optimal.intent.action.ShortcutSettings");
        activity.startActivity(intent);
    }
}
