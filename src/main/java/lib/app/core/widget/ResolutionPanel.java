/*
 * A horizontal RecyclerView listing picture qualities through a ResolutionInfoAdapter. init must
 * run before setListener or setResolutions, because only init creates the adapter those calls
 * forward to; SettingsDialog calls it in its onCreate. Both constructors set the horizontal
 * layout, so the view works whether built in code or inflated.
 */
package lib.app.core.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.telvebex.gamehall.ui.adapter.ResolutionInfoAdapter;

import com.privilin.hmcp.beans.ResolutionInfo;

import common.app.core.ui.adapter.ResolutionItemCallback;

import java.util.List;

/**
 * 画质选择面板：横向列出可选画质
 */
public class ResolutionPanel extends RecyclerView {

    /**
     * changed is false when the selected quality was tapped again.
     */
    public interface OnResolutionSelectedListener {
        void onResolutionSelected(boolean changed, String id, String name);
    }

    private ResolutionInfoAdapter adapter;

    public ResolutionPanel(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public ResolutionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    /**
     * resolutionType "0" is the landscape line-switch look; speedFlag "1" also stores the chosen
     * bit rate.
     */
    public void init(ResolutionItemCallback callback, String resolutionType, String speedFlag) {
        // Calling init again replaces the adapter, dropping any listener and data given to the
        // previous one.
        adapter = new ResolutionInfoAdapter(callback, resolutionType, speedFlag);
        setAdapter(adapter);
    }

    public void setListener(OnResolutionSelectedListener listener) {
        adapter.setListener(listener);
    }

    public void setResolutions(List<ResolutionInfo> resolutions, String selectedName) {
        adapter.updateResolutions(resolutions, selectedName);
    }
}
