/*
 * Shows a swiping banner of GameItem pages with a row of indicator dots under it. setDatas stores
 * the list and calls initPages. initPages installs an adapter that reports Integer.MAX_VALUE
 * pages, jumps to a middle page that maps to the first item, rebuilds one dot per item and queues
 * message 0 on a LoopHandler built around this view. The adapter builds each page when it is
 * needed: an ad view when the item carries a banner ad, otherwise an image whose loading and tap
 * behaviour depend on the item's hint string. stopAutoPlay clears whatever the handler still has
 * queued.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.optimal.component.gamecategory.GameLayoutUtils;
import com.elvevan.optimal.component.gamecategory.GameUtils;
import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import java.util.List;

/**
 * 轮播项
 */
public class ImageLoopView extends FrameLayout {
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public ImageView[] dots;
    public Context context;
    public List<GameItem> datas;
    public int currentPosition;
    public boolean autoPlay = true;
    public boolean looping;

    /**
     * The handler is given this view when it is built, and it is the only target of the messages
     * queued in initPages and cleared in stopAutoPlay.
     */
    public Handler handler = new LoopHandler(this);

    public ImageLoopView(Context context) {
        this(context, null);
    }

    public ImageLoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ImageLoopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // Inflating with this view as the parent attaches the layout's children directly, so
        // initViews can find content_pager and dots_layout straight after.
        LayoutInflater.from(context).inflate(R.layout.image_loop_view, this);
        initViews();
    }

    public final void initViews() {
        viewPager = findViewById(R.id.content_pager);
        dotsLayout = findViewById(R.id.dots_layout);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Index 0 of bannerSize is used as the width and index 1 as the height; these pixel values
        // replace whatever sizes the XML gave the pager.
        int[] bannerSize = GameLayoutUtils.bannerSize;
        layoutParams.width = bannerSize[0];
        layoutParams.height = bannerSize[1];
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * 设置数据，刷新页面
     */
    public void setDatas(List<GameItem> datas) {
        this.datas = datas;
        initPages();
    }

    public final void initPages() {
        // Null or empty input returns before the adapter, the dots or the handler are touched.
        if (datas == null || datas.size() == 0) {
            return;
        }

        // 从虚拟页数中段开始，且对应第一项
        int startIndex = 1000 * datas.size();
        viewPager.setAdapter(new LoopPagerAdapter());
        // With 3 items startIndex is 3000. A multiple of the size leaves remainder 0, so the pager
        // opens on item 0 with about 3000 pages available to swipe back through.
        viewPager.setCurrentItem(startIndex);
        // Two pages on each side of the current one stay attached instead of going through
        // destroyItem.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.game_loop_page_margin));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // This is always 0 here, because startIndex is a multiple of datas.size(). It selects
        // which dot to highlight.
        currentPosition = startIndex % datas.size();

        // Old dots are removed first, so a second setDatas call rebuilds the row instead of
        // appending another one.
        dotsLayout.removeAllViews();
        dots = new ImageView[datas.size()];
        for (int i = 0; i < dots.length; i++) {
            ImageView dot = new ImageView(context);
            dots[i] = dot;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.loop_dots_margin);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.loop_dots_margin);
            dot.setBackgroundResource(R.drawable.loop_oval_normal);
            dotsLayout.addView(dot, layoutParams);
        }
        // Only the dot at currentPosition gets the selected drawable; every other dot keeps
        // loop_oval_normal.
        dots[currentPosition].setBackgroundResource(R.drawable.loop_oval_selected);

        // Dropping every pending message first means a repeated initPages leaves one freshly
        // queued message 0 rather than stacking it on earlier ones.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    public final void loadImage(final Context mContext, String url, ImageView imageView) {

        // Using the application context ties the Glide request to the application's lifecycle
        // rather than to an activity's.
        Context context = mContext.getApplicationContext();
        RequestOptions options = new RequestOptions();
        // The same default drawable is shown while loading, when the load fails and when url is
        // null. dontAnimate turns off Glide's default transition.
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .dontAnimate()
                .transform(new RoundedCornersTransformation());

        // The loaded image goes to a ResourceReadyTarget that holds both this view and the
        // ImageView, instead of being set on the ImageView directly.
        Glide.with(context).load(url)
                .apply(options)
                .into(new ResourceReadyTarget(this, imageView));

    }

    public final void setItemClickListener(View convertView, GameItem item) {

        convertView.setOnClickListener(new WebShowClickListener(this, item));
    }

    public void stopAutoPlay() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pages are indexed modulo the item count, so with 3 items position 3001 builds item 1, and
     * any position maps to a real item.
     */
    class LoopPagerAdapter extends PagerAdapter {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int realPosition = position % datas.size();
            View view = createItemView(datas.get(realPosition));
            container.addView(view);
            return view;
        }

        public final View createItemView(GameItem item) {

            // Items with a banner ad skip the hint logic entirely and show the ad module's view
            // instead.
            if (item.getBannerAd() != null) {
                AdModuleService.AdItemView adItemView = ComponentManager.getInstance().getAdModuleService()
                        .createAdItemView(getContext());
                adItemView.setData(item.getBannerAd());
                return (View) adItemView;
            }
            View convertView = LayoutInflater.from(context)
                    .inflate(R.layout.loop_item_view, null);
            ImageView imageView = convertView.findViewById(R.id.loop_image_item);

            // Hints "2" and "4" load the image and open game details on tap, and "1" only loads
            // it. Hint "3" loads it with a WebShowClickListener. Any other hint, including an
            // empty one, loads no image.
            if (!TextUtils.isEmpty(item.getHint())) {

                imageView.setVisibility(VISIBLE);
                imageView.setBackgroundResource(R.drawable.app_default_content_image);
                if (item.getHint().equals("2")) {
                    loadImage(context, item.getUrl(), imageView);
                    GameUtils.setGameDetailClickListener(context, imageView, item);
                } else if (item.getHint().equals("1")) {
                    // 纯展示
                    loadImage(context, item.getUrl(), imageView);
                } else if (item.getHint().equals("3")) {
                    loadImage(context, item.getUrl(), imageView);
                    setItemClickListener(imageView, item);
                } else if (item.getHint().equals("4")) {
                    loadImage(context, item.getUrl(), imageView);
                    GameUtils.setGameDetailClickListener(context, imageView, item);
                }
            }

            return convertView;
        }

        /**
         * Reporting Integer.MAX_VALUE pages lets swiping carry on in both directions from the
         * start page.
         */
        @Override
        public int getCount() {
            // 无限循环
            return Integer.MAX_VALUE;
        }

        /**
         * instantiateItem returns the page view itself as its key, so an identity comparison is
         * enough to match a page to its key.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the view is removed and nothing is kept for reuse, so a position that comes
            // back into range builds a new view.
            container.removeView((View) object);
        }
    }

    /**
     * Scales pages vertically by their distance from the centre. A page at offset 0.1 gets
     * max(0.85, 0.9) = 0.9, while any page past offset 0.15 stays at 0.85. The width is never
     * changed.
     */
    public class CustomTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            // 仅有中间Page清晰可见，左右缩小
            float minScale = 0.85f;

            if (position < -1f) {
                view.setScaleY(minScale);
            } else if (position <= 1f) {
                // [-1, 1]
                float scaleFactor = Math.max(minScale, 1 - Math.abs(position));

                view.setScaleY(scaleFactor);
            } else {
                // (1, +Infinity]
                view.setScaleY(minScale);
            }
        }
    }
}
