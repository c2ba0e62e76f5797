package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK (see com.igexin.sdk.PushManager): the result of a command.
 */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
