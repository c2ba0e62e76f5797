/*
 * Retries the first search page on a click: only on page 1 with a non-empty keyword does it show
 * loading and request that page again.
 */
package com.elvevan.optimal.component.gamecategory;

import android.text.TextUtils;
import android.view.View;

public class AppSearchRetryClickListener implements View.OnClickListener {

    public final AppSearchFragment context;

    public AppSearchRetryClickListener(AppSearchFragment context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A click on any later page does nothing.
        if (AppSearchFragment.getPage(context) == 1) {
            if (!TextUtils.isEmpty(AppSearchFragment.getKeyword(context))) {
                AppSearchFragment.showLoadingOf(context);
                AppSearchFragment.requestPageOf(context, AppSearchFragment.getKeyword(context));
            }
        }
    }
}
