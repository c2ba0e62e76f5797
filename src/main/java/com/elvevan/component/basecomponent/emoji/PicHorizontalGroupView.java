/*
 * Vertical layout holding one horizontal row of up to three picture slots, backed by the pictures
 * list. Every change goes through setDatas, clear or setPicDataList and ends in renderItems.
 * renderItems discards the row and rebuilds three equal-width PicHorizontalItemView children from
 * the list. Each child gets a PicRemoveHandler bound to this view as its delete callback, and the
 * static picturesOf and refreshItems give outside code the list and the re-render. setPicDataList
 * maps URLs to picture beans through the emotion data held by AppConfigs.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.bean.EmotionPicBean;

import java.util.ArrayList;
import java.util.List;

public class PicHorizontalGroupView extends LinearLayout {
    public Context context;
    public LinearLayout container;
    /**
     * Selected pictures in display order; renderItems shows only the first three.
     */
    public List<EmotionPicBean.DataBean.ListBean.PictureListBean> pictures = new ArrayList<>();
    /**
     * Applied to each item only at the next renderItems.
     */
    public boolean supportDel = true;

    public PicHorizontalGroupView(Context context) {
        this(context, null);
    }

    public PicHorizontalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicHorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PicHorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.setOrientation(VERTICAL);
        container = new LinearLayout(context);
        container.setOrientation(HORIZONTAL);
        LayoutParams parentP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The group fills its parent's width and wraps its height, and the inner row is added with
        // the same sizing.
        this.setLayoutParams(parentP);

        this.addView(container, lp);
    }

    public static List picturesOf(PicHorizontalGroupView view) {
        return view.pictures;
    }

    public static void refreshItems(PicHorizontalGroupView view) {
        view.renderItems();
    }

    public List<String> getPicId() {
        List<String> picIds = new ArrayList<>();
        // One id per entry, in the same order as pictures.
        for (int k = 0; k < this.pictures.size(); k++) {
            picIds.add(this.pictures.get(k).getPictureId());
        }
        return picIds;
    }

    public List<String> getPicUri() {
        List<String> picUris = new ArrayList<>();
        for (int k = 0; k < this.pictures.size(); k++) {
            picUris.add(this.pictures.get(k).getPictureUrl());
        }
        return picUris;
    }


    public void setDatas(EmotionPicBean.DataBean.ListBean.PictureListBean data) {
        // Adding to a list that already holds three pictures is ignored, so this path never grows
        // the list past three.
        if (this.pictures != null && this.pictures.size() >= 3) return;
        this.pictures.add(data);
        this.renderItems();
    }

    public void setDatas(List<EmotionPicBean.DataBean.ListBean.PictureListBean> pictures) {
        // The caller's list is stored itself, not copied, so later changes to it, or clear(), act
        // on that same list; entries past the third are kept but not shown.
        this.pictures = pictures;
        this.renderItems();
    }

    public final void renderItems() {
        // The row is always emptied first, so an empty or null list leaves no slots at all.
        container.removeAllViews();
        if (this.pictures == null || this.pictures.size() == 0) return;
        // Width 0 with weight 1 splits the row into three equal columns.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // There are always three slots, so a picture keeps the same position whatever the count.
        for (int i = 0; i < 3; i++) {
            PicHorizontalItemView view = new PicHorizontalItemView(context);
            view.setSupportDel(supportDel);
            view.setGravity(Gravity.CENTER);
            // Each slot's delete goes to a handler bound to this group.
            view.setPicDelCallBack(new PicRemoveHandler(this));
            if (i < this.pictures.size()) {
                view.setData(this.pictures.get(i));
            } else {
                view.setData(null);
                // INVISIBLE rather than GONE keeps the empty slot's space, so one picture sits in
                // the left third.
                view.setVisibility(INVISIBLE);
            }
            container.addView(view, lp);
        }
    }

    public void clear() {
        // The list is re-rendered even when it was already empty, which removes every slot.
        if (this.pictures.size() > 0)
            pictures.clear();
        this.renderItems();
    }
    public void setPicDataList(List<String> picUris) {
        List<EmotionPicBean.DataBean.ListBean.PictureListBean> picBeanList = new ArrayList<>();
        for (int i = 0; i < picUris.size(); i++) {
            // A URL with no match adds null, which takes a slot but shows nothing, because the
            // item skips binding for null data.
            EmotionPicBean.DataBean.ListBean.PictureListBean pictureBean = this.findPictureByUrl(picUris.get(i));
            picBeanList.add(pictureBean);
        }
        this.setDatas(picBeanList);
    }

    public final EmotionPicBean.DataBean.ListBean.PictureListBean findPictureByUrl(String url) {
        if (url == null) {
            return null;
        }
        // Missing or empty configuration means no URL can match.
        if (AppConfigs.getEmotionPicBean() == null || AppConfigs.getEmotionPicBean().getData() == null || AppConfigs.getEmotionPicBean().getData().getList() == null || AppConfigs.getEmotionPicBean().getData().getList().size() <= 0) {
            return null;
        }
        // Groups and their pictures are searched in order, and the first picture whose URL equals
        // the argument wins.
        for (int k = 0; k < AppConfigs.getEmotionPicBean().getData().getList().size(); k++) {
            EmotionPicBean.DataBean.ListBean plistBean = (EmotionPicBean.DataBean.ListBean) AppConfigs.getEmotionPicBean().getData().getList().get(k);
            List<EmotionPicBean.DataBean.ListBean.PictureListBean> plist = plistBean.getPictureList();
            for (int p = 0; p < plist.size(); p++) {
                EmotionPicBean.DataBean.ListBean.PictureListBean pictureList = plist.get(p);
                if (url.equals(pictureList.getPictureUrl())) {
                    return pictureList;
                }
            }
        }
        return null;
    }

    public void setSupportDel(boolean supportDel) {
        this.supportDel = supportDel;
    }
}
