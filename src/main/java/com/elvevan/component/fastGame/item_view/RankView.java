/*
 * Shows a ranking module as a horizontally paged ViewPager, one page per item, each page listing
 * up to three apps with icon, gift marker, name, tagline and play button. setData binds the module
 * once: it shows or hides the title bar, links the more button, then creates the adapter. The
 * adapter reads its item list from modularBean when it is created, so the bean must be stored
 * before the adapter is built. Pages are scaled by a transformer as they move, and the pager opens
 * at the position held in the bean.
 */
package com.elvevan.component.fastGame.item_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;
import com.elvevan.component.fastGame.view.PlayGameButton;

import java.util.List;

/**
 * Description : 排行榜模块
 */
public class RankView extends FrameLayout implements ModularDataReceiver {
    // 标题容器
    public FrameLayout titleLayout;
    // 标题
    public TextView titleView;
    //  更多按钮
    public TextView moreView;
    // ViewPager
    public ViewPager viewPager;
    // 模块数据
    public GameModularBean.DataBean.ModularListBean modularBean;

    public RankView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Static accessor for the bound module bean, which stays null until the first successful
     * setData.
     */
    public static GameModularBean.DataBean.ModularListBean getModularBean(RankView view) {
        return view.modularBean;
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors chain here. It inflates view_rank into this view, sets full-width,
     * wrap-content params, and caches the child views.
     */
    public RankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_rank, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initViews();
    }

    public final void initViews() {
        titleLayout = findViewById(R.id.title_fl);
        titleView = findViewById(R.id.title_tv);
        moreView = findViewById(R.id.more_tv);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean bean) {
        // Binding happens only once: after modularBean is set, later calls are ignored even with
        // different data, so a reused RankView keeps its first module. A bean with a null item
        // list is also skipped and leaves modularBean null.
        if (modularBean == null && bean != null && bean.getItem_list() != null) {
            modularBean = bean;
            boolean showTitle = modularBean.isShow_title();
            if (showTitle) {
                titleLayout.setVisibility(VISIBLE);
                titleView.setText(modularBean.getTitle());
                moreView.setVisibility(bean.isShow_more() ? VISIBLE : GONE);
            } else {
                titleLayout.setVisibility(GONE);
            }
            // The more click is bound even when the title bar is hidden or the more button is
            // GONE.
            ModularClickHelper.bindUrlClick(moreView, bean.getTitle(), bean.getModula_url());
            // The adapter is created only after modularBean was assigned above, because its items
            // field is initialized from modularBean when the adapter is constructed.
            viewPager.setAdapter(new RankPagerAdapter());
            // Keeps every page besides the current one alive: with 4 items the limit is 3, so no
            // page is destroyed while swiping. With a single item the value is 0, which ViewPager
            // raises to its minimum of 1.
            viewPager.setOffscreenPageLimit(modularBean.getItem_list().size() - 1);
            viewPager.setPageTransformer(true, new ScalePageTransformer());
            // Jumps straight to the page index stored in the bean, with no scroll animation.
            viewPager.setCurrentItem(modularBean.getViewPagerPosition(), false);
        }
    }

