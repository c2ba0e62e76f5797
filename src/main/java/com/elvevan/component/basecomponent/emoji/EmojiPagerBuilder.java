/*
 * Flattens every picture list in the app's emotion config into one list, then splits it into pages
 * of PAGE_SIZE pictures, each a GridView with its own adapter and click listener. The constructor
 * calls loadPictures and then buildPages. buildPages sets pageCount, which createPage reads to
 * spot the last page, so pages must only be made after buildPages has run. A tap on a grid item
 * goes through GridItemClickListener, then handlePictureClick, then selectPicture, which hands the
 * picture to the shared group view.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.bean.EmotionPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似于表情键盘，底部创建表情包键盘，用于选择表情包
 */
public class EmojiPagerBuilder {
    //每页显示的表情总数
    public static int PAGE_SIZE = 15;

    /**
     * Flat list in config order: the whole picture list of the first entry, then that of the
     * second, and so on.
     */
    public List<EmotionPicBean.DataBean.ListBean.PictureListBean> pictures;
    public Context context;
    public int emotionType;
    /**
     * Written by buildPages and read by createPage; it stays 0 until buildPages runs.
     */
    public int pageCount;
    public PicHorizontalGroupView groupView;

    public EmojiPagerBuilder(int emotionType, Context context, PicHorizontalGroupView groupView) {
        this.context = context;
        this.emotionType = emotionType;
        this.groupView = groupView;
        // Must come after loadPictures, because buildPages sizes the pages from pictures.
        loadPictures();
        buildPages();
    }

    public static void handlePictureClick(
            EmojiPagerBuilder builder,
            EmotionPicBean.DataBean.ListBean.PictureListBean data
    ) {
        builder.selectPicture(data);
    }

    /**
     * 加载所有表情包图片
     */
    public final void loadPictures() {
        pictures = new ArrayList<>();
        for (int i = 0; i < AppConfigs.getEmotionPicBean().getData().getList().size(); i++) {
            List<EmotionPicBean.DataBean.ListBean.PictureListBean> pictureList = AppConfigs.getEmotionPicBean().getData().getList().get(i).getPictureList();
            for (int j = 0; j < pictureList.size(); j++) {
                pictures.add(pictureList.get(j));
            }
        }
    }

    public List<View> buildPages() {
        List<View> viewPagers = new ArrayList<View>();
        // The float division is rounded up, so a partial last page still counts. For example, 32
        // pictures give 32 / 15 = 2.13, which becomes 3 pages. An empty list gives 0 pages and an
        // empty result.
        pageCount = (int) Math.ceil(pictures.size() * 1.0f / PAGE_SIZE);
        // Page indexes start at 1, which matches the (index - 1) * PAGE_SIZE offsets in
        // createPage.
        for (int i = 1; i <= pageCount; i++) {
            View gridView = createPage(i);
            viewPagers.add(gridView);
        }
        return viewPagers;
    }

    //创建表情key的页面
    public View createPage(int index) {
        List<EmotionPicBean.DataBean.ListBean.PictureListBean> pages = new ArrayList<>();
        View view = View.inflate(context, R.layout.base_emoji_pic_gridview, null);

        GridView gridView = (GridView) view.findViewById(R.id.pic_gridView);
        List<EmotionPicBean.DataBean.ListBean.PictureListBean> subList;
        // The last page takes whatever is left. With 32 pictures, page 3 is subList(30, 32), which
        // is 2 items. With exactly 30 pictures, page 2 is subList(15, 30), which is full.
        if (index == this.pageCount) {
            subList = pictures.subList((index - 1) * PAGE_SIZE, pictures.size());
        } else {
            subList = pictures.subList((index - 1) * PAGE_SIZE, (PAGE_SIZE * index));
        }
        // Copies the view's entries into a new list, so the adapter does not hold a live view of
        // pictures.
        pages.addAll(subList);
        EmojiPicAdapter picAdapter = new EmojiPicAdapter(emotionType, context, index, pages);
        gridView.setAdapter(picAdapter);

        gridView.setOnItemClickListener(new GridItemClickListener(this, picAdapter));
        return view;

    }

    public final void selectPicture(EmotionPicBean.DataBean.ListBean.PictureListBean data) {
        groupView.setDatas(data);
    }
}
