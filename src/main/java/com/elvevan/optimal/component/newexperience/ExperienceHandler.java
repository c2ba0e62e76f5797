/*
 * Handler that answers message 0 by calling requestLayout on the fragment it holds. Every other
 * message code is ignored.
 */
package com.elvevan.optimal.component.newexperience;

import android.os.Handler;
import android.os.Message;

public class ExperienceHandler extends Handler {
    public final NewExperienceFragment fragment;

    public ExperienceHandler(NewExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.requestLayout();
        }
    }
}
