package com.elvevan.videocategory.searchview;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvevan.videocategory.R;

/**
 * Implementation of OnItemClickListener that implement search action while a search history
 * item is clicked
 */
public class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    // Specify the SearchView class of the SuggestionItemClickListener
    // It is assigned as final since only one SearchView class is expected to be managed
    // by SuggestionItemClickListener. The variable does not change with this SuggestionItemClickListener.
    public final SearchView searchView; // Assigned SearchView

    /**
     * Constructor of SuggestionItemClickListener
     * @param searchView Corresponding SearchView class
     */
    public SuggestionItemClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * OnClickListener that determines which word or words is clicked
     * @param parent List holding the items
     * @param view Specific word(s) clicked to expect
     * @param position Position of the word on the list
     * @param id Id of the word
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The keyword is read from the row's TextView, so it matches what is displayed.
        String searchWord = ((TextView) view.findViewById(R.id.search_list_name)).getText().toString();
        if(searchWord != null){
            // Setting the text fires the input's TextWatchers before the search starts.
            searchView.searchInput.setText(searchWord);
            Editable editable = searchView.searchInput.getText();
            int editlength = editable.length();
            searchView.searchInput.setSelection(editlength);//将光标移至文字末尾
            // Searching through performClick makes a history tap behave exactly like pressing the
            // search button.
            searchView.searchButton.performClick();
        }
    }
}
