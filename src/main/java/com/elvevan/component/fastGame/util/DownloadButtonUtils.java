/*
 * Drives a PlayGameButton from the download manager's per-package state. bindDownloadButton tags
 * the button with the package and shows the current state. It also installs one ButtonListener as
 * the click handler and, through prepareVideo, as the package's download listener. A tap reads the
 * state again and then either asks DownloadPresenter for download info or pauses, installs or
 * opens at once. The info reply hands the first app to reportPlayCompletion together with the same
 * listener. Download events are posted to the button's thread and dropped once the tag names
 * another package.
 */
package com.elvevan.component.fastGame.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.net.contract.DownloadView;
import com.elvevan.component.fastGame.net.presenter.DownloadPresenter;
import com.elvevan.component.fastGame.view.PlayGameButton;

/**
 * 应用条目的下载按钮：显示下载状态，点击时按状态下载、暂停、安装或打开
 * <p>
 * States are the download manager's: 0 not downloaded, 1 downloading, 2 paused, 3 downloaded,
 * 4 update, 5 installed, 6 waiting; the button's own states are those of the ad progress bar.
 */
public class DownloadButtonUtils {

    /**
     * Call this on every bind of a recycled button: the tag, text and click listener are all
     * replaced, so events from listeners bound to an earlier package fail the tag check.
     */
    public static void bindDownloadButton(Context context, PlayGameButton playGameButton, int modularId,
                                          GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        // The tag lets events for a package this button no longer shows be dropped.
        playGameButton.setTag(item.getItem_pkg());
        showState(playGameButton, getState(item));
        ButtonListener listener = new ButtonListener(context, playGameButton, modularId, item);
        playGameButton.setOnClickListener(listener);
        ComponentManager.getInstance().getDownloadManager().prepareVideo(item.getItem_pkg(), listener);
    }

    /**
     * Read fresh from the download manager by package and version code and never cached, so taps
     * and error paths act on the manager's current value.
     */
    public static int getState(GameModularBean.DataBean.ModularListBean.ItemListBean item) {
        return ComponentManager.getInstance().getDownloadManager().getIntSetting(item.getItem_pkg(), item.getItem_version_code());
    }

    /**
     * State 1 sets no text because onProgress writes the percentage. State 4 reuses the download
     * look 101 with the update text. Any other value leaves the button unchanged.
     */
    public static void showState(PlayGameButton playGameButton, int state) {
        Context context = playGameButton.getContext();
        switch (state) {
            case 0:
                playGameButton.setText(context.getString(R.string.base_package_download));
                playGameButton.setState(101);
                break;
            case 1:
                playGameButton.setState(102);
                break;
            case 2:
                playGameButton.setText(context.getString(R.string.base_package_download_continue));
                playGameButton.setState(103);
                break;
            case 3:
                playGameButton.setText(context.getString(R.string.base_package_install));
                playGameButton.setState(104);
                break;
            case 4:
                playGameButton.setText(context.getString(R.string.base_package_update));
                playGameButton.setState(101);
                break;
            case 5:
                playGameButton.setText(context.getString(R.string.base_package_open));
                playGameButton.setState(106);
                break;
            case 6:
                playGameButton.setText(context.getString(R.string.base_package_download_waiting));
                playGameButton.setState(107);
                break;
            default:
                break;
        }
    }

    /**
     * Acts on taps, asks the server for the download through DownloadPresenter, and shows the
     * download manager's events for the item's package.
     */
    public static class ButtonListener extends NoMultiClickListener implements DownloadView, PlayerService.PlayerListener {
        public final Context context;
        public final PlayGameButton playGameButton;
        public final int modularId;
        public final GameModularBean.DataBean.ModularListBean.ItemListBean item;
        /**
         * Each listener has its own presenter, attached in the constructor, so a download-info
         * reply reaches the button that asked for it.
         */
        public final DownloadPresenter presenter = new DownloadPresenter();

        public ButtonListener(Context context, PlayGameButton playGameButton, int modularId,
                              GameModularBean.DataBean.ModularListBean.ItemListBean item) {
            this.context = context;
            this.playGameButton = playGameButton;
            this.modularId = modularId;
            this.item = item;
            presenter.attachView(this);
        }

