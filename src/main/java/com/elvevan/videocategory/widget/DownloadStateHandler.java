/*
 * Applies download progress and state messages to the CustomProgressBar carried in msg.obj,
 * setting its label text and a numeric state code. The download listeners post these messages, so
 * the bar changes on the thread of the looper this handler is bound to, which for the no-argument
 * Handler constructor is the creating thread's looper.
 */
package com.elvevan.videocategory.widget;

import android.os.Handler;
import android.os.Message;

import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.videocategory.R;

public final class DownloadStateHandler extends Handler {
    // what: 0 = progress update, 1 = ready to install, 2 = state change carried in arg1
    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a CustomProgressBar for each handled what value; any other what value is
        // ignored.
        switch (msg.what) {
            case 0:
                CustomProgressBar progressBar = (CustomProgressBar) msg.obj;
                // A progress tick does not overwrite a paused (103) or waiting (107) bar; it only
                // resets the continue or waiting text.
                if (progressBar.getState() == 103) {
                    progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_continue));
                } else if (progressBar.getState() == 107) {
                    progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_waiting));
                } else {
                    // The value is read from the bundle key "progress"; for 42.5 the label reads
                    // "42.5%" and the state becomes 102.
                    float progress = msg.getData().getFloat("progress");
                    progressBar.setProgress(progress, progress+"%");
                    progressBar.setState(102);
                }
                break;
            // Shows the install label and sets state 104.
            case 1:
                progressBar = (CustomProgressBar) msg.obj;
                progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                break;
            case 2:
                progressBar = (CustomProgressBar) msg.obj;
                // arg1 picks the state. Both 0 (download) and 4 (update) map to 101. 1 maps to 102
                // and leaves the text for progress ticks to fill. 2 (continue) maps to 103, 3
                // (install) to 104, 5 (open) to 106 and 6 (waiting) to 107. Any other value leaves
                // the bar unchanged.
                switch (msg.arg1) {
                    case 0:
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download));
                        progressBar.setState(101);
                        break;
                    case 1:
                        progressBar.setState(102);
                        break;
                    case 2:
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_continue));
                        progressBar.setState(103);
                        break;
                    case 3:
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_install));
                        progressBar.setState(104);
                        break;
                    case 4:
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_update));
                        progressBar.setState(101);
                        break;
                    case 5:
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_open));
                        progressBar.setState(106);
                        break;
                    case 6:
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_waiting));
                        progressBar.setState(107);
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
