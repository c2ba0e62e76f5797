/*
 * Exposes the game category module as a PageComponent: it supplies AppSearchFragment and
 * GameSearchFragment, refreshes game records through GameRecordSyncer, and creates and releases a
 * HistoryGroupView as content.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.view.View;

import com.elvevan.component.basecomponent.service.PageComponent;
import com.elvevan.optimal.component.gamecategory.views.HistoryGroupView;

public class SearchModuleProvider implements PageComponent {

    public static SearchModuleProvider instance;

    public Context context;

    public SearchModuleProvider(Context context) {
        this.context = context;
    }

    /**
     * The first context passed is kept for the life of the singleton; later arguments are ignored.
     */
    public static SearchModuleProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchModuleProvider.class) {
                if (instance == null) {
                    instance = new SearchModuleProvider(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        if (context != null) {
            GameUtils.noOp(context);
        }
    }

    @Override
    public android.support.v4.app.Fragment getFragment() {
        // Each call returns a new fragment instance.
        return new AppSearchFragment();
    }

    @Override
    public android.support.v4.app.Fragment getDetailFragment() {
        return new GameSearchFragment();
    }

    @Override
    public void refresh() {
        // Runs the shared syncer's database query, which begins the game id upload.
        GameRecordSyncer.getInstance(this.context).refreshGameIds();
    }

    @Override
    public View getContentView() {
        HistoryGroupView historyGroupView = new HistoryGroupView(this.context);
        historyGroupView.setSettingStyle();
        return historyGroupView;
    }

    @Override
    public void setContentView(View view) {
        // Only a HistoryGroupView has listeners to unregister; a null or any other view is left
        // alone.
        if (view != null) {
            if (view instanceof HistoryGroupView) {
                ((HistoryGroupView) view).unregisterListener();
            }
        }
    }
}
