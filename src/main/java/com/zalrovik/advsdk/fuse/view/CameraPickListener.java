/*
 * Handles the camera choice in an action sheet by delegating to
 * WebChromeHandler.triggerImageChooser for its host; the clicked position is ignored.
 */
package com.zalrovik.advsdk.fuse.view;

public class CameraPickListener implements ActionSheetDialog.OnItemClickListener {
    public final WebChromeHandler host;

    public CameraPickListener(WebChromeHandler host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int position) {
        WebChromeHandler.triggerImageChooser(host);
    }
}
