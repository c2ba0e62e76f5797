/*
 * Retries the search on a click only when the fragment is on page 1 with a non-empty keyword,
 * hiding the results before requesting again.
 */
package com.elvevan.optimal.component.gamecategory;

import android.text.TextUtils;
import android.view.View;

public class GameSearchRetryClickListener implements View.OnClickListener {

    public final GameSearchFragment context;

    public GameSearchRetryClickListener(GameSearchFragment context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // On any other page the click is ignored.
        if (GameSearchFragment.getPage(context) == 1) {
            if (!TextUtils.isEmpty(GameSearchFragment.getKeyword(context))) {
                GameSearchFragment.hideResultsOf(context);
                GameSearchFragment.requestSearch(context, GameSearchFragment.getKeyword(context));
            }
        }
    }
}
