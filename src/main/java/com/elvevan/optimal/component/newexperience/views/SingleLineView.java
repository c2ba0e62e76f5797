/*
 * Single full-width banner: a rounded image for the first ExperienceItem above a separator line,
 * made clickable. bindData loads the image from the item's getTitle through Glide into a custom
 * target. That target sets the result as the image view's background and resizes the view's height
 * to keep the drawable's aspect ratio. The click action depends on the item's getAvatarUrl, and
 * the static accessors let the target reach the outer view's image view and list.
 */
package com.elvevan.optimal.component.newexperience.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.component.basecomponent.view.RoundImageView;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.optimal.component.newexperience.ExperienceSizes;
import com.elvevan.optimal.component.newexperience.NewExperienceUtils;
import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

import java.util.ArrayList;

public class SingleLineView extends LinearLayout {

    public ImageView imageView;
    public ArrayList<ExperienceItem> items;

    public SingleLineView(Context context) {
        this(context, null);
    }

    public SingleLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SingleLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        initViews();
    }

    public void setDatas(ArrayList<ExperienceItem> dataWithInfo) {
        this.items = dataWithInfo;
        bindData();
    }

    public final void bindData() {
        // Needs at least one item; with a null or empty list the view keeps its earlier image and
        // listener.
        if (items == null || items.size() < 1) {
            return;
        }
        // The default image is set here directly because the target below acts only on a
        // successful load. It therefore stays visible while loading and after a failure.
        imageView.setBackgroundResource(R.drawable.app_default_content_image);
        loadImage(getContext(), items.get(0).getTitle());
        // An item whose getAvatarUrl equals the literal "流量查询" gets the hall click listener; any
        // other item gets a web-show listener for that item.
        if ("流量查询".equals(items.get(0).getAvatarUrl())) {
            NewExperienceUtils.setHallClickListener(getContext(), this);
        } else {
            NewExperienceUtils.setWebShowListener(getContext(), this, items.get(0));
        }
    }

    public final void initViews() {
        LayoutParams con = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // These params, set on the view itself, give side and top margins; they are kept only if
        // the parent adds this view without passing its own layout params.
        con.setMargins(getResources().getDimensionPixelSize(R
                        .dimen.experience_vertical_view_layout_margin),
                getResources().getDimensionPixelSize(R
                        .dimen.experience_single_view_layout_margin),
                getResources().getDimensionPixelSize(R
                        .dimen.experience_vertical_view_layout_margin),
                0);
        this.setLayoutParams(con);
        imageView = new RoundImageView(getContext());
        // A newly created view has no layout params yet, so new ones are made. Width and height
        // are then set from sizeSingleLine in both cases.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams = layoutParams == null ? new ViewGroup.LayoutParams(
                ExperienceSizes.sizeSingleLine[0],
                ExperienceSizes.sizeSingleLine[1]) : layoutParams;
        layoutParams.width = ExperienceSizes.sizeSingleLine[0];
        layoutParams.height = ExperienceSizes.sizeSingleLine[1];

        imageView.setLayoutParams(layoutParams);
        this.addView(imageView);

        ImageView separatorLine = new ImageView(getContext());
        separatorLine.setBackgroundResource(R.drawable.experience_item_separator_line);
        LayoutParams separatorLineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R
                        .dimen.experience_item_separator_line_height));
        separatorLineParams.setMargins(0, getResources().getDimensionPixelSize(R
                .dimen.experience_single_view_layout_margin), 0, 0);
        addView(separatorLine, separatorLineParams);
    }

    /**
     * Glide is given the application context, so the request follows the app's lifecycle rather
     * than an activity's. Placeholder, error and fallback all name the default image, animation is
     * off and corners are rounded.
     */
    public final void loadImage(Context context, String url) {
        Context applicationContext = context.getApplicationContext();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.app_default_content_image).error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image).dontAnimate().transform(new RoundedCornersTransformation());
        RequestBuilder<Drawable> builder = Glide.with(applicationContext).load(url);
        builder.apply(requestOptions);
        builder.into(new ImageTarget(url, ""));
    }

    private class ImageTarget extends SimpleTarget<Drawable> {
        public String url;
        public String tag;

        public ImageTarget(String url, String tag) {
            this.url = url;
            this.tag = tag;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super
                Drawable> transition) {

            // 图片返回时数据已更换则忽略
            if (!TextUtils.isEmpty(url)
                    && !url.equals(((ExperienceItem) getItems(SingleLineView.this).get(0)).getTitle())) {
                return;
            }

            int lastWidth = resource.getIntrinsicWidth();
            int lastHeight = resource.getIntrinsicHeight();

            ViewGroup.LayoutParams layoutParams = getImageView(SingleLineView.this).getLayoutParams();
            layoutParams.width = ExperienceSizes.sizeSingleLine[0];
            // A zero intrinsic width would divide by zero, so the default height from
            // sizeSingleLine is used instead.
            if (lastWidth == 0) {
                layoutParams.height = ExperienceSizes.sizeSingleLine[1];
            } else {
                // Keeps the drawable's aspect ratio at the fixed width using integer division: a
                // width of 900 and a 600 by 200 drawable give 900 * 200 / 600 = 300.
                layoutParams.height = (layoutParams.width * lastHeight) / lastWidth;
            }
            getImageView(SingleLineView.this).setLayoutParams(layoutParams);

            // The drawable is set as the background, not the image source, replacing the default
            // set in bindData.
            getImageView(SingleLineView.this).setBackground(resource);
        }

    }

    public static ImageView getImageView(SingleLineView view) {
        return view.imageView;
    }

    /**
     * Returns the raw list, so callers cast its elements to ExperienceItem, as the target does.
     */
    public static ArrayList getItems(SingleLineView view) {
        return view.items;
    }

}
