// SKELETON
package app.core.base.ui.adapter.vip;

public class VideoCallbackListener {
}
