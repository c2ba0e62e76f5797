/*
 * Shows a module's items as an endlessly looping ViewPager banner that advances on a timer, with
 * one indicator dot per item. setData binds a module bean, installs a new adapter at a large
 * starting position and rebuilds the dots. The adapter reduces every page position modulo the item
 * count to pick an item. The page listener keeps currentPosition and the selected dot in step,
 * pauses the timer task while the user drags and starts it again when the pager goes idle. While
 * the view is attached, a java.util.Timer runs a ChoiceBannerTimerTask every 2000 ms, and
 * detaching cancels and drops that timer.
 */
package com.elvevan.component.fastGame.item_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;

import java.util.Timer;
import java.util.TimerTask;

public class ChoiceBannerView extends FrameLayout implements ModularDataReceiver {

    private ViewPager pager;
    private LinearLayout dotLayout;

    /**
     * Bean bound by setData; the adapter and page listener read its item list each time they run,
     * so its size is the modulus used for every page position.
     */
    private GameModularBean.DataBean.ModularListBean modularData;

    /**
     * Item index of the selected page, not its adapter position, so it lies in 0 to size-1; it
     * keeps its value across setData calls.
     */
    private int currentPosition;

    /**
     * Created lazily by startAutoScroll and cancelled and nulled on detach, because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    private Timer timer;
    /**
     * Lets attach and the pager's idle callback both call startAutoScroll without putting a second
     * task on the timer.
     */
    private boolean running;
    /**
     * The one task currently scheduled; stopAutoScroll cancels it but keeps the timer for reuse.
     */
    private TimerTask scrollTask;

    public ChoiceBannerView(@NonNull Context context) {
        this(context, null);
    }

