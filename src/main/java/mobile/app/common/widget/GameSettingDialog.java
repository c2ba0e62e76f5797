// SKELETON
package mobile.app.common.widget;

public class GameSettingDialog {
}
