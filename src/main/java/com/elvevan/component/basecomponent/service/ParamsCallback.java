/*
 * Single-method callback that receives a map of string parameters.
 */
package com.elvevan.component.basecomponent.service;

import java.util.Map;

public interface ParamsCallback {

    void handleParams(Map<String, String> params);
}