    public ChoiceBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChoiceBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates with this view as root so the layout is attached; this must happen before
        // initViews looks up the pager and dot container.
        LayoutInflater.from(context).inflate(R.layout.view_choice_banner, this);
        initViews();
    }

    private void initViews() {
        pager = findViewById(R.id.view_pager);
        dotLayout = findViewById(R.id.dot_lin);
    }

    /**
     * Schedules a fresh task with a 2000 ms first delay and a 2000 ms period; a new task is built
     * each time because a cancelled TimerTask cannot be scheduled again.
     */
    private void startAutoScroll() {
        if (running) {
            return;
        }
        running = true;
        if (timer == null) {
            timer = new Timer();
        }
        scrollTask = new ChoiceBannerTimerTask(ChoiceBannerView.this);
        timer.schedule(scrollTask, 2000, 2000);
    }

    /**
     * Cancels only the task; the timer thread is kept for the next startAutoScroll until
     * onDetachedFromWindow cancels it.
     */
    private void stopAutoScroll() {
        if (!running) {
            return;
        }
        running = false;
        scrollTask.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-scroll starts whenever the view joins a window, whether or not setData has run yet.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping first resets running to false; without it the next attach would see running as
        // true and never schedule on the new timer.
        stopAutoScroll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean modularData) {
        // Returns on a null bean or list, and on the very same bean object (a reference
        // comparison), so rebinding an unchanged bean keeps the current page; an equal but
        // distinct bean is rebuilt.
        if (modularData == null || modularData.getItem_list() == null || this.modularData == modularData) {
            return;
        }
        this.modularData = modularData;

        // Clamps the carried-over index when the new list is shorter: with 3 items, a previous
        // index of 4 becomes 0.
        if (currentPosition >= modularData.getItem_list().size()) {
            currentPosition = 0;
        }
        // A new adapter for each bind drops pages built from the old list. Example for the start
        // position below: 5 items and currentPosition 2 give item 5002, and 5002 % 5 = 2, so the
        // first page and the selected dot agree.
        pager.setAdapter(new ChoiceBannerPagerAdapter());
        // Start far from zero so the endless pager can also be swiped backwards.
        pager.setCurrentItem(1000 * modularData.getItem_list().size() + currentPosition, false);
        // A listener is added on each accepted setData call; it moves the dot selection and pauses
        // or resumes the timer task.
        pager.addOnPageChangeListener(new ChoiceBannerPageListener());

        // Keeps two pages built on each side of the current one, so neighbouring pages already
        // exist when the transformer scales and fades them.
        pager.setOffscreenPageLimit(2);
        pager.setPageTransformer(true, new ChoiceBannerPageTransformer());

        // Dots are 6 dp squares with a 3 dp margin on every side, converted to pixels by
        // SystemUtils.dpToPx.
        int dotSize = SystemUtils.dpToPx(6);
        int dotMargin = SystemUtils.dpToPx(3);
        // Old dots are cleared so the count matches the new list, with one unselected dot per
        // item.
        dotLayout.removeAllViews();
        for (int index = 0; index < modularData.getItem_list().size(); index++) {
            View dotView = new View(getContext());
            dotView.setBackgroundResource(R.drawable.choice_banner_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
            dotView.setLayoutParams(params);

            dotLayout.addView(dotView);
        }
        // currentPosition survives across setData, so new data opens at the same index when it exists.
        if (dotLayout.getChildCount() > 0) {
            // The guard skips an empty list, where no dot exists; otherwise the clamp above has
            // already kept currentPosition below the dot count.
            dotLayout.getChildAt(currentPosition).setBackgroundResource(R.drawable.choice_banner_dot_select);
        }
    }

    /**
     * This instance getter and the static overload below return the same pager.
     */
    public ViewPager getPager() {
        return pager;
    }

    public static ViewPager getPager(ChoiceBannerView view) {
        return view.pager;
    }

    /**
     * Each page is a freshly inflated item view for position % item count, and destroyItem removes
     * it again; no page view is reused.
     */
    private class ChoiceBannerPagerAdapter extends PagerAdapter {

        // Effectively endless; positions wrap around the item list.
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Example: position 5007 with 5 items picks item 2.
            int choicePosition = position % modularData.getItem_list().size();
            GameModularBean.DataBean.ModularListBean.ItemListBean item = modularData.getItem_list().get(choicePosition);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_choice_banner, container, false);

            ImageView imageView = itemView.findViewById(R.id.image_view);
            TextView classTv = itemView.findViewById(R.id.class_tv);
            TextView itemNameTv = itemView.findViewById(R.id.item_name_tv);
            ImageView playIv = itemView.findViewById(R.id.play_iv);
            ImageView iconIv = itemView.findViewById(R.id.icon_iv);
            ImageView giftIv = itemView.findViewById(R.id.gift_iv);
            TextView appNameTv = itemView.findViewById(R.id.app_name_tv);
            TextView appTagTv = itemView.findViewById(R.id.app_tag_tv);
            TextView rankTagTv = itemView.findViewById(R.id.rank_tag_tv);

            // A click anywhere on the page goes to ModularClickHelper with the module id and this
            // item.
            ModularClickHelper.bindItemClick(itemView, modularData.getModular_id(), item);

            Glide.with(getContext())
                    .load(item.getItem_cover_url())
                    .apply(GlideOptions.getDefaultOptions())
                    .into(imageView);

            classTv.setText(item.getItem_cat());

            itemNameTv.setText(item.getItem_name());

            // The play icon shows only for items with video, and the gift icon below only for
            // items with a gift.
            playIv.setVisibility(item.isHas_video() ? VISIBLE : GONE);

            Glide.with(getContext())
                    .load(item.getItem_icon_url())
                    .apply(GlideOptions.getIconOptions())
                    .into(iconIv);

            giftIv.setVisibility(item.isHas_gift() ? VISIBLE : GONE);

            appNameTv.setText(item.getItem_app_name());

            appTagTv.setText(item.getItem_tags());

            // A null or empty rank tag hides the label; otherwise it is shown and given a URL
            // click binding with the tag text and rank URL.
            if (TextUtils.isEmpty(item.getRank_tag())) {
                rankTagTv.setVisibility(GONE);
            } else {
                rankTagTv.setVisibility(VISIBLE);
                rankTagTv.setText(item.getRank_tag());
                ModularClickHelper.bindUrlClick(rankTagTv, item.getRank_tag(), item.getRank_url());
            }

            // The page must be added to the container before it is returned, because the pager
            // shows only views placed in it.
            container.addView(itemView);
            return itemView;
        }

    }

    private class ChoiceBannerPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reduces the adapter position to an item index in the same way as instantiateItem.
            int choicePosition = position % modularData.getItem_list().size();

            // The old dot is cleared before currentPosition is overwritten, because the old value
            // names that dot. Example: moving from 5002 to 5003 with 5 items unselects dot 2 and
            // selects dot 3.
            dotLayout.getChildAt(currentPosition).setBackgroundResource(R.drawable.choice_banner_dot);
            dotLayout.getChildAt(choicePosition).setBackgroundResource(R.drawable.choice_banner_dot_select);

            currentPosition = choicePosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging cancels the timer task so it does not run during a touch scroll; idle
            // schedules a new one, and the settling state changes nothing.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    stopAutoScroll();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    startAutoScroll();
                    break;
            }
        }
    }

    private static class ChoiceBannerPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages more than one page away get alpha 0.5 and scale 0.9, the same values the
            // branch below reaches at -1 and 1, so nothing jumps at the boundary.
            if (position < -1 || position > 1) {
                view.setAlpha(0.5f);
                view.setScaleX(0.9f);
                view.setScaleY(0.9f);
            } else {
                // Alpha rises in a straight line from 0.5 at ±1 to 1 at 0: position -0.4 gives 0.5
                // + 0.6 * 0.5 = 0.8, and 0.4 gives the same value.
                if (position <= 0) {
                    view.setAlpha(0.5f + (position + 1) * 0.5f);
                } else {
                    view.setAlpha(0.5f + (1 - position) * 0.5f);
                }

                // Scale shrinks with distance but stays at or above 0.9: position 0.05 gives 0.95,
                // while 0.3 already hits the 0.9 floor.
                float scale = Math.max(0.9f, 1 - Math.abs(position));
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

}
