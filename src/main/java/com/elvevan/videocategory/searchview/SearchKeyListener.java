package com.elvevan.videocategory.searchview;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

/**
 * Implementation of OnKeyListener that takes 'Enter' as the sign for triggering search
 */
public class SearchKeyListener implements View.OnKeyListener {

    // Specify the SearchView class of the SearchKeyListener
    // It is assigned as final since only one SearchView class is expected to be managed
    // by SearchKeyListener. The variable does not change with this SearchKeyListener.
    public final SearchView searchView; // Assigned SearchView class

    /**
     * Constructor of SearchKeyListener
     * @param searchView Corresponding SearchView class
     */
    public SearchKeyListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Listen for 'Enter' on the keyboard: store the keyword (or the hint if no text was typed)
     * in the search history, reload the history and start the search
     * @param v Search input
     * @param keyCode KEY_CODE here activates on input of 'Enter'
     * @param event KeyEvent that is fired on user input
     * @return State of the listener, returns false all time to keep the default system process
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter counts, so one press (down then up) searches once.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) { // Enter key pressed down
            String hotWord = "";
            // When the input is empty, the hint text is used as the keyword.
            if (!TextUtils.isEmpty(searchView.searchInput.getText().toString())) {
                hotWord = searchView.searchInput.getText().toString();
            } else {
                hotWord = searchView.searchInput.getHint().toString();
            }

            if (!TextUtils.isEmpty(hotWord)) {
                // The trimmed word is stored. A new word is inserted and an existing one is
                // replaced, so the history holds no duplicate.
                if (!searchView.hasRecord(hotWord.trim())) {
                    try {
                        // Storage failures are only logged; the search still runs.
                        searchView.insertRecord(hotWord.trim());
                    } catch (Exception e) {
                        Log.d("SearchView", "KEYCODE_ENTER insertData SQLiteException ");
                    }
                } else {
                    try {
                        searchView.replaceRecord(hotWord.trim());
                    } catch (Exception e) {
                        Log.d("SearchView", "KEYCODE_ENTER updateClickData SQLiteException ");
                    }
                }
                // History is reloaded before searching so it shows the new entry. The search
                // itself receives the untrimmed word.
                searchView.queryRecords("");
                searchView.searchListener.onSearch(hotWord);
            }
        }
        // Always false, so the input field still handles the key itself.
        return false;
    }
}
