/*
 * Activity base that, on creation, lets content draw behind a transparent status bar and replaces
 * the support action bar's contents with a custom layout holding a title and a back image. The
 * title text comes from the launching intent's "title" extra. Subclasses can change it with
 * updateTitle, install their own bar view with setCustomActionBar, or switch the bar to dark icons
 * and text. The two view fields are filled only once a custom bar is installed, so each method
 * that touches them checks for null first.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevan.component.basecomponent.R;

/**
 * @brief 自定义ActionBar
 */
public class BaseActivity extends AppCompatActivity {
    public TextView mTitleView;
    public ImageView mBackView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();
        setActionBar();
    }

    public void setActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the default
            // title and home icon are hidden and only the custom view shows.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.base_custom_action_bar);
            // Must run after setCustomView, otherwise findViewById cannot find the title and back
            // views inside the freshly inflated bar layout.
            initView();
        }
    }

    public void updateTitle(String title) {
        if(mTitleView != null){
            mTitleView.setText(title);
        }
    }

    public void setCustomActionBar(View view) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(view);
            initView(view);
        }
    }

    private void initView() {
        mTitleView = (TextView) findViewById(R.id.title_tv);

        Intent intent = getIntent();
        // 初始化标题
        String title = intent.getStringExtra("title");
        // An empty or missing extra leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title) && mTitleView != null) {
            mTitleView.setText(title);
        }

        mBackView = (ImageView) findViewById(R.id.back_iv);
    }

    private void initView(View view) {
        // Looks the views up inside the supplied bar view rather than the whole window.
        mTitleView = (TextView) view.findViewById(R.id.title_tv);

        Intent intent = getIntent();
        // 初始化标题
        String title = intent.getStringExtra("title");
        // Only null is skipped here, so an empty "title" extra blanks the title, unlike the
        // no-argument initView.
        if (title != null && mTitleView != null) {
            mTitleView.setText(title);
        }

        mBackView = (ImageView) view.findViewById(R.id.back_iv);
    }

    public void setStatusBarBlack() {
        // LIGHT_STATUS_BAR draws dark status bar icons for light backgrounds; the status bar color
        // itself is not changed here.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        );
    }

    public void setStatusBar() {
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // reported insets fixed as bars show and hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // Transparent so the content laid out under the status bar shows through.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void setActionBarBlack() {
        // Does nothing until a custom bar has been installed and both views were found.
        if (mBackView != null && mTitleView != null) {
            mBackView.setImageResource(R.drawable.base_ic_arrow_back_black);
            mTitleView.setTextColor(getColor(R.color.base_action_bar_title_black));
        }
    }

    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * The View parameter gives this the signature an android:onClick layout attribute calls; it
     * just finishes the activity.
     */
    public void onBack(View v) {
        finish();
    }
}
