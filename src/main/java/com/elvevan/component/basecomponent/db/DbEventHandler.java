/*
 * Delivers finished database requests on the thread whose Looper this handler was built on. Each
 * message carries a DbRequest, and its type chooses which QueryCallback method runs. Inserts,
 * updates and deletes on game_history also notify every still-reachable DataChangeListener held by
 * DbManager.
 */
package com.elvevan.component.basecomponent.db;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DbEventHandler extends Handler {
    public final DbManager manager;

    public DbEventHandler(DbManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are expected to come from DbManager.postRequest; an obj of any other class
        // fails this cast.
        DbManager.DbRequest request = (DbManager.DbRequest) msg.obj;
        switch (request.getType()) {
            case 100: // 插入
                if (request.getCallback() != null) {
                    request.getCallback().onInserted();
                }
                if ("game_history".equals(request.getTable())) {
                    // Entries whose listener has been garbage-collected are skipped here but stay
                    // in the list.
                    for (WeakReference<DbManager.DataChangeListener> ref : manager.listeners) {
                        if (ref.get() != null) {
                            ref.get().onDataChanged();
                        }
                    }
                }
                break;
            case 101: // 查询
                if (request.getCallback() != null) {
                    // The cursor arrives open, and closing it is left to the onQueried receiver.
                    request.getCallback().onQueried(request.getCursor());
                }
                break;
            case 102: // 更新
                if (request.getCallback() != null) {
                    request.getCallback().onUpdated();
                }
                if ("game_history".equals(request.getTable())) {
                    for (WeakReference<DbManager.DataChangeListener> ref : manager.listeners) {
                        if (ref.get() != null) {
                            ref.get().onDataChanged();
                        }
                    }
                }
                break;
            case 103: // 删除
                if (request.getCallback() != null) {
                    request.getCallback().onDeleted();
                }
                if ("game_history".equals(request.getTable())) {
                    for (WeakReference<DbManager.DataChangeListener> ref : manager.listeners) {
                        if (ref.get() != null) {
                            ref.get().onDataChanged();
                        }
                    }
                }
                break;
            // Type 105, which DbManager posts after a batch update, lands here, so no callback or
            // listener runs for it.
            default:
                break;
        }
    }
}
