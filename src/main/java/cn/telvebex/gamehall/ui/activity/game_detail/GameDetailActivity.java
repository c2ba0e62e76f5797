/*
 * Game detail screen: it reads the game id and layout type from its launch intent, asks
 * DetailPresenter to load the data, and fills the page in onDetailLoaded. The fill order is
 * gallery, honors, description, store prices, then the mobile or console header, the developer
 * image and the bottom action bar. setupStore must run before bindMobileInfo because it writes the
 * price, unit and sourceText fields that the mobile header reads. showDetail rebuilds the bottom
 * bar and runs again after VIP info arrives, after a payment succeeds and when the free-play
 * countdown ends. Gallery playback is remembered on pause or deep scroll and restored on resume or
 * when a network change leaves mobile data.
 */
package cn.telvebex.gamehall.ui.activity.game_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.StoreInfo;
import cn.telvebex.gamehall.model.bean.gamedetailbean.GameTypeInfo;
import cn.telvebex.gamehall.model.bean.media.MediaBaseBean;
import cn.telvebex.gamehall.model.bean.req.game.GameSubscribeReqBean;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.model.bean.rsp.gamedetail.GameBaseInfo;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.ui.adapter.gameDetail.GalleryAdapter;
import cn.telvebex.gamehall.ui.adapter.gameDetail.GloryAdapter;
import cn.telvebex.gamehall.ui.adapter.gameDetail.StoreAdapter;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;
import cn.telvebex.gamehall.widget.textview.CountdownTextView;
import cn.telvebex.gamehall.widget.textview.ExpandableTextView;

import lib.app.core.event.CollectStateEvent;
import lib.app.core.event.NetworkChangeEvent;
import lib.app.core.event.SubscribeStateEvent;
import lib.app.core.event.pay.PaySuccessEvent;
import lib.app.core.net.ApiClient;
import lib.app.core.config.AppConfig;
import lib.app.core.config.AppSettings;
import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import lib.app.core.presenter.detail.DetailPresenter;
import lib.app.core.presenter.detail.DetailView;
import lib.app.core.feature.game.detail.ClickListener;
import lib.app.core.feature.game.detail.PageTracker;
import hall.app.core.ui.activity.detail.CollectClickListener;
import hall.app.core.ui.activity.detail.CountdownClickListener;
import hall.app.core.ui.activity.detail.GalleryScrollListener;
import hall.app.core.ui.activity.detail.ImageLoadCallback;
import hall.app.core.ui.activity.detail.OpenVipClickListener;
import hall.app.core.ui.activity.detail.PlayClickListener;
import hall.app.core.ui.activity.detail.PurchaseClickListener;
import hall.app.core.ui.activity.detail.StoreLayoutManager;
import hall.app.core.ui.activity.detail.SubscribeCallback;
import hall.app.core.ui.activity.detail.UnsubscribeCallback;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.DpUtils;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.game.DetailDataListener;
import lib.app.core.util.game.GameDetailLoader;
import lib.app.core.util.user.UserManager;
import lib.app.core.util.image.ImagePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the listener interfaces it implements, onClick only reacts to the back button. The
 * DetailDataListener and DetailView callbacks other than onDetailLoaded and onVipInfoLoaded are
 * empty.
 */
public class GameDetailActivity extends BaseActivity implements View.OnClickListener, DetailDataListener, DetailView, ClickListener {

    public GalleryAdapter galleryAdapter;
    /**
     * Comes from the "gameid" intent extra and is sent with subscribe requests and every BI event.
     */
    public String gameId;
    /**
     * price, unit and sourceText are filled from the first store entry by setupStore.
     * bindMobileInfo shows the price only when price is non-empty, and blanks the source label
     * when unit is 3.
     */
    public String price;
    public int unit;
    public String sourceText;
    public GameDetail gameDetail;
    public int galleryScrollPosition;
    public boolean pendingFlag;
    /**
     * True between onResume and onPause, so a network change restores gallery playback only while
     * the page is in front.
     */
    public boolean resumed = false;
    /**
     * Mirrors the state last drawn by updateSubscribeView, and decides whether toggleSubscribe
     * sends a subscribe or a cancel request.
     */
    public boolean subscribed = false;
    /**
     * 1 marks a subscribe tried while logged out, which bindMobileInfo retries. 2 is checked by
     * showDetail. Both reset to 0 once handled.
     */
    public int pendingAction = 0;
    /**
     * Scrolling past 357dp pauses the gallery unless the keepPlaying setting is on.
     */
    public int scrollThreshold = DensityUtil.dp2px(357.0F);
    /**
     * With fadeStart, sets the scroll band where the sub-title fades in. Alpha goes from 0 at 85dp
     * to 1 at 115dp of scroll.
     */
    public float fadeRange = DensityUtil.dp2px(30.0F);
    public float fadeStart = DensityUtil.dp2px(85.0F);
    /**
     * -1 means no gallery item is waiting to resume playback.
     */
    public int pendingGalleryPosition = -1;
    public float alphaRatio = 0.0f;
    /**
     * Becomes false once the fade ratio reaches 1, so alpha updates stop until the user scrolls
     * back into the fade band.
     */
    public boolean titleVisible = true;
    /**
     * 0 builds the mobile header and any other value the console header. startGameDetail sets it
     * to 1 for type-8 games.
     */
    public int gameType = 0;
    public BadgeHelper gameInfoBinder;
    public GameDetailLoader priceBinder;
    public DetailPresenter presenter;
    public PageTracker pageTracker;

