/*
 * Vertical LinearLayout that inflates video_search_group_view into itself and keeps references to
 * its hot title and its SearchFlowLayout, so callers can fill them directly.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.videocategory.R;

public class VideoSearchGroupView extends LinearLayout{

    public Context context;

    public TextView hotTitle;

    public SearchFlowLayout hotResource;

    public VideoSearchGroupView(Context context) {
        this(context,null);
    }

    public VideoSearchGroupView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoSearchGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    /**
     * Every shorter constructor passes null attributes and zero styles down to this one, which
     * alone inflates the layout. The four-argument LinearLayout constructor needs API 21 or later.
     */
    public VideoSearchGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as the root attaches the inflated views as children, so initViews can only
        // find them after this call.
        LayoutInflater.from(context).inflate(R.layout.video_search_group_view,this);
        initViews();
    }

    public final void initViews(){
        hotTitle = (TextView)findViewById(R.id.hot_title);
        hotResource = (SearchFlowLayout) findViewById(R.id.hot_resource);
    }


}
