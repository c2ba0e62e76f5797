package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK (see com.igexin.sdk.PushManager): a command result with its
 * serial number and result code.
 */
public class UnBindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public UnBindAliasCmdMessage(String sn, String code) {
        super(10011);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
