/*
 * Keeps a CircleIndicator in step with its ViewPager's adapter: when the page count changes, it
 * corrects the indicator's last position and refreshes the indicator.
 */
package com.elvevan.component.basecomponent.emoji;

import android.database.DataSetObserver;

public class IndicatorDataObserver extends DataSetObserver {
    public final CircleIndicator indicator;

    public IndicatorDataObserver(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (CircleIndicator.getViewPager(indicator) == null) return;
        int count = CircleIndicator.getViewPager(indicator).getAdapter().getCount();
        // Nothing is done when the indicator's child count already equals the page count.
        if (count == indicator.getChildCount()) return;
        // Example: a last position of 4 with the count dropping to 3 is reset to -1; otherwise it
        // is taken from the pager's current item.
        if (CircleIndicator.getLastPosition(indicator) < count) {
            CircleIndicator.setLastPosition(indicator, CircleIndicator.getViewPager(indicator).getCurrentItem());
        } else {
            CircleIndicator.setLastPosition(indicator, -1);
        }
        CircleIndicator.refreshIndicators(indicator);
    }
}
