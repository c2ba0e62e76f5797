/*
 * Holds a loosely typed action description: a URL, a type string, an int code, two int and three
 * string arguments, and two untyped payloads, all as public fields. Most fields also have a getter
 * and setter. Because the class is Serializable, mData and mExtraData must hold serializable
 * objects whenever an Action is written with Java serialization, or the write fails.
 */
package cn.telvebex.gamehall.model.bean.entity;

import java.io.Serializable;

public class Action implements Serializable {
    /**
     * Fixed serialization version, so Actions written and read by builds with this value stay
     * compatible.
     */
    public static final long serialVersionUID = 1L;

    public String mUrl;

    public String mType;

    public int mWhat;

    /**
     * mArg0 and mArg1 have no accessors and are reached only through the public fields.
     */
    public int mArg0;

    public int mArg1;

    public Object mData;

    public String mArg3;

    public String mArg4;

    public String mArg5;

    public Object mExtraData;

    public static final String ACTION_KEY_ID = "contentid";
    /**
     * Unlike ACTION_KEY_ID, these two keys are not final, so any assignment to them changes the
     * value for every caller.
     */
    public static String CONTENTSETID = "contentSetId";
    public static String PACKAGEID = "packageId";

    public Action() {
    }

    /**
     * Sets only the type and leaves every other field at its default, null or 0.
     */
    public Action(String type) {
        mType = type;
    }

    public String getArg3() {
        return mArg3;
    }

    public String getArg4() {
        return mArg4;
    }

    public String getArg5() {
        return mArg5;
    }

    public Object getData() {
        return mData;
    }

    public Object getExtraData() {
        return mExtraData;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getWhat() {
        return mWhat;
    }

    public void setArg3(String arg3) {
        mArg3 = arg3;
    }

    public void setArg4(String arg4) {
        mArg4 = arg4;
    }

    public void setArg5(String arg5) {
        mArg5 = arg5;
    }

    public void setData(Object data) {
        mData = data;
    }

    public void setExtraData(Object extraData) {
        mExtraData = extraData;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setWhat(int what) {
        mWhat = what;
    }
}
