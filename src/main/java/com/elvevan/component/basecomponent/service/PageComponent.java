/*
 * Contract for a component that supplies a main and a detail Fragment, initialises from a Context,
 * holds a content View and refreshes.
 */
package com.elvevan.component.basecomponent.service;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public interface PageComponent {

    Fragment getFragment();

    void init(Context context);

    void setContentView(View view);

    View getContentView();

    void refresh();

    Fragment getDetailFragment();
}
