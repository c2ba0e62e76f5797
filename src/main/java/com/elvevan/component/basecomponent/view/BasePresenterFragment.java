/*
 * Fragment base that builds its presenter in onCreate, attaches itself as the presenter's view,
 * and detaches from it in onDestroy before the superclass teardown.
 */
package com.elvevan.component.basecomponent.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevan.component.basecomponent.presenter.ViewHolder;

public abstract class BasePresenterFragment<T extends ViewHolder> extends Fragment {
    public T presenter;
    /**
     * Must return a non-null presenter, because onCreate calls setView on the result right away.
     */
    public abstract T createPresenter();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = createPresenter();
        presenter.setView(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detaching runs before super.onDestroy, while the fragment is still mid-teardown.
            presenter.clearView();
        }
        super.onDestroy();
    }
}
