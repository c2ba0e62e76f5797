/*
 * Activity base that registers itself with the default EventBus in onCreate and unregisters in
 * onDestroy, with the registered flag tracking the current state.
 */
package com.elvevan.component.basecomponent.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.elvevan.component.basecomponent.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class baseEventActivity extends AppCompatActivity {
    public boolean registered = false;

    /**
     * Only a change of state acts, so repeated calls never register twice or unregister when not
     * registered.
     */
    public void setEventBusRegistered(boolean registered) {
        if (!this.registered && registered) {
            this.registered = true;
            EventBus.getDefault().register(this);
        } else if (!registered && this.registered) {
            this.registered = false;
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN mode delivers each posted MessageEvent on the main thread; this handler only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doEventBusMessage(MessageEvent messageEvent) {
        Log.d("baseEventActivity", "doEventBusMessage begin " + messageEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(1);
        setEventBusRegistered(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setEventBusRegistered(false);
    }
}