    // views
    public RoundGameImageView icon;
    public TextView gameName;
    public RelativeLayout infoLayout;
    public TextView shortDesc;
    public RecyclerView storeList;
    public LinearLayout gloryLayout;
    public RecyclerView gloryList;
    public LinearLayout descLayout;
    public ExpandableTextView desc;
    public RecyclerView galleryList;
    public LinearLayout companyLayout;
    public ImageView companyImage;
    public RelativeLayout playLayout;
    public TextView playArchive;
    public ImageView backButton;
    public ImageView offlineIcon;
    public NestedScrollView scrollView;
    public TextView priceView;
    public TextView sourceView;
    public TextView putawayTime;
    public ImageView subscribeIcon;
    public LinearLayout subscribeLayout;
    public TextView subscribeDesc;
    public LinearLayout collectLayout;
    public ImageView collectIcon;
    public RelativeLayout openVipLayout;
    public LinearLayout bottomLayout;
    public LinearLayout bottomTimerLayout;
    public CountdownTextView bottomTimer;
    public View gameInfoLine;
    public LinearLayout downloadLayout;
    public ImageView downloadIcon;
    public TextView subName;

    /**
     * Console header views, filled only by bindConsoleInfo when gameType is not 0.
     */
    public RelativeLayout consoleLayout;
    public RoundGameImageView consoleIcon;
    public TextView consoleGameName;
    public TextView consoleEnglishName;
    public TextView consoleDeveloper;
    public TextView consoleLabel;

