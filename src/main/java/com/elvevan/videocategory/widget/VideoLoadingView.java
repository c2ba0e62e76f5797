/*
 * Footer that shows either a progress spinner or a text line, based on a RefreshSettings object.
 * setData stores the settings and applies them; in the error case the text becomes tappable and
 * runs the settings' refresh listener.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvevan.videocategory.R;

public class VideoLoadingView extends FrameLayout {

    public ProgressBar progressBar;
    public TextView textView;

    /**
     * Stays null until setData is called, and while it is null updateView leaves the views
     * untouched.
     */
    public RefreshSettings loadingState;

    public VideoLoadingView(Context context) {
        this(context,null);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.video_footer_view,this);
        // Full width, with height wrapped to the inflated layout.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initViews();
    }


    public final void initViews() {
        progressBar = findViewById(R.id.loading_data_progressbar);
        textView = findViewById(R.id.loading_data_text);
    }

    public final void updateView() {
        if (loadingState == null) {
            return;
        }

        // Exactly one of the spinner and the text is visible at a time.
        if (loadingState.isVisible()) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }

        if (loadingState.isEnabled()) {
            textView.setText(R.string.base_footer_loading_text);
            // Clearing the listener stops a retry set by an earlier error state from firing on the
            // loading text.
            textView.setOnClickListener(null);
        } else {
            textView.setText(R.string.video_footer_loading_data_error);
            // In the error state, tapping the text runs the refresh listener.
            textView.setOnClickListener(loadingState.getRefreshListener());
        }
    }

    public void setData(RefreshSettings refreshSettings) {
        loadingState  = refreshSettings;
        updateView();
    }
}
