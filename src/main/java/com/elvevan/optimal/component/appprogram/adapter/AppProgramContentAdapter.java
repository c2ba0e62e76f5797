/*
 * Builds the app-program home list from an AppModularBean, with one row per module and a custom
 * view for each module type. setModularBean filters the modules and refreshes the list.
 * getItemViewType hands each module's type back as the view type, and createItemView turns that
 * number into a view. onBindViewHolder then passes the module data to whichever view class it
 * finds. The adapter keeps the last bound LoopPagerView and WeeklyClassificationView, so
 * releaseLoopPager and setRankingItems can reach those views after binding.
 */
package com.elvevan.optimal.component.appprogram.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;
import com.elvevan.optimal.component.appprogram.views.BigPictureView;
import com.elvevan.optimal.component.appprogram.views.ClassificationStyleView;
import com.elvevan.optimal.component.appprogram.views.HorizontalGroupView;
import com.elvevan.optimal.component.appprogram.views.LoopPagerView;
import com.elvevan.optimal.component.appprogram.views.PopularProgramView;
import com.elvevan.optimal.component.appprogram.views.RecommendtView;
import com.elvevan.optimal.component.appprogram.views.ThreeIconAppProgramView;
import com.elvevan.optimal.component.appprogram.views.WeeklyClassificationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The view type of every row is the module's own type number, so the filter in setModularBean and
 * the switch in createItemView must cover the same set, 0 to 7.
 */
public class AppProgramContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<AppModularBean.ModularListBean> modularList;
    public AppModularBean appModular;
    public LoopPagerView loopPagerView;
    public WeeklyClassificationView weeklyClassificationView;

    public AppProgramContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps only modules of type 0 to 7, the types createItemView can build. For example, types
     * [6, 9, 0] become [6, 0]. The removal goes through the iterator of the list returned by
     * getModular_list. Then that list becomes modularList and every row is redrawn. appModular is
     * kept because type-0 rows also need its cat_list when bound.
     */
    public void setModularBean(AppModularBean appModular) {
        this.appModular = appModular;
        if (modularList != null) {
            modularList.clear();
        }
        List<AppModularBean.ModularListBean> modular_list = appModular.getModular_list();
        Iterator<AppModularBean.ModularListBean> iterator = modular_list.iterator();
        while (iterator.hasNext()) {
            int type = iterator.next().getType();
            if (type != 6 && type != 1 && type != 0 && type != 4 && type != 5 && type != 3 && type != 2 && type != 7) {
                iterator.remove();
            }
        }
        this.modularList = modular_list;
        notifyDataSetChanged();
    }

    /**
     * Wraps the view for this module type in a MyViewHolder, which onBindViewHolder relies on to
     * reach the view.
     */
    public final MyViewHolder createViewHolder(int viewType) {
        View view = createItemView(viewType);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (modularList == null) {
            return 0;
        }
        return modularList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond the list fall back to the default RecyclerView view type.
        if (modularList != null && position < modularList.size()) {
            return modularList.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips a row whose module entry is null, leaving the recycled view as it was.
        if (holder == null || modularList.get(position) == null) {
            return;
        }
        AppModularBean.ModularListBean appModularBean = modularList.get(position);
        if (holder instanceof MyViewHolder) {
            View itemView = ((MyViewHolder) holder).getItemView();
            if (itemView instanceof LoopPagerView) {
                // Remembers the most recently bound carousel so releaseLoopPager can stop its
                // auto-play later.
                loopPagerView = (LoopPagerView) itemView;
                loopPagerView.setDatas(appModularBean);
            } else if (itemView instanceof ClassificationStyleView) {
                ((ClassificationStyleView) itemView).setDatas(appModularBean);
            } else if (itemView instanceof RecommendtView) {
                ((RecommendtView) itemView).setDatas(appModularBean);
            } else if (itemView instanceof PopularProgramView) {
                ((PopularProgramView) itemView).setDatas(appModularBean);
            } else if (itemView instanceof HorizontalGroupView) {
                ((HorizontalGroupView) itemView).setDatas(appModularBean);
            } else if (itemView instanceof ThreeIconAppProgramView) {
                ((ThreeIconAppProgramView) itemView).setDatas(appModularBean);
            } else if (itemView instanceof WeeklyClassificationView) {
                // Remembers the most recently bound weekly view so setRankingItems can push new
                // ranking items into it. It is the only view that also receives the category list.
                weeklyClassificationView = (WeeklyClassificationView) itemView;
                weeklyClassificationView.setDatas(appModularBean, appModular.getCat_list());
            } else if (itemView instanceof BigPictureView) {
                ((BigPictureView) itemView).setDatas(appModularBean);
            }
        }
    }

    /**
     * 停止LoopPagerView的自动轮播
     */
    public void releaseLoopPager() {
        if (loopPagerView != null) {
            loopPagerView.stopLoop();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public MyViewHolder(View view) {
            super(view);
            this.itemView = view;
        }

        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Writes the new position and items into every type-0 module, so a later rebind shows the same
     * ranking. It then refreshes the remembered weekly view directly. This expects setModularBean
     * to have run and a type-0 row to have been bound first.
     */
    public void setRankingItems(List<AppModularBean.ModularListBean.ItemListBean> itemLista, int position) {
        for (int i = 0; i < modularList.size(); i++) {
            if (modularList.get(i).getType() == 0) {
                modularList.get(i).setPosition(position);
                modularList.get(i).setItem_list(itemLista);
            }
        }
        weeklyClassificationView.setRefreshRanking(itemLista);
    }

    public List<AppModularBean.ModularListBean> getModularList() {
        // Creates an empty list on first access, so callers never get null here, even before
        // setModularBean.
        if (modularList == null) {
            modularList = new ArrayList<>();
        }
        return modularList;
    }

    /**
     * 布局
     */
    public final View createItemView(int viewType) {
        View view = null;
        // Maps each module type to its view: 0 weekly classification, 1 classification style, 2
        // horizontal group, 3 recommend, 4 popular, 5 three-icon, 6 carousel, 7 big picture. Any
        // other value leaves the view null.
        switch (viewType) {
            case 0:
                view = new WeeklyClassificationView(context);
                break;
            case 1:
                view = new ClassificationStyleView(context);
                break;
            case 2:
                view = new HorizontalGroupView(context);
                break;
            case 3:
                view = new RecommendtView(context);
                break;
            case 4:
                view = new PopularProgramView(context);
                break;
            case 5:
                view = new ThreeIconAppProgramView(context);
                break;
            case 6:
                view = new LoopPagerView(context);
                break;
            case 7:
                view = new BigPictureView(context);
                break;
        }
        return view;
    }
}
