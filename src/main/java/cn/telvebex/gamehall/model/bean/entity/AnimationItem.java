/*
 * Pairs an animation name with an int resource id, both fixed once the object is constructed.
 */
package cn.telvebex.gamehall.model.bean.entity;

/**
 * Describes a generic animation resource.
 */
public class AnimationItem {
    public final String mName;
    public final int mResourceId;

    public AnimationItem(String name, int resourceId) {
        mName = name;
        mResourceId = resourceId;
    }

    public String getName() {
        return mName;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
