/*
 * Sets up the game category component when the application starts its business modules: it
 * registers the search module provider, initialises the game box SDK, listens for local
 * add-history and delete-history broadcasts through HistoryReceiver, and refreshes image sizes.
 */
package com.elvevan.optimal.component.gamecategory;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;

public class GameCategoryApp extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void initBusinessModules(Application application) {

        ComponentManager.getInstance().register(SearchModuleProvider.getInstance(application));

        // init GameSDK
        initGameSDK(application);

        // 广播代码
        addHistoryReceiver(application);

        GameLayoutUtils.updateImageSizes(application);
    }

    public final void initGameSDK(Application appContext){
        // access key, secret and channel
        com.yd.elvetia.gameboxlib.GameBoxManager.getInstance(appContext).init(
                "YOUR_ACCESS_KEY",
                "YOUR_ACCESS_SECRET",
                "YOUR_CHANNEL");

        // The channel is set again after init, with the same value that was passed to init.
        com.yd.elvetia.gameboxlib.GameBoxManager.getInstance(appContext).setChannel("YOUR_CHANNEL");
    }

    @Override
    public void initOptionalModules(Application application) {

    }

    public final void addHistoryReceiver(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elvevan.optimal.addHistory");
        intentFilter.addAction("com.elvevan.optimal.deleteHistory");

        HistoryReceiver mHistoryReceiver = new HistoryReceiver();
        // LocalBroadcastManager delivers only broadcasts sent within this process through the same
        // manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(mHistoryReceiver, intentFilter);
    }

}
