/*
 * Applies queued button updates to the CustomProgressBar carried in each Message's obj, on this
 * handler's thread. what 0 carries a progress float and what 1 marks an error. what 2 carries a
 * download state in arg1, which is mapped to bar text and a state code as in
 * DownloadProgressUtils.applyButtonState; any other what value is ignored.
 */
package com.elvevan.component.advertising.utils;

import android.os.Handler;
import android.os.Message;

import com.elvevan.component.advertising.R;
import com.elvevan.component.basecomponent.view.CustomProgressBar;

public final class DownloadStateHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {   //下载中
                CustomProgressBar progressBar = (CustomProgressBar) message.obj;
                // While the bar shows 103 or 107, the progress value is dropped and only the text
                // is set again, so a stopped or waiting button keeps its label when late progress
                // events arrive.
                if (progressBar.getState() == 103) {
                    progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_continue));
                } else if (progressBar.getState() == 107) {
                    progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_waiting));
                } else {
                    float progress = message.getData().getFloat("progress");
                    // The label is the raw float followed by a percent sign: 42.5 gives "42.5%"
                    // and 50 gives "50.0%". The bar then switches to 102.
                    progressBar.setProgress(progress, progress + "%");
                    progressBar.setState(102);
                }
                break;
            }
            case 2: {
                //更新按钮状态
                CustomProgressBar progressBar = (CustomProgressBar) message.obj;
                int state = message.arg1;
                // State values outside 0 to 6 leave the bar as it is.
                switch (state) {
                    case 0: {    //尚未下载
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download));
                        progressBar.setState(101);
                        break;
                    }
                    case 1: {     //正在下载
                        // State 1 only changes the state code; the text waits for the next
                        // progress message.
                        progressBar.setState(102);
                        break;
                    }
                    case 2: {      //下载暂停
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_continue));
                        progressBar.setState(103);
                        break;
                    }
                    case 4: {          //更新
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_update));
                        progressBar.setState(101);
                        break;
                    }
                    case 3: {      //下载完成：安装
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_install));
                        progressBar.setState(104);
                        break;
                    }
                    case 5: {   //下载完成：打开
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_open));
                        progressBar.setState(106);
                        break;
                    }
                    case 6: {   //等待
                        progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_waiting));
                        progressBar.setState(107);
                        break;
                    }
                }
                break;

            }

            // An error message sets the install text and state 104 whatever its cause, since
            // neither listener passes the error text along.
            case 1: {
                CustomProgressBar progressBar = (CustomProgressBar) message.obj;
                progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                break;
            }
        }
    }
}
