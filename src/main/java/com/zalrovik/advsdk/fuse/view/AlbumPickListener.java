/*
 * Handles the album choice in an action sheet: it shows a short toast, then opens a system chooser
 * from the host's activity for any openable image content.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.Intent;
import android.widget.Toast;

public class AlbumPickListener implements ActionSheetDialog.OnItemClickListener {
    public final WebChromeHandler host;

    public AlbumPickListener(WebChromeHandler host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int position) {
        Toast.makeText(WebChromeHandler.getActivity(host), "调用相册", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setType("image/*");
        // The result returns to that activity's onActivityResult with request code 102.
        WebChromeHandler.getActivity(host).startActivityForResult(Intent.createChooser(intent, "选择相册"), 102);
    }
}
