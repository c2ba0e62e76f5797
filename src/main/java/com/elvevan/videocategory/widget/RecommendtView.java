/*
 * Shows one recommendation module as an optional header above a horizontal list of app cards.
 * setDatas hands the module to bindModule, which shows or hides the header from the module's
 * show-title flag and installs a fresh adapter and horizontal layout manager on the inner
 * RecyclerView. For each card, the holder sets the name and icon and wires a detail click. When
 * the module's show-install flag is set, the holder also shows a progress bar driven by a new
 * AppDownloadController. The inflated layout must contain the recycler and header ids that
 * initViews looks up.
 */
package com.elvevan.videocategory.widget;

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

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.VideoLayout;

import java.util.List;

/**
 * <p> Description :推荐view</p>
 */
public class RecommendtView extends FrameLayout {
    public Context context;
    public RecyclerView recyclerView;
    public HeadTitleView headTitleView;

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

    /**
     * Inflates the layout with this view as parent, so the RecyclerView and header become children
     * of this frame. The constructor calls it before any data can be bound, and the fields depend
     * on that.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.search_recommendt_view, this);
        recyclerView = findViewById(R.id.recommendt_recyclerview);
        headTitleView = findViewById(R.id.head_title_view);
    }

    public void setDatas(GameRankSearchBean.ModularListBean datas) {
        bindModule(datas);
    }

    /**
     * The module must not be null, since its flags are read straight away. Each call builds a new
     * adapter and layout manager, so binding again replaces the previous list instead of updating
     * it.
     */
    public final void bindModule(GameRankSearchBean.ModularListBean moduleBean) {
        if (!moduleBean.isShow_title()) {
            headTitleView.setVisibility(View.GONE);
        } else {
            headTitleView.setVisibility(View.VISIBLE);
            //绑定
            headTitleView.setDatas(moduleBean);
        }
        RecommendtAdapter recommendtAdapter = new RecommendtAdapter(context, moduleBean);
        LinearLayoutManager testManager = new LinearLayoutManager(getContext());
        testManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(testManager);
        // Tells the RecyclerView that changes to adapter content won't change its own size, so it
        // can skip measuring itself again on such changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(recommendtAdapter);
    }

    private class RecommendtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public GameRankSearchBean.ModularListBean modular;
        public List<GameRankSearchBean.ModularListBean.ItemListBean> itemList;

        public RecommendtAdapter(Context context, GameRankSearchBean.ModularListBean modular) {
            this.context = context;
            this.modular = modular;
            // The list reference is read once here, and getItemCount treats a null list as zero
            // cards.
            this.itemList = modular.getItem_list();
        }

        @Override
        public int getItemCount() {
            if (itemList == null) {
                return 0;
            }
            return itemList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posi) {
            // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
            MyViewHolder viewHolder = (MyViewHolder) holder;
            GameRankSearchBean.ModularListBean.ItemListBean itemListBean = itemList.get(posi);
            // Concatenating with an empty string turns the module id into text, so an id of 12 is
            // passed as "12".
            viewHolder.bind(itemListBean, context, modular.isShow_install(), "" + modular.getModular_id());
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_recommendt_item_view, viewGroup, false);
            // Inflating with the parent but without attaching gives the view layout params from
            // that parent, so this is non-null. The width is then forced to
            // VideoLayout.ratioValue[0], so every card has the same width.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = VideoLayout.ratioValue[0];
            view.setLayoutParams(layoutParams);
            return new MyViewHolder(view);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public TextView categoryName;
            public ImageView icon;
            public CustomProgressBar progressBar;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                categoryName = itemView.findViewById(R.id.category_name);
                icon = itemView.findViewById(R.id.horizontal_icon);
                progressBar = itemView.findViewById(R.id.download_progress);
            }

            public void bind(GameRankSearchBean.ModularListBean.ItemListBean item, Context context, boolean isShowInstall, String modularId) {
                categoryName.setText(item.getItem_name());
                CategoryUtils.loadImage(context,
                        item.getItem_img_url(), icon);
                CategoryUtils.bindAppDetailClick(context, itemView, item.getItem_pkg(), item.getItem_id(), modularId);
                //是否显示下载
                if (isShowInstall) {
                    // A new controller is made on every bind, including when a recycled holder is
                    // reused for another item, and it is given this holder's progress bar.
                    progressBar.setVisibility(View.VISIBLE);
                    //下载
                    AppDownloadController controller = new AppDownloadController(context, progressBar, item, modularId);
                    controller.bindDownloadStatus();
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

    }
}