    /**
     * Runs for every scroll step of the main NestedScrollView and drives both the gallery pause
     * and the sub-title fade.
     */
    private void onScrollChanged(NestedScrollView view, int x, int y, int oldX, int oldY) {
        if (!AppSettings.getInstance().keepPlaying && y > scrollThreshold) {
            // Passing false stores the playing index in pendingGalleryPosition before playback is
            // reset, so restorePendingGallery can resume the same item later.
            setGalleryPaused(false);
        }
        // The ratio is never negative because the offset is floored at 0. With y = fadeStart +
        // 15dp and fadeRange 30dp, ratio is 0.5 and interpolate(0.5, 0, 1) gives alpha 0.5.
        float scrollRelative = Math.max(0.0f, y - fadeStart);
        float ratio = Math.abs(scrollRelative / fadeRange);
        alphaRatio = ratio;
        // Skips the alpha update only when the title is already marked hidden and the ratio is
        // still at or above 1.
        if (titleVisible || ratio < 1.0f) {
            titleVisible = ratio < 1.0f;
            subName.setAlpha(interpolate(ratio, 0.0f, 1.0f));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkChanged(NetworkChangeEvent event) {
        // Resumes the remembered gallery item only when the new connection is not mobile data and
        // the page is resumed.
        if (!NetworkUtil.isMobileData() && resumed) {
            restorePendingGallery();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySuccessEvent(PaySuccessEvent event) {
        // Rebuilds the bottom bar with collect false, so the free-play timer branch can show
        // again. It does nothing if the detail has not loaded yet.
        showDetail(gameDetail, false);
    }

    private void onDownloadClick(GameDetail detail, View view) {
        // openUrl drops empty links and links that do not start with "http".
        openUrl(detail.outerAndroid);
    }

    /**
     * Linear blend from low to high by the first argument, capped at 1 but not floored at 0: low -
     * (low - high) * min(fraction, 1). With (0.25, 0, 1) the result is 0.25, with (2, 0, 1) it is 1.
     */
    public final float interpolate(float fraction, float low, float high) {
        float min = Math.min(fraction, 1.0f);
        float diffRange = low - high;
        float ratio = diffRange * min;
        return low - ratio;
    }

    @Override
    public void showErrorPopup(int... ids) {
    }

    @Override
    public void onDetailLoaded(GameBaseInfo info) {
        // Drops a result that arrives after the activity was destroyed, so no views are touched on
        // a dead page.
        if (isDestroyed) return;
        if (info != null) {
            // gameDetail must be set before setupGallery, which reads its portrait flag.
            gameDetail = info.gameInfoResp;
            setupGallery(info.mediaList);
            setupGlory(info.honorList);
            setupDesc(gameDetail.sectionGameDesc);
            // setupStore runs before bindMobileInfo because the header reads the price fields it
            // sets.
            setupStore(info.evaluateList);
            if (gameType == 0) {
                bindMobileInfo(gameDetail);
            } else {
                bindConsoleInfo(gameDetail);
            }
            setupCompany(gameDetail.developerPic);
            showDetail(gameDetail, false);
        } else {
            // A null result is treated as a network failure.
            ToastUtil.show(R.string.net_disable);
        }
    }

    @Override
    public void onVipInfoLoaded(UserVipInfoBeen vip) {
        // Ignored when logged out. Then isVip keeps its prior value, and showDetail uses the login
        // state instead.
        if (UserManager.getInstance().isLogin()) {
            if (vip == null || vip.resultData == null || vip.resultData.memberRights == null) {
                return;
            }
            // A rightsType of "-1" forces non-VIP whatever vipFlag says. Any other rightsType
            // copies vipFlag into the global config.
            if (!TextUtils.equals(vip.resultData.memberRights.rightsType, "-1")) {
                AppConfig.getInstance().isVip = vip.resultData.memberRights.vipFlag;
            } else {
                AppConfig.getInstance().isVip = false;
            }
            // Redraws the bottom bar so the open-VIP button follows the new VIP state. It does
            // nothing if the detail has not loaded.
            showDetail(gameDetail, false);
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onComplete() {
    }

    public void startGameDetail(Context context, GameDetail detail) {
        if (detail == null) {
            return;
        }
        // type 8 opens the page with the console layout
        String gameTypes = detail.gameTypes;
        // type starts as console (1) and drops to 0 when the checks fail. For example, gameTypes
        // "1,8" stays 1 because the text contains "8". With gameTypes null, a one-entry list of
        // type 8 stays 1, while an empty, two-entry or null list gives 0.
        int type = 1;
        if (gameTypes != null) {
            if (!gameTypes.contains("8")) {
                type = 0;
            }
        } else {
            ArrayList<GameTypeInfo> typeList = detail.gameTypeList;
            if (typeList != null && typeList.size() == 1) {
                GameTypeInfo info = detail.gameTypeList.get(0);
                if (info == null || info.type != 8) {
                    type = 0;
                }
            } else {
                type = 0;
            }
        }
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gameid", detail.gameId);
        intent.putExtra("gameType", type);
        context.startActivity(intent);
    }

    /**
     * Builds the mobile header. For a game that is not yet released it shows the planned date and
     * the subscribe button. For a released game it shows the price only for member games with
     * store data.
     */
    public final void bindMobileInfo(GameDetail detail) {
        if (detail == null) return;
        infoLayout.setVisibility(View.VISIBLE);
        icon.setHostGame(detail);
        // The default icon is both the placeholder and the error image, so a missing or failed
        // icon URL still draws something.
        ImageRequest<Drawable> builder = ImageLoader.with(this).load(detail.gameIcon);
        builder.error(R.mipmap.migu_default_icon);
        builder.placeholder(R.mipmap.migu_default_icon);
        builder.into(icon.getImageView());
        gameInfoBinder.bindGameName(gameName, detail);
        subName.setText(detail.gameName);
        shortDesc.setText(detail.tags);
        // Any putawayStatus other than "1" takes the pre-release path: price, source and divider
        // are hidden and the method returns before the released-game logic runs.
        if (!"1".equals(detail.putawayStatus)) {
            priceView.setVisibility(View.GONE);
            sourceView.setVisibility(View.GONE);
            gameInfoLine.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(detail.putawayTime)) {
                // Splits on '-' and uses the second and third parts as month and day. A value with
                // fewer than three parts leaves the planned-date view hidden.
                String[] split = detail.putawayTime.split("-");
                StringBuilder dateText = new StringBuilder();
                if (split.length >= 3) {
                    putawayTime.setVisibility(View.VISIBLE);
                    putawayTime.setText(dateText.append("计划上架时间: ").append(split[1]).append("月").append(split[2]).append("日"));
                }
            }
            boolean isSubscribed = "1".equals(detail.isSubscribe);
            updateSubscribeView(isSubscribed);
            // Retries a subscribe that was deferred for login, but only when the game is not
            // already subscribed.
            if (pendingFlag && pendingAction == 1 && !isSubscribed) {
                pendingAction = 0;
                toggleSubscribe();
            }
            subscribeLayout.setOnClickListener(v -> onSubscribeClick(v));
            return;
        }
        // Released game: the planned date and subscribe button are hidden.
        putawayTime.setVisibility(View.GONE);
        subscribeLayout.setVisibility(View.GONE);
        // Free games (memberGameLevel 0) show no price, and the name is moved down to a 15dp top
        // margin to fill the gap.
        if (detail.memberGameLevel == 0) {
            priceView.setVisibility(View.GONE);
            sourceView.setVisibility(View.GONE);
            gameInfoLine.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) gameName.getLayoutParams()).topMargin = DensityUtil.dp2px(15.0F);
            return;
        }
        // Price stays hidden when setupStore found no store entry.
        if (!TextUtils.isEmpty(price)) {
            if (detail.memberGameLevel != 0) {
                priceView.setVisibility(View.VISIBLE);
                gameInfoLine.setVisibility(View.VISIBLE);
                if (unit != 3) {
                    sourceView.setVisibility(View.VISIBLE);
                    sourceView.setText(sourceText);
                } else {
                    sourceView.setVisibility(View.VISIBLE);
                    sourceView.setText("");
                }
                priceView.setText(price);
            }
        }
    }

    /**
     * Builds the console header. The icon URL goes through ImagePicker.resolveUrl and falls back
     * to a round stroke drawable.
     */
    public final void bindConsoleInfo(GameDetail detail) {
        if (detail == null) {
            return;
        }
        consoleIcon.setHostGame(detail);
        ImageRequest<Drawable> iconBuilder = ImageLoader.with(this).load(ImagePicker.resolveUrl(detail.gameIcon));
        iconBuilder.error(R.drawable.round_stroke_2_default);
        iconBuilder.placeholder(R.drawable.round_stroke_2_default);
        iconBuilder.into(consoleIcon.getImageView());
        consoleLayout.setVisibility(View.VISIBLE);
        gameInfoBinder.bindGameName(consoleGameName, detail);
        consoleEnglishName.setText(detail.englishName);
        // INVISIBLE rather than GONE keeps the developer line's space when no developer name is
        // given.
        if (TextUtils.isEmpty(detail.developerName)) {
            consoleDeveloper.setVisibility(View.INVISIBLE);
        } else {
            consoleDeveloper.setText(getString(R.string.detail_developer, detail.developerName));
        }
        consoleLabel.setText(detail.tags);
        subName.setText(detail.gameName);
    }

    /**
     * Draws the subscribe state and stores it in subscribed for the next toggle. It posts a
     * SubscribeStateEvent on every call, including the first bind from detail data.
     */
    public final void updateSubscribeView(boolean isSubscribed) {
        int text;
        if (isSubscribed) {
            subscribeIcon.setImageResource(R.mipmap.subscribe_yes);
            text = R.string.game_subscribe_yes;
            subscribeDesc.setText(text);
        } else {
            subscribeIcon.setImageResource(R.mipmap.subscribe_no);
            text = R.string.game_subscribe_no;
            subscribeDesc.setText(text);
        }
        subscribed = isSubscribed;
        EventBus.getDefault().post(new SubscribeStateEvent());
    }

    private void onSubscribeClick(View v) {
        toggleSubscribe();
    }

    /**
     * When logged out, it records pendingAction 1 and opens login instead of sending a request.
     */
    public final void toggleSubscribe() {
        if (!UserManager.getInstance().isLogin()) {
            pendingAction = 1;
            openLogin();
            return;
        }
        // Both branches call the same endpoint. type "1" subscribes and "0" cancels, and the
        // result is handled by the callback object given this activity.
        GameSubscribeReqBean bean = new GameSubscribeReqBean();
        bean.gameId = gameId;
        if (!subscribed) {
            new SimpleBIInfo.Creator("detail_24", "游戏详情终端页面")
                    .rese8("点击 游戏详情终端页-订阅按钮")
                    .gameId(gameId).submit();
            bean.type = "1";
            ApiClient.getInstance().request("game/subscribe/v9.0.0/subscribe", bean, BaseRspBean.class,
                    new SubscribeCallback(this));
        } else {
            new SimpleBIInfo.Creator("detail_25", "游戏详情终端页面")
                    .rese8("点击 游戏详情终端页-取消订阅按钮")
                    .gameId(gameId).submit();
            bean.type = "0";
            ApiClient.getInstance().request("game/subscribe/v9.0.0/subscribe", bean, BaseRspBean.class,
                    new UnsubscribeCallback(this));
        }
    }

    public final void onSubscribeChanged() {
    }

    /**
     * An empty or null media list leaves the gallery hidden and its adapter null, so the gallery
     * pause and restore methods become no-ops.
     */
    public final void setupGallery(ArrayList<MediaBaseBean> mediaList) {
        if (mediaList == null || mediaList.size() == 0) return;
        galleryList.setVisibility(View.VISIBLE);
        galleryList.setOnFlingListener(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryList.setLayoutManager(layoutManager);

        // portrait "0" selects gallery type 0. Any other value, null included, selects type 1.
        int galleryType = 1;
        if ("0".equals(gameDetail.portrait)) {
            galleryType = 0;
        }
        galleryAdapter = new GalleryAdapter(this, mediaList, gameId, galleryType);
        galleryList.setAdapter(galleryAdapter);

        // caps the gallery's fling speed
        try {
            // Reads the private field by name on the runtime class. If galleryList is a subclass
            // the lookup throws, and the catch only logs, so the speed stays at the RecyclerView
            // default.
            Field mMaxFlingVelocity = galleryList.getClass().getDeclaredField("mMaxFlingVelocity");
            mMaxFlingVelocity.setAccessible(true);
            mMaxFlingVelocity.set(galleryList, 4000);
        } catch (Exception e) {
            Logger.error("fling speed error");
        }
        // The scroll listener is given the same layout manager so it can read item positions.
        galleryList.addOnScrollListener(new GalleryScrollListener(this, layoutManager));
    }

    /**
     * Only the first store entry feeds the header price. Source "3", "2" and "1" map to store
     * labels, and any other source leaves sourceText unchanged from earlier.
     */
    public final void setupStore(ArrayList<StoreInfo> stores) {
        if (stores != null && stores.size() > 0) {
            storeList.setVisibility(View.VISIBLE);
            StoreLayoutManager storeManager = new StoreLayoutManager(this, this);
            storeList.setLayoutManager(storeManager);
            StoreAdapter adapter = new StoreAdapter(stores);
            storeList.setAdapter(adapter);
            StoreInfo store = stores.get(0);
            price = store.price;
            unit = store.unit;
            if ("3".equals(store.source)) {
                sourceText = "AppStore售价";
            } else if ("2".equals(store.source)) {
                sourceText = "GooglePlay售价";
            } else if ("1".equals(store.source)) {
                sourceText = "TapTap售价";
            }
        }
    }

    /**
     * Lists honor strings vertically. The section stays hidden when the list is null or empty.
     */
    public final void setupGlory(ArrayList<String> honorList) {
        if (honorList != null && honorList.size() != 0) {
            gloryLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            gloryList.setLayoutManager(layoutManager);
            gloryList.setAdapter(new GloryAdapter(honorList));
        }
    }

    /**
     * The expand listener only sends BI events: detail_8 when the text expands and detail_9 when
     * it collapses.
     */
    public final void setupDesc(String text) {
        if (!TextUtils.isEmpty(text)) {
            descLayout.setVisibility(View.VISIBLE);
            desc.setText(text);
            desc.setOnExpandStateChangeListener((view, isExpanded) -> trackMoreButton(view, isExpanded));
        }
    }

    private void trackMoreButton(final TextView view, final boolean isExpanded) {
        if (isExpanded) {
            new SimpleBIInfo.Creator("detail_8", "游戏详情终端页面")
                    .rese8("点击 游戏详情终端页-更多按钮（xxx游戏）")
                    .gameId(gameId)
                    .submit();
        } else {
            new SimpleBIInfo.Creator("detail_9", "游戏详情终端页面")
                    .rese8("点击 游戏详情终端页-收回按钮（xxx游戏）")
                    .gameId(gameId)
                    .submit();
        }
    }

    /**
     * The target width is the screen width minus 96dp. For example, a 1080px screen at density 3
     * gives 1080 - 288 = 792px, which is passed to the bitmap callback together with the image's
     * layout params.
     */
    public final void setupCompany(String url) {
        if (!TextUtils.isEmpty(url)) {
            companyLayout.setVisibility(View.VISIBLE);
            int i = DensityUtil.getScreenWidth() - DpUtils.round(DensityUtil.dp2pxFloat(96.0F));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) companyImage.getLayoutParams();
            ImageLoader.with(this).asBitmap().load(ImagePicker.resolveUrl(url))
                    .into(new ImageLoadCallback(this, i, params));
        }
    }

    /**
     * End action of the free-play countdown. Passing collect true makes showDetail skip the timer
     * branch, so the play button returns and the timer stays hidden.
     */
    private void bindGameInfo(GameDetail detail) {
        showDetail(detail, true);
        gameInfoBinder.reset();
        gameInfoBinder.setMemberLevel(detail.memberGameLevel);
        gameInfoBinder.bindName(gameName, detail.gameName);
    }

    /**
     * Notifies the adapter only when the requested index differs from the one already playing.
     */
    public final void setGalleryItem(int i) {
        if (galleryAdapter == null) return;
        if (i != galleryAdapter.playingIndex) {
            galleryAdapter.notifyPlayChanged(i);
        }
    }

    public final void openUrl(String detail) {
        if (TextUtils.isEmpty(detail)) return;
        // Strings starting with "https" also start with "http", so any http(s) link passes this
        // check.
        if (!detail.startsWith("http") && !detail.startsWith("https")) return;
        Intent intent;
        try {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(detail));
            // First targets the platform's stock browser activity. If starting it throws, the
            // catch retries with a plain VIEW intent, and that second start is not caught.
            intent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            startActivity(intent);
        } catch (Exception err) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(detail));
            startActivity(intent);
        }
    }

