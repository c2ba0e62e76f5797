// SKELETON
package app.core.lib.ui.adapter.vip;

public class LongLagTypeClickListener {
}
