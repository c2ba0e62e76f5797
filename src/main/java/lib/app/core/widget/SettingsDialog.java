// SKELETON
package lib.app.core.widget;

public class SettingsDialog {
}
