/*
 * Shows a vertical list of classify sections, each with a title, a horizontal strip of games and
 * an optional "more" button. setClassifyData resets every collection and stores the classifies in
 * classifyList, allClassifies and the insertion-ordered classifyDataMap. It then calls
 * requestAllClassifyGames, which posts one request per classify with a callback holding this
 * adapter. filterDisplayList rebuilds displayList from the classifies whose ids are keys of a
 * given map, in classifyDataMap order. displayList alone drives the item count and binding.
 * Binding reads each section's games from classifyGamesMap by classify id.
 */
package cn.telvebex.gamehall.ui.adapter.vipfragmentadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.gamelibrary.HostGameBean;
import cn.telvebex.gamehall.model.bean.rsp.game.ClassifyNameBeen;
import cn.telvebex.gamehall.model.bean.rsp.game.HostClassifyBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;
import cn.telvebex.gamehall.ui.adapter.gamelibrary.HostGameAdapter;
import cn.telvebex.gamehall.widget.recyclerview.grid.PagerSnapWithSpanCountHelper;

import lib.app.core.net.ApiClient;
import app.main.core.ui.adapter.vip.CheckAllClassifyClickListener;
import app.main.core.ui.adapter.vip.CheckAllLightPlayClickListener;
import app.main.core.ui.adapter.vip.ClassifyGamesCallback;
import app.main.core.ui.adapter.vip.LightPlayGamesCallback;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.Logger;
import lib.app.core.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VipFragmentClassifyAdapter extends RecyclerView.Adapter<VipFragmentClassifyAdapter.ClassifyViewHolder> {

    public Context context;
    public ArrayList<ClassifyNameBeen.Data> classifyList;
    /**
     * Backs getItemCount and onBindViewHolder; it is filled only by filterDisplayList and cleared
     * by setClassifyData.
     */
    public ArrayList<ClassifyNameBeen.Data> displayList;//有游戏的标签
    public ArrayList<ClassifyNameBeen.Data> allClassifies = new ArrayList<>();// 所有的标签
    /**
     * Keeps the input order of setClassifyData. A duplicate id keeps its first position but holds
     * the last data given for it.
     */
    public Map<String, ClassifyNameBeen.Data> classifyDataMap = new LinkedHashMap<>();
    /**
     * Keyed by classify id. A section without an entry, or whose response has no game list, binds
     * only its title.
     */
    public Map<String, ClassifyBeen> classifyGamesMap;
    public String classifyIdKey = "B_ID";
    public BadgeHelper textHelper;
    /**
     * Reset to zero at the start of each request round.
     */
    public int requestCount = 0;

    @SuppressLint("UseSparseArrays")
    public VipFragmentClassifyAdapter(Context context) {
        this.context = context;
        classifyList = new ArrayList<>();
        classifyGamesMap = new HashMap<>();
        requestCount = 0;
        displayList = new ArrayList<>();
        textHelper = new BadgeHelper(context);
    }

    @NonNull
    @Override
    public ClassifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_classify_layout, null);
        return new ClassifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyViewHolder holder, int position) {
        // Positions index displayList, so it must stay in step with the last notify call.
        ClassifyNameBeen.Data data = displayList.get(position);
        if (null != data) {
            int size = displayList.size();
            holder.titleView.setText(data.classifyName);
            ClassifyBeen classifyBean = classifyGamesMap.get(data.classifyId);
            if (classifyBean != null && classifyBean.resultData != null && classifyBean.resultData.gameList != null) {

                // Light-play sections wrap each game in a HostGameBean and use a horizontal linear
                // list, with 2 passed to the inner adapter as its span count.
                if (data.lightPlayGame) {
                    int span = 2;
                    HostGameAdapter adapter = new HostGameAdapter(context, 1, null);
                    adapter.setSpanCount(span);
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setSmoothScrollbarEnabled(true);
                    layoutManager.setAutoMeasureEnabled(true);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    holder.itemRecyclerView.setLayoutManager(layoutManager);
                    holder.itemRecyclerView.setHasFixedSize(true);
                    holder.itemRecyclerView.setNestedScrollingEnabled(false);
                    holder.itemRecyclerView.setAdapter(adapter);
                    // A zero change duration stops item-change animations in the nested strip.
                    holder.itemRecyclerView.getItemAnimator().setChangeDuration(0);
                    // With more than six games, every game is wrapped but only the first six are
                    // shown. For example, 10 games give a six-item subList, and the "more" button
                    // gets a light-play listener.
                    if (classifyBean.resultData.gameList.size() > 6) {
                        textHelper.setLabelText(holder.checkAllView, "查看更多");
                        holder.checkAllView.setVisibility(View.VISIBLE);
                        List<HostGameBean> dataList = new ArrayList<>();
                        for (int i = 0; i < classifyBean.resultData.gameList.size(); i++) {
                            HostGameBean hostGameBean = new HostGameBean();
                            hostGameBean.setGameDetail(classifyBean.resultData.gameList.get(i));
                            dataList.add(hostGameBean);
                        }
                        // subList returns a view backed by dataList, not a copy.
                        adapter.setNewData(dataList.subList(0, 6));

                        holder.checkAllView.setOnClickListener(new CheckAllLightPlayClickListener(this, context));
                    } else {
                        List<HostGameBean> dataList = new ArrayList<>();
                        for (int i = 0; i < classifyBean.resultData.gameList.size(); i++) {
                            HostGameBean hostGameBean = new HostGameBean();
                            hostGameBean.setGameDetail(classifyBean.resultData.gameList.get(i));
                            dataList.add(hostGameBean);
                        }
                        holder.checkAllView.setVisibility(View.GONE);
                        adapter.setNewData(dataList);
                    }
                } else {
                    int span = 2;
                    GameClassifyBaseAdapterForVipFragment adapter = new GameClassifyBaseAdapterForVipFragment(context, 2);
                    adapter.labelName = data.classifyName;
                    // One game gives a single-row grid and onPositionChanged(1). Two or more give
                    // two rows and onPositionChanged(2), so five games form three columns.
                    if (classifyBean.resultData.gameList.size() == 1) {
                        span = 1;
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
                        holder.itemRecyclerView.setLayoutManager(layoutManager);
                        adapter.onPositionChanged(1);
                    } else if (classifyBean.resultData.gameList.size() == 2) {
                        span = 2;
                        GridLayoutManager layoutManager = new GridLayoutManager(context, span, RecyclerView.HORIZONTAL, false);
                        holder.itemRecyclerView.setLayoutManager(layoutManager);
                        adapter.onPositionChanged(2);
                    } else if (classifyBean.resultData.gameList.size() == 3) {
                        span = 2;
                        GridLayoutManager layoutManager = new GridLayoutManager(context, span, RecyclerView.HORIZONTAL, false);
                        holder.itemRecyclerView.setLayoutManager(layoutManager);
                        adapter.onPositionChanged(2);
                    } else if (classifyBean.resultData.gameList.size() == 4) {
                        span = 2;
                        GridLayoutManager layoutManager = new GridLayoutManager(context, span, RecyclerView.HORIZONTAL, false);
                        holder.itemRecyclerView.setLayoutManager(layoutManager);
                        adapter.onPositionChanged(2);
                    } else {
                        span = 2;
                        GridLayoutManager layoutManager = new GridLayoutManager(context, span, RecyclerView.HORIZONTAL, false);
                        holder.itemRecyclerView.setLayoutManager(layoutManager);
                        adapter.onPositionChanged(2);
                    }
                    // Clears any snap helper attached in an earlier bind.
                    // SnapHelper.attachToRecyclerView throws IllegalStateException when the view
                    // already has a different OnFlingListener.
                    holder.itemRecyclerView.setOnFlingListener(null);
                    // Snaps by page, using the same row count as the grid.
                    PagerSnapWithSpanCountHelper snapHelper = new PagerSnapWithSpanCountHelper(span, false);
                    snapHelper.attachToRecyclerView(holder.itemRecyclerView);
                    holder.itemRecyclerView.setNestedScrollingEnabled(false);
                    holder.itemRecyclerView.setAdapter(adapter);
                    holder.itemRecyclerView.getItemAnimator().setChangeDuration(0);
                    // The same six-item cap applies here. The "more" listener also receives this
                    // section's classify data.
                    if (classifyBean.resultData.gameList.size() > 6) {
                        textHelper.setLabelText(holder.checkAllView, "查看更多");
                        holder.checkAllView.setVisibility(View.VISIBLE);
                        adapter.setNewData(classifyBean.resultData.gameList.subList(0, 6));
                        holder.checkAllView.setOnClickListener(new CheckAllClassifyClickListener(this, context, data));
                    } else {
                        holder.checkAllView.setVisibility(View.GONE);
                        adapter.setNewData(classifyBean.resultData.gameList);
                    }
                }
            }
        } else {
            // A null entry binds nothing, so the holder keeps whatever an earlier bind left in it.
            Logger.e("VipFragmentClassifyAdap", "有空数据");
        }
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    /**
     * Caches the title, the "more" button and the inner strip of one section so rebinds skip the
     * view lookups.
     */
    public class ClassifyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView checkAllView;
        public RecyclerView itemRecyclerView;

        public ClassifyViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_title);
            checkAllView = (TextView) view.findViewById(R.id.check_all);
            itemRecyclerView = (RecyclerView) view.findViewById(R.id.item_recy);
        }
    }


    /**
     * Posts one request per classify without waiting for replies, so replies may arrive in any
     * order. Light-play classifies ask for page 1, 10 items at a time, with memberAreaFlag 1, and
     * their callback also gets the classify data. Other classifies ask for page 1 with the current
     * time.
     */
    public final void requestAllClassifyGames() {
        requestCount = 0;
        for (final ClassifyNameBeen.Data data : classifyList) {
            if (data.lightPlayGame) {
                Map<String, Object> map = new HashMap<>();
                map.put("classifyId", data.classifyId);
                map.put("pageNumber", 1);
                map.put("pageSize", 10);
                map.put("memberAreaFlag", 1);
                ApiClient.getInstance().post("game/gameClassify/v9.2.1/queryLPGameListByHeat", map, HostClassifyBeen.class, new LightPlayGamesCallback(this, data));
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("classifyId", data.classifyId);
                map.put("queryTime", TimeUtil.getCurrentTime());
                map.put("pageNumber", 1);
                ApiClient.getInstance().post("game/gameClassify/v1.0.0.9/queryClassifyGamesOfGenuine", map, ClassifyBeen.class, new ClassifyGamesCallback(this));
            }
        }
    }

    /**
     * classifyData must be non-null, since addAll and the loop would throw on null. The list is
     * notified only when displayList had rows, so the screen shows no sections until
     * filterDisplayList runs. Old games are dropped from classifyGamesMap before the new requests
     * go out.
     */
    public void setClassifyData(ArrayList<ClassifyNameBeen.Data> classifyData) {
        if (!classifyList.isEmpty()) {
            classifyList.clear();
        }
        if (!allClassifies.isEmpty()) {
            allClassifies.clear();
        }
        if (!classifyDataMap.isEmpty()) {
            classifyDataMap.clear();
        }
        if (!classifyGamesMap.isEmpty()) {
            classifyGamesMap.clear();
        }
        if (!displayList.isEmpty()) {
            displayList.clear();
            notifyDataSetChanged();
        }
        classifyList.addAll(classifyData);
        allClassifies.addAll(classifyData);
        for (ClassifyNameBeen.Data data : classifyData) {
            classifyDataMap.put(data.classifyId, data);
        }
        requestAllClassifyGames();
    }

    /**
     * A null or empty map returns early and leaves the current sections unchanged. The order comes
     * from classifyDataMap, not from the argument: with classifies A, B and C and a map holding C
     * and A, the display shows A then C. Any exception is logged and not rethrown.
     */
    public final void filterDisplayList(Map<String, ClassifyBeen> infoForAllClassifies) {
        try {
            if (infoForAllClassifies == null || infoForAllClassifies.isEmpty()) {
                return;
            }
            if (!displayList.isEmpty()) {
                displayList.clear();
            }
            Set<String> classifiesIds = classifyDataMap.keySet();
            for (String classfyId : classifiesIds) {
                // Only key presence counts; a key mapped to a null value still shows its section.
                if (infoForAllClassifies.containsKey(classfyId)) {
                    ClassifyNameBeen.Data data = classifyDataMap.get(classfyId);
                    displayList.add(data);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
