/*
 * Static helpers for the cloud-game launch flow. Launch data travels between pages in a Bundle
 * built by buildLaunchBundle and read back by the getters, which accept a null bundle and fall
 * back to defaults; the many builder and getter aliases only delegate to these. Other helpers
 * derive game features from GameDetail fields, map member levels to the codes used by the VIP and
 * trial-end flows, open the next page with an Intent, bind the floating buttons to the game's
 * orientation and send analytics events. queueStatus is the only mutable state, a public static
 * field any caller may read or set.
 */
package lib.app.core.util.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryGameQueueUpInfoBeen;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.CloudGameAnimActivity;
import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.GameLoadingLandActivity;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.GameLoadingPortraitActivity;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;
import cn.telvebex.gamehall.widget.DragFloatActionButton;
import cn.telvebex.gamehall.widget.MujiDragFloatActionButton;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import lib.app.core.util.LoadingUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.global.ImageLoader;
import lib.app.core.util.game.GameDetailLoader;

import java.util.UUID;

/**
 * 云游戏启动流程的公共处理：页面间传递的启动 bundle、游戏玩法判断、会员开通类型与打点。
 * <p>
 * 启动 bundle：{@link #KEY_GAME_DETAIL} 游戏，{@link #KEY_MEMBER} 会员信息，{@link #KEY_SOURCE} 启动来源
 * （4 正常启动，1 / 2 切换线路，3 试玩结束后再玩），{@link #KEY_EATER_X} 进度动画位置，另可带若干标记键。
 */
public class GameHelper {

    public static final String KEY_GAME_DETAIL = "gamedetail";
    public static final String KEY_MEMBER = "memberBean";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_EATER_X = "lastEaterPositionX";

    public static final int SOURCE_NORMAL = 4;

    // 会员开通类型 / 试玩结束类型
    public static final int OPEN_YEAR_CARD = 102;
    public static final int OPEN_SEASON_CARD = 103;
    public static final int OPEN_MONTH_CARD = 104;
    public static final int OPEN_TIME_PACK = 105;
    public static final int OPEN_VIP = 106;

    /**
     * 排队状态：1 普通排队，2 无需排队，3 爆满，4 会员排队，-1 未知（需查询）
     */
    public static int queueStatus = -1;

    // ---- 启动 bundle

    /**
     * The launch bundle under "bundle", else the intent's own extras.
     */
    public static Bundle getBundle(Intent intent) {
        if (intent == null) {
            return null;
        }
        // startGamePlay nests the data under "bundle" while startCloudGame puts it straight into
        // the extras, so both layouts are read the same way here.
        Bundle bundle = intent.getBundleExtra("bundle");
        return bundle != null ? bundle : intent.getExtras();
    }

    public static GameDetail getGameDetail(Bundle bundle) {
        // A bundle without the key also gives null.
        return bundle == null ? null : (GameDetail) bundle.getParcelable(KEY_GAME_DETAIL);
    }

    public static UserVipInfoBeen.ResultDataBean getVipInfo(Bundle bundle) {
        return bundle == null ? null : (UserVipInfoBeen.ResultDataBean) bundle.getParcelable(KEY_MEMBER);
    }

    /**
     * A bundle without a source is a normal start.
     */
    public static int getLaunchSource(Bundle bundle) {
        // A missing key and a null bundle both give SOURCE_NORMAL (4).
        return bundle == null ? SOURCE_NORMAL : bundle.getInt(KEY_SOURCE, SOURCE_NORMAL);
    }

    public static int getSourceInfo(Bundle bundle) {
        return getLaunchSource(bundle);
    }

    public static float getLastEaterPositionX(Bundle bundle) {
        // Gives 0f when the key or the bundle is missing.
        return bundle == null ? 0f : bundle.getFloat(KEY_EATER_X);
    }

    /**
     * Each non-empty flag is added as a key.
     */
    public static Bundle buildLaunchBundle(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo, int source,
                                           float eaterX, String... flags) {
        Bundle bundle = new Bundle();
        // Null detail or vipInfo are stored as null entries, which the getters return as null.
        bundle.putParcelable(KEY_GAME_DETAIL, detail);
        bundle.putParcelable(KEY_MEMBER, vipInfo);
        bundle.putInt(KEY_SOURCE, source);
        bundle.putFloat(KEY_EATER_X, eaterX);
        // Flags become boolean keys set to true; for example flags ("timefinish", "") add only
        // timefinish=true, and readers test a flag with getBoolean on its name.
        for (String flag : flags) {
            if (!TextUtils.isEmpty(flag)) {
                bundle.putBoolean(flag, true);
            }
        }
        return bundle;
    }

    public static Bundle buildBundle(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo, int source, float eaterX, String flag) {
        return buildLaunchBundle(detail, vipInfo, source, eaterX, flag);
    }

