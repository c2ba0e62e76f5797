/*
 * Implements CollectionService by opening MyCollectionActivity.
 */
package com.elvevan.ucservice;

import android.content.Context;
import android.content.Intent;

import com.elvevan.component.basecomponent.service.CollectionService;
import com.elvevan.usercenter.activity.MyCollectionActivity;

public class UCCollectionService implements CollectionService {

    @Override
    public void openCollection(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        // The flag is needed because the given Context need not be an Activity, and starting an
        // activity from any other Context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
