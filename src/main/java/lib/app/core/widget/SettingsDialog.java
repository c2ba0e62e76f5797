/*
 * A cloud-game settings dialog built from a layout, with a quality picker, a close view, a tip
 * view and the game's launch image as background. Callers may give the listener, the quality list
 * and the tip visibility before the dialog is shown. Each setter stores its value in a pending
 * field, and apply() pushes all of them to the views once onCreate has found them, and again on
 * every later change. The panel gets this dialog as its item callback, and onItemClicked closes
 * it.
 */
package lib.app.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.telvebex.gamehall.R;

import com.privilin.hmcp.beans.ResolutionInfo;

import common.app.core.ui.adapter.ResolutionItemCallback;
import lib.app.core.widget.ResolutionPanel;
import lib.app.core.global.ImageLoader;

import java.util.List;

/**
 * 云游戏设置面板：画质选择与关闭按钮，背景为游戏启动图。type "1" 为海马云（保存所选码率），"2" 为 x86 云。
 */
public class SettingsDialog extends Dialog implements ResolutionItemCallback {

    protected final String portrait;
    protected final String type;
    protected final String launchPic;
    protected ResolutionPanel panel;
    protected View closeButton;
    protected View tipView;
    private ResolutionPanel.OnResolutionSelectedListener pendingListener;
    private List<ResolutionInfo> pendingResolutions;
    private String pendingSelected;
    private boolean tipVisible;
    protected String config;

    public SettingsDialog(Context context, String portrait, String type, String launchPic) {
        super(context);
        this.portrait = portrait;
        this.type = type;
        this.launchPic = launchPic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_settings);
        panel = findViewById(R.id.resolution_panel);
        closeButton = findViewById(R.id.settings_close);
        tipView = findViewById(R.id.settings_tip);
        // portrait is passed as the panel's resolutionType. Only type "1" tells the panel to store
        // the chosen bit rate.
        panel.init(this, portrait, "1".equals(type) ? "1" : "0");
        ImageView background = findViewById(R.id.settings_bg);
        // Without a background view or an image, the layout's own background stays.
        if (background != null && !TextUtils.isEmpty(launchPic)) {
            ImageLoader.with(getContext()).load(launchPic).into(background);
        }
        // Pushes whatever the setters stored before the dialog was shown.
        apply();
    }

    private void apply() {
        // Before onCreate the views do not exist yet, so the values simply stay pending until
        // then.
        if (panel == null) {
            return;
        }
        if (pendingListener != null) {
            panel.setListener(pendingListener);
        }
        // Stored values are sent again on every apply, so any setter call also resends the list to
        // the adapter.
        if (pendingResolutions != null) {
            panel.setResolutions(pendingResolutions, pendingSelected);
        }
        // tipVisible defaults to false, so the tip stays hidden unless it is asked for.
        tipView.setVisibility(tipVisible ? View.VISIBLE : View.GONE);
    }

    public void setResolutionSelectListener(ResolutionPanel.OnResolutionSelectedListener listener) {
        this.pendingListener = listener;
        apply();
    }

    public void setResolutionData(List<ResolutionInfo> resolutions, String selectedName) {
        this.pendingResolutions = resolutions;
        this.pendingSelected = selectedName;
        apply();
    }

    public void setTipVisible(boolean visible) {
        this.tipVisible = visible;
        apply();
    }

    /**
     * The close button; it exists once the dialog has been shown.
     */
    public View getConfirmButton() {
        return closeButton;
    }

    @Override
    public void onItemClicked() {
        dismiss();
    }
}
