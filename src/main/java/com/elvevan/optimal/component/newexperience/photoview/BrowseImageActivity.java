/*
 * Shows the bitmaps Gallery holds as full-screen pages of a ViewPager built in code, with no
 * layout file. Gallery must be filled before launch. The activity registers itself with Gallery so
 * rectangles can be pushed into overlay, and it passes each newly selected page index back through
 * Gallery's page listener. Destroying the activity clears Gallery.
 */
package com.elvevan.optimal.component.newexperience.photoview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvevan.optimal.component.newexperience.photoview.listener.OnBindViewChange;
import com.elvevan.optimal.component.newexperience.photoview.utils.Gallery;

import java.util.List;

/**
 * Full-screen browser of the screenshots Gallery holds, opened at the tapped one ("position").
 * Paging tells Gallery's page listener; a tap closes it.
 */
public class BrowseImageActivity extends AppCompatActivity implements OnBindViewChange, View.OnClickListener {

    public ViewPager viewPager;
    /**
     * Holds width, height, left margin and top margin, in that order, as last passed to
     * onBindViewChange.
     */
    public final float[] overlay = new float[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Gallery gallery = Gallery.getInstance();
        // Registering this activity lets Gallery call onBindViewChange whenever it has a new
        // rectangle to report.
        gallery.setBindViewChange(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A float extra that is missing reads as 0, so a launch without the rectangle keys
            // starts all four overlay values at 0.
            onBindViewChange(extras.getFloat("overlayViewWidth"), extras.getFloat("overlayViewHeight"),
                    extras.getFloat("overlayViewMarginLeft"), extras.getFloat("overlayViewMarginTop"));
        }
        final List<Bitmap> bitmaps = gallery.getBitmaps();
        viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bitmaps.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(BrowseImageActivity.this);
                image.setImageBitmap(bitmaps.get(position));
                image.setOnClickListener(BrowseImageActivity.this);
                // The pager expects instantiateItem to add the view to the container itself, and
                // destroyItem removes that same view.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener is null-checked on every page change because Gallery may hold no
                // page listener.
                if (gallery.getPageChangeListener() != null) {
                    gallery.getPageChangeListener().onPageChange(position);
                }
            }
        });
        setContentView(viewPager);
        // This runs after setAdapter because the pager can only select a page once it has an
        // adapter. Passing false jumps to the page without a scroll animation, and a missing
        // position extra reads as 0.
        viewPager.setCurrentItem(extras == null ? 0 : extras.getInt("position"), false);
    }

    /** The screen rectangle of the screenshot in the detail list that the current page stands for. */
    @Override
    public void onBindViewChange(float width, float height, float marginLeft, float marginTop) {
        overlay[0] = width;
        overlay[1] = height;
        overlay[2] = marginLeft;
        overlay[3] = marginTop;
    }

    @Override
    public void onClick(View v) {
        finish();
        // Called right after finish so that the closing uses no transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        Gallery.getInstance().clear();
        super.onDestroy();
    }
}
