/*
 * Drives the search screen: a search view on top and a pager of result tabs whose positions are
 * taken as indexes into the shared AppConfigs.categoryKeys list. A search fans out to the video
 * tab, which is reset and then sent a page-list request, and to the game, new-experience and app
 * tabs, each given an IndexListener that writes its progress into that tab's title. Event-bus
 * messages feed video results and the hot sections, while Retrofit replies for recommendations and
 * real-time search data come back through onSuccess and onError, keyed by endpoint string.
 * onCreate filters categoryKeys first, and every later position lookup depends on that filtered
 * list.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.SearchFragment;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.component.basecomponent.service.IndexListener;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.view.baseEventActivity;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.api.ApiCallback;
import com.elvevan.videocategory.net.api.RetrofitClient;
import com.elvevan.videocategory.net.tvbean.RealTimeSearchBean;
import com.elvevan.videocategory.net.tvbean.RequestPageListBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends baseEventActivity implements ApiCallback {

    public SearchView searchView;
    public SearchFragmentAdapter fragmentAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public String keyword;
    public CmdcNetClient netClient;
    public GameProgressListener gameListener;
    public NewExperienceProgressListener newExperienceListener;
    public AppProgressListener appListener;
    /**
     * Flipped once for every finished api/appModular/search reply, in both onSuccess and onError,
     * whatever the payload.
     */
    public boolean searchFlag;

    public RealTimeSearchBean realTimeSearchData;
    /**
     * The optional hot_word intent extra, kept so search can tell a hot-word search from a typed
     * one.
     */
    public String hotWord;

    /**
     * Selecting and unselecting a tab both go to onTabChanged, with isSelected telling the two
     * apart; reselecting a tab does nothing.
     */
    class TabSelectionListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            onTabChanged(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            onTabChanged(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        public final void onTabChanged(TabLayout.Tab tab, boolean isSelected) {
        }
    }

    @Override
    public void doEventBusMessage(final MessageEvent messageEvent) {
        Log.d("SearchActivity", "doEventBusMessage begin ".concat(String.valueOf(messageEvent)));
        // A null event is only logged and then dropped; String.valueOf turns it into text, so the
        // log call cannot fail.
        if (null == messageEvent) {
            return;
        }
        boolean netFlag = messageEvent.getNetStatus();
        // Messages are routed by their type string, and netFlag goes along with each one; the
        // recommend and hot-game types both end in updateHotSection, and any other type is
        // ignored.
        if (TextUtils.equals(MessageEventType.PageList, messageEvent.getMessage())) {
            //获取视频搜索结果
            int position = findVideoFragmentIndex();
            // With no SearchVideoFragment in the pager the index is -1, so the result is dropped.
            if (position >= 0) {
                SearchFragmentAdapter adapter = (SearchFragmentAdapter) viewPager.getAdapter();
                adapter.refreshPage(this, messageEvent.getObject(), position, false, netFlag);
            }
        } else if (TextUtils.equals(MessageEventType.VideoSearchHotRecommend, messageEvent.getMessage())) {
            //设置搜索推荐结果
            searchView.updateHotSection(messageEvent.getObject(), netFlag);
        } else if (TextUtils.equals(MessageEventType.VideoSearchHotGame, messageEvent.getMessage())) {
            //设置搜索推荐结果
            searchView.updateHotSection(messageEvent.getObject(), netFlag);
        }
    }

    /**
     * Points the video tab at the new keyword and resets its content, then asks for the first page
     * of results. Does nothing when no tab holds a SearchVideoFragment. The request body is a
     * RequestPageListBean with the keyword as name, page 1, 20 rows and the device model from
     * Build.MODEL.
     */
    public void searchVideos(String keyword) {
        int position = findVideoFragmentIndex();
        if (position >= 0) {
            SearchFragmentAdapter adapter = (SearchFragmentAdapter) viewPager.getAdapter();
            Fragment mFragment = adapter.getItem(position);
            if (mFragment instanceof SearchVideoFragment) {
                SearchVideoFragment videoFragment = (SearchVideoFragment) mFragment;
                videoFragment.setKeyword(keyword);
                videoFragment.updateSearchContent(this, null, position, true, false, false);
            }
            RequestPageListBean pageListBean = new RequestPageListBean();
            pageListBean.setName(keyword);
            pageListBean.setPage(1);
            pageListBean.setRows(20);
            pageListBean.setModelType(Build.MODEL);
            Gson gson = new Gson();
            try {
                // The cast holds because a bean object serializes to a JSON object; any failure
                // here or in the send is only logged, and no request goes out.
                JsonObject jsonObject = (JsonObject) gson.toJsonTree(pageListBean);
                CmdcNetClient.getInstance().getPageList2(jsonObject);
            } catch (Exception ex) {
                Log.e("SearchActivity", "JSONException is ".concat(String.valueOf(ex.fillInStackTrace())));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setBackgroundDrawableResource(R.color.white);
        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar!=null){
            supportActionBar.hide();
        }
        searchView = (SearchView) findViewById(R.id.search_view);
        // The result tabs are the menu's tabs that have a search page, in the menu's order, so a
        // tab's position in the pager is its index in AppConfigs.categoryKeys.
        AppConfigs.categoryKeys.retainAll(Arrays.asList("newexperience", "game", "video", "app"));
        // Search taps come back through SearchActionListener, and the back button finishes the
        // screen through FinishListener.
        searchView.setOnClickSearch(new SearchActionListener(this));

        setStatusBar();

        searchView.setOnClickBack(new FinishListener(this));

        // The client is a singleton, so this only fills the field with the shared instance when it
        // is still empty.
        if (null == netClient) {
            netClient = CmdcNetClient.getInstance();
        }
        // Each listener keeps a weak reference to whatever fragmentAdapter holds right now;
        // assigning the field later is not seen by these listeners.
        gameListener = new GameProgressListener(fragmentAdapter);
        newExperienceListener = new NewExperienceProgressListener(fragmentAdapter);
        appListener = new AppProgressListener(fragmentAdapter);
        // Its reply fills the search view through setData in onSuccess; a failure is ignored in
        // onError.
        requestSearchRecommendations();
        // The hot sections: the recommend reply asks for the first page of hot games.
        netClient.getCountHotRecommendList2();
        // A non-empty hot_word extra pre-fills the search box.
        hotWord = getIntent().getStringExtra("hot_word");
        if (hotWord != null && !TextUtils.isEmpty(hotWord)) {
            searchView.setRecValue(hotWord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the search view's data each time the screen comes back to the foreground.
        if(searchView!=null){
            searchView.setDataSetChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android only calls this for touches no child view consumed, so tapping empty space
        // closes the keyboard when some view has focus; the event still goes on to the default
        // handling.
        if (this.getCurrentFocus() != null) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Scans the pager adapter from position 0 and returns the first position holding a
     * SearchVideoFragment, or -1 if there is none. If the fragments are in the order
     * new-experience, game, video, the result is 2.
     */
    public final int findVideoFragmentIndex() {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            if (((SearchFragmentAdapter) viewPager.getAdapter()).getItem(i) instanceof SearchVideoFragment) {
                return i;
            }
        }
        return -1;
    }

    public final void setStatusBar() {
        // Lays the content out under the status bar and asks for dark status icons; from API 22
        // on, the bar itself is made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The adapter is held weakly, and updates are skipped once the reference is empty. The title
     * index is the position of "game" in AppConfigs.categoryKeys.
     */
    private static class GameProgressListener implements IndexListener {

        WeakReference<SearchFragmentAdapter> adapterRef;

        GameProgressListener(SearchFragmentAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onIndexChanged(int index) {
            if (adapterRef != null && adapterRef.get() != null) {
                // The position is looked up on each call, so it follows the filtered list: with
                // keys [game, video, app] the game title is position 0.
                adapterRef.get().updateTitle(AppConfigs.categoryKeys.indexOf("game"), index);
            } else {
                return;
            }
        }
    }

    /**
     * Works like GameProgressListener but updates the title at the position of "app"; if "app" is
     * absent, indexOf gives -1 and updateTitle receives that.
     */
    private static class AppProgressListener implements IndexListener {

        WeakReference<SearchFragmentAdapter> adapterRef;

        AppProgressListener(SearchFragmentAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onIndexChanged(int index) {
            if (adapterRef != null && adapterRef.get() != null) {
                adapterRef.get().updateTitle(AppConfigs.categoryKeys.indexOf("app"), index);
            } else {
                return;
            }
        }
    }

    /**
     * Works like GameProgressListener for the "newexperience" key.
     */
    private static class NewExperienceProgressListener implements IndexListener {

        WeakReference<SearchFragmentAdapter> adapterRef;

        NewExperienceProgressListener(SearchFragmentAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onIndexChanged(int index) {
            if (adapterRef != null && adapterRef.get() != null) {
                adapterRef.get().updateTitle(AppConfigs.categoryKeys.indexOf("newexperience"), index);
            } else {
                return;
            }
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so both the service and
        // a focused view are needed; no extra flags are passed.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The result arrives in onSuccess under this same endpoint string.
     */
    public final void requestSearchRecommendations() {
        // The body holds the common parameters built from the application context, and the
        // activity itself is the callback.
        RetrofitClient.getInstance().searchRecomList("api/appModular/searchRecomList",
                CommonParams.buildCommonBody(getApplicationContext()), SearchActivity.this);
    }

    /**
     * Returns quietly when no "app" tab is configured or its fragment is not a SearchFragment. The
     * index in AppConfigs.categoryKeys is used as the adapter position, so both orders must match.
     */
    public final void searchApp(String keyword) {
        if (!AppConfigs.categoryKeys.contains("app")) {
            return;
        }
        Fragment mFragment = ((SearchFragmentAdapter) viewPager.getAdapter()).getItem(AppConfigs.categoryKeys.indexOf("app"));
        if (!(mFragment instanceof SearchFragment)) {
            return;
        }
        SearchFragment appSearchFragment = (SearchFragment) mFragment;
        appSearchFragment.search(keyword, appListener);
    }

    /**
     * Same pattern as searchApp for the "game" key, passing gameListener so progress lands in the
     * game tab's title.
     */
    public final void searchGame(String keyword) {
        if (!AppConfigs.categoryKeys.contains("game")) {
            return;
        }
        Fragment mFragment = ((SearchFragmentAdapter) viewPager.getAdapter()).getItem(AppConfigs.categoryKeys.indexOf("game"));
        if (!(mFragment instanceof SearchFragment)) {
            return;
        }
        SearchFragment gameSearchFragment = (SearchFragment) mFragment;
        gameSearchFragment.search(keyword, gameListener);
    }

    /**
     * Same pattern as searchApp for the "newexperience" key, passing newExperienceListener.
     */
    public final void searchNewExperience(String keyword) {
        if (!AppConfigs.categoryKeys.contains("newexperience")) {
            return;
        }
        Fragment mFragment = ((SearchFragmentAdapter) viewPager.getAdapter()).getItem(AppConfigs.categoryKeys.indexOf("newexperience"));
        if (!(mFragment instanceof SearchFragment)) {
            return;
        }
        SearchFragment appSearchFragment = (SearchFragment) mFragment;
        appSearchFragment.search(keyword, newExperienceListener);
    }

    /**
     * 搜索
     */
    public void search(String keyword) {
        // All four tab searches run in turn; a helper that finds no matching tab just returns, so
        // the later ones still run.
        searchVideos(keyword);
        searchGame(keyword);
        searchNewExperience(keyword);
        searchApp(keyword);
        // The event counts as a hot-word search only when the keyword equals the hot_word extra
        // exactly; with no extra, or any edit to the word, it is logged under search.
        Map<String, Object> mapEvent = new HashMap<>();
        if (hotWord != null && hotWord.equals(keyword)) {
            mapEvent.put("hotwordsearch", keyword);
        } else {
            mapEvent.put("search", keyword);
        }
        EventUtils.logEventWithParams("100017", "\u641c\u7d22\u9875", mapEvent);
    }

    @Override
    public void onSuccess(String api, Object data) {
        // Replies are matched by endpoint string; onError uses the same strings.
        switch (api) {
            case "api/appModular/search":
                searchFlag = !searchFlag;
                if (data instanceof RealTimeSearchBean) {
                    realTimeSearchData = (RealTimeSearchBean) data;
                    searchView.setRealTimeSearchData(realTimeSearchData);
                }
                break;
            case "api/appModular/searchRecomList":
                //搜索热度推荐按钮
                if (data == null) {
                    break;
                } else {
                    // Only a GameRankSearchBean reaches the view; any other payload is dropped.
                    if (data instanceof GameRankSearchBean) {
                        searchView.setData((GameRankSearchBean) data);
                    }
                }
                break;
            default:
                //Exception Should not arrived to this place
                break;
        }
    }

    @Override
    public void onError(String api, String errorInfo) {
        switch (api) {
            case "api/appModular/search":
                // Flipped just as in onSuccess, so a failed request still counts as finished.
                searchFlag = !searchFlag;
                break;
            case "api/appModular/searchRecomList":
                //搜索热度推荐出错，不用处理
                break;
            default:
                //Exception Should not arrived to this place
                break;
        }
    }
}
