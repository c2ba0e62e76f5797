/*
 * Launches the stored Intent from the stored Context in onNoMultiClick, the hook overridden from
 * NoMultiClickListener; CategoryUtils.bindH5Click uses it to open its web page on click.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public final class WebShowClickListener extends NoMultiClickListener {

    public final Context context;
    public final Intent intent;

    public WebShowClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onNoMultiClick(View view) {
        context.startActivity(intent);
    }
}
