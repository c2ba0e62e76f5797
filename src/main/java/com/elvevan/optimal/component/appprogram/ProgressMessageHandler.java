/*
 * Applies queued button updates to a CustomProgressBar carried in msg.obj, on the thread whose
 * looper it is bound to; the no-argument constructor binds it to the creating thread. what 0 shows
 * progress, what 1 shows install, and what 2 maps a state code in arg1 to a label and a bar state.
 * Other what values are ignored.
 */
package com.elvevan.optimal.component.appprogram;

import android.os.Handler;
import android.os.Message;

import com.elvevan.component.basecomponent.view.CustomProgressBar;

/**
 * Title: Handler处理
 */
public final class ProgressMessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {//进度条刷新进行中
                CustomProgressBar progressBar = (CustomProgressBar) msg.obj;
                // Progress never overwrites states 103 and 107, the states case 2 sets with the
                // continue and waiting labels; they only get their label back.
                if (progressBar.getState() == 103) {
                    progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_continue));
                } else if (progressBar.getState() == 107) {
                    progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_waiting));
                } else {
                    float progress = msg.getData().getFloat("progress");
                    // The label is the float plus "%": 42.5 gives "42.5%" and 42 gives "42.0%";
                    // the bar then takes state 102.
                    progressBar.setProgress(progress, progress + "%");
                    progressBar.setState(102);
                }
                break;
            }
            case 1: {//显示安装
                CustomProgressBar progressBar = (CustomProgressBar) msg.obj;
                progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                break;
            }
            case 2: {//修改进度条状态
                CustomProgressBar progressBar = (CustomProgressBar) msg.obj;

                int status = msg.arg1;
                switch (status) {
                    case 0: {
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download));
                        progressBar.setState(101);
                        break;
                    }
                    case 1: {
                        // Only the state changes; the label is left for the next progress message.
                        progressBar.setState(102);
                        break;
                    }
                    case 2: {
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_continue));
                        progressBar.setState(103);
                        break;
                    }
                    case 3: {
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_install));
                        progressBar.setState(104);
                        break;
                    }
                    case 4: {
                        // Same bar state 101 as arg1 0, but with the update label instead of
                        // download.
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_update));
                        progressBar.setState(101);
                        break;
                    }
                    case 5: {
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_open));
                        progressBar.setState(106);
                        break;
                    }
                    case 6: {
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_waiting));
                        progressBar.setState(107);
                        break;
                    }
                    // Unknown state codes leave the bar untouched.
                    default:
                        break;
                }
            }
        }
    }

}