        /**
         * For example, in state 2 a tap shows waiting (6) at once and asks the presenter. The
         * button then changes again only through showDownInfo, an error callback or a download
         * event.
         */
        @Override
        public void onNoMultiClick(View v) {
            PlayerService downloads = ComponentManager.getInstance().getDownloadManager();
            int state = getState(item);
            switch (state) {
                case 0:
                case 2:
                case 4:
                    // Without storage permission the tap only asks for it.
                    if (context instanceof FragmentActivity && !SystemUtils.checkStoragePermission((FragmentActivity) context)) {
                        return;
                    }
                    showState(playGameButton, 6);
                    presenter.loadDownloadInfo(context, item.getItem_pkg(), modularId, item.getItem_id());
                    break;
                case 1:
                case 6:
                    // Removes the package's entry from the manager and shows paused (2) at once,
                    // without waiting for an event.
                    downloads.removeSetting(item.getItem_pkg());
                    showState(playGameButton, 2);
                    break;
                case 3:
                    downloads.playVideo(item.getItem_pkg());
                    // The APK path is looked up under the item's app name, while playVideo is
                    // given the package name.
                    SystemUtils.installApk(context, downloads.getStringSetting(item.getItem_app_name()));
                    break;
                case 5:
                    SystemUtils.launchApp(context, item.getItem_pkg());
                    break;
                default:
                    break;
            }
        }

        /**
         * Starts the download of the first app the server names.
         */
        @Override
        public void showDownInfo(DownInfoBean downInfoBean) {
            // With nothing to download the button would stay on waiting, so it falls back to the
            // manager's state.
            if (downInfoBean.getApp_list() == null || downInfoBean.getApp_list().isEmpty()) {
                showState(playGameButton, getState(item));
                return;
            }
            DownInfoBean.AppListBean app = downInfoBean.getApp_list().get(0);
            // Passing this listener routes the new download's events to this button; entries after
            // the first in the list are ignored.
            ComponentManager.getInstance().getDownloadManager().reportPlayCompletion(app.getDownload_url(), app.getIcon_url(),
                    app.getName(), app.getPackage_name(), app.getApp_size(), app.getVersion_code(), "10002",
                    String.valueOf(item.getItem_id()), String.valueOf(app.getApp_id()), app.getKey(), this);
        }

        @Override
        public void showDownInfoError(String msg, DownInfoBean downInfoBean) {
            // Undoes the waiting look set by the tap by showing the manager's state; showLoadError
            // below does the same.
            showState(playGameButton, getState(item));
        }

        @Override
        public void showLoadError(Throwable throwable) {
            showState(playGameButton, getState(item));
        }

        @Override
        public void onLoadComplete() {
        }

        // Download events arrive on the download threads; the button is changed on its own thread.
        @Override
        public void onStateChanged(final int state) {
            playGameButton.post(new Runnable() {
                @Override
                public void run() {
                    // The button may show another item by the time this runs; comparing the
                    // package with the tag drops the stale event.
                    if (item.getItem_pkg().equals(playGameButton.getTag())) {
                        showState(playGameButton, state);
                    }
                }
            });
        }

        @Override
        public void onProgress(final float progress) {
            playGameButton.post(new Runnable() {
                @Override
                public void run() {
                    // Skipped while the button shows paused (103), so a late progress event after
                    // a pause tap cannot flip it back. The (int) cast truncates, so 42.9 shows as
                    // 42%.
                    if (item.getItem_pkg().equals(playGameButton.getTag()) && playGameButton.getState() != 103) {
                        playGameButton.setState(102);
                        playGameButton.setProgress(progress);
                        playGameButton.setText((int) progress + "%");
                    }
                }
            });
        }

        @Override
        public void onPositionChanged(long totalDuration) {
        }

        @Override
        public void onError(String error) {
            // Re-reads the state and shows it through the same posted, tag-checked path as
            // onStateChanged.
            onStateChanged(getState(item));
        }
    }
}
