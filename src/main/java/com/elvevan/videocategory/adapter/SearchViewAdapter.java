/*
 * A RecyclerView adapter for search results that keeps only modules of type 3 and 8 and shows one
 * row per kept module, plus a footer row after them. The constructor filters the given list in
 * place and then copies it, and each module's type is also its view type, so onCreateViewHolder
 * builds a RecommendtView for type 3, a WaterfallsFlowView for type 8 and an inflated footer for
 * the -1 footer type. onBindViewHolder passes the module to whichever of the two views the row
 * holds.
 */
package com.elvevan.videocategory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.widget.RecommendtView;
import com.elvevan.videocategory.widget.WaterfallsFlowView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These module type codes are also the RecyclerView view types.
     */
    private static final int VIDEO_MODULE_RECOMMENDED = 3;
    private static final int VIDEO_MODULE_DOWNGRADE = 8;
    // 尾部footer类型
    private static final int ITEM_TYPE_INVALID = -1;

    private List<GameRankSearchBean.ModularListBean> modules = new ArrayList<>();
    private Context context;

    public SearchViewAdapter(Context context, List<GameRankSearchBean.ModularListBean> searchModules) {
        this.context = context;
        // Removal goes through the caller's own list, so that list is changed too; for example,
        // types [3, 5, 8] become [3, 8] before the copy.
        Iterator<GameRankSearchBean.ModularListBean> it = searchModules.iterator();
        /**
         * 遍历剔除与页面无关的数据。
         */
        while (it.hasNext()) {
            int module = it.next().getType();
            if (module != VIDEO_MODULE_RECOMMENDED && module != VIDEO_MODULE_DOWNGRADE) {
                it.remove();
            }
        }
        modules.addAll(searchModules);
    }

    @Override
    public int getItemCount() {
        // One footer row follows the modules only if at least one module is kept: 2 modules give 3
        // rows, and none give 0.
        return modules == null ? 0 : (modules.size() == 0 ? 0 : modules.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the modules, which is only the footer, gets type -1.
        if (position < modules.size()) {
            return modules.get(position).getType();
        }
        return ITEM_TYPE_INVALID;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row has no data to bind.
        if (position >= modules.size()) {
            return;
        }
        GameRankSearchBean.ModularListBean module = modules.get(position);
        if (holder != null && module != null) {
            // Every holder comes from onCreateViewHolder here, so the cast to MyViewHolder holds.
            View view = ((MyViewHolder) holder).getView();
            if (view instanceof RecommendtView) {
                ((RecommendtView) view).setDatas(module);
            } else if (view instanceof WaterfallsFlowView) {
                ((WaterfallsFlowView) view).setDatas(module);
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Module rows are built in code from the context; only the footer is inflated against the
        // parent.
        switch (viewType) {
            case VIDEO_MODULE_RECOMMENDED:
                view = new RecommendtView(context);
                break;
            case VIDEO_MODULE_DOWNGRADE:
                view = new WaterfallsFlowView(context);
                break;
            case ITEM_TYPE_INVALID:
                view = LayoutInflater.from(context).inflate(R.layout.search_recommendt_footer_view, parent, false);
                break;
        }
        return new MyViewHolder(view);
    }

    /**
     * Keeps a reference to its item view so the binder can check its class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
        public View getView() {
            return itemView;
        }
    }

}
