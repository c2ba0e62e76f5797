/*
 * Shows the main layout and starts the push SDK, using GtPushService as its service and
 * GtPushIntentService as the receiver of its callbacks. Both are registered with the application
 * context, so neither holds on to the activity.
 */
package com.elvevan.component.push;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //初始化个推相关的service
        com.igexin.sdk.PushManager.getInstance().initialize(this.getApplicationContext(), GtPushService.class);
        // 注册userintentservice, 用于接收消息
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(
                this.getApplicationContext(), GtPushIntentService.class);
    }

}
