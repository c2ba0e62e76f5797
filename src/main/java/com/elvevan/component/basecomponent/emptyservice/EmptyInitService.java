/*
 * ContextAction whose perform ignores the context and does nothing.
 */
package com.elvevan.component.basecomponent.emptyservice;

import android.content.Context;

import com.elvevan.component.basecomponent.service.ContextAction;

public class EmptyInitService implements ContextAction {
    @Override
    public void perform(Context context) {
    }
}
