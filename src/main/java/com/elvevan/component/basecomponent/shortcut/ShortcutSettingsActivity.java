/*
 * Shows the shortcut settings screen: onCreate inflates its layout, turns the status and action
 * bars black through BaseActivity helpers and sets the title from a string resource.
 */
package com.elvevan.component.basecomponent.shortcut;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.view.BaseActivity;

public class ShortcutSettingsActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut_settings);
        setStatusBarBlack();
        setActionBarBlack();
        updateTitle(getString(R.string.base_shortcut_settings_title));
    }
}
