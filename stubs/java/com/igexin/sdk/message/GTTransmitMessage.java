package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK (see com.igexin.sdk.PushManager): a transparent message.
 */
public class GTTransmitMessage {
    private final String pkgName;
    private final String taskId;
    private final String messageId;
    private final byte[] payload;

    public GTTransmitMessage(String pkgName, String taskId, String messageId, byte[] payload) {
        this.pkgName = pkgName;
        this.taskId = taskId;
        this.messageId = messageId;
        this.payload = payload;
    }

    /**
     * Null here, as is getClientId; the SDK's message carries both ids.
     */
    public String getAppid() {
        return null;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return null;
    }
}
