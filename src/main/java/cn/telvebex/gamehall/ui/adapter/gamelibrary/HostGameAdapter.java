/*
 * Binds HostGameBean items of two view types: type 0 is a compact host-game card, and type 1 is a
 * developer console row that also shows an English name and a description. Both types unwrap the
 * bean's GameDetail, load the icon, choose a play icon from LoadingUtil.getPlayLevel and listMode,
 * and hand that level to the play-click listener so clicks see the value the icon shows. Type 0
 * also shows a member badge. sendClickBI submits analytics keyed by a layoutPosition argument that
 * selects the hosting page, not a row index.
 */
package cn.telvebex.gamehall.ui.adapter.gamelibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.gamelibrary.HostGameBean;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;
import cn.telvebex.gamehall.widget.textview.KorolevMediumTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import lib.app.common.ui.adapter.listener.DeveloperItemClickListener;
import lib.app.common.ui.adapter.listener.DeveloperPlayClickListener;
import lib.app.common.ui.adapter.listener.HostGameClickListener;
import lib.app.common.ui.adapter.listener.HostGamePlayClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.game.GameDetailLoader;

import java.util.List;

/**
 * 主机游戏Adapter
 */

public class HostGameAdapter extends BaseMultiItemQuickAdapter<HostGameBean,BaseViewHolder> {

    public Context context;
    /**
     * Mode 1 checks the badge against the whole item and other modes only gameTypes; modes 0 and 2
     * share one play-icon table and other values use the second.
     */
    public int listMode;
    public GameDetailLoader stateHelper;
    public BadgeHelper textStyler;
    /**
     * Set through setSpanCount.
     */
    public int spanCount;

    public HostGameAdapter(Context mContext,int mListMode, List<HostGameBean> hostGameBeans) {
        // The list passed in becomes the adapter's data, and each bean's item type picks one of
        // the two layouts registered below.
        super(hostGameBeans);
        // Item types 0 and 1 here must match the cases in convert; a bean of any other type gets
        // no binding there.
        addItemType(0, R.layout.item_game_attach_fragment_host_put_away);
        addItemType(1, R.layout.item_game_developer_console);
        this.listMode = mListMode;
        this.context = mContext;
        stateHelper = new GameDetailLoader(this.context);
        textStyler = new BadgeHelper(this.context);
    }

