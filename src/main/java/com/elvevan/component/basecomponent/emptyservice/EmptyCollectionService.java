/*
 * Implements CollectionService with an openCollection that ignores its Context argument and
 * returns without side effects.
 */
package com.elvevan.component.basecomponent.emptyservice;

import android.content.Context;

import com.elvevan.component.basecomponent.service.CollectionService;

/**
 * Opens nothing.
 */
public class EmptyCollectionService implements CollectionService {
    @Override
    public void openCollection(Context context) {
    }
}
