/*
 * Shows one recommendation module as a RecyclerView list: setModular supplies the module and its
 * item list, and each bound row gets an icon, a name, navigation for its type and, if the module
 * allows it, an action area. The module object is shared state that every bind reads for its id
 * and its show_install flag, so setModular must run before any row can appear; until then the item
 * count is zero. App rows wire a download progress bar through DownloadProgressUtils, while h5
 * rows show a play button that opens the item's web page.
 */
package com.elvevan.component.advertising.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvevan.component.advertising.R;
import com.elvevan.component.advertising.utils.DownloadProgressUtils;
import com.elvevan.component.advertising.utils.NavigationUtils;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.view.CustomProgressBar;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {
    public Context context;
    /**
     * Null until setModular runs; getItemCount treats null as an empty list, so no bind happens
     * before the module is set.
     */
    public List<GameRankSearchBean.ModularListBean.ItemListBean> items;

    /**
     * Read on every bind, so a new module shows only after the notifyDataSetChanged in setModular
     * rebinds the rows.
     */
    public GameRankSearchBean.ModularListBean modular;

    public void setModular(GameRankSearchBean.ModularListBean modular) {
        this.modular = modular;
        this.items = modular.getItem_list();
        // Rebinds all rows, because both the item list and the module-wide install flag may have
        // changed.
        notifyDataSetChanged();
    }

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the row layout apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_view,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GameRankSearchBean.ModularListBean.ItemListBean item = items.get(position);
        // The icon loads asynchronously through Glide with the shared icon options, and Glide ties
        // the request to the given context.
        RequestBuilder<Drawable> builder = Glide.with(context).load(item.getItem_img_url());
        builder.apply(GlideOptions.getIconOptions())
                .into(holder.icon);
        holder.name.setText(item.getItem_name());

        /*item点击，根据不同的类型跳转：应用：跳转到应用详情页面,网页：跳转到Webview*/
        if (item.getItem_type().equals("app")){
            // Navigation is wired again on every bind, so a recycled holder acts on the item now
            // at its position; the module id is passed as a string.
            NavigationUtils.openPackageDetail(context,holder.itemView,item,String.valueOf(modular.getModular_id()));
        }else if (item.getItem_type().equals("h5")){
            NavigationUtils.openWebPage(context,holder.itemView,item.getItem_name(),item.getItem_url());
        }

        /*该模块是否显示 启动按钮*/
        if (modular.isShow_install()){
            // show_install applies to the whole module: when it is false, every row of the module
            // hides its action area, whatever the item type.
            holder.action.setVisibility(View.VISIBLE);
            /*根据类型，确定显示哪个按钮 应用：安装  h5：启动游戏*/
            if (item.getItem_type().equals("app")){
                // Both visibilities are set on every bind because a recycled holder may last have
                // shown an h5 row.
                holder.secondPlayButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // A minimal AdBean.DataBean is built only to give DownloadProgressUtils the module
                // id and the app's name, package and version code; its other fields keep their
                // defaults.
                AdBean.DataBean bean = new AdBean.DataBean();
                bean.setModularId(modular.getModular_id());
                AdBean.DataBean.AppBean appBean = new AdBean.DataBean.AppBean();
                appBean.setApp_name(item.getItem_name());
                appBean.setApp_package(item.getItem_pkg());
                appBean.setApp_version_code(item.getItem_version_code());
                bean.setApp(appBean);
                DownloadProgressUtils.setDownLoadListener(context,holder.progressBar,bean);
            } else if (item.getItem_type().equals("h5")){
                // h5 rows show the play button and hide the bar, and the button opens the same web
                // page as a tap on the row.
                holder.secondPlayButton.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                NavigationUtils.openWebPage(context,holder.secondPlayButton,item.getItem_name(),item.getItem_url());
            }
        }else {
            holder.action.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the child views once, when the holder is created, so each bind only updates them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView name;
        public FrameLayout action;
        public CustomProgressBar progressBar;
        public Button secondPlayButton;

        /**
         * Refers to the same inflated row as the ViewHolder's own itemView.
         */
        public View itemView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.icon_iv);
            name = itemView.findViewById(R.id.name_tv);
            action = itemView.findViewById(R.id.action_fl);
            secondPlayButton = itemView.findViewById(R.id.second_play_btn);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
