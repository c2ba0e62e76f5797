/*
 * A composite search screen built on LinearLayout. It combines the input bar, a search history
 * list stored in the SQLite records table, real-time suggestions, hot recommendation sections and
 * a result area. The constructors read the styled attributes first and then call bindListeners.
 * That method inflates and finds every view, opens the history helper, loads the history and
 * attaches the click, key and text listeners. A search click takes the typed text, or the hint
 * when nothing is typed, and stores it so it comes first in the history. It then reloads the list,
 * calls SearchListener.onSearch and swaps the suggestion views for the result layout. Network
 * responses are fed back from outside through updateHotSection and setRealTimeSearchData.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.adapter.SearchViewAdapter;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.tvbean.RealTimeSearchBean;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotGameBean;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;
import com.elvevan.videocategory.widget.RealTimeSearchView;
import com.elvevan.videocategory.widget.VideoFourRecyclerView;
import com.elvevan.videocategory.widget.VideoSearchRecyclerView;
import com.google.gson.JsonObject;

import java.util.List;

public class SearchView extends LinearLayout {
    public Context context;

    //  close and search buttons
    public LinearLayout searchBlock;
    public EditText searchInput;
    public ImageView searchButton;
    public ImageView backButton;
    public SearchCloseCallback backListener;

    //  search records history and 1st layout
    public SQLiteDatabase database;
    public SearchHistoryDbHelper dbHelper;
    public SearchListView historyList;
    public RealTimeSearchView realTimeView;
    public NestedScrollView flowScrollView;
    public RecyclerView modularRecycler;
    public SearchViewAdapter modularAdapter;
    public SearchHistoryAdapter historyAdapter;
    public ImageView deleteButton;
    //  {history_more_layout}
    public LinearLayout historyMoreLayout;
    public TextView historyMoreText;

    //  search result 2st layout
    public SearchListener searchListener;
    public LinearLayout resultLayout;
    public VideoSearchRecyclerView hotRecommendView;
    public VideoFourRecyclerView hotPackageView;
    public VideoSearchRecyclerView hotGameView;
    public View keywordLine;

    public ViewGroup.MarginLayoutParams keywordParams;
    public FlowLayout keywordFlow;
    public View keywordItem;
    /**
     * Set by updateHotSection from the latest hot-game page; the current page feeds the page
     * number that requestHotRecommend asks for.
     */
    public int hotGameTotalPage = 0;
    public int hotGameCurrentPage = 0;
    public int pageIndex = 0;

    public ScrollView keywordScrollView;

    /**
     * This constructor skips readStyleAttributes, so initViews applies textColor 0 and a null
     * hint.
     */
    public SearchView(Context context) {
        super(context);
        this.context = context;
        bindListeners();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Must run before bindListeners, because initViews applies textColor and hintText to the
        // input.
        readStyleAttributes(context, attrs);
        bindListeners();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readStyleAttributes(context, attrs);
        bindListeners();
    }

    /**
     * Each call builds a new adapter and layout manager from the bean's modular list, replacing
     * whatever was shown before.
     */
    public void setData(GameRankSearchBean bean) {
        modularAdapter = new SearchViewAdapter(getContext(), bean.getModular_list());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        modularRecycler.setLayoutManager(linearLayoutManager);
        modularRecycler.setHasFixedSize(true);
        modularRecycler.setAdapter(modularAdapter);
    }

    public void setDataSetChanged() {
        if (null != modularRecycler) {
            RecyclerView.Adapter adapter = modularRecycler.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (null != realTimeView) {
            realTimeView.setBindDatas();
        }
    }

    public void setOnClickBack(SearchCloseCallback listener) {
        backListener = listener;
    }

    /**
     * Calls onTabsReady at once with two null arguments, so the listener has to accept nulls.
     */
    public void setOnClickSearch(SearchListener listener) {
        searchListener = listener;
        searchListener.onTabsReady(null, null);
    }

    public void setRealTimeSearchData(RealTimeSearchBean mSearchBean) {
        // Suggestions are hidden, and the bean is not read, while the input is empty or the result
        // layout is showing.
        if (TextUtils.isEmpty(searchInput.getText().toString()) || resultLayout.getVisibility() != GONE) {
            realTimeView.setVisibility(GONE);
            return;
        }
        List<RealTimeSearchBean.AppListBean> appListBeans = mSearchBean.getApp_list();
        List<String> keywordBeans = mSearchBean.getKeyword_list();
        // The view is shown whenever the app list is non-null, including an empty list. A null
        // list leaves the visibility unchanged.
        boolean flag = appListBeans != null && appListBeans.size() >= 0;
        if (flag) realTimeView.setVisibility(VISIBLE);
        else return;
        final String keyword = searchInput.getText().toString();
        // Passes the current input text, so suggestions match what is typed at the moment the data
        // arrives.
        realTimeView.setDatas(appListBeans, keywordBeans, keyword, new RealTimeSearchListener(this));
    }

    /**
     * A null or empty hint leaves the old hint in place. The hint is also the fallback query when
     * the search button is pressed with an empty input.
     */
    public void setRecValue(String hint) {
        if (hint != null && !hint.equals("")) {
            searchInput.setHint(hint);
        }
    }

    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Search_View);
        // getDimension returns pixels, and 20 is used as is when the attribute is absent.
        textSize = array.getDimension(R.styleable.Search_View_textSizeSearch, 20);
        int defaultTextColor = context.getResources().getColor(R.color.colorText);
        textColor = array.getColor(R.styleable.Search_View_textColorSearch, defaultTextColor);
        hintText = array.getString(R.styleable.Search_View_textHintSearch);
        context.getResources().getColor(R.color.colorText);
        array.recycle();
    }

    /**
     * Order matters: the views must exist before queryRecords fills the history adapter and before
     * listeners are set on them.
     */
    public final void bindListeners() {
        initViews();

        dbHelper = new SearchHistoryDbHelper(context);
        // An empty query loads the full recent history into the list.
        queryRecords(""); //update the data.
        //listenners
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        historyList.setOnItemClickListener(new SuggestionItemClickListener(this));
        //按钮响应
        searchButton.setOnClickListener(new SearchClickListener());
        backButton.setOnClickListener(new SearchClickListener());
        historyMoreLayout.setOnClickListener(new SearchClickListener());
        deleteButton.setOnClickListener(new SearchClickListener());
    }

    public final void initViews() {
        //布局
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);

        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.setTextColor(textColor);
        searchInput.setHint(hintText);

        searchBlock = (LinearLayout) findViewById(R.id.search_block);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchBlock.getLayoutParams();
        searchBlock.setLayoutParams(layoutParams);

        LinearLayout backgroundBloc = (LinearLayout) findViewById(R.id.search_backgroud);
        backgroundBloc.setBackgroundResource(R.drawable.search_video_green_selector);

        historyList = (SearchListView) findViewById(R.id.listView);

        historyMoreText = (TextView) findViewById(R.id.search_history_more_title);
        historyMoreLayout = (LinearLayout) findViewById(R.id.search_history_more);

        // Starts with no cursor; queryRecords supplies one later.
        historyAdapter = new SearchHistoryAdapter(context, null);
        historyAdapter.setListener(new SearchHistoryListener(this));
        historyList.setAdapter(historyAdapter);

        deleteButton = (ImageView) findViewById(R.id.search_delete);
        // Stays hidden until queryRecords finds history rows.
        deleteButton.setVisibility(INVISIBLE);

        searchButton = (ImageView) findViewById(R.id.tv_search);
        backButton = (ImageView) findViewById(R.id.search_back);

        keywordScrollView = (ScrollView) findViewById(R.id.scrollSearchView);

        flowScrollView = (NestedScrollView) findViewById(R.id.scrollFlowView);
        keywordFlow = (FlowLayout) findViewById(R.id.keyword_fl);
        keywordFlow.setFlowLimitCallBack(new FlowLayoutListener(this));

        resultLayout = (LinearLayout) findViewById(R.id.search_result);

        hotRecommendView = (VideoSearchRecyclerView) findViewById(R.id.hot_recommend);
        hotPackageView = (VideoFourRecyclerView) findViewById(R.id.hot_package);
        hotGameView = (VideoSearchRecyclerView) findViewById(R.id.hot_game);
        hotGameView.getRefreshView().setOnClickListener(new ExpandToggleClickListener(this));

        keywordLine = findViewById(R.id.keyword_line);

        keywordParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 5 dp margin on every side, converted to pixels for the current screen.
        keywordParams.setMargins(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        keywordItem = LayoutInflater.from(context).inflate(R.layout.search_keyword, null);
        // The tag is the numeric resource id written as a string.
        keywordItem.setTag(String.valueOf(R.id.search_content));
        keywordItem.setOnClickListener(new LimitLineClickListener(this));

        realTimeView = (RealTimeSearchView) findViewById(R.id.real_time_search_view);
        modularRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        modularRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 查询历史记录，关键字为空时显示在历史列表中。
     */
    public final void queryRecords(String tempQuery) {
        Cursor cursor;
        try {
            // The query is passed as a bound argument wrapped in % wildcards, so a query like "ab"
            // matches "xaby".
            cursor = dbHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc limit 20", new String[]{"%" + tempQuery + "%"});
        } catch (Exception e) {
            // On failure the list and buttons keep their previous state.
            Log.d("SearchView", "queryData SQLiteException ");
            return;
        }
        // Only the empty query updates the adapter. A non-empty query just shows the delete
        // button, and its cursor is not handed to the list.
        if (tempQuery.equals("")) {
            if (cursor.getCount() == 0) {
                historyAdapter.changeCursor(null);
            } else {
                historyAdapter.changeCursor(cursor);
                //显示清空脏数据记录按钮
                deleteButton.setVisibility(VISIBLE);
            }
            // The more/less toggle appears only with more than two rows; for example, 3 stored
            // searches show it and 2 hide it.
            if (cursor.getCount() > 2) historyMoreLayout.setVisibility(VISIBLE);
            else historyMoreLayout.setVisibility(GONE);
        } else deleteButton.setVisibility(VISIBLE);
    }

    /**
     * 删除旧记录后重新插入，使其排在历史记录最前
     */
    public final void replaceRecord(String text) {
        database = dbHelper.getWritableDatabase();
        try {
            database.beginTransaction();
            String whereClause = "name = ?";
            String[] whereArgs = {text};
            // Removes every row with exactly this name, so duplicates collapse into one.
            database.delete("records", whereClause, whereArgs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        String sql = "insert into records(name) values(?)";
        database.execSQL(sql, new Object[]{text});
        database.close();
    }

    /**
     * A SQLiteException is only logged, and the database is still closed afterwards.
     */
    public final void insertRecord(String text) {
        database = dbHelper.getWritableDatabase();
        try {
            String sql = "insert into records(name) values(?)";
            database.execSQL(sql, new Object[]{text});
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
        database.close();
    }

    /**
     * Deletes every history row. The adapter is not refreshed here, so the dialog listener calls
     * queryRecords afterwards.
     */
    public final void clearHistory() {
        database = dbHelper.getWritableDatabase();
        String sql = "delete from records";
        database.execSQL(sql);
        database.close();
        deleteButton.setVisibility(INVISIBLE);
    }

    /**
     * Exact, case-sensitive comparison, unlike the substring match in queryRecords.
     */
    public final boolean hasRecord(String text) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{text});
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    /**
     * Matches the name column, so the argument must be the stored search text.
     */
    public final void removeRecord(String id) {
        database = dbHelper.getWritableDatabase();
        try {
            database.beginTransaction();
            String whereClause = "name = ?";
            String[] whereArgs = {id};
            database.delete("records", whereClause, whereArgs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }


    /**
     * Both dialog buttons share this listener, and only the positive button does anything.
     */
    private class DialogClickListener implements DialogButtonListener {
        @Override
        public void onClick(View view, int resId) {
            if (resId == DialogInterface.BUTTON_POSITIVE) {
                clearHistory();
                queryRecords("");
            }
        }
    }

    /**
     * Requests the next hot-game page with 10 rows; for example, hotGameCurrentPage 0 asks for
     * page 1 and 2 asks for page 3.
     */
    public final void requestHotRecommend() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", hotGameCurrentPage + 1);
        jsonObject.addProperty("rows", 10);
        CmdcNetClient.getInstance().getAppInfoHotGamePageList2(jsonObject);
    }

    /**
     * One listener type serves four buttons and branches on the clicked view's id.
     */
    class SearchClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_search) {
                if (searchListener == null) {
                    return;
                }
                String keyCode;
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    keyCode = searchInput.getText().toString();
                } else {
                    // Falls back to the hint, so a search can run with an empty input as long as a
                    // hint was set.
                    keyCode = searchInput.getHint() == null ? "" : searchInput.getHint().toString();
                }
                Log.d("SearchView", "SearchNoMultiClickListener keyCode " + keyCode);
                if (TextUtils.isEmpty(keyCode)) {
                    return;
                }
                // A known search is moved to the top instead of being added again. If storing
                // fails, onSearch is not called and the view does not switch.
                if (!hasRecord(keyCode)) {
                    try {
                        insertRecord(keyCode.trim());
                    } catch (Exception e) {
                        Log.d("SearchView", "insertData SQLiteException ");
                        return;
                    }
                } else {
                    try {
                        replaceRecord(keyCode.trim());
                    } catch (Exception e) {
                        Log.d("SearchView", "updateClickData SQLiteException ");
                        return;
                    }
                }
                queryRecords("");
                searchListener.onSearch(keyCode);
                realTimeView.setVisibility(GONE);
                modularRecycler.setVisibility(GONE);
                resultLayout.setVisibility(VISIBLE);
            } else if (id == R.id.search_back) {
                // Needs setOnClickBack to have been called first.
                backListener.close();
            } else if (id == R.id.search_delete) {
                CmdcDialog dialog = new CmdcDialog();
                dialog.setMessage(getResources().getString(R.string.video_search_record_delete));
                SearchView.DialogClickListener listener = new SearchView.DialogClickListener();
                dialog.setPositiveButtonWithColor(getResources().getString(R.string.video_search_delete_ok),
                        getResources().getColor(R.color.base_red),
                        listener);
                dialog.setNegativeButton(listener);
                dialog.setNegativeButtonText(getResources().getString(R.string.base_cancel), listener);
                dialog.setCanceledOnTouchOutside(true);
                // The context is cast to SearchActivity to reach its fragment manager, so this
                // view must live in that activity.
                dialog.show(((SearchActivity) context).getSupportFragmentManager(), "SearchActivity");
            } else if (id == R.id.search_history_more) {
                // Toggles the adapter's collapsed state and sets the label to match the action the
                // next click will take.
                if (historyAdapter.isCollapsed()) {
                    historyAdapter.setCollapsed(false);
                    historyMoreText.setText(R.string.video_search_show_stop); //stop
                } else {
                    historyAdapter.setCollapsed(true);
                    historyMoreText.setText(R.string.video_search_show_more); //more
                }
            }
        }
    }

    /**
     * Only switches visibility: suggestions are hidden and the result area is shown.
     */
    public void showResultLayout(Context contxt, Object temObject, boolean isLoading, boolean isSucc, boolean isEmpty) {
        realTimeView.setVisibility(GONE);
        resultLayout.setVisibility(VISIBLE);
    }

    /**
     * Handles two response types: hot-game pages and the hot recommendation bundle. A failed or
     * empty response hides the matching section.
     */
    public void updateHotSection(Object objject, boolean result) {
        if (objject instanceof VideoSearchHotGameBean) {
            if (result && null != objject) {
                VideoSearchHotGameBean dataBean = (VideoSearchHotGameBean) objject;
                if (dataBean.getData() != null
                        && dataBean.getData().getSize() != 0) {
                    hotGameView.setVisibility(VISIBLE);
                    hotGameTotalPage = dataBean.getData().getPages();
                    hotGameCurrentPage = dataBean.getData().getPageNum();
                    // A first page replaces the game list and shows the refresh control only if
                    // more pages follow. A later page is appended and always shows the control,
                    // which switches to the base_refresh_up image once no next page is left.
                    if (dataBean.getData().isIsFirstPage()) {
                        hotGameView.setGameData(dataBean, false);
                        if (dataBean.getData().isHasNextPage()) {
                            hotGameView.getRefreshView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        hotGameView.setGameData(dataBean, true);
                        hotGameView.getRefreshView().setVisibility(View.VISIBLE);
                        if (!dataBean.getData().isHasNextPage()) {
                            hotGameView.getRefreshView().setImageResource(R.drawable.base_refresh_up);
                        }
                    }
                } else {
                    hotGameView.setVisibility(GONE);
                }
            } else {
                hotGameView.setVisibility(GONE);
            }
        } else if (objject instanceof VideoSearchHotRecommendBean) {
            // Each recommendation response triggers a hot-game request, so both sections load from
            // one call.
            requestHotRecommend();
            if (result && null != objject) {
                VideoSearchHotRecommendBean mHotBean = (VideoSearchHotRecommendBean) objject;
                if (mHotBean.getData() != null) {
                    // The recommendation list is hidden only when it is empty and no hot-game page
                    // has been loaded yet.
                    if (hotGameCurrentPage == 0 && mHotBean.getData().getRecommendGameAppList().size() == 0) {
                        hotRecommendView.setVisibility(GONE);
                    } else {
                        hotRecommendView.setVisibility(VISIBLE);
                        hotRecommendView.setRecommendData(mHotBean, false);
                    }
                    if (mHotBean.getData().getHotList().size() == 0) {
                        hotPackageView.setVisibility(GONE);
                    } else {
                        hotPackageView.setVisibility(VISIBLE);
                        // The keyword divider is shown together with the hot package list, but
                        // this method never hides it again.
                        keywordLine.setVisibility(VISIBLE);
                        hotPackageView.updateHotData(mHotBean, false);
                    }
                } else {
                    hotPackageView.setVisibility(GONE);
                    hotRecommendView.setVisibility(GONE);
                }
            } else {
                hotPackageView.setVisibility(GONE);
                hotRecommendView.setVisibility(GONE);
            }
        }
    }

    /**
     * Converts with the screen density and truncates the result; for example, 5 dp at density 1.5
     * gives 7.5, returned as 7 px.
     */
    public final int dpToPx(int dp) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, dm);
        return px;
    }

    /**
     * Filled by readStyleAttributes. These fields are declared after the constructors, but they
     * are read only at run time, after the attributes have been set.
     */
    public Float textSize;
    public int textColor;
    public String hintText;
}
