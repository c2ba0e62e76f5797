/*
 * Emoji page fragment: it inflates a pager with a circle indicator, then builds the emoji keyboard
 * pages for the attached edit text and connects the indicator to the pager. setEditText must be
 * called before the fragment reaches onActivityCreated, because initPages passes that edit text to
 * EmojiKeyboard.
 */
package com.elvevan.component.basecomponent.emoji;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvevan.component.basecomponent.R;

/**
 * Description: 表情fragment
 */
public class EmoJiFragment extends Fragment {
    public EditText editText;
    public int pageSize = 0;

    public EmoJiFragment setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public final void initPages() {
        ViewPager viewPager = getView().findViewById(R.id.viewPager);
        CircleIndicator indicator = getView().findViewById(R.id.circleIndicator);
        EmojiKeyboard emojiKeyboard = new EmojiKeyboard(pageSize,getActivity(),editText);
        viewPager.setAdapter(new EmoJiContainerAdapter(emojiKeyboard.createPages()));
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.base_emoji_fragment_emoji,null);
    }
}
