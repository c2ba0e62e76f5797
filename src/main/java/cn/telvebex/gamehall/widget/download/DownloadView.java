/*
 * Compound view that inflates a layout with a download progress bar, a percentage label and a
 * state icon, and exposes them as public fields for callers to drive. setStatus turns it into its
 * icon-only state.
 */
package cn.telvebex.gamehall.widget.download;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.GameDetail;

/**
 * Both constructors inflate the layout and set the child fields.
 */
public class DownloadView extends RelativeLayout {

    public DownloadProgressBar progressBar;
    public TextView progressText;
    public ImageView stateIcon;

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_download_view, this);
        RelativeLayout dowlingarea=(RelativeLayout) findViewById(R.id.rl_downling);
        progressBar = (DownloadProgressBar) findViewById(R.id.download_bar);
        progressText = (TextView) findViewById(R.id.tv_progress);
        stateIcon=(ImageView) findViewById(R.id.iv_state);
    }

    public void setGameInfo(GameDetail gameInfo){
    }

    /**
     * Hides the bar and label and shows the given drawable over a translucent black background; no
     * method in this class makes the bar and label visible again.
     */
    public void setStatus(int statusResource){
        stateIcon.setVisibility(VISIBLE);
        progressText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        stateIcon.setImageResource(statusResource);
        stateIcon.setBackgroundColor(Color.parseColor("#70000000"));
    }
}
