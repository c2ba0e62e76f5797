/*
 * Parcelable creator for MyCollectionActivity.CollectionListener that reads nothing from the
 * parcel. Each createFromParcel returns a fresh listener, and newArray returns an array of nulls
 * of the requested size.
 */
package com.elvevan.usercenter.activity;

import android.os.Parcel;
import android.os.Parcelable;

public final class CollectionListenerCreator implements Parcelable.Creator<MyCollectionActivity.CollectionListener> {
    @Override
    public MyCollectionActivity.CollectionListener createFromParcel(Parcel source) {
        return new MyCollectionActivity.CollectionListener();
    }

    @Override
    public MyCollectionActivity.CollectionListener[] newArray(int size) {
        return new MyCollectionActivity.CollectionListener[size];
    }
}
