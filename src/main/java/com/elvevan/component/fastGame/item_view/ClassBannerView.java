/*
 * Shows a module's items as an endlessly looping ViewPager banner with indicator dots. Each page
 * shows a cover, an optional rank tag, an icon, a gift badge, a name, tags and a play button that
 * is wired only for "h5game" items. setData binds the bean, installs a new adapter at a large
 * starting position and rebuilds the dots. The adapter and page listener reduce every position
 * modulo the item count. The listener keeps currentPosition and the selected dot in step and
 * pauses the timer task during drags. A ClassBannerTimerTask runs every 3000 ms while the view is
 * attached. The page transformer changes only scale.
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
import com.elvevan.component.fastGame.view.PlayGameButton;

import java.util.Timer;
import java.util.TimerTask;

public class ClassBannerView extends FrameLayout implements ModularDataReceiver {

    private ViewPager pager;
    private LinearLayout dotLayout;

    /**
     * Bean bound by setData; the adapter and page listener read its item list each time they run,
     * so its size is the modulus for every page position.
     */
    private GameModularBean.DataBean.ModularListBean modularData;

    /**
     * Item index of the selected page, in 0 to size-1, carried across setData calls.
     */
    private int currentPosition;

    /**
     * Created lazily and cancelled and nulled on detach, because a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    private Timer timer;
    /**
     * Prevents a second task when attach and the pager's idle callback both call startAutoScroll.
     */
    private boolean running;
    /**
     * The task currently scheduled; stopAutoScroll cancels it and leaves the timer for reuse.
     */
    private TimerTask scrollTask;

    public ClassBannerView(@NonNull Context context) {
        this(context, null);
    }

    public ClassBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClassBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates with this view as root; initViews depends on these children already being
        // attached.
        LayoutInflater.from(context).inflate(R.layout.view_class_banner, this);
        initViews();
    }

    private void initViews() {
        pager = findViewById(R.id.view_pager);
        dotLayout = findViewById(R.id.dot_lin);
    }

    /**
     * Builds a new task each time, because a cancelled TimerTask cannot be scheduled again, and
     * runs it after 3000 ms and then every 3000 ms.
     */
    private void startAutoScroll() {
        if (running) {
            return;
        }
        running = true;
        if (timer == null) {
            timer = new Timer();
        }
        scrollTask = new ClassBannerTimerTask(ClassBannerView.this);
        timer.schedule(scrollTask, 3000, 3000);
    }

    /**
     * Cancels only the task; the timer thread lives until onDetachedFromWindow.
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
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets running before the timer is dropped, so the next attach schedules a task on a new
        // timer instead of returning early.
        stopAutoScroll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean modularData) {
        // Ignores a null bean or list, and the same bean object passed again (reference
        // comparison), which leaves the current page in place.
        if (modularData == null || modularData.getItem_list() == null || this.modularData == modularData) {
            return;
        }
        this.modularData = modularData;

        // Clamps the carried-over index to 0 when the new list is too short, for example index 4
        // with a 3-item list.
        if (currentPosition >= modularData.getItem_list().size()) {
            currentPosition = 0;
        }
        // Example for the start position below: 4 items and currentPosition 1 give item 4001, and
        // 4001 % 4 = 1, so the page and the dot match.
        pager.setAdapter(new ClassBannerPagerAdapter());
        // Start far from zero so the endless pager can also be swiped backwards.
        pager.setCurrentItem(1000 * modularData.getItem_list().size() + currentPosition, false);
        // A listener is added on each accepted setData call; it moves the dot selection and pauses
        // or resumes the timer task.
        pager.addOnPageChangeListener(new ClassBannerPageListener());

        // Keeps two pages built on each side so that neighbours exist while the transformer scales
        // them.
        pager.setOffscreenPageLimit(2);
        pager.setPageTransformer(true, new ClassBannerPageTransformer());

        // 6 dp dots with 3 dp margins, using the same dot drawables as the choice banner.
        int dotSize = SystemUtils.dpToPx(6);
        int dotMargin = SystemUtils.dpToPx(3);
        // One unselected dot per item, after the old dots are cleared.
        dotLayout.removeAllViews();
        for (int index = 0; index < modularData.getItem_list().size(); index++) {
            View dotView = new View(getContext());
            dotView.setBackgroundResource(R.drawable.choice_banner_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
            dotView.setLayoutParams(params);

            dotLayout.addView(dotView);
        }
        // currentPosition carries over from earlier data when it fits, so the new list opens at the same index.
        View currentDot = dotLayout.getChildAt(currentPosition);
        // getChildAt returns null for an index with no child, which covers an empty list without a
        // separate count check.
        if (currentDot != null) {
            currentDot.setBackgroundResource(R.drawable.choice_banner_dot_select);
        }
    }

    /**
     * This instance getter and the static overload below return the same pager.
     */
    public ViewPager getPager() {
        return pager;
    }

    public static ViewPager getPager(ClassBannerView view) {
        return view.pager;
    }

    /**
     * Inflates a new page for position % item count on each call; destroyItem removes it and no
     * page view is reused.
     */
    class ClassBannerPagerAdapter extends PagerAdapter {
        /**
         * Public, so the ClassBannerItemClickListener, which is handed this adapter, can reach the
         * enclosing banner through it.
         */
        public final ClassBannerView bannerView = ClassBannerView.this;

        // Effectively endless; positions wrap around the item list.
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view as its key object, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Example: position 4006 with 4 items picks item 2.
            int classPosition = position % modularData.getItem_list().size();
            GameModularBean.DataBean.ModularListBean.ItemListBean item = modularData.getItem_list().get(classPosition);

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_class_banner, container, false);

            ImageView coverIv = itemView.findViewById(R.id.cover_iv);
            TextView rankTagTv = itemView.findViewById(R.id.rank_tag_tv);
            ImageView iconIv = itemView.findViewById(R.id.icon_iv);
            ImageView giftIv = itemView.findViewById(R.id.gift_iv);
            TextView appNameTv = itemView.findViewById(R.id.app_name_tv);
            TextView appTagTv = itemView.findViewById(R.id.app_tag_tv);
            PlayGameButton playGameButton = itemView.findViewById(R.id.play_game_button);
            FrameLayout playGameFl = itemView.findViewById(R.id.play_game_fl);

            // Only the cover carries the item click here; the play area gets its own listener
            // below.
            ModularClickHelper.bindItemClick(coverIv, modularData.getModular_id(), item);

            Glide.with(getContext())
                    .load(item.getItem_cover_url())
                    .apply(GlideOptions.getDefaultOptions())
                    .into(coverIv);

            // A null or empty rank tag hides the label; otherwise it shows the tag and binds the
            // rank URL with a null text argument.
            if (TextUtils.isEmpty(item.getRank_tag())) {
                rankTagTv.setVisibility(GONE);
            } else {
                rankTagTv.setVisibility(VISIBLE);
                rankTagTv.setText(item.getRank_tag());
                ModularClickHelper.bindUrlClick(rankTagTv, null, item.getRank_url());
            }

            Glide.with(getContext())
                    .load(item.getItem_icon_url())
                    .apply(GlideOptions.getIconOptions())
                    .into(iconIv);

            // The gift badge is visible only for items that have a gift.
            giftIv.setVisibility(item.isHas_gift() ? VISIBLE : GONE);

            appNameTv.setText(item.getItem_app_name());

            appTagTv.setText(item.getItem_tags());

            // Style 1 is applied before the type check, so it is set on every page's button.
            playGameButton.setStyle(1);
            // Only items whose type is "h5game" get the second_play text and a click listener on
            // the play area; all other items hide the whole play area.
            if (item.getType().equals("h5game")) {
                playGameButton.setText(playGameButton.getContext().getString(R.string.second_play));
                playGameFl.setOnClickListener(new ClassBannerItemClickListener(this, item));
            } else {
                playGameFl.setVisibility(GONE);
            }

            // The page must be added to the container before it is returned, because the pager
            // shows only views placed in it.
            container.addView(itemView);
            return itemView;
        }

    }

    private class ClassBannerPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reduces the adapter position to an item index, matching instantiateItem.
            int choicePosition = position % modularData.getItem_list().size();

            // Clears the old dot before currentPosition is overwritten, because the old value
            // names it: going from 4001 to 4002 with 4 items moves the selection from dot 1 to dot
            // 2.
            dotLayout.getChildAt(currentPosition).setBackgroundResource(R.drawable.choice_banner_dot);
            dotLayout.getChildAt(choicePosition).setBackgroundResource(R.drawable.choice_banner_dot_select);

            currentPosition = choicePosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging cancels the timer task and idle schedules a new one; the settling state
            // changes nothing.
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

    private static class ClassBannerPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages beyond one page away are held at the 0.9 floor that the branch below reaches
            // at ±1.
            if (position < -1 || position > 1) {
                view.setScaleX(0.9f);
                view.setScaleY(0.9f);
            } else {
                // Scale is 1 - |position| but at least 0.9: 0.05 gives 0.95, and 0.5 gives 0.9.
                float scale = Math.max(0.9f, 1 - Math.abs(position));
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

}
