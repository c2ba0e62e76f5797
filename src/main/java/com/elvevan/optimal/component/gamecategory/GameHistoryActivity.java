/*
 * Hosts the game history screen: a custom action bar with an edit/done text, a RecyclerView fed by
 * GameHistoryAdapter, an empty-result layout and a bottom bar with select-all and delete buttons.
 * Clicks and adapter events go to separate listener classes built with this activity, and the
 * static getters and setters below expose its views and the shared editMode and allSelected flags.
 * The adapter's database listener is released in onDestroy.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.view.BaseActivity;

public class GameHistoryActivity extends BaseActivity {
    public TextView editDoneText;
    public LinearLayout emptyLayout, bottomLayout;
    public RecyclerView historyList;
    public Button selectAllButton, deleteButton;
    public GameHistoryAdapter adapter;
    //编辑模式
    public boolean editMode;
    /**
     * Select-all state of the screen. GameHistoryAdapter keeps its own allSelected flag, and the
     * two are set separately.
     */
    public boolean allSelected;
    /**
     * Given to the adapter in initViews, so the adapter's list events reach this screen.
     */
    public HistoryActionListener editCallback = new SelectionStateListener(this);

    /**
     * Static pass-throughs that read a view or flag of the given activity.
     */
    public static boolean isEditMode(GameHistoryActivity activity) {
        return activity.editMode;
    }

    public static TextView getEditDoneText(GameHistoryActivity activity) {
        return activity.editDoneText;
    }

    public static LinearLayout getBottomLayout(GameHistoryActivity activity) {
        return activity.bottomLayout;
    }

    public static Button getSelectAllButton(GameHistoryActivity activity) {
        return activity.selectAllButton;
    }

    public static boolean isAllSelected(GameHistoryActivity activity) {
        return activity.allSelected;
    }

    public static Button getDeleteButton(GameHistoryActivity activity) {
        return activity.deleteButton;
    }

    public static GameHistoryAdapter getAdapter(GameHistoryActivity activity) {
        return activity.adapter;
    }

    public static RecyclerView getHistoryList(GameHistoryActivity activity) {
        return activity.historyList;
    }

    public static LinearLayout getEmptyLayout(GameHistoryActivity activity) {
        return activity.emptyLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_history_layout);

        initViews();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // The adapter registered a change listener on the DbManager singleton in its
            // constructor. Removing it here stops the singleton from keeping the adapter and this
            // activity reachable.
            adapter.unregister();
        }
        super.onDestroy();
    }

    public final void initViews () {
        setStatusBarBlack();
        // The action bar view is inflated on its own and installed through setCustomActionBar, and
        // its edit/done text starts with the edit label.
        View rootView = LayoutInflater.from(this).inflate(R.layout.game_history_action_bar, null);
        editDoneText = rootView.findViewById(R.id.history_edit_done_tv);
        editDoneText.setText(R.string.game_history_edit);
        editDoneText.setOnClickListener(new HistoryEditClickListener(this));
        setCustomActionBar(rootView);
        updateTitle(getString(R.string.game_history_title));

        emptyLayout = findViewById(R.id.no_history_result_layout);
        historyList = findViewById(R.id.game_history_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The cast relies on RecyclerView's default DefaultItemAnimator. Change animations are
        // turned off so rebound rows, such as after a mode or check change, do not cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator)historyList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        historyList.setLayoutManager(layoutManager);
        historyList.setHasFixedSize(true);

        adapter = new GameHistoryAdapter(this);
        // Set right after construction so the adapter's empty and refresh events go to
        // editCallback.
        adapter.setListener(editCallback);
        historyList.setAdapter(adapter);

        bottomLayout = findViewById(R.id.game_history_bottom_layout);
        selectAllButton= findViewById(R.id.game_history_select_all_btn);
        deleteButton = findViewById(R.id.game_history_delete_del_btn);
        selectAllButton.setOnClickListener(new HistorySelectAllClickListener(this));
        deleteButton.setOnClickListener(new GameHistoryDeleteListener(this));
    }

    /**
     * Each setter returns the value it stores, so a caller can assign and test in one expression.
     */
    public static boolean setEditMode(GameHistoryActivity activity, boolean editMode) {
        activity.editMode = editMode;
        return editMode;
    }

    public static boolean setAllSelected(GameHistoryActivity activity, boolean allSelected) {
        activity.allSelected = allSelected;
        return allSelected;
    }

    /**
     * Callbacks for the history list. GameHistoryAdapter.setItems calls onDataRefreshed(true) when
     * the first item's name changes, and onHistoryEmpty when the new list is null or empty.
     */
    public interface HistoryActionListener {
        void onHistoryEmpty ();
        void onSelectionChanged(boolean isSelected, int position);
        void onDataRefreshed(boolean isMismath);
    }
}
