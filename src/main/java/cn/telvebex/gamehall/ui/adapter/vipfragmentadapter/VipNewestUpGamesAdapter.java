/*
 * A list adapter that fills one row per GameDetail, showing an icon, name, description, play
 * button and either a price or a planned listing time. listType decides how the VIP badge is
 * chosen, how play types map to icons, and which BI event a click sends. putAwayMode decides
 * whether unlisted games show their listing time or their price. Click listeners are built with
 * this adapter, and static helpers expose its context, loader and reportPutAwayClick to any holder
 * of an adapter reference.
 */
package cn.telvebex.gamehall.ui.adapter.vipfragmentadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.common.core.ui.adapter.listener.PlayIconClickListener;
import app.common.core.ui.adapter.listener.PutAwayItemClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.game.GameDetailLoader;

public class VipNewestUpGamesAdapter extends BaseQuickAdapter<GameDetail, BaseViewHolder> {
    public Context context;
    //1，表示即将上架列表
    //0，表示最新上架列表
    //2，表示游戏专区列表
    public int listType;
    public GameDetailLoader imageLoader;
    //为true时未上架的游戏显示上架时间
    public boolean putAwayMode;
    /**
     * When true, the row at layout position 0 gets its own layout params with a top margin;
     * changing it affects only later binds.
     */
    public boolean topMarginEnabled = true;
    /**
     * Used only by listType 2 reports, where it is placed into the event text and labelName field;
     * the default is empty.
     */
    public String labelName = "";
    public BadgeHelper gameTagHelper;

    /**
     * Starts with no data, and with putAwayMode false, so prices are shown until the public field
     * is set to true.
     */
    public VipNewestUpGamesAdapter(Context context, int listType) {
        super(R.layout.item_vip_fragment_newest_game_put_away, null);
        this.listType = listType;
        this.putAwayMode = false;
        this.context = context;
        imageLoader = new GameDetailLoader(this.context);
        gameTagHelper = new BadgeHelper(this.context);
    }

    public static Context getContext(VipNewestUpGamesAdapter adapter) {
        return adapter.context;
    }

    public static void reportPutAwayClick(VipNewestUpGamesAdapter adapter, boolean playBtnClick, String gameId, GameDetail gameDetail) {
        adapter.reportPutAwayClick(playBtnClick, gameId, gameDetail);
    }

    public static GameDetailLoader getImageLoader(VipNewestUpGamesAdapter adapter) {
        return adapter.imageLoader;
    }

    /**
     * A null item binds nothing, so a recycled row keeps its previous content.
     */
    @Override
    public void convert(BaseViewHolder helper, GameDetail item) {
        RoundGameImageView ivIcon = (RoundGameImageView) helper.getView(R.id.game_img);
        TextView tvName = (TextView) helper.getView(R.id.game_name);
        TextView tvContent = (TextView) helper.getView(R.id.game_content);
        ImageView play_game = (ImageView) helper.getView(R.id.play_game);
        TextView free = (TextView) helper.getView(R.id.free);
        LinearLayout prince_lin = (LinearLayout) helper.getView(R.id.prince_lin);

        LinearLayout plan_online_lin = (LinearLayout) helper.getView(R.id.plan_online_lin);
        TextView plan_time = (TextView) helper.getView(R.id.plan_time);

        RelativeLayout item_rel = (RelativeLayout) helper.getView(R.id.item_rel);
        RelativeLayout free_rel = (RelativeLayout) helper.getView(R.id.free_rel);
        TextView selling_price = (TextView) helper.getView(R.id.selling_price);

        if (item != null) {
            gameTagHelper.bindLabel(tvName,item);
            ImageRequest<Drawable> drawableImageRequest = ImageLoader.with(context).load(item.gameIcon);
            drawableImageRequest.placeholder(R.color.default_pic_loading_color);
            drawableImageRequest.error(R.color.default_pic_loading_color);
            drawableImageRequest.into(ivIcon.getImageView());
            ivIcon.setHostGame(item);

            // listType 1 decides the badge from the whole game, the other types from gameTypes
            // only; the badge uses a 20dp offset.
            if (listType == 1) {
                if (LoadingUtil.isVipGame(item)) {
                    gameTagHelper.showBadge(ivIcon.getImageView(), DensityUtil.dp2px(20.0F), 0);
                } else {
                    gameTagHelper.hideBadge(ivIcon.getImageView());
                }
            } else {
                if (LoadingUtil.isVipType(item.gameTypes)) {
                    gameTagHelper.showBadge(ivIcon.getImageView(), DensityUtil.dp2px(20.0F), 0);
                } else {
                    gameTagHelper.hideBadge(ivIcon.getImageView());
                }
            }
            //设置游戏简单描述
            tvContent.setText(!TextUtils.isEmpty(item.shortGameDesc) ?
                    item.shortGameDesc : item.tags);
            play_game.setVisibility(View.VISIBLE);
            String playType;
            // The two mappings differ. For types 0 and 2, "1" gives the no-body icon and any
            // unmatched value gives the plain play icon; for others, "4" gives the plain icon and
            // any unmatched value gives no-body. A null playType therefore shows the plain icon in
            // type 0 but no-body in type 1.
            if (listType == 2 || listType == 0) {
                playType = LoadingUtil.getPlayType(item);

                if ("3".equals(playType)) {
                    play_game.setImageResource(R.mipmap.list_trail);
                } else if ("2".equals(playType)) {
                    play_game.setImageResource(R.mipmap.list_play_gold);
                } else if ("1".equals(playType)) {
                    play_game.setImageResource(R.mipmap.playicon_nobody);
                } else {
                    play_game.setImageResource(R.mipmap.list_play);
                }
            } else {
                playType = LoadingUtil.getPlayType(item);
                if ("3".equals(playType)) {
                    play_game.setImageResource(R.mipmap.list_trail);
                } else if ("2".equals(playType)) {//金币
                    play_game.setImageResource(R.mipmap.list_play_gold);
                } else if ("4".equals(playType)) {
                    play_game.setImageResource(R.mipmap.list_play);
                } else {
                    play_game.setImageResource(R.mipmap.playicon_nobody);
                }
            }
            //putawayStatus=0且显示上架时间时，显示上架时间
            if (TextUtils.equals(item.putawayStatus, "0") && putAwayMode) {
                prince_lin.setVisibility(View.GONE);
                // With an empty putawayTime, plan_online_lin's visibility is left unchanged from
                // the recycled row.
                if (!TextUtils.isEmpty(item.putawayTime)) {
                    plan_online_lin.setVisibility(View.VISIBLE);
                    plan_time.setText(item.putawayTime);
                }
            } else {
                plan_online_lin.setVisibility(View.GONE);
                prince_lin.setVisibility(View.VISIBLE);
                // An empty price hides the whole price block and clears the label.
                if (TextUtils.isEmpty(item.price)) {
                    free_rel.setVisibility(View.GONE);
                    selling_price.setText("");
                } else {
                    free_rel.setVisibility(View.VISIBLE);
                    free.setVisibility(View.VISIBLE);
                    free.setText(item.price);
                    // Unit "3" never shows a store label. Otherwise the label comes from source,
                    // and an unknown source clears the text without changing its visibility.
                    if (!TextUtils.equals(item.unit, "3")) {
                        String sellingPriceLabel  = getSourcePriceLabel(item.source);
                        if (!TextUtils.isEmpty(sellingPriceLabel)) {
                            selling_price.setText(sellingPriceLabel);
                            selling_price.setVisibility(View.VISIBLE);
                        } else {
                            selling_price.setText("");
                        }
                    } else {
                        selling_price.setText("");
                    }
                }
            }
            item_rel.setOnClickListener(new PutAwayItemClickListener(this,context,item));

            // The click gets the same playType that chose the icon.
            play_game.setOnClickListener(new PlayIconClickListener(this,context,item,playType));

            if (topMarginEnabled) {
                if (helper.getLayoutPosition() == 0) {
                    // -1 is MATCH_PARENT and the height is 85dp. The topMargin of 20 is in raw
                    // pixels because it is not converted.
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(-1, DensityUtil.dp2px(85.0F));
                    rl.topMargin = 20;
                    item_rel.setLayoutParams(rl);
                }
            }
        }
    }

