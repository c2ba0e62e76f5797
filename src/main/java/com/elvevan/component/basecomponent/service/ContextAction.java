/*
 * Single-method contract for running some action against a supplied Context.
 */
package com.elvevan.component.basecomponent.service;

import android.content.Context;

public interface ContextAction {

    void perform(Context context);
}
