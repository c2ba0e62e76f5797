/*
 * Horizontal strip of recommended items under an optional head title. setDatas builds a fresh
 * adapter and horizontal layout manager from the bean. It then replaces the recycler's scroll
 * listener with one bound to that bean and posts a restorer to run later on the main thread. The
 * inner adapter inflates fixed-width tiles, and each holder wires name, icon, download progress
 * and a click action by item type.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.appprogram.AppDownloadController;
import com.elvevan.optimal.component.appprogram.AppProgramLayoutSizes;
import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.util.List;

public class RecommendtView extends FrameLayout {
  public RecyclerView recyclerView;
  public HeadTitleView titleView;
  public Context context;
  /**
   * Kept so the previous listener can be removed on rebind; without that, each setDatas would
   * stack another listener on the same recycler.
   */
  public RecyclerView.OnScrollListener scrollListener;

  public RecommendtView(@NonNull Context context) {
    this(context, null);
  }

  public RecommendtView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecommendtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    initViews();
  }

  public static RecyclerView getRecyclerView(RecommendtView view) {
    return view.recyclerView;
  }

  /**
   * Called from the constructor, so the child view fields are set before any setDatas call.
   */
  public final void initViews() {
    LayoutInflater.from(context).inflate(R.layout.recommendt_view, this);
    recyclerView = findViewById(R.id.recommendt_recyclerview);
    titleView = findViewById(R.id.head_title_view);
  }

  /**
   * A null bean is ignored, leaving whatever was bound before on screen.
   */
  public void setDatas(AppModularBean.ModularListBean bean){
    if(bean != null){
      bindData(bean);
      if(scrollListener != null){
        recyclerView.removeOnScrollListener(scrollListener);
      }
      scrollListener = new RecommendScrollListener(this, bean);
      recyclerView.addOnScrollListener(scrollListener);
      // The restorer is posted rather than run inline, so it executes on a later main-thread turn,
      // after the new adapter has been attached.
      recyclerView.post(new RecommendScrollRestorer(this, bean));
    }
  }

  /**
   * Creates a new adapter and layout manager on every call, so rebinding replaces the old rows
   * entirely.
   */
  public final void bindData(AppModularBean.ModularListBean bean){
    RecommendtAdapter adapter = new RecommendtAdapter(context, bean);
    LinearLayoutManager viewManager = new LinearLayoutManager(getContext());
    viewManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(viewManager);
    // Tells the recycler that adapter changes do not alter its own size.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);

    if(!bean.isShow_title()){
      titleView.setVisibility(GONE);
    }else{
      titleView.setVisibility(VISIBLE);
      titleView.setDatas(3, bean);
    }
  }

  /**
   * Copies the bean's item list, modular id and install flag at construction; later changes to the
   * bean only show after a new adapter is made.
   */
  public class RecommendtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<AppModularBean.ModularListBean.ItemListBean> items;
    public String modularId;
    public boolean showInstall;

    public RecommendtAdapter(Context context, AppModularBean.ModularListBean bean) {
      this.context = context;
      this.items = bean.getItem_list();
      // The modular id is turned into a string by concatenation, which the download controller and
      // click helpers take.
      this.modularId = bean.getModular_id()+"";
      this.showInstall = bean.isShow_install();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
      public View rootView;
      public TextView nameText;
      public ImageView iconView;
      public CustomProgressBar progressBar;

      public MyViewHolder(@NonNull View itemView) {
        super(itemView);

        this.rootView = itemView;
        this.nameText = itemView.findViewById(R.id.category_name);
        this.iconView = itemView.findViewById(R.id.horizontal_icon);
        progressBar = itemView.findViewById(R.id.download_progress);
      }

      /**
       * Sets name and icon, then creates a download controller for this item when installs are
       * shown. It attaches a detail or H5 click action by item type; other types get no listener.
       */
      public void bind(Context context, AppModularBean.ModularListBean.ItemListBean itemBean, String modularId, boolean showInstall) {

        nameText.setText(itemBean.getItem_name());
        AppProgramUtils.loadTransformedImage(context, itemBean.getItem_img_url(), iconView);

        if(showInstall){
          progressBar.setVisibility(VISIBLE);
          // 设置应用下载状态
          AppDownloadController downloadController = new AppDownloadController(context, progressBar, itemBean, modularId);
          downloadController.updateDownloadState();
        }else{
          progressBar.setVisibility(GONE);
        }

        if(itemBean.getItem_type().equals("app")){
          AppProgramUtils.setShowAppDetailListener2(context, rootView, itemBean, modularId);
        }else if(itemBean.getItem_type().equals("h5")){
          AppProgramUtils.setShowH5GameListener2(context, rootView, itemBean.getItem_name(), itemBean.getItem_url());
        }
      }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      // Inflating against the parent without attaching gives the view layout params, which the
      // width override below needs.
      View view = LayoutInflater.from(context).inflate(R.layout.recommendt_item_view, viewGroup, false);
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // All tiles share one width taken from tileWidths[0].
      layoutParams.width = AppProgramLayoutSizes.tileWidths[0];
      view.setLayoutParams(layoutParams);

      return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      AppModularBean.ModularListBean.ItemListBean itemBean = items.get(position);
      ((MyViewHolder)holder).bind(context, itemBean, modularId, showInstall);
    }

    @Override
    public @NonNull
    int getItemCount() {
      // A null item list is treated as empty, so the strip shows no tiles.
      return items == null ? 0 : items.size();
    }
  }
}
