/*
 * Applies download messages to the CustomProgressBar carried in msg.obj by setting its text and
 * state code. what 0 carries a progress value, what 1 carries nothing more, and what 2 carries a
 * service state in arg1. The no-argument Handler constructor ties it to the looper of the thread
 * that creates it. Each handled message must carry a CustomProgressBar in obj, or the cast throws
 * ClassCastException.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;

import com.elvevan.component.basecomponent.view.CustomProgressBar;

 public final class DownloadStateHandler extends Handler {
     @Override
     public void handleMessage(Message msg) {
         int flag = msg.what;
         CustomProgressBar progressBar;

         switch (flag) {
             case 0:
                 progressBar = (CustomProgressBar) msg.obj;
                 // While the bar holds state 103 or 107, a progress message only restores the
                 // continue or waiting text and keeps that state, so progress ticks never
                 // overwrite it.
                 if (progressBar.getState() == 103) {
                     progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_continue));
                 } else if (progressBar.getState() == 107) {
                     progressBar.setText(progressBar.getContext().getResources().getString(R.string.base_package_download_waiting));
                 } else {
                     float progress = msg.getData().getFloat("progress");
                     // Example: progress 42.5 shows "42.5%" and progress 50 shows "50.0%", because
                     // the float is turned into text with its decimal part.
                     progressBar.setProgress(progress, progress + "%");
                     progressBar.setState(102);
                 }
                 break;
             case 1:
                 // what 1 always ends at the install text with state 104.
                 progressBar = (CustomProgressBar) msg.obj;
                 String installText = progressBar.getContext().getResources().getString(R.string.base_package_install);
                 progressBar.setText(installText);
                 progressBar.setState(104);
                 break;
             case 2:
                 progressBar = (CustomProgressBar) msg.obj;
                 // arg1 0 and 4 both end at 101, with the download and update text respectively; 1
                 // keeps the text and sets 102; 2, 3, 5 and 6 set 103, 104, 106 and 107; any other
                 // value changes nothing.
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
             default:
                 break;
         }
     }
 }
