/*
 * Adds a stored configuration string plus other names for SettingsDialog's setters and
 * close-button getter. Each alias calls straight through, so SettingsDialog's pending-value rules
 * apply unchanged.
 */
package lib.app.core.widget;

import android.content.Context;

import com.privilin.hmcp.beans.ResolutionInfo;

import lib.app.core.widget.ResolutionPanel;
import lib.app.core.widget.SettingsDialog;

import java.util.List;

/**
 * x86 / H5 云游戏的设置面板，与 SettingsDialog 相同，另带服务端下发的设置配置
 */
public class GameSettingDialog extends SettingsDialog {

    public GameSettingDialog(Context context, String portrait, String type, String launchPic) {
        super(context, portrait, type, launchPic);
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setOnResolutionSelectListener(ResolutionPanel.OnResolutionSelectedListener listener) {
        setResolutionSelectListener(listener);
    }

    public void setResolutions(List<ResolutionInfo> resolutions, String selectedName) {
        setResolutionData(resolutions, selectedName);
    }

    /**
     * Null until the dialog has been created, because the view is looked up in onCreate.
     */
    public android.view.View getCloseButton() {
        return getConfirmButton();
    }
}
