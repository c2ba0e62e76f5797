/*
 * PageComponent that does nothing. Its fragment getters and getContentView return null, and init,
 * setContentView and refresh do nothing.
 */
package com.elvevan.component.basecomponent.emptyservice;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elvevan.component.basecomponent.service.PageComponent;

public class EmptyContainerPage implements PageComponent {
    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void setContentView(View contentView) {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public Fragment getDetailFragment() {
        return null;
    }
}
