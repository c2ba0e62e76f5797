// SKELETON
package app.common.core.ui.adapter.listener;

public class CoverClickListener {
}
