// SKELETON
package common.app.core.ui.adapter;

public class ResolutionItemCallback {
}
