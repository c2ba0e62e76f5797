/*
 * Grid adapter for the recommended apps. It shows each app's icon, name and a check mark, and
 * keeps the check state in the item beans themselves. Items come from the list the activity owns,
 * so whatever the activity adds there shows up after a notify. Item clicks go to
 * RecommendItemCheckListener with the adapter, bean and holder. Select-all and the checked package
 * list walk the same items.
 */
package com.elvevan.component.advertising;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.advertising.net.bean.StartRecBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendInstallAdapter extends RecyclerView.Adapter<RecommendInstallAdapter.ContentViewHolder> {

    public Context context;
    /**
     * The activity's appList instance, not a copy, so the activity and the adapter see the same
     * beans and check states.
     */
    public List<StartRecBean.AppListBean> items;
    /**
     * 监听全选状态改变
     */
    interface OnCheckClickListener {
        /**
         * Reports whether every item is checked after a change, so the select-all control can be
         * kept in sync.
         */
        void onCheckChanged(boolean isAllChecked);
    }

    public OnCheckClickListener checkListener;

    public RecommendInstallAdapter(Context context, List<StartRecBean.AppListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 所有item是否全选
     */
    public boolean isAllChecked() {
        // An empty list returns true, since no unchecked item is found.
        for (StartRecBean.AppListBean bean : items) {
            if (!bean.isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取条目总数
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置选择状态改变的回调
     */
    public void setOnCheckClickListener(OnCheckClickListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 数据绑定
     */
    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        final StartRecBean.AppListBean bean = items.get(position);
        // Glide loads the icon asynchronously into the recycled ImageView.
        Glide.with(context).load(bean.getIcon_url()).into(holder.icon);
        holder.name.setText(bean.getName());
        //处理选择与非选择时的图标切换
        holder.check.setImageResource(bean.isCheck() ? R.drawable.recommend_check : R.drawable.recommend_uncheck);
        // A new listener is made on each bind so the click acts on this position's bean and
        // holder.
        holder.content.setOnClickListener(new RecommendItemCheckListener(this, bean, holder));
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_install, parent, false));
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView check;
        public LinearLayout content;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_iv);
            name = itemView.findViewById(R.id.name_tv);
            check = itemView.findViewById(R.id.check_iv);
            content = itemView.findViewById(R.id.content_lin);
        }
    }

    /**
     * 设置全选结果
     */
    public void setAllChecked(boolean isAllChecked) {
        // Every item is set to the same value, then the whole grid is redrawn so all check marks
        // follow.
        for (StartRecBean.AppListBean item : items) {
            item.setCheck(isAllChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns package names of the checked items in list order. Duplicates are kept, and nothing
     * checked gives an empty list.
     */
    public List<String> getCheckedPackages() {
        List<String> packList = new ArrayList<>();
        for (StartRecBean.AppListBean item : items) {
            if (item.isCheck()) {
                packList.add(item.getPackage_name());
            }
        }
        return packList;
    }
}