    /**
     * false remembers the playing index for a later restore and true forgets it. Both reset the
     * adapter's playback.
     */
    public final void setGalleryPaused(boolean pause) {
        if (galleryAdapter == null) return;
        if (!pause) {
            pendingGalleryPosition = galleryAdapter.playingIndex;
        } else {
            pendingGalleryPosition = -1;
        }
        galleryAdapter.resetPlayback();
    }

    /**
     * Clears the pending index after use, so repeated calls from onResume and network events start
     * playback only once.
     */
    public final void restorePendingGallery() {
        if (pendingGalleryPosition != -1) {
            setGalleryItem(pendingGalleryPosition);
            pendingGalleryPosition = -1;
        }
    }

    public final void updateCollectIcon(boolean collect) {
        if (collect) {
            collectIcon.setImageResource(R.mipmap.game_collect);
        } else {
            collectIcon.setImageResource(R.mipmap.game_uncollect);
        }
        // Posts the state with type code 1 on every call, including the initial render.
        EventBus.getDefault().post(new CollectStateEvent(1, collect));
    }

    /**
     * Rebuilds the bottom bar from detail state. Offline games get the offline icon, types 5 and 6
     * get a purchase action, and other types get play plus optional open-VIP and free-play timer.
     */
    public final void showDetail(GameDetail detail, boolean collect) {
        if (detail == null) return;
        bottomLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.VISIBLE);
        // An archivePath of "0" shows the archive tag on the play button.
        if (TextUtils.equals("0", detail.archivePath)) {
            playArchive.setVisibility(View.VISIBLE);
        }
        // The download button appears only when an Android download link exists. Its icon falls
        // back to the default download image.
        if (!TextUtils.isEmpty(detail.outerAndroid)) {
            ImageRequest<Drawable> iconBuilder = ImageLoader.with(this).load(detail.outerIconAndroid);
            iconBuilder.placeholder(R.mipmap.game_download);
            iconBuilder.error(R.mipmap.game_download);
            iconBuilder.into(downloadIcon);
            downloadLayout.setVisibility(View.VISIBLE);
            downloadLayout.setOnClickListener(v -> onDownloadClick(detail, v));
        }
        boolean collectFlag = "1".equals(detail.isCollect);
        updateCollectIcon(collectFlag);

