package com.elvevan.usercenter.adapter;

import android.os.Parcelable;

/**
 * Extends Parcelable, so implementers must also provide the parcel methods.
 */
public interface MyCollectionListener extends Parcelable {
    /**
     * 交换不同下标的两个item.
     *
     * @param srcPosition
     *     被交换的item下标
     * @param targetPosition
     *     交换到的item下标
     */
    void swapItems(int srcPosition, int targetPosition);
}
