/*
 * Builds a horizontal bottom tab bar with one equally weighted CategoryItemView per category key,
 * keeping the tab for selectedKey checked. setCategories rebuilds every tab from a key list.
 * selectItem moves the check from the old tab to the new one, turns the attached ViewPager to that
 * key's index, and notifies the listener. The order of the key list is also the page order,
 * because indexOf turns a key into its pager position.
 */
package com.elvevan.optimal.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elvevan.optimal.CategoryConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomCategoryBannerView extends LinearLayout {
    public ArrayList<String> categories;
    /**
     * Maps each key to its tab for selection lookups; the starting capacity matches the number of
     * default keys.
     */
    public HashMap<String, CategoryItemView> itemViews = new HashMap<>(CategoryConfig.defaultKeys.length);

    public interface OnSelectedChangedListener {
        void onSelectedChanged(int index, String key, String name);
    }

    /**
     * Key of the checked tab; selectItem calls equals on it, so it must be non-null before any
     * selection.
     */
    public String selectedKey;
    public OnSelectedChangedListener selectedCallback;
    public ViewPager viewPager;
    public int lastPagePosition;

    public BottomCategoryBannerView(Context context) {
        this(context, null);
    }

    public BottomCategoryBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomCategoryBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so each instance lays out its tabs as a centered row.
     */
    public BottomCategoryBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public BottomCategoryBannerView(Context context, ArrayList categories, String selectedKey) {
        this(context);
        setCategories(categories, selectedKey);
    }

    /**
     * Replaces all tabs: the key map and child views are cleared, then one tab is added per key in
     * list order. An empty list leaves the bar empty, and a null list throws on iteration.
     */
    public void setCategories(ArrayList<String> categories, String selectedKey) {
        this.categories = categories;
        // selectedKey is set before the tabs are built because addItemView compares each key with
        // it to pick the first checked tab.
        this.selectedKey = selectedKey;

        if (itemViews != null) {
            itemViews.clear();
        }
        removeAllViews();
        for (String category : categories) {
            addItemView(category);
        }
    }

    public int getLastPagePosition() {
        return lastPagePosition;
    }

    public void setSelectedChangedCallBack(OnSelectedChangedListener callBack) {
        this.selectedCallback = callBack;
    }

    public void setUpViewPager(ViewPager mainContainer) {
        viewPager = mainContainer;
        // Keeps the selected tab and lastPagePosition in step with paging.
        viewPager.addOnPageChangeListener(new BannerPageListener(this, viewPager));
    }

    public final void selectItem(String key) {
        // Selecting the current key does nothing, so no page change or callback fires. Example:
        // with keys [a, b, c] and a selected, selectItem("c") unchecks a, checks c, turns the
        // pager to page 2 and reports index 2.
        if (!selectedKey.equals(key)) {
            String lastKey = selectedKey;
            selectedKey = key;
            // Both the old and the new key must have tabs in the map, because the lookups are
            // dereferenced without checks.
            itemViews.get(lastKey).setIsChecked(false);
            itemViews.get(selectedKey).setIsChecked(true);
            // The pager is optional; until setUpViewPager is called, only the tabs and the
            // callback react.
            if (viewPager != null) {
                viewPager.setCurrentItem(categories.indexOf(selectedKey));
            }
            if (selectedCallback != null) {
                selectedCallback.onSelectedChanged(categories.indexOf(selectedKey), selectedKey,
                        itemViews.get(selectedKey).getName());
            }
        }
    }

    public final void addItemView(String key) {
        final CategoryItemView view = createItemView(key);
        // Zero width with weight 1 splits the bar evenly, e.g. four tabs each take a quarter of
        // the width.
        addView(view, new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1));
        itemViews.put(key, view);
        // Only the tab whose key equals selectedKey starts checked; all others are explicitly
        // unchecked so that their first look is set.
        if (key.equals(selectedKey)) {
            view.setIsChecked(true);
        } else {
            view.setIsChecked(false);
        }
        // Each tab gets its own click listener that holds both the bar and that tab.
        view.setOnClickListener(new CategoryClickListener(this, view));
    }

    /**
     * Picks a tab by the key's position in CategoryConfig.defaultKeys: each of positions 0 to 5
     * uses its own icon and title id sets, the shared color set, and category data looked up by a
     * fixed string code.
     */
    public final CategoryItemView createItemView(String key) {
        CategoryItemView itemView = null;
        if (CategoryConfig.defaultKeys[0].equals(key)) {
            itemView = new CategoryItemView(getContext(), CategoryConfig.videoTabIconIds,
                    CategoryConfig.tabColorIds, CategoryConfig.videoTabTitleIds);
            itemView.setCategoryConfigData(CategoryConfig.categoriesByType.get("3"));
        } else if (CategoryConfig.defaultKeys[1].equals(key)) {
            itemView = new CategoryItemView(getContext(), CategoryConfig.gameTabIconIds,
                    CategoryConfig.tabColorIds, CategoryConfig.gameTabTitleIds);
            itemView.setCategoryConfigData(CategoryConfig.categoriesByType.get("2"));
        } else if (CategoryConfig.defaultKeys[2].equals(key)) {
            itemView = new CategoryItemView(getContext(), CategoryConfig.trafficTabIconIds,
                    CategoryConfig.tabColorIds, CategoryConfig.trafficTabTitleIds);
            itemView.setCategoryConfigData(CategoryConfig.categoriesByType.get("5"));
        } else if (CategoryConfig.defaultKeys[3].equals(key)) {
            itemView = new CategoryItemView(getContext(), CategoryConfig.personalTabIconIds,
                    CategoryConfig.tabColorIds, CategoryConfig.personalTabTitleIds);
            itemView.setCategoryConfigData(CategoryConfig.categoriesByType.get("4"));
        } else if (CategoryConfig.defaultKeys[4].equals(key)) {
            itemView = new CategoryItemView(getContext(), CategoryConfig.newExperienceTabIconIds,
                    CategoryConfig.tabColorIds, CategoryConfig.newExperienceTabTitleIds);
            itemView.setCategoryConfigData(CategoryConfig.categoriesByType.get("1"));
        } else if (CategoryConfig.defaultKeys[5].equals(key)) {
            itemView = new CategoryItemView(getContext(), CategoryConfig.appTabIconIds,
                    CategoryConfig.tabColorIds, CategoryConfig.appTabTitleIds);
            itemView.setCategoryConfigData(CategoryConfig.categoriesByType.get("6"));
        }
        // The key must match one of the first six default keys; any other key leaves itemView
        // null, and this call then throws a NullPointerException.
        itemView.setType(key);
        return itemView;
    }
}