        // Handles a deferred action of type 2 only while the game is not collected.
        if (pendingFlag && pendingAction == 2 && !collectFlag) {
            pendingAction = 0;
            onSubscribeChanged();
        }

        collectLayout.setOnClickListener(new CollectClickListener(this, this, true));
        // Any status other than "3" is treated as offline: the play controls are hidden and no
        // play listener is set.
        if (!"3".equals(detail.status)) {
            playLayout.setVisibility(View.GONE);
            playArchive.setVisibility(View.GONE);
            offlineIcon.setVisibility(View.VISIBLE);
            return;
        }
        // Without gameTypes the play button stays visible but gets no click listener.
        if (TextUtils.isEmpty(detail.gameTypes)) {
            return;
        }

        // Only the first listed type counts, so "5,1" gives "5" and "1,5" gives "1".
        String calcu = detail.gameTypes.contains(",")
                ? detail.gameTypes.split(",")[0] : detail.gameTypes;
        switch (calcu) {
            // Types 5 and 6 only get the purchase listener. The open-VIP button and the timer are
            // left as they were.
            case "6":
            case "5":
                playLayout.setOnClickListener(new PurchaseClickListener(this, this, detail));
                break;

            default:
                playLayout.setOnClickListener(new PlayClickListener(this, detail));
                if (UserManager.getInstance().isLogin()) {
                    // collectFlag is reused here to mean that a logged-in user needs VIP: a member
                    // game while the user is not VIP.
                    collectFlag = detail.memberGameLevel != 0
                            && !AppConfig.getInstance().isVip;
                    if (collectFlag) {
                        showOpenVip(true);
                    } else {
                        openVipLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Logged-out users see open-VIP for any member game, since their VIP state is
                    // unknown.
                    if (detail.memberGameLevel != 0) {
                        showOpenVip(false);
                    } else {
                        openVipLayout.setVisibility(View.GONE);
                    }
                }

                // countDown is in milliseconds and the timer takes seconds, so 90000 starts a
                // 90-second countdown. While it runs, the timer replaces the play button.
                if (detail.freeSign == 1 && !collect) {
                    bottomTimer.start((int) (detail.countDown / 1000L));
                    bottomTimer.setEndListener(() -> bindGameInfo(detail));
                    bottomTimerLayout.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.GONE);
                    bottomTimerLayout.setOnClickListener(new CountdownClickListener(this, this,
                            detail));
                } else {
                    bottomTimerLayout.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * When the download button is visible, the play button width is set to 192dp before the
     * open-VIP button is shown.
     */
    public final void showOpenVip(boolean pay) {
        if (downloadLayout.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) playLayout.getLayoutParams()).width = DensityUtil.dp2px(192.0F);
        }
        openVipLayout.setVisibility(View.VISIBLE);
        openVipLayout.setOnClickListener(new OpenVipClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes any gallery item remembered by onPause or by a deep scroll.
        restorePendingGallery();
        pageTracker.refresh();
        resumed = true;
        new SimpleBIInfo.Creator("enter", "游戏详情终端页面")
                .rese8("进入 游戏详情终端页列表（xxx游戏）")
                .gameId(gameId).submit();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        new SimpleBIInfo.Creator("exit", "游戏详情终端页面")
                .rese8("退出 游戏详情终端页列表（xxx游戏）")
                .gameId(gameId).submit();
        // Remembers the playing gallery index so onResume can restart it.
        setGalleryPaused(false);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and cancels the countdown before super.onDestroy, so neither
        // calls back into the page afterwards.
        presenter.detachView();
        if (bottomTimer != null) {
            bottomTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.migu_activity_game_detail;
    }

    @Override
    public void initBeforeLayout() {

        // gameType stays 0 (mobile header) when the launching intent has no "gameType" extra.
        Intent intent = getIntent();
        gameId = intent.getStringExtra("gameid");
        if (intent.hasExtra("gameType")) {
            gameType = intent.getIntExtra("gameType", 0);
        }
        pageTracker = new PageTracker(this);
        gameInfoBinder = new BadgeHelper(this);
        priceBinder = new GameDetailLoader(this);
        presenter = new DetailPresenter();
        // The presenter must be attached here, before initData asks it to load the detail.
        presenter.attachView(this);
    }

    @Override
    public void initViews() {

        // bindViews must run first because the listeners below are set on the fields it fills.
        bindViews();
        backButton.setOnClickListener(this);
        // The cast picks the NestedScrollView listener type for the lambda.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, oldX, oldY) ->
                onScrollChanged(view, x, y, oldX, oldY));
    }

    @Override
    public void initData() {
        presenter.loadDetail(gameId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void openLogin() {
        // With no network it only shows a toast, so any pending action stays recorded without a
        // login attempt.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(R.string.net_disable);
            return;
        }
        UserManager.getInstance().login(this, null);
    }

    @Override
    public void onGameDetailLoaded(GameDetail detail, UserVipInfoBeen.ResultDataBean info) {

    }

    public final void bindViews() {

        icon = findViewById(R.id.detail_gameinfo_icon);
        gameName = findViewById(R.id.detail_gameinfo_gamename);
        infoLayout = findViewById(R.id.detail_gameinfo_layout);
        shortDesc = findViewById(R.id.detail_gameinfo_shortDesc);
        storeList = findViewById(R.id.detail_store_layout);
        gloryLayout = findViewById(R.id.detail_game_glory_layout);
        gloryList = findViewById(R.id.detail_game_glory_content);
        descLayout = findViewById(R.id.detail_game_desc_layout);
        desc = findViewById(R.id.detail_game_desc);
        galleryList = findViewById(R.id.detail_game_gallery_layout);
        companyLayout = findViewById(R.id.detail_game_company_layout);
        companyImage = findViewById(R.id.detail_game_company_img);
        LinearLayout recommendLayout = findViewById(R.id.detail_game_recommend_layout);
        RecyclerView recommendContent = findViewById(R.id.detail_game_recommend_content);
        RelativeLayout developerLayout = findViewById(R.id.detail_game_developer_layout);
        RecyclerView developerContent = findViewById(R.id.detail_game_developer_content);
        LinearLayout developerMoreLayout = findViewById(R.id.detail_game_developer_more_layout);
        RelativeLayout articleLayout = findViewById(R.id.detail_article_layout);
        RecyclerView articleContent = findViewById(R.id.detail_article_content);
        LinearLayout articleMoreThemeLayout = findViewById(R.id.detail_article_more_theme_layout);
        playLayout = findViewById(R.id.detail_bottom_play_icon);
        playArchive = findViewById(R.id.detail_bottom_play_icon_archive);
        backButton = findViewById(R.id.detail_back);
        offlineIcon = findViewById(R.id.detail_bottom_offline_icon);
        scrollView = findViewById(R.id.detail_scrollview);
        priceView = findViewById(R.id.detail_gameinfo_price);
        sourceView = findViewById(R.id.detail_gameinfo_source);
        putawayTime = findViewById(R.id.detail_gameinfo_putawayTime);
        subscribeIcon = findViewById(R.id.detail_gameinfo_subscribe_icon);
        subscribeLayout = findViewById(R.id.detail_gameinfo_subscribe_layout);
        subscribeDesc = findViewById(R.id.detail_gameinfo_subscribe_desc);
        collectLayout = findViewById(R.id.detail_collect_layout);
        collectIcon = findViewById(R.id.detail_collect_icon);
        openVipLayout = findViewById(R.id.detail_open_vip_layout);
        TextView openVipText = findViewById(R.id.detail_open_vip_text);
        bottomLayout = findViewById(R.id.detail_bottom_layout);
        bottomTimerLayout = findViewById(R.id.detail_bottom_timer_layout);
        bottomTimer = findViewById(R.id.detail_bottom_timer);
        gameInfoLine = findViewById(R.id.detail_gameinfo_line);
        downloadLayout = findViewById(R.id.detail_download_layout);
        downloadIcon = findViewById(R.id.detail_download_icon);
        subName = findViewById(R.id.detail_gameinfo_subname);

        consoleLayout = findViewById(R.id.detail_gameinfo_layout_console);
        consoleIcon = findViewById(R.id.detail_gameinfo_icon_console);
        consoleGameName = findViewById(R.id.detail_gameinfo_gamename_console);
        consoleEnglishName = findViewById(R.id.detail_gameinfo_gamename_eu_console);
        consoleDeveloper = findViewById(R.id.detail_gameinfo_developer_console);
        consoleLabel = findViewById(R.id.detail_gameinfo_label_console);
        ImageView shareBlack = findViewById(R.id.share_black);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled. It sends a BI event and then closes the page.
        if (view.getId() == R.id.detail_back) {
            new SimpleBIInfo.Creator("detail_15", "游戏详情终端页面")
                    .rese8("点击 游戏详情终端页-返回按钮（xxx游戏）")
                    .gameId(gameId).submit();
            finish();
        }
    }
}
