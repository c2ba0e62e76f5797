/*
 * Base fragment that calls loadData once, the first time the view exists and the visible hint is
 * true, whichever of onViewCreated or setUserVisibleHint comes last.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class LazyLoadFragment extends Fragment {

    public boolean viewCreated;
    public boolean dataLoaded;
    public boolean visibleToUser;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dataLoaded is not reset, so a recreated view does not load again.
        viewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (!dataLoaded && isVisibleToUser && viewCreated) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (!dataLoaded && visibleToUser) {
            dataLoaded = true;
            loadData();
        }
    }

    public abstract void loadData();
}
