package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK (see com.igexin.sdk.PushManager): a command result with its
 * serial number and result code.
 */
public class BindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public BindAliasCmdMessage(String sn, String code) {
        super(10010);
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
