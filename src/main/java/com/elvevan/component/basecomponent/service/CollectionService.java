/*
 * Lets other modules open the collection screen through the implementation registered in
 * ComponentManager.
 */
package com.elvevan.component.basecomponent.service;

import android.content.Context;

/**
 * Opens the user's collection from outside the user centre.
 */
public interface CollectionService {

    void openCollection(Context context);
}
