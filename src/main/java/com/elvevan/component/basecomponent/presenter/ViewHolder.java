/*
 * Holds one view reference, which setView replaces and clearView resets to null.
 */
package com.elvevan.component.basecomponent.presenter;

public class ViewHolder<T> {

    public T view;

    public void setView(T view){
        this.view = view;
    }

    public void clearView(){
        this.view = null;
    }
}
