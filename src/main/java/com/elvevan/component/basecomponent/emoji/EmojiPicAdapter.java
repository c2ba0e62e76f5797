/*
 * Adapter that shows picture emoji: each row displays the image of one PictureListBean, loaded by
 * Glide from its URL into the row's pic_image view.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.bean.EmotionPicBean;

import java.util.List;

public class EmojiPicAdapter extends ArrayAdapter<EmotionPicBean.DataBean.ListBean.PictureListBean> {
    /**
     * Page number passed in at construction; getView does not read it.
     */
    public int pageIndex = 0;

    public EmojiPicAdapter(int pageIndex, Context context, int resource, List<EmotionPicBean.DataBean.ListBean.PictureListBean> list) {
        super(context, resource, list);
        this.pageIndex = pageIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is offered; otherwise inflates a fresh row with no
        // parent, which is the row getView returns.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.base_emoji_ic_row_pic, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.pic_image);

        EmotionPicBean.DataBean.ListBean.PictureListBean item = getItem(position);
        // Glide loads the picture asynchronously into the reused ImageView, so a recycled row
        // shows the image for its new position.
        Glide.with(getContext()).load(item.getPictureUrl()).into(imageView);

        return convertView;
    }
}
