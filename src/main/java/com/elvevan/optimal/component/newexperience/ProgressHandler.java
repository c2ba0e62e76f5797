/*
 * Applies progress-bar updates posted as Messages whose obj is the CustomProgressBar. Code 0
 * carries a progress percent in the data Bundle, code 1 sets the install text with state 104, and
 * code 2 maps a download status in arg1 to a text and state. Unknown codes leave the bar
 * unchanged. Because this is a Handler, these view calls run on its Looper's thread.
 */
package com.elvevan.optimal.component.newexperience;

import android.os.Handler;
import android.os.Message;

import com.elvevan.component.basecomponent.view.CustomProgressBar;

/**
 * 进度条相关逻辑处理
 */
public final class ProgressHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CustomProgressBar bar = (CustomProgressBar) msg.obj;
                // A progress message does not overwrite a bar in state 103 or 107; it only
                // refreshes that state's text. This keeps a late progress callback from replacing
                // the continue text that a cancel in DownloadButtonClickListener set with state
                // 103.
                if (bar.getState() == 103) {
                    bar.setText(bar.getContext().getResources().getString(R.string.base_package_download_continue));
                } else if (bar.getState() == 107) {
                    bar.setText(bar.getContext().getResources().getString(R.string.base_package_download_waiting));
                } else {
                    float progress = msg.getData().getFloat("progress");
                    // The label is the raw float followed by "%" (42.5 gives "42.5%"), and the bar
                    // moves to state 102.
                    bar.setProgress(progress, progress + "%");
                    bar.setState(102);
                }
                break;
            case 1:
                CustomProgressBar progressBar = (CustomProgressBar) msg.obj;
                progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                break;
            case 2:
                CustomProgressBar progress = (CustomProgressBar) msg.obj;
                // arg1 为下载状态
                switch (msg.arg1) {
                    // These are the status codes DownloadButtonClickListener switches on. Codes 0
                    // and 4 both set state 101 but with different text. Code 1 changes only the
                    // state and leaves the text to progress messages.
                    case 0:
                        progress.setText(progress.getContext().getResources().getString(R.string.base_package_download));
                        progress.setState(101);
                        break;
                    case 1:
                        progress.setState(102);
                        break;
                    case 2:
                        progress.setText(progress.getContext().getResources().getString(R.string.base_package_download_continue));
                        progress.setState(103);
                        break;
                    case 3:
                        progress.setText(progress.getContext().getResources().getString(R.string.base_package_install));
                        progress.setState(104);
                        break;
                    case 4:
                        progress.setText(progress.getContext().getResources().getString(R.string.base_package_update));
                        progress.setState(101);
                        break;
                    case 5:
                        progress.setText(progress.getContext().getResources().getString(R.string.base_package_open));
                        progress.setState(106);
                        break;
                    case 6:
                        progress.setText(progress.getContext().getResources().getString(R.string.base_package_download_waiting));
                        progress.setState(107);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
