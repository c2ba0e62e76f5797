// SKELETON
package common.app.core.ui.page.web;

public class EvaluateJsRunnable {
}
