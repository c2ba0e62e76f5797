/*
 * Declares the int resource identifier for the app_name string resource.
 */
package com.yp.elvetia.gameboxlib;

public final class R$string {
    public static final int app_name = 2131689525;
}
