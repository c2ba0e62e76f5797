/*
 * Single picture slot that inflates its layout into itself, then shows a picture bean's image with
 * Glide and offers a delete button. The constructor chain ends in initViews, so icon, title and
 * delButton are set before any setter runs, and setSupportDel relies on that. setData stores the
 * bean and binds it, giving the delete button a click listener built on this view. The static
 * dataOf and callbackOf expose the bean and the delete callback.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.bean.EmotionPicBean;

public class PicHorizontalItemView extends LinearLayout {
    public ImageView icon, delButton;
    public TextView title;
    public boolean supportDel = true;

    public PicHorizontalItemView(Context context) {
        this(context, null);
    }

    public PicHorizontalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicHorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PicHorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as root attaches the layout's views to this LinearLayout, so
        // findViewById in initViews finds them.
        LayoutInflater.from(context).inflate(R.layout.base_emoji_pic_horizontal_item,this);
        initViews();
    }

    public EmotionPicBean.DataBean.ListBean.PictureListBean data;

    public static EmotionPicBean.DataBean.ListBean.PictureListBean dataOf(PicHorizontalItemView view) {
        return view.data;
    }

    public static PicDelCallback callbackOf(PicHorizontalItemView view) {
        return view.callback;
    }

    public void setData(EmotionPicBean.DataBean.ListBean.PictureListBean data) {
        this.data = data;
        bindData();
    }

    public final void bindData() {
        // A null bean leaves the previous image and listener in place; the group view passes null
        // for its empty slots.
        if (data == null) return;
        // Glide loads the picture URL into icon asynchronously.
        Glide.with(this.getContext()).load(data.getPictureUrl()).into(icon);
        // Each bind replaces any earlier click listener with a new one bound to this view.
        delButton.setOnClickListener(new PicItemClickListener(this));
    }

    public final void initViews() {
        icon = findViewById(R.id.horizontal_icon);
        title = findViewById(R.id.horizontal_pic_title);
        delButton = findViewById(R.id.horizontal_del);
    }

    public PicDelCallback callback;

    public void setPicDelCallBack(PicDelCallback callback) {
        this.callback = callback;
    }

    public void setSupportDel(boolean supportDel) {
        this.supportDel = supportDel;
        // GONE removes the button from the layout entirely when deletion is not supported.
        if (this.supportDel) {
            this.delButton.setVisibility(VISIBLE);
        } else {
            this.delButton.setVisibility(GONE);
        }
    }

    /**
     * 删除图片监听事件类
     */
    public interface PicDelCallback {
        /**
         * Receives a picture bean; the group view supplies a PicRemoveHandler bound to itself.
         */
        void onDelete(EmotionPicBean.DataBean.ListBean.PictureListBean data);
    }
}
