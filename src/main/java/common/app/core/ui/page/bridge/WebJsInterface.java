// SKELETON
package common.app.core.ui.page.bridge;

public class WebJsInterface {
}
