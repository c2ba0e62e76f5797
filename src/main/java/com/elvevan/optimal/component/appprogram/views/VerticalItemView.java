/*
 * One row of a ranked vertical list: rank number, icon, name, formatted size, one-line description
 * and optional download progress. setDatas fills every field from an item bean and attaches a
 * detail or H5 click action to the detail area by item type. formatSize turns a byte count into a
 * two-decimal string with a B, K, M or G suffix.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.appprogram.AppDownloadController;
import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.text.DecimalFormat;

public class VerticalItemView extends FrameLayout {
  public Context context;
  public TextView rankText;
  public ImageView iconView;
  public TextView nameText;
  public TextView sizeText;
  public LinearLayout detailLayout;
  public TextView descriptionText;
  public CustomProgressBar progressBar;

  public VerticalItemView(@NonNull Context context) {
    this(context, null);
  }

  public VerticalItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerticalItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    initViews();
  }

  public final void initViews(){
    LayoutInflater.from(context).inflate(R.layout.vertical_items_view, this, true);
    rankText = findViewById(R.id.vertical_rank_text);
    iconView = findViewById(R.id.vertical_icon);
    nameText = findViewById(R.id.name_text);
    sizeText = findViewById(R.id.size_text);
    detailLayout = findViewById(R.id.detail_layout);
    progressBar = findViewById(R.id.download_progress);
    descriptionText = findViewById(R.id.description_text);
  }

  /**
   * The rank is shown only when position is 0; any other position hides it.
   */
  public void setDatas(int position, AppModularBean.ModularListBean.ItemListBean itemBean, int rank, String modularId, boolean showInstall){
    if(position == 0){
      rankText.setVisibility(VISIBLE);
      // Concatenation turns the int rank into text; setText(int) would look it up as a string
      // resource instead.
      rankText.setText(""+rank);
    }else{
      rankText.setVisibility(GONE);
    }
    nameText.setText(itemBean.getItem_name());
    sizeText.setText(formatSize(itemBean.getItem_size()));
    descriptionText.setText(itemBean.getItem_in_a_word());
    AppProgramUtils.loadTransformedImage(context, itemBean.getItem_img_url(), iconView);

    if(showInstall){
      progressBar.setVisibility(VISIBLE);
      // 设置应用下载状态
      AppDownloadController downloadController = new AppDownloadController(context, progressBar, itemBean, modularId);
      downloadController.updateDownloadState();
    }else{
      progressBar.setVisibility(GONE);
    }

    // The click action is bound to detailLayout, not the whole row.
    if(itemBean.getItem_type().equals("app")){
      AppProgramUtils.setShowAppDetailListener2(context, detailLayout, itemBean, modularId);
    }else if(itemBean.getItem_type().equals("h5")){
      AppProgramUtils.setShowH5GameListener2(context, detailLayout, itemBean.getItem_name(), itemBean.getItem_url());
    }
  }

  /**
   * Each band divides by the next power of 1024 and formats with two decimals. For example, 1536
   * gives 1.5, shown as "1.50K"; 5242880 gives "5.00M". The "#.00" pattern drops a leading zero,
   * so 0 prints ".00B". The largest divisor, 1024*1024*1024, still fits in an int.
   */
  public String formatSize(long size){
    DecimalFormat df = new DecimalFormat("#.00");

    if(size < 1024){
      return df.format((double) size) + "B";
    } else if(size < 1024 * 1024) {
      return df.format(1.0 * size / 1024)+"K";
    } else if(size < 1024 * 1024 * 1024) {
      return df.format(1.0 * size / (1024 * 1024))+"M";
    }

    return df.format(1.0 * size / (1024 * 1024 * 1024))+"G";
  }
}
