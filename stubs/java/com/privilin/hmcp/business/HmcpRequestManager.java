// SKELETON
package com.privilin.hmcp.business;

public class HmcpRequestManager {

    public interface OnHmcpSaasRequestListener {
    }
}
