/*
 * Fragment base whose subclasses run a keyword search and report results through the listener.
 */
package com.elvevan.component.basecomponent;

import com.elvevan.component.basecomponent.service.IndexListener;

public abstract class SearchFragment extends BaseFragment {
    public abstract void search(String keyword, IndexListener listener);
}
