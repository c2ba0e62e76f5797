/*
 * Application hook for this component. The optional-module step does nothing, and the business
 * step registers the FastGameComponent singleton with the shared ComponentManager instance.
 */
package com.elvevan.component.fastGame;

import android.app.Application;

import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;

public class FastGameApp extends BaseApp {

    //组件可选初始化方法
    @Override
    public void initOptionalModules(Application application) {

    }

    //组件业务初始化方法
    @Override
    public void initBusinessModules(Application application) {
        //注册到组件管理器
        ComponentManager.getInstance().register(FastGameComponent.getInstance());
    }
}
