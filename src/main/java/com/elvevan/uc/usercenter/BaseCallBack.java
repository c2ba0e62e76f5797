/*
 * Result callback whose methods have empty defaults, so subclasses override only the outcomes they
 * need.
 */
package com.elvevan.uc.usercenter;

public abstract class BaseCallBack {


    public void onFailure(Throwable t) {
    }

    public void onResponse(String response) {
    }
}
