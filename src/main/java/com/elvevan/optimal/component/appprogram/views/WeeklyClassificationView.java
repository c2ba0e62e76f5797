/*
 * Weekly recommendation module with a title, a horizontal category selector, a top-three podium
 * and a list of the remaining ranked items. setDatas stores the module bean, category list and
 * item list and then runs bindData, which sets the title and selector adapter and calls
 * bindRanking. setRefreshRanking swaps only the item list and rebinds the ranking. That depends on
 * setDatas having stored the module bean first, since bindRanking reads it.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.appprogram.AppDownloadController;
import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.adapter.WeeklyClassificationSelectAdapter;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.util.List;

public class WeeklyClassificationView extends FrameLayout {
  public Context context;
  public RecyclerView recyclerView;
  public LinearLayout leftoverLayout;
  public HeadTitleView titleView;
  public LinearLayout topThreeLayout;

  /**
   * State shared by the bind methods: setDatas sets all three, and setRefreshRanking replaces only
   * itemList.
   */
  public List<AppModularBean.ModularListBean.ItemListBean> itemList;
  public List<AppModularBean.CatListBean> catList;
  public AppModularBean.ModularListBean modularBean;

  // 本周推荐下面显示前三名
  public int[] topThreeIds = new int[]{
    R.id.top_three_view1,
    R.id.top_three_view2,
    R.id.top_three_view3,
  };

  // 前三名背景图片
  public int[] topThreeBgs = new int[]{
    R.drawable.weekly_gold_bg,
    R.drawable.weekly_silver_bg,
    R.drawable.weekly_copper_bg,
  };

  /**
   * Filled in initViews; index i in each array is the podium slot whose container id is
   * topThreeIds[i].
   */
  public LinearLayout[] rankBgs = new LinearLayout[3];
  public ImageView[] rankIcons = new ImageView[3];
  public TextView[] rankTitles = new TextView[3];
  public View[] rankViews = new View[3];
  public CustomProgressBar[] rankProgressBars = new CustomProgressBar[3];

  public WeeklyClassificationView(@NonNull Context context) {
    this(context, null);
  }

  public WeeklyClassificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WeeklyClassificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    initViews();
  }

  /**
   * Does nothing until both the module bean and category list are set.
   */
  public final void bindData(){
    if(modularBean == null || catList == null){
      return;
    }
    if(!modularBean.isShow_title()){
      titleView.setVisibility(GONE);
    }else{
      titleView.setVisibility(VISIBLE);
      titleView.setDatas(0, modularBean);
    }
    LinearLayoutManager viewManager = new LinearLayoutManager(getContext());
    viewManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(viewManager);
    // The selector adapter takes the category list plus the module bean's position value.
    WeeklyClassificationSelectAdapter adapter = new WeeklyClassificationSelectAdapter(context, catList, modularBean.getPosition());
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    bindRanking();
  }

  public final void initViews(){
    LayoutInflater.from(context).inflate(R.layout.weekly_classification_view, this);
    titleView = findViewById(R.id.head_title_view);
    recyclerView = findViewById(R.id.select_recyclerview);
    leftoverLayout = findViewById(R.id.leftover_layout);
    topThreeLayout = findViewById(R.id.top_three_layout);

    // Each podium slot holds the same child ids, so the children are looked up inside that slot's
    // container rather than the whole view.
    for (int i = 0; i < topThreeIds.length; i++) {
      rankViews[i] = findViewById(topThreeIds[i]);
      rankBgs[i] = findViewById(topThreeIds[i]).findViewById(R.id.weekly_rank_bg);
      rankIcons[i] = findViewById(topThreeIds[i]).findViewById(R.id.horizontal_icon);
      rankTitles[i] = findViewById(topThreeIds[i]).findViewById(R.id.horizontal_game_title);
      rankProgressBars[i] = findViewById(topThreeIds[i]).findViewById(R.id.download_progress);
    }
  }

  /**
   * Shows up to three items on the podium and the rest as VerticalItemView rows. An empty or null
   * list hides both sections.
   */
  public final void bindRanking(){
    if(itemList == null || itemList.size() == 0){
      topThreeLayout.setVisibility(GONE);
      leftoverLayout.setVisibility(GONE);
      return;
    }
    topThreeLayout.setVisibility(VISIBLE);
    // Every slot is hidden first so slots beyond the item count stay blank; INVISIBLE keeps their
    // space, so the remaining slots stay in their positions.
    for (View rankView : rankViews) {
      rankView.setVisibility(INVISIBLE);
    }
    // cnt is the smaller of item count and slot count; two items fill slots 0 and 1 and leave slot
    // 2 invisible.
    int cnt = itemList.size() > topThreeIds.length ? topThreeIds.length : itemList.size();
    String modularId = modularBean.getModular_id()+"";
    boolean showInstall = modularBean.isShow_install();
    for (int i = 0; i < cnt; i++) {
      rankViews[i].setVisibility(VISIBLE);

      // The slot index picks the gold, silver or copper background, in that order.
      rankBgs[i].setBackground(context.getDrawable(topThreeBgs[i]));
      AppModularBean.ModularListBean.ItemListBean itemBean = itemList.get(i);
      rankTitles[i].setText(itemBean.getItem_name());
      AppProgramUtils.loadTransformedImage(context, itemBean.getItem_img_url(), rankIcons[i]);

      if(showInstall){
        rankProgressBars[i].setVisibility(VISIBLE);
        // 设置应用下载状态
        AppDownloadController downloadController = new AppDownloadController(context, rankProgressBars[i], itemBean, modularId);
        downloadController.updateDownloadState();
      }else{
        // INVISIBLE keeps the bar's space, so podium entries line up whether or not installs are
        // shown.
        rankProgressBars[i].setVisibility(INVISIBLE);
      }

      if(itemBean.getItem_type().equals("app")){
        AppProgramUtils.setShowAppDetailListener2(context, rankViews[i], itemBean, modularId);
      }else if(itemBean.getItem_type().equals("h5")){
        AppProgramUtils.setShowH5GameListener2(context, rankViews[i], itemBean.getItem_name(), itemBean.getItem_url());
      }
    }

    // Cleared before the early return, so a refresh down to three or fewer items also drops
    // earlier leftover rows.
    leftoverLayout.removeAllViews();

    // 剩下的项目
    if(itemList.size() <= topThreeIds.length){
      leftoverLayout.setVisibility(GONE);
      return;
    }
    leftoverLayout.setVisibility(VISIBLE);
    // Items from index 3 onward become rows with rank i+1, e.g. index 3 shows rank 4. Position 0
    // is passed so each row displays its rank.
    for (int i = topThreeIds.length; i < itemList.size(); i++) {
      VerticalItemView itemView = new VerticalItemView(context);
      AppModularBean.ModularListBean.ItemListBean itemBean = itemList.get(i);
      itemView.setDatas(0, itemBean, i+1, modularId, showInstall);
      leftoverLayout.addView(itemView);
    }
  }

  /**
   * bean must not be null, since its item list is read directly here.
   */
  public void setDatas(AppModularBean.ModularListBean bean, List<AppModularBean.CatListBean> catList){
    this.modularBean = bean;
    this.catList = catList;
    itemList = bean.getItem_list();
    bindData();
  }

  /**
   * Replaces only the ranked items; the title and category selector stay as they were.
   */
  public void setRefreshRanking(List<AppModularBean.ModularListBean.ItemListBean> itemList){
    this.itemList = itemList;
    bindRanking();
  }
}
