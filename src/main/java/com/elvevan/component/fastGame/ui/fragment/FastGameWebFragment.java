/*
 * Web page for an "h5" tab: it reuses the base WebFragment layout and moves both the loading view
 * and the web view down by the fast_game_tab_layout_height dimension.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elvevan.component.basecomponent.WebFragment;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.fastGame.R;

public class FastGameWebFragment extends WebFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class returns no view, nothing is adjusted.
        if (root != null) {
            NetworkDataStateView loadingView = root.findViewById(com.elvevan.component.basecomponent.R.id.web_data_state_view);
            WebView webView = root.findViewById(com.elvevan.component.basecomponent.R.id.web_view);

            // The casts need both views to sit directly in a FrameLayout, because the type of the
            // layout params follows the parent.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
            // getDimension gives pixels as a float, and the cast drops the fraction.
            params.setMargins(0, (int) getResources().getDimension(R.dimen.fast_game_tab_layout_height), 0, 0);
            loadingView.setLayoutParams(params);

            params = (FrameLayout.LayoutParams) webView.getLayoutParams();
            params.setMargins(0, (int) getResources().getDimension(R.dimen.fast_game_tab_layout_height), 0, 0);
            webView.setLayoutParams(params);
        }
        return root;
    }
}
