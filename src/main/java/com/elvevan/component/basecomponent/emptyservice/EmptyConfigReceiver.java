/*
 * ParamsCallback that ignores every parameter map it is handed.
 */
package com.elvevan.component.basecomponent.emptyservice;

import com.elvevan.component.basecomponent.service.ParamsCallback;

import java.util.Map;

public class EmptyConfigReceiver implements ParamsCallback {
    @Override
    public void handleParams(Map<String, String> map) {
    }
}
