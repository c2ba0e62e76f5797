/*
 * Receives the delayed message posted by MainApp after category parsing and reapplies the carried
 * list through CategoryConfig.updateCategories.
 */
package com.elvevan.optimal;

import android.os.Handler;
import android.os.Message;

import com.elvevan.component.basecomponent.utils.LogUtils;

import java.util.ArrayList;

public final class CategoryHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LogUtils.debug("handleMessage..QUERY_CATEGORY_CONFIG_COMPLETE_MSG:");
                CategoryConfig.updateCategories((ArrayList<Category>) msg.obj);
                break;
        }
    }
}
