/*
 * Carries a message string, an object of any type T and a network status flag in one value; its
 * constructors fill leading subsets of these. When a constructor leaves them out, message starts
 * as an empty string rather than null and mNetStatus starts as false.
 */
package com.elvevan.component.basecomponent.bean;

public class MessageEvent<T> {

    public String message = "";
    public T object;
    public boolean mNetStatus = false;

    public MessageEvent() {
    }

    public MessageEvent(T object) {
        this.object = object;
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, T object) {
        this.message = message;
        this.object = object;
    }

    public MessageEvent(String message, T object, boolean status) {
        this.message = message;
        this.object = object;
        this.mNetStatus = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getNetStatus() {
        return mNetStatus;
    }

    public void setNetStatus(boolean netStatus) {
        this.mNetStatus = netStatus;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    /**
     * The text lists message and status only, never object, so two events differing only in object
     * print alike.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("message:");
        sb.append(message);
        sb.append(" status: ");
        sb.append(mNetStatus);
        return sb.toString();
    }
}
