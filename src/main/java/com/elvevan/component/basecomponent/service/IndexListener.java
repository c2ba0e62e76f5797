/*
 * Single-method callback that receives an int index on change.
 */
package com.elvevan.component.basecomponent.service;

public interface IndexListener {

    void onIndexChanged(int index);
}