    /**
     * Shrinks pages that are away from the centre, down to 95% size. Position is the page's offset
     * from the current page, in page widths. Position 0 gives scale 1, and 0.02 gives 0.98.
     * Anything at 0.05 or beyond, in either direction, hits the 0.95 floor, so the shrink is
     * complete within the first twentieth of a swipe.
     */
    private static class ScalePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one width away get the floor scale directly, skipping the
            // calculation.
            if (position < -1 || position > 1) {
                page.setScaleX(0.95f);
                page.setScaleY(0.95f);
            } else {
                float scale = Math.max(0.95f, 1 - Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }

    /**
     * Pager adapter that builds each page from modularBean's items. It must be created only after
     * modularBean is non-null, or the field initializer below fails.
     */
    private class RankPagerAdapter extends PagerAdapter {
        // 子项数据
        public List<GameModularBean.DataBean.ModularListBean.ItemListBean> items = modularBean.getItem_list();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(RankView.this.getContext());
            // Inflated with attachToRoot false and added to the container explicitly once binding
            // is done.
            View view = inflater.inflate(R.layout.item_rank, container, false);
            // 获取数据项
            GameModularBean.DataBean.ModularListBean.ItemListBean itemBean = items.get(position);
            ImageView coverIV = view.findViewById(R.id.cover_iv);
            TextView titleTV = view.findViewById(R.id.title_tv);

            Glide.with(RankView.this.getContext())
                    .load(itemBean.getItem_cover_url())
                    .apply(GlideOptions.getDefaultOptions())
                    .into(coverIV);
            titleTV.setText(itemBean.getItem_name());

            List<GameModularBean.DataBean.ModularListBean.ItemListBean.SubItemListBean> subItems = itemBean.getSub_item_list();
            // Up to three sub-items fill the fixed first, second and third rows, and any further
            // sub-items are ignored. With fewer than three, the unused rows keep what the layout
            // defines. A null list leaves all three rows unbound.
            if (subItems != null) {
                // 最前面的app数据
                if (subItems.size() >= 1) {
                    GameModularBean.DataBean.ModularListBean.ItemListBean.SubItemListBean subItem = subItems.get(0);
                    ConstraintLayout oneRankCL = view.findViewById(R.id.one_rank_cl);
                    ImageView oneIconIV = view.findViewById(R.id.one_icon_iv);
                    ImageView oneGiftIV = view.findViewById(R.id.one_gift_iv);
                    TextView oneTitleTV = view.findViewById(R.id.one_title_tv);
                    TextView oneTagTV = view.findViewById(R.id.one_tag_tv);
                    PlayGameButton onePlayButton = view.findViewById(R.id.one_play_game_button);

                    // The row click and the play button click are bound separately, and both are
                    // tagged with the module id.
                    ModularClickHelper.bindSubItemClick(oneRankCL, modularBean.getModular_id(), subItem);
                    Glide.with(RankView.this.getContext())
                            .load(subItem.getIcon_url())
                            .apply(GlideOptions.getIconOptions())
                            .into(oneIconIV);
                    oneGiftIV.setVisibility(subItem.isHas_gift() ? VISIBLE : GONE);
                    oneTitleTV.setText(subItem.getApp_name());
                    oneTagTV.setText(subItem.getIn_a_word());
                    // Every rank row uses style 1, while the vertical and video modules pass 0.
                    onePlayButton.setStyle(1);
                    ModularClickHelper.bindPlaySubItem(onePlayButton, modularBean.getModular_id(), subItem);
                }

                // 条目为2的app数据
                if (subItems.size() >= 2) {
                    GameModularBean.DataBean.ModularListBean.ItemListBean.SubItemListBean subItem = subItems.get(1);
                    ConstraintLayout twoRankCL = view.findViewById(R.id.two_rank_cl);
                    ImageView twoIconIV = view.findViewById(R.id.two_icon_iv);
                    ImageView twoGiftIV = view.findViewById(R.id.two_gift_iv);
                    TextView twoTitleTV = view.findViewById(R.id.two_title_tv);
                    TextView twoTagTV = view.findViewById(R.id.two_tag_tv);
                    PlayGameButton twoPlayButton = view.findViewById(R.id.two_play_game_button);

                    ModularClickHelper.bindSubItemClick(twoRankCL, modularBean.getModular_id(), subItem);
                    Glide.with(RankView.this.getContext())
                            .load(subItem.getIcon_url())
                            .apply(GlideOptions.getIconOptions())
                            .into(twoIconIV);
                    twoGiftIV.setVisibility(subItem.isHas_gift() ? VISIBLE : GONE);
                    twoTitleTV.setText(subItem.getApp_name());
                    twoTagTV.setText(subItem.getIn_a_word());
                    twoPlayButton.setStyle(1);
                    ModularClickHelper.bindPlaySubItem(twoPlayButton, modularBean.getModular_id(), subItem);
                }

                // 条目为3的app数据
                if (subItems.size() >= 3) {
                    GameModularBean.DataBean.ModularListBean.ItemListBean.SubItemListBean subItem = subItems.get(2);
                    ConstraintLayout threeRankCL = view.findViewById(R.id.three_rank_cl);
                    ImageView threeIconIV = view.findViewById(R.id.three_icon_iv);
                    ImageView threeGiftIV = view.findViewById(R.id.three_gift_iv);
                    TextView threeTitleTV = view.findViewById(R.id.three_title_tv);
                    TextView threeTagTV = view.findViewById(R.id.three_tag_tv);
                    PlayGameButton threePlayButton = view.findViewById(R.id.three_play_game_button);

                    ModularClickHelper.bindSubItemClick(threeRankCL, modularBean.getModular_id(), subItem);
                    Glide.with(RankView.this.getContext())
                            .load(subItem.getIcon_url())
                            .apply(GlideOptions.getIconOptions())
                            .into(threeIconIV);
                    threeGiftIV.setVisibility(subItem.isHas_gift() ? VISIBLE : GONE);
                    threeTitleTV.setText(subItem.getApp_name());
                    threeTagTV.setText(subItem.getIn_a_word());
                    threePlayButton.setStyle(1);
                    ModularClickHelper.bindPlaySubItem(threePlayButton, modularBean.getModular_id(), subItem);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view that instantiateItem added, since the key object is that
            // view.
            container.removeView((View) object);
        }
    }
}
