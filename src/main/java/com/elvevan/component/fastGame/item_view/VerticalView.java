/*
 * Shows a module as a vertical RecyclerView list of apps, each row with icon, gift marker, name,
 * download count, package size, tagline and play button. Unlike the ranking module, setData may
 * run repeatedly. Each call replaces the bean, refreshes the title bar and more link, swaps the
 * adapter's list and reloads every row. The inner adapter reads modularBean for the module id at
 * bind time, so rows always use the most recently set module.
 */
package com.elvevan.component.fastGame.item_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;
import com.elvevan.component.fastGame.view.PlayGameButton;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description : 竖向列表模块
 */
public class VerticalView extends FrameLayout implements ModularDataReceiver {
    // 标题容器
    public FrameLayout titleLayout;
    // 标题View
    public TextView titleView;
    // 更多按钮
    public TextView moreView;
    // 模块数据
    public GameModularBean.DataBean.ModularListBean modularBean;
    // 适配器
    public VerticalItemAdapter itemAdapter;

    public VerticalView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Static accessor for the current module bean, which is null until setData receives a bean
     * with a non-null item list.
     */
    public static GameModularBean.DataBean.ModularListBean getModularBean(VerticalView view) {
        return view.modularBean;
    }

    public VerticalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VerticalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The adapter is created before inflating and calling initViews, because initViews
        // attaches it to the RecyclerView.
        itemAdapter = new VerticalItemAdapter();
        LayoutInflater.from(context).inflate(R.layout.view_vertical, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(R.id.title_tv);
        moreView = findViewById(R.id.more_tv);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        titleLayout = findViewById(R.id.title_fl);
        // A linear layout manager stacks the rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean bean) {
        // Every valid call rebinds the view. A null bean or a null item list leaves the previous
        // content in place.
        if (bean != null && bean.getItem_list() != null) {
            modularBean = bean;
            boolean showTitle = modularBean.isShow_title();
            // 是否显示标题
            if (showTitle) {
                titleLayout.setVisibility(VISIBLE);
                titleView.setText(modularBean.getTitle());
                // 是否显示更多按钮
                moreView.setVisibility(bean.isShow_more() ? VISIBLE : GONE);
            } else {

                titleLayout.setVisibility(GONE);
            }

            ModularClickHelper.bindUrlClick(moreView, bean.getTitle(), bean.getModula_url());

            // The adapter keeps the bean's list itself. notifyDataSetChanged then rebinds all
            // rows, since no finer change information is computed.
            itemAdapter.setItems(modularBean.getItem_list());
            itemAdapter.notifyDataSetChanged();
        }
    }

    private class VerticalItemAdapter extends RecyclerView.Adapter<VerticalItemAdapter.VerticalItemViewHolder> {
        public List<GameModularBean.DataBean.ModularListBean.ItemListBean> items;

        /**
         * Only stores the list reference; callers must follow it with a notify call for the
         * RecyclerView to redraw.
         */
        public void setItems(List<GameModularBean.DataBean.ModularListBean.ItemListBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public VerticalItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VerticalItemViewHolder holder = new VerticalItemViewHolder(LayoutInflater.from(VerticalView.this.getContext()).inflate(R.layout.item_vertical, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VerticalItemViewHolder holder, int position) {
            GameModularBean.DataBean.ModularListBean.ItemListBean itemBean = items.get(position);
            // The whole row opens the item, while the play button gets its own binding further
            // down.
            ModularClickHelper.bindItemClick(holder.itemView, modularBean.getModular_id(), itemBean);
            // 显示图片
            Glide.with(VerticalView.this.getContext())
                    .load(itemBean.getItem_icon_url())
                    .apply(GlideOptions.getIconOptions())
                    .into(holder.iconView);
            holder.giftView.setVisibility(itemBean.isHas_gift() ? VISIBLE : GONE);
            holder.nameView.setText(itemBean.getItem_app_name());
            // 设置下载量
            int downCount = itemBean.getItem_down_count();
            // Rows are recycled, so the download text visibility and the size icons are reset
            // first. Without this, a row that once showed a zero count would keep its download
            // text hidden and its size icons cleared.
            holder.downloadView.setVisibility(VISIBLE);
            holder.sizeView.setCompoundDrawablesRelative(holder.sizeDrawables[0], holder.sizeDrawables[1], holder.sizeDrawables[2], holder.sizeDrawables[3]);
            // 下载量为0不显示下载量文本，并去掉包大小文本的图标
            if (downCount == 0) {
                holder.downloadView.setVisibility(GONE);
                holder.sizeView.setCompoundDrawablesRelative(null, null, null, null);
            } else if (downCount >= 1000) {
                // Counts of 1000 and up are shown in units of ten thousand with one decimal in the
                // down_conut string: 25000 becomes 2.5, and 1000 becomes 0.1. Counts from 1 to 999
                // are printed as the raw number.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                float downTenThousand = downCount / 10000f;
                holder.downloadView.setText(getContext().getString(R.string.down_conut, decimalFormat.format(downTenThousand)));
            } else {
                holder.downloadView.setText(String.valueOf(downCount));
            }
            // 设置包大小
            holder.sizeView.setVisibility(VISIBLE);
            if (itemBean.getItem_size() == 0) { // 包大小为0不显示包大小文本
                holder.sizeView.setVisibility(GONE);
            } else {
                // Converts bytes to megabytes by dividing by 1024 twice: 5242880 gives 5.0, and
                // 1572864 gives 1.5.
                float size = (itemBean.getItem_size() / 1024f) / 1024f;
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                holder.sizeView.setText(getContext().getString(R.string.package_size, decimalFormat.format(size)));
            }

            holder.wordView.setText(itemBean.getItem_in_a_word());

            // Style 0 is used for list rows here and in the video module.
            holder.playButton.setStyle(0);
            ModularClickHelper.bindPlayButton(holder.playButton, modularBean.getModular_id(), itemBean);
        }

        private class VerticalItemViewHolder extends RecyclerView.ViewHolder {
            // 图标View
            public ImageView iconView;
            // 有游戏礼包
            public ImageView giftView;
            // 游戏名字
            public TextView nameView;
            // 下载量
            public TextView downloadView;
            // 下载包大小
            public TextView sizeView;
            // 包大小文本的原始图标
            public Drawable[] sizeDrawables;
            // 一句话标签
            public TextView wordView;
            // 玩游戏按钮
            public PlayGameButton playButton;

            public VerticalItemViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.icon_iv);
                giftView = itemView.findViewById(R.id.gift_iv);
                nameView = itemView.findViewById(R.id.name_tv);
                downloadView = itemView.findViewById(R.id.download_tv);
                sizeView = itemView.findViewById(R.id.size_tv);
                // Captured once, when the holder is created and the size view still has the
                // layout's drawables. This lets each bind restore them after a zero-download row
                // has cleared them.
                sizeDrawables = sizeView.getCompoundDrawablesRelative();
                wordView = itemView.findViewById(R.id.a_word_tv);
                playButton = itemView.findViewById(R.id.play_game_button);
            }
        }
    }


}
