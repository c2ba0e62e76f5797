/*
 * Feeds a string array to CmdcDialog's list, one text row per element. Recycled row views are
 * reused through a holder stored in each view's tag.
 */
package com.elvevan.component.basecomponent.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevan.component.basecomponent.R;

public class DialogListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * This is the caller's array itself; its length sets the row count.
     */
    public String[] items;

    public DialogListAdapter(Context context, String[] items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they stay stable only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent drops the layout_ attributes on the row's root.
            view = inflater.inflate(R.layout.base_content_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // A recycled view already carries its holder, so findViewById runs once per row view,
            // not once per bind.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.getTextView().setText(items[position]);
        return view;
    }

    private class ViewHolder {
        public TextView textView;

        public ViewHolder(View view) {
            textView = view.findViewById(R.id.content_tv);
        }

        TextView getTextView() {
            return textView;
        }
    }
}
