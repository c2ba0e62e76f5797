/*
 * Shows an app's screenshots as a row of rounded images, each sized from
 * ExperienceSizes.sizeScreenshot, and opens a full-screen gallery on tap. setScreenshots stores
 * the list, passes it to PhotoUtil along with a fresh bitmap list, and redraws. A tap opens the
 * gallery at the tapped position only when that bitmap list is as long as the screenshot list.
 */
package com.elvevan.optimal.component.newexperience.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.RoundImageView;
import com.elvevan.optimal.component.newexperience.ExperienceSizes;
import com.elvevan.optimal.component.newexperience.net.bean.PackageDetailBean;
import com.elvevan.optimal.component.newexperience.photoview.listener.OnPageChangeListener;
import com.elvevan.optimal.component.newexperience.photoview.utils.Gallery;
import com.elvevan.optimal.component.newexperience.photoview.utils.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 应用详情截图适配器
 */
public class PackageScreenShotAdapter extends RecyclerView.Adapter<PackageScreenShotAdapter.ScreenShotViewHolder> {

    public Context context;

    public List<PackageDetailBean.DataBean.AppScreenshotListBean> screenshots;

    public ArrayList<Bitmap> bitmaps;

    public OnPageChangeListener pageListener;

    public PackageScreenShotAdapter(Context context, OnPageChangeListener listener) {
        this.context = context;
        this.pageListener = listener;
    }
    
    @Override
    public int getItemCount() {
        return screenshots == null ? 0 : screenshots.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenShotViewHolder vh, int position) {
        // Each holder's single click listener is given the position the holder now shows, so a
        // recycled holder opens the gallery at the right image.
        vh.clickListener.position = position;
        // Reads the shared screenshot size, so ExperienceSizes.initSizes must have run first or
        // the image is 0 by 0.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ExperienceSizes.sizeScreenshot[0],
        ExperienceSizes.sizeScreenshot[1]);
        lp.leftMargin = SystemUtils.dpToPx(4);
        lp.rightMargin = SystemUtils.dpToPx(4);
        // Inner gaps are 4 dp on each side and the outer edges are 16 dp. A single screenshot gets
        // 16 dp on both sides because both checks pass.
        if(position == 0){
            lp.leftMargin = SystemUtils.dpToPx(16);
        }
        if(position == screenshots.size() - 1){
            lp.rightMargin = SystemUtils.dpToPx(16);
        }
        vh.imageView.setLayoutParams(lp);
        PhotoUtil.loadImgAndUpdateView(context, screenshots.get(position).getAppScreenshotUrl(),
                vh.imageView, lp);
    }

    @NonNull
    @Override
    public ScreenShotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoundImageView imageView = new RoundImageView(context);
        return new ScreenShotViewHolder(imageView);
    }

    public void setScreenshots(List<PackageDetailBean.DataBean.AppScreenshotListBean> screenshots) {
        this.screenshots = screenshots;
        // screenshots must not be null. bitmaps starts empty, with room for one entry per
        // screenshot.
        bitmaps = new ArrayList<>(screenshots.size());
        PhotoUtil.getScreenShots(context, this.screenshots, bitmaps);
        notifyDataSetChanged();
    }

    class ScreenShotViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public GalleryClickListener clickListener;

        public ScreenShotViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
            clickListener = new GalleryClickListener();
            itemView.setOnClickListener(clickListener);
        }
    }

    private class GalleryClickListener extends NoMultiClickListener{
        public int position;

        @Override
        public void onNoMultiClick(View view) {
            // The gallery opens only when bitmaps exists and holds as many entries as there are
            // screenshots; otherwise the tap does nothing.
            if(bitmaps == null){
                return;
            }
            if(bitmaps != null && screenshots != null && bitmaps.size() != screenshots.size()){
                return;
            }
            // start casts the adapter's context to Activity, so the adapter must be built with an
            // activity.
            Gallery.getInstance()
                    .loadImages(bitmaps)
                    .currentPosition(position)
                    .setOnPageChangeListener(pageListener )
                    .start((Activity) context, view);
        }
    }


}