    /**
     * Null is mapped to "" first because switching on a null String throws NullPointerException;
     * any unlisted source also yields "".
     */
    public final String getSourcePriceLabel(String source) {
        String label = "";
        switch (source == null ? "" : source) {
            case "1"://1 taptap
                label = "TapTap售价";
                break;
            case "2"://2 googleplay
                label = "GooglePlay售价";
                break;
            case "3"://3 appstore
                label = "AppStore售价";
                break;
        }
        return label;
    }

    /**
     * gameDetail must be non-null because its name is read. Play-button clicks use the odd event
     * ids (yxmember_1 or yxmember_3), icon clicks the even ones (yxmember_0 or yxmember_2). Types
     * 0 and 1 put the module name in rese1, type 2 sends labelName, and any other listType returns
     * without sending.
     */
    public final void reportPutAwayClick(boolean playBtnClick, String gameId, GameDetail gameDetail) {
        SimpleBIInfo.Creator creator;
        switch (listType) {
            case 0:
                String text = "最新上架模块";
                if (playBtnClick) {
                    creator = new SimpleBIInfo.Creator("yxmember_1", "会员中心页")
                            .rese8("点击 会员中心页-最新上架模块-play（+" + gameDetail.gameName + ")")
                            .gameId(gameId)
                            .rese1(text);
                } else {
                    creator = new SimpleBIInfo.Creator("yxmember_0", "会员中心页")
                            .rese8("点击 会员中心页-最新上架模块-游戏图标（+" + gameDetail.gameName + ")")
                            .gameId(gameId)
                            .rese1(text);
                }
                break;
            case 1:
                String text1 = "即将上架模块";
                if (playBtnClick) {
                    creator = new SimpleBIInfo.Creator("yxmember_1", "会员中心页")
                            .rese8("点击 会员中心页-即将上架模块-play（+" + gameDetail.gameName + ")")
                            .gameId(gameId)
                            .rese1(text1);
                } else {
                    creator = new SimpleBIInfo.Creator("yxmember_0", "会员中心页")
                            .rese8("点击 会员中心页-即将上架模块-游戏图标（+" + gameDetail.gameName + ")")
                            .gameId(gameId)
                            .rese1(text1);
                }
                break;
            case 2:
                if (playBtnClick) {
                    creator = new SimpleBIInfo.Creator("yxmember_3", "会员中心页")
                            .rese8("点击 会员中心页-" + labelName + "标签-play（+" + gameDetail.gameName + ")")
                            .gameId(gameId)
                            .labelName(labelName);
                } else {
                    creator = new SimpleBIInfo.Creator("yxmember_2", "会员中心页")
                            .rese8("点击 会员中心页-" + labelName + "-标签-游戏图标（+" + gameDetail.gameName + ")")
                            .gameId(gameId)
                            .labelName(labelName);
                }
                break;
            default:
                return;
        }
        // Reached only after a case has assigned creator; the default branch has already returned.
        creator.submit();
    }

    public void setTopMarginEnabled(boolean topMarginEnabled) {
        this.topMarginEnabled = topMarginEnabled;
    }
}