    public static Bundle createBundle(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo, int source, float eaterX) {
        return buildLaunchBundle(detail, vipInfo, source, eaterX);
    }

    public static Bundle createBundleWithKey(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo, int source, float eaterX, String key) {
        return buildLaunchBundle(detail, vipInfo, source, eaterX, key);
    }

    public static Bundle createPlayBundle(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo, int source, float eaterX) {
        return buildLaunchBundle(detail, vipInfo, source, eaterX);
    }

    public static String createTraceId() {
        // A random UUID as 32 hex characters with the dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- 游戏

    public static GameDetail initGameDetail(GameDetail detail) {
        // A missing orientation is set to "1"; the detail is changed in place and also returned.
        // startGamePlay treats only "0" as landscape, so "1" selects the portrait loading page.
        if (detail != null && detail.portrait == null) {
            detail.portrait = "1";
        }
        return detail;
    }

    public static int getGameType(GameDetail detail) {
        return detail == null ? 0 : detail.cloudGameType;
    }

    /**
     * SaaS games (cloud type 1) start without the rocket lead-in.
     */
    public static boolean supportsDirectLaunch(GameDetail detail) {
        return detail != null && detail.cloudGameType == 1;
    }

    /**
     * The game says whether it keeps saves: it names an archive path ("1" keeps them, "0" does not).
     */
    public static boolean isArchiveSupported(GameDetail detail) {
        // True for any non-empty archivePath whatever its value, while isArchivable requires
        // exactly "1".
        return detail != null && !TextUtils.isEmpty(detail.archivePath);
    }

    public static boolean isArchiveEnabled(GameDetail detail) {
        return isArchiveSupported(detail);
    }

    public static boolean needsArchiveTip(GameDetail detail) {
        return isArchiveSupported(detail);
    }

    /**
     * Saving needs a game with saves and a member (or a free game).
     */
    public static boolean isArchivable(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo) {
        if (detail == null || !"1".equals(detail.archivePath)) {
            return false;
        }
        // Member means vipFlag set or a non-zero MemberType; a null vipInfo or memberRights counts
        // as non-member.
        boolean member = vipInfo != null && vipInfo.memberRights != null
                && (vipInfo.memberRights.vipFlag || vipInfo.memberRights.MemberType != 0);
        // For example, a level-2 game with a non-member still passes when freeSign is 1, and a
        // level-0 game passes for anyone.
        return member || detail.memberGameLevel == 0 || detail.freeSign == 1;
    }

    public static boolean canSaveArchive(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo) {
        return isArchivable(detail, vipInfo);
    }

    /**
     * The card that opens a member game: level 3 year, 2 season, 1 month, any other member.
     */
    public static int getVipOpenType(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo) {
        // A null detail counts as level 0 and gets OPEN_VIP (106); level 2 gives OPEN_SEASON_CARD
        // (103).
        int level = detail == null ? 0 : detail.memberGameLevel;
        switch (level) {
            case 3:
                return OPEN_YEAR_CARD;
            case 2:
                return OPEN_SEASON_CARD;
            case 1:
                return OPEN_MONTH_CARD;
            default:
                return OPEN_VIP;
        }
    }

    /**
     * A timed member (type 2) whose time ran out is offered a time pack; everyone else the card of
     * the game.
     */
    public static int getFinishCode(GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo) {
        // MemberType 2 comes before the game's level, so such a member always gets OPEN_TIME_PACK
        // (105).
        if (vipInfo != null && vipInfo.memberRights != null && vipInfo.memberRights.MemberType == 2) {
            return OPEN_TIME_PACK;
        }
        return getVipOpenType(detail, vipInfo);
    }

    /**
     * "前面还有 n 人"
     */
    public static CharSequence formatQueueInfo(QueryGameQueueUpInfoBeen queueInfo) {
        // A missing response, result data or position all give "0"; otherwise the server's string
        // is returned unchanged.
        String position = queueInfo == null || queueInfo.resultData == null || queueInfo.resultData.queuePosition == null
                ? "0" : queueInfo.resultData.queuePosition;
        return position;
    }

    // ---- 页面

    /**
     * Opens the game's detail page, as GameDetailActivity itself does.
     */
    public static void openGameDetail(android.content.Context context, GameDetail detail) {
        new GameDetailActivity().startGameDetail(context, detail);
    }

    /**
     * Starts the cloud game (transition page, then loading) with the given member rights.
     */
    public static void startCloudGame(android.content.Context context, GameDetail detail, UserVipInfoBeen.ResultDataBean rights) {
        Intent intent = new Intent(context, CloudGameAnimActivity.class);
        // The extras go straight on the intent, not under "bundle"; getBundle reads either layout.
        intent.putExtra(KEY_GAME_DETAIL, detail);
        intent.putExtra(KEY_MEMBER, rights);
        context.startActivity(intent);
    }

    /**
     * A play button: a game not yet on the shelf only shows a tip; otherwise the member rights
     * are loaded and the game starts.
     */
    public static void play(final android.content.Context context, final GameDetail detail) {
        if (detail == null) {
            return;
        }
        // A game whose play status is PLAY_NONE only gets a toast and sends no request.
        if (LoadingUtil.PLAY_NONE.equals(LoadingUtil.getPlayStatus(detail))) {
            ToastUtil.show("游戏即将上架，敬请期待");
            return;
        }
        // Rights load with a toast on failure; the game starts only from the success or guest
        // path, so a failed load leaves the user on the current page.
        new GameDetailLoader(context).load(detail, true, rights -> startCloudGame(context, detail, rights), true);
    }

    public static void openVipPage(Activity activity, Bundle extras, GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo) {
        Intent intent = new Intent(activity, VipActivity.class);
        // The caller's extras are changed in place, so they must not be null.
        extras.putParcelable(KEY_GAME_DETAIL, detail);
        extras.putParcelable(KEY_MEMBER, vipInfo);
        // VipActivity reads its play-game arguments from the "combo" bundle
        intent.putExtra("combo", extras);
        activity.startActivity(intent);
    }

    /**
     * Starts the game again from its loading page (source 3).
     */
    public static void startGamePlay(Activity activity, Bundle extras, GameDetail detail, UserVipInfoBeen.ResultDataBean vipInfo) {
        // detail must not be null; portrait "0" picks the landscape loading page, anything else,
        // including null, the portrait one.
        Intent intent = new Intent(activity, "0".equals(detail.portrait) ? GameLoadingLandActivity.class : GameLoadingPortraitActivity.class);
        Bundle bundle = buildLaunchBundle(detail, vipInfo, 3, 0f, "timefinish");
        // Caller extras are applied after the built values, so a key of the same name in extras
        // overrides them.
        bundle.putAll(extras);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
        // Finishing here means pressing back on the loading page does not return to this activity.
        activity.finish();
    }

    public static void loadGameCover(GameDetail detail, RoundGameImageView iconView, View coverView) {
        // Nothing is loaded without a detail and an icon view.
        if (detail == null || iconView == null) {
            return;
        }
        ImageLoader.with(iconView.getContext()).load(detail.recommendPic).into(iconView.getImageView());
        // The cover view is made visible right after the load call is made.
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    public static void showMiniGameCover(GameDetail detail, RoundGameImageView iconView, View placeholder) {
        loadGameCover(detail, iconView, placeholder);
    }

    // ---- 悬浮按钮

    public static void bindButton(DragFloatActionButton button, GameDetail detail) {
        if (button != null && detail != null) {
            // Only the orientation string is passed on; a null button or detail is ignored.
            button.setPortrait(detail.portrait);
        }
    }

    public static void bindButton(MujiDragFloatActionButton button, GameDetail detail) {
        if (button != null && detail != null) {
            button.updateIcons(detail.portrait, false);
        }
    }

    public static void updateButtonPosition(DragFloatActionButton button, GameDetail detail) {
        if (button != null) {
            // Binding runs before restorePosition, so the orientation is set before the position
            // is restored.
            bindButton(button, detail);
            button.restorePosition(false);
        }
    }

    public static void updateButtonPosition(MujiDragFloatActionButton button, GameDetail detail) {
        if (button != null) {
            bindButton(button, detail);
            button.restorePosition();
        }
    }

    public static void prepareFloatButton(MujiDragFloatActionButton button, GameDetail detail) {
        // Both this and saveFloatButtonState only rebind and restore the position; neither stores
        // anything.
        updateButtonPosition(button, detail);
    }

    public static void saveFloatButtonState(MujiDragFloatActionButton button, GameDetail detail) {
        updateButtonPosition(button, detail);
    }

    // ---- 打点

    public static void reportPopup(String gameId, int gameType, String reason, int popType, String code, String content) {
        // Event game_20 for popups on the run page; numeric values are sent as strings in the rese
        // fields.
        new SimpleBIInfo.Creator("game_20", "云游戏运行页面")
                .gameId(gameId)
                .rese2(String.valueOf(gameType))
                .rese3(String.valueOf(popType))
                .rese6(code)
                .reason(reason)
                .rese8(content)
                .submit();
    }

    public static void reportError(String gameId, int gameType, String code, int errorType, String text, String msg) {
        // Same field layout as reportPopup under event game_10, with errorType in rese3 and msg as
        // the reason.
        new SimpleBIInfo.Creator("game_10", "云游戏运行页面")
                .gameId(gameId)
                .rese2(String.valueOf(gameType))
                .rese3(String.valueOf(errorType))
                .rese6(code)
                .reason(msg)
                .rese8(text)
                .submit();
    }
}
