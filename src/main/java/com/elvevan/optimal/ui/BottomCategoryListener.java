/*
 * Reacts to bottom tab changes in MainActivity, using the activity's category list to turn
 * positions into category names. It hides the keyboard when leaving the traffic tab, logs a visit
 * event for three tabs, and hides the shared content view on the traffic and personal tabs.
 */
package com.elvevan.optimal.ui;

import android.view.View;

import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.optimal.views.BottomCategoryBannerView;

public class BottomCategoryListener implements BottomCategoryBannerView.OnSelectedChangedListener {
    public final MainActivity activity;

    public BottomCategoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedChanged(int position, String name, String url) {
        // The page being left is read from the banner's last page position before the new
        // selection is handled, so the keyboard closes whenever the traffic tab is left.
        if (MainActivity.accessCategories(activity).get(MainActivity.accessCategoryBanner(activity).getLastPagePosition()).equals("traffic")) {
            activity.hideKeyboard();
        }
        // Positions past the end of the category list are ignored. For example, moving to the
        // video tab logs its event and shows the content view, while moving to personal hides it.
        if (position < MainActivity.accessCategories(activity).size()) {
            if (MainActivity.accessCategories(activity).get(position).equals("newexperience")) {
                EventUtils.logEvent("100005", "访问\"5G新用法\"tab页");
            } else if (MainActivity.accessCategories(activity).get(position).equals("video")) {
                EventUtils.logEvent("100003", "访问\"5G新看法\"tab页");
            } else if (MainActivity.accessCategories(activity).get(position).equals("game")) {
                EventUtils.logEvent("100004", "访问\"5G新玩法\"tab页");
            } else if (MainActivity.accessCategories(activity).get(position).equals("app")) {

            }
            if (MainActivity.accessCategories(activity).get(position).equals("traffic") || MainActivity.accessCategories(activity).get(position).equals("personal")) {
                MainActivity.accessContentView(activity).setVisibility(View.GONE);
            } else {
                MainActivity.accessContentView(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
