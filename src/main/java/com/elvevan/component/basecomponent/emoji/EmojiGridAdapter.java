/*
 * Array adapter that shows each emoji name on a page as its image, looking up the drawable
 * resource in the EmojiRepository map for the adapter's emoji type.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.elvevan.component.basecomponent.R;

import java.util.List;

public class EmojiGridAdapter extends ArrayAdapter<String> {

    public int emojiType = 0 ;

    public EmojiGridAdapter(int type, Context context, int resourceId, List<String> datas) {
        super(context, resourceId, datas);
        // Selects which repository map getView reads names from.
        this.emojiType = type;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled rows are reused as they are; only a null convertView inflates a new row.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.base_emoji_item_row_emoji, null);
        }
        final ImageView emojiImageView = (ImageView) convertView.findViewById(R.id.iv_emoji);
        String emoji = getItem(position);
        // The map is keyed by emoji name; a name without an entry yields null.
        Integer imgId = (Integer) EmojiRepository.getEmojiMap(emojiType).get(emoji);

        // With no resource id, the row is returned without setting an image.
        if (imgId != null) {
            Drawable drawable = getContext().getResources().getDrawable(imgId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            emojiImageView.setImageResource(imgId);
        }
        return convertView;
    }
}
