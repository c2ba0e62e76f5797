/*
 * Module card with a title, a background image and a row of equally wide item tiles. bindData
 * picks the background from the module image URL, or a built-in drawable when that URL is empty.
 * It then rebuilds the tile row from the item list, hiding the whole card when the list is empty.
 * Each tile gets a name whose color depends on the background choice, an icon, optional download
 * progress and a click action by item type.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.component.basecomponent.view.RoundImageView;
import com.elvevan.optimal.component.appprogram.AppDownloadController;
import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.util.List;

public class ThreeIconAppProgramView extends FrameLayout {
  public Context context;
  public RoundImageView iconBg;
  public LinearLayout contentLayout;
  public HeadTitleView titleView;

  public ThreeIconAppProgramView(@NonNull Context context) {
    this(context, null);
  }

  public ThreeIconAppProgramView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ThreeIconAppProgramView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    initViews();
  }

  public final void initViews(){
    LayoutInflater.from(context).inflate(R.layout.three_icon_appprogram_view, this);
    iconBg = findViewById(R.id.icon_appprogram_bg);
    titleView = findViewById(R.id.head_title_view);
    contentLayout = findViewById(R.id.content_layout);
  }

  public void setDatas(AppModularBean.ModularListBean bean){
    if(bean == null){
      return;
    }
    bindData(bean);
  }

  /**
   * Title and background are set before the item check, so they are updated even when the card
   * ends up hidden.
   */
  public final void bindData(AppModularBean.ModularListBean bean){
    // Records whether a remote background is used; it picks white tile text over that image, and
    // the normal item text color over the built-in background.
    boolean bgImage = false;
    if(!bean.isShow_title()){
      titleView.setVisibility(GONE);
    }else{
      titleView.setVisibility(VISIBLE);
      titleView.setDatas(5, bean);
    }
    if(!TextUtils.isEmpty(bean.getModular_img_url())){
      bgImage = true;
      AppProgramUtils.loadImage(context, bean.getModular_img_url(), iconBg);
    }else{
      iconBg.setImageResource(R.drawable.three_lcon_style_bg);
      bgImage = false;
    }
    List<AppModularBean.ModularListBean.ItemListBean> itemList = bean.getItem_list();
    String modularId = bean.getModular_id()+"";
    // With no items the whole card is hidden and the old tiles are left in place.
    if(itemList == null || itemList.size() == 0){
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    // Old tiles are removed first so a rebind replaces the row instead of appending to it.
    contentLayout.removeAllViews();
    // Zero width with weight 1 splits the row evenly; for example, three tiles each take a third
    // of the width.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
      LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    boolean showInstall = bean.isShow_install();
    for (int i = 0; i < itemList.size(); i++) {
      View view = LayoutInflater.from(context).inflate(R.layout.three_icon_appprogram_item_view, contentLayout, false);
      ImageView icon = view.findViewById(R.id.horizontal_icon);
      TextView gameName = view.findViewById(R.id.horizontal_game_title);
      CustomProgressBar progressBar = view.findViewById(R.id.download_progress);
      // The view is added before it is filled, and all tiles share the one params object.
      contentLayout.addView(view, params);

      AppModularBean.ModularListBean.ItemListBean itemBean = itemList.get(i);
      gameName.setTextColor(context.getColor(bgImage? R.color.app_program_text_color_white: R.color.app_program_horizontal_item_name_text_color));
      gameName.setText(itemBean.getItem_name());
      AppProgramUtils.loadTransformedImage(context, itemBean.getItem_img_url(), icon);

      if(showInstall){
        progressBar.setVisibility(VISIBLE);
        // 设置应用下载状态
        AppDownloadController downloadController = new AppDownloadController(context, progressBar, itemBean, bean.getModular_id()+"");
        downloadController.updateDownloadState();
      }else{
        progressBar.setVisibility(GONE);
      }

      // The click action goes on the icon only, not the whole tile; items of any other type get
      // none.
      if(itemBean.getItem_type().equals("app")){
        AppProgramUtils.setShowAppDetailListener2(context, icon, itemBean, modularId);
      }else if(itemBean.getItem_type().equals("h5")){
        AppProgramUtils.setShowH5GameListener2(context, icon, itemBean.getItem_name(), itemBean.getItem_url());
      }
    }
  }
}
