/*
 * Acts as a pass-through screen: onCreate relays the launch extras before finish(), so nothing is
 * ever shown, and a launch without extras starts nothing at all.
 */
package com.elvevan.component.basecomponent.shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.view.BaseActivity;

/**
 * Forwards the extras of the launching intent to the
 * {@code "android.intent.action.play.game"} action and finishes.
 */
public class ShortcutAssignActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchGameWithExtras();
        // finish() follows the relay so this screen leaves the back stack whether or not a game
        // intent was started.
        finish();
    }

    public final void launchGameWithExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Intent intent = new Intent("android.intent.action.play.game");
            for (String str : extras.keySet()) {
                // Each value is read with getString, so an extra stored under a non-String type is
                // forwarded as null instead of its original value.
                intent.putExtra(str, extras.getString(str));
                LogUtils.debug("ShortcutAssignActivity", str + " = " + extras.getString(str));
            }
            startActivity(intent);
        }
    }
}
