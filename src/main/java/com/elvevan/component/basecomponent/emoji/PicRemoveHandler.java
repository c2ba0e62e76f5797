/*
 * Delete callback that removes a picture from the group view's picture collection and then redraws
 * the group's items.
 */
package com.elvevan.component.basecomponent.emoji;

import com.elvevan.component.basecomponent.bean.EmotionPicBean;

public class PicRemoveHandler implements PicHorizontalItemView.PicDelCallback {

    public final PicHorizontalGroupView groupView;

    public PicRemoveHandler(PicHorizontalGroupView groupView) {
        this.groupView = groupView;
    }

    @Override
    public void onDelete(EmotionPicBean.DataBean.ListBean.PictureListBean data) {
        // The contains check skips the redraw when the picture is absent. remove(Object) drops
        // only one matching entry, so duplicates need repeated deletes.
        if (PicHorizontalGroupView.picturesOf(groupView).contains(data)) {
            PicHorizontalGroupView.picturesOf(groupView).remove(data);
            PicHorizontalGroupView.refreshItems(groupView);
        }
    }
}
