/*
 * Handler that reacts only to message code 0 by calling the fragment's requestModularList; it
 * ignores every other code.
 */
package com.elvevan.optimal.component.appprogram;

import android.os.Handler;
import android.os.Message;

public class AppProgramHandler extends Handler {
    public final AppProgramFragment fragment;

    public AppProgramHandler(AppProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.requestModularList();
        }
    }
}