    @Override
    public void convert(final BaseViewHolder helper, HostGameBean hostGame) {
        // The bean itself must be non-null; a null GameDetail makes both cases skip binding,
        // leaving recycled content in place.
        GameDetail item=hostGame.getGameDetail();
        switch (helper.getItemViewType()) {
            case 0:
                RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.container);
                RoundGameImageView img = (RoundGameImageView) helper.getView(R.id.game_img);
                TextView name = (TextView) helper.getView(R.id.game_name);
                ImageView imageView = (ImageView) helper.getView(R.id.play_game);

                if (item != null) {
                    // Edits the existing params: every card gets a 12dp left margin and only the
                    // last also gets a 12dp right margin. Example: with 5 items, positions 0 to 3
                    // have right margin 0 and position 4 has 12dp.
                    RelativeLayout.LayoutParams rel = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                    rel.leftMargin = DensityUtil.dp2px(12);
                    // Reset first because a recycled holder may have been the last item and still
                    // carry the 12dp right margin.
                    rel.rightMargin = 0;
                    // Compares against the data size at bind time, so a row that stops being last
                    // keeps its margin until it is rebound.
                    if (helper.getLayoutPosition()==mData.size()-1){
                        rel.rightMargin = DensityUtil.dp2px(12);
                    }
                    relativeLayout.setLayoutParams(rel);
                    //设置游戏名称以及一些属性
                    textStyler.setGameName(name, item);
                    img.setHostGame(item);
                    ImageRequest<Drawable> request = ImageLoader.with(context)
                            .load(item.gameIcon);
                    request.placeholder(R.color.default_pic_loading_color);
                    request.error(R.color.default_pic_loading_color);
                    request.into(img.getImageView());

                    // Badge state is set on both paths because the image view may be recycled.
                    boolean isFree;
                    if (listMode == 1) {
                        isFree = LoadingUtil.isVipGame(item);
                    } else {
                        isFree = LoadingUtil.isVipGameType(item.gameTypes);
                    }
                    if (isFree){
                        textStyler.showBadge(img.getImageView(), DensityUtil.dp2px(20), 0);
                    }else{
                        textStyler.hideBadge(img.getImageView());
                    }
                    int imgRes = R.mipmap.list_play;
                    String whatToShow = null;
                    // Modes 0 and 2 keep list_play for levels other than "1", "2" and "3"; other
                    // modes fall back to playicon_nobody for anything but "4", "2" and "3", null
                    // included.
                    if (listMode == 2 || listMode == 0) {
                        whatToShow = LoadingUtil.getPlayLevel(item);
                        if ("1".equals(whatToShow)){
                            imgRes =R.mipmap.playicon_nobody;
                        }else if ("2".equals(whatToShow)){
                            imgRes = R.mipmap.list_play_gold;
                        }else if ("3".equals(whatToShow)){
                            imgRes = R.mipmap.list_trail;
                        }
                    } else {
                        whatToShow = LoadingUtil.getPlayLevel(item);
                        if ("4".equals(whatToShow)) {
                            imgRes = R.mipmap.list_play;
                        } else if ("2".equals(whatToShow)) {
                            imgRes = R.mipmap.list_play_gold;
                        } else if ("3".equals(whatToShow)) {
                            imgRes = R.mipmap.list_trail;
                        } else {
                            imgRes = R.mipmap.playicon_nobody;
                        }
                    }
                    imageView.setImageResource(imgRes);
                    final String finalWhatToShow = whatToShow;

                    // Only the icon, not the whole card, opens the game on click.
                    img.setOnClickListener(new HostGameClickListener(this, context, item));
                    // The level chosen above goes to the listener so the click matches the icon.
                    imageView.setOnClickListener(new HostGamePlayClickListener(this, context, item, finalWhatToShow));
                }
                break;
            case 1:
                if (item != null) {

                    RelativeLayout team_rel = (RelativeLayout) helper.getView(R.id.develop_item_game_layout);

                    RoundGameImageView team_img = (RoundGameImageView) helper.getView(R.id.develop_item_game_gameicon);
                    TextView team_name = (TextView) helper.getView(R.id.develop_item_game_gamename);
                    KorolevMediumTextView team_name_eu=(KorolevMediumTextView) helper.getView(R.id.develop_item_game_gamename_eu);
                    TextView team_content = (TextView) helper.getView(R.id.develop_item_game_gamelabel);
                    ImageView imagePlay = (ImageView) helper.getView(R.id.develop_item_game_playicon);

                    //增加英文
                    team_name_eu.setText(item.englishName);
                    //判断是否有游戏简介,有游戏简介，用游戏简介，没有游戏简介的时候用标签
                    if (!(item.shortGameDesc == null) && !item.shortGameDesc.isEmpty()) {
                        team_content.setText(item.shortGameDesc);
                    }else{
                        if(!(item.tags == null) && !item.tags.isEmpty()){
                            team_content.setText(item.tags);
                        }
                    }
                    // Name styling and icon loading follow the same path as type 0, minus the
                    // badge and margin handling.
                    textStyler.setGameName(team_name, item);
                    team_img.setHostGame(item);
                    ImageRequest<Drawable> request = ImageLoader.with(context)
                            .load(item.gameIcon);
                    request.placeholder(R.color.default_pic_loading_color);
                    request.error(R.color.default_pic_loading_color);
                    request.into(team_img.getImageView());

                    int imgRes = R.mipmap.list_play;
                    String whatToShow = null;
                    // Same two icon tables as type 0, chosen by listMode.
                    if (listMode == 2 || listMode == 0) {
                        whatToShow = LoadingUtil.getPlayLevel(item);
                        if ("1".equals(whatToShow)){
                            imgRes =R.mipmap.playicon_nobody;
                        }else if ("2".equals(whatToShow)){
                            imgRes = R.mipmap.list_play_gold;
                        }else if ("3".equals(whatToShow)){
                            imgRes = R.mipmap.list_trail;
                        }
                    } else {
                        whatToShow = LoadingUtil.getPlayLevel(item);
                        if ("4".equals(whatToShow)) {
                            imgRes = R.mipmap.list_play;
                        } else if ("2".equals(whatToShow)) {
                            imgRes = R.mipmap.list_play_gold;
                        } else if ("3".equals(whatToShow)) {
                            imgRes = R.mipmap.list_trail;
                        } else {
                            imgRes = R.mipmap.playicon_nobody;
                        }
                    }

                    imagePlay.setImageResource(imgRes);
                    final String finalWhatToShow = whatToShow;
                    //点击游戏图标
                    team_img.setOnClickListener(new DeveloperItemClickListener(this,context, item));
                    //点击播放按钮
                    imagePlay.setOnClickListener(new DeveloperPlayClickListener(this,context, item, finalWhatToShow));
                }
                break;
        }
    }

    /**
     * layoutPosition 1 sends a game-page event and 2 a member-center event, both labelled as the
     * host game module with the position argument as gameId; any other value returns without
     * sending.
     */
    public final void sendClickBI(boolean isPlayClick, String position, GameDetail gameDetail, int layoutPosition) {
        SimpleBIInfo.Creator creator;
        if (layoutPosition == 1) {//游戏页面
            // isPlayClick picks both the description prefix and the event name below.
            String appendContent = isPlayClick ? "点击 游戏页面-主机游戏-play（" : "点击 游戏页面-主机游戏-游戏图标（";
            creator = new SimpleBIInfo.Creator(isPlayClick ? "gameroot_3" : "gameroot_2", "游戏页面")
                    .rese8(appendContent + gameDetail.gameName + ")")
                    .gameId(position)
                    .labelName("主机游戏模块");
        } else if (layoutPosition == 2) {//会员中心页面
            String appendContent = isPlayClick ? "点击 会员中心页-主机游戏-play（" : "点击 会员中心页-主机游戏-游戏图标（";
            creator = new SimpleBIInfo.Creator(isPlayClick ? "gameroot_3" : "gameroot_2", "会员中心页")
                    .rese8(appendContent + gameDetail.gameName + ")")
                    .gameId(position)
                    .labelName("主机游戏模块");
        } else {
            return;
        }
        // Reached only when one of the two page values built a creator.
        creator.submit();
    }

    /**
     * Stores the value only; convert does not read it.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }


}
