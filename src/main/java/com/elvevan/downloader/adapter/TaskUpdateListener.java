/*
 * Callbacks for a whole-list refresh and for one changed item.
 */
package com.elvevan.downloader.adapter;

/**
 * 任务列表更新回调
 */
public interface TaskUpdateListener {
    void onUpdated();

    void onItemUpdated(int index, int size);
}
