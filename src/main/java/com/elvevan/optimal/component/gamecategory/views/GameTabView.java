/*
 * Builds a vertical tab bar: a horizontal row of equal-weight text tabs above a strip that holds a
 * base line and a sliding indicator. setTexts rebuilds the tabs and sizes each one as screen width
 * divided by the tab count. Helper listeners created with this view move the indicator and change
 * the selected tab. The static helpers give those listeners and other callers access to this
 * view's members.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.optimal.component.gamecategory.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏顶部的Tab布局
 */

public class GameTabView extends LinearLayout {

    /**
     * Index 0 is the unselected text color and index 1 the selected one.
     */
    public static final int[] TEXT_COLORS = {R.color.game_tab_normal_text_color, R.color.game_tab_selected_text_color};
    public List<String> texts;
    public List<TextView> tabViews;
    public ViewPager viewPager;

    public LinearLayout tabContainer;
    public ImageView indicator;
    /**
     * The pixel width of one tab, also used as the indicator width and step. It is 0 until tabs
     * are built.
     */
    public int tabWidth;
    public int selectedIndex;

    public GameTabView(Context context) {
        this(context, null);
    }

    public GameTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GameTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(VERTICAL);

        initLayout(context);
    }

    public final void initLayout(Context context) {
        // Add Tab Layout

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(HORIZONTAL);
        // Added first, so the tabs sit above the indicator strip in this vertical layout.
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Add Indicator

        FrameLayout indicatorLayout = new FrameLayout(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.game_separator_line_height));
        layoutParams.gravity = Gravity.BOTTOM;
        addView(indicatorLayout, layoutParams);

        ImageView baseLineView = new ImageView(context);
        baseLineView.setBackgroundResource(R.drawable.item_separator_line);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.game_item_separator_line_height));
        params.gravity = Gravity.BOTTOM;
        // The top margin equals the base line's own height, which offsets the thin line downward
        // inside the strip.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.game_item_separator_line_height);
        indicatorLayout.addView(baseLineView, params);

        indicator = new ImageView(context);
        indicator.setBackgroundResource(R.drawable.game_separator_line);
        // A zero layout width keeps the indicator from taking space through normal layout. Its
        // real bounds are set by moveIndicator.
        indicatorLayout.addView(indicator,
                new LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.game_separator_line_height)));

    }

    public void setTexts(List<String> titles) {
        texts = titles;

        // A null or empty list leaves the existing tabs untouched, which also avoids dividing by
        // zero in buildTabs.
        if (texts != null && texts.size() > 0) {
            buildTabs(texts);
        }
    }

    public final void buildTabs(List<String> texts) {
        // Uses the full screen width, not this view's width. For example, 1080 px and 3 titles
        // gives 360 px per tab.
        tabWidth = getResources().getDisplayMetrics().widthPixels / texts.size();
        if (tabViews == null) {
            tabViews = new ArrayList<>();
        }
        tabViews.clear();

        tabContainer.removeAllViews();

        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            // The tab text is stored as the tag, so a click handler can identify the tab.
            textView.setTag(text);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.game_tab_text_size));
            tabViews.add(textView);

            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.game_tab_text_margin_bottom);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.game_tab_text_margin_top);
            tabContainer.addView(textView, params);
            textView.setOnClickListener(new GameTabClickListener(this));
        }

        // Recolors the tab at the current selectedIndex. Rebuilding with fewer tabs than that
        // index would throw.
        tabViews.get(selectedIndex).setTextColor(getResources().getColor(TEXT_COLORS[1]));
    }

    public final void selectTab(int pos) {
        // The previous tab is reset to the normal color before the new tab is highlighted, so only
        // one tab is colored at a time.
        if (selectedIndex != pos) {
            // Update tab
            tabViews.get(selectedIndex).setTextColor(getResources().getColor(TEXT_COLORS[0]));
            tabViews.get(pos).setTextColor(getResources().getColor(TEXT_COLORS[1]));
            selectedIndex = pos;
        }
    }

    public final void moveIndicator(int positon, float positionOffset) {
        // The indicator moves linearly between tabs as the page scrolls. With tabWidth 360,
        // position 1 and offset 0.5 give a left of 540 and a right of 900.
        int left = (int) (positon * tabWidth + tabWidth * positionOffset);
        // The indicator is positioned by calling layout directly. Any later layout pass resets it,
        // which is why onLayout reapplies it.
        indicator.layout(left, indicator.getTop(), left + tabWidth, indicator.getBottom());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Puts the indicator back under the selected tab after every layout.
        moveIndicator(selectedIndex, 0);
    }

    public void setupViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Adds a listener and removes none, so calling this twice on the same pager registers two
        // listeners.
        pager.addOnPageChangeListener(new GameTabPageListener(this));
    }

    public static void moveIndicatorOf(GameTabView view, int position, float positionOffset) {
        view.moveIndicator(position, positionOffset);
    }

    public static ViewPager getViewPagerOf(GameTabView view) {
        return view.viewPager;
    }

    public static void selectTabOf(GameTabView view, int position) {
        view.selectTab(position);
    }

    public static List<TextView> getTabViewsOf(GameTabView view) {
        return view.tabViews;
    }


}
