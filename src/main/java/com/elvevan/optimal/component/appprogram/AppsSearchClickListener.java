/*
 * Search click listener. When the fragment's keyword is non-empty, it resets the fragment to its
 * initial state and then searches for that keyword. An empty or null keyword does nothing.
 */
package com.elvevan.optimal.component.appprogram;

import android.text.TextUtils;
import android.view.View;

public class AppsSearchClickListener implements View.OnClickListener {
    public final AppsSearchFragment fragment;

    public AppsSearchClickListener(AppsSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(fragment.keyword)) {
            fragment.showInitialState();
            fragment.requestSearch(fragment.keyword);
        }
    }
}
