/*
 * Binds each GameDetail into a row of the member-area game list. convert fills the name, badges,
 * icon, description, play icon and either the price or the planned online time, then attaches item
 * and play click listeners that receive this adapter. The listType given at construction decides
 * which league-play check and play-icon mapping convert uses, and which BI event reportBi submits.
 * One BadgeHelper serves every row, so convert resets it before configuring each item. Static
 * accessors hand the context, the loader and BI reporting to code that holds only the adapter.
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
import cn.telvebex.gamehall.widget.image.RoundImageView;
import cn.telvebex.gamehall.widget.textview.KorolevMediumTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.gamehall.core.ui.adapter.vip.ItemClickListener;
import app.gamehall.core.ui.adapter.vip.PlayClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.game.GameDetailLoader;

/**
 * 会员专区游戏列表适配器
 */
public class BaseAdapterForVipFragment extends BaseQuickAdapter<GameDetail, BaseViewHolder> {

    //0为最新上架,1为即将上架,2为标签
    public int listType;
    /**
     * When true, items whose putawayStatus is "0" show their planned online time instead of the
     * price block. It starts false and is only read in convert.
     */
    public boolean hidePutAway;
    /**
     * Built from the adapter's context in the constructor and exposed through itemHelperOf;
     * convert itself never calls it.
     */
    public GameDetailLoader itemHelper;
    /**
     * Shared by every row, so convert must reset its per-item state before each bind.
     */
    public BadgeHelper viewHelper;
    /**
     * Read only by reportBi for tag lists (listType 2), where it is attached to the event; it
     * stays empty until set from outside.
     */
    public String labelName = "";
    public Context context;

    public BaseAdapterForVipFragment(Context context, int listType) {
        // Passing null data means the list starts empty and items are supplied later through the
        // base adapter.
        super(R.layout.item_vip_fragment_put_away,null);
        this.listType = listType;
        this.hidePutAway = false;
        this.context = context;
        itemHelper = new GameDetailLoader(this.context);
        viewHelper = new BadgeHelper(this.context);
    }

    public static Context contextOf(BaseAdapterForVipFragment adapter) {
        return adapter.context;
    }

    /**
     * Delegates to reportBi, which picks the event from this adapter's listType.
     */
    public static void reportClick(BaseAdapterForVipFragment adapter, boolean isMember, String gameId) {
        adapter.reportBi(isMember, gameId);
    }

    public static GameDetailLoader itemHelperOf(BaseAdapterForVipFragment adapter) {
        return adapter.itemHelper;
    }

    /**
     * Maps a store source code to a price label: "1", "2" and "3" each give a store name, and
     * anything else gives an empty string, which convert treats as no label. A null source would
     * throw NullPointerException in the String switch, so convert checks for null first.
     */
    public final String getPriceLabel(String source) {
        String price = "";
        switch (source) {
            case "1":
                price = "TapTap售价";
                break;
            case "2":
                price = "GooglePlay售价";
                break;
            case "3":
                price = "AppStore售价";
                break;
            default:
                break;
        }
        return price;
    }
    /**
     * Rows are recycled, so every view whose state depends on the item is set or cleared here on
     * each bind.
     */
    @Override
    public void convert(BaseViewHolder helper, final GameDetail item) {
        RoundImageView background = helper.getView(R.id.game_img);
        TextView gameName = helper.getView(R.id.game_name);
        TextView gameDescription = helper.getView(R.id.game_content);
        ImageView playBt = helper.getView(R.id.play_game);
        TextView price = helper.getView(R.id.free);
        LinearLayout priceLay = helper.getView(R.id.prince_lin);
        LinearLayout putOnlineLay = helper.getView(R.id.plan_online_lin);
        KorolevMediumTextView putOnlineTime = helper.getView(R.id.plan_time);
        RelativeLayout bg = helper.getView(R.id.item_rel);
        RelativeLayout freeLay = helper.getView(R.id.free_rel);
        TextView sellingPriceUnit = helper.getView(R.id.selling_price);
        // The views are looked up first, but a null item leaves the recycled row untouched.
        if (item == null) {
            return;
        }
        // Removes any badge left on the recycled image view by the previous item.
        viewHelper.clearBadge(background);
        //设置游戏名,标签
        gameName.setText(item.gameName);
        // reset, then the free sign and member level, must all come before bindGameName so the
        // name is decorated from this item's flags and not the previous row's.
        viewHelper.reset();
        viewHelper.setFreeSign(item.freeSign);
        viewHelper.setMemberGameLevel(item.memberGameLevel);
        viewHelper.bindGameName(gameName, item.gameName);
        //加载游戏icon
        ImageRequest<Drawable> request = ImageLoader.with(context).load(item.gameIcon);
        request.placeholder(R.color.default_pic_loading_color);
        request.error(R.color.default_pic_loading_color);
        request.into(background);
        // Upcoming lists (listType 1) judge league play from the whole item, other lists only from
        // gameTypes. When true a badge is drawn 20dp into the icon, otherwise it is removed.
        boolean leaguePlay = listType==1?LoadingUtil.isLeaguePlay(item):LoadingUtil.isLeaguePlayType(item.gameTypes);
        if (leaguePlay) {
            viewHelper.showBadge(background, DensityUtil.dp2px(20), 0);
        } else {
            viewHelper.clearBadge(background);
        }
        //获取描述,简短描述为空时使用标签
        String description = "";
        if (!TextUtils.isEmpty(item.shortGameDesc)) {
            description = item.shortGameDesc;
        } else {
            description = item.tags;
        }
        gameDescription.setText(description);
        playBt.setVisibility(View.VISIBLE);
        //获取游戏的游玩按钮状态
        String playStatus = null;
        int playRef = R.mipmap.list_play;
        // Status codes map to icons differently per list. For lists 0 and 2, "3" gives the trial
        // icon, "2" the gold icon, "1" the nobody icon, and anything else, including null, the
        // normal play icon. For list 1 only "4" gives the normal icon, and unknown or null
        // statuses fall to the nobody icon. The same playStatus is later passed to
        // PlayClickListener.
        if (listType == 2 || listType == 0) {
            playStatus = LoadingUtil.getPlayStatus(item);
            if ("3".equals(playStatus)) {
                playRef = R.mipmap.list_trail;
            } else if ("2".equals(playStatus)) {
                playRef = R.mipmap.list_play_gold;
            } else if ("1".equals(playStatus)) {
                playRef = R.mipmap.playicon_nobody;
            } else {
                playRef = R.mipmap.list_play;
            }
        } else {
            playStatus = LoadingUtil.getPlayStatus(item);
            if ("3".equals(playStatus)) {
                playRef = R.mipmap.list_trail;
            } else if ("2".equals(playStatus)) {
                playRef = R.mipmap.list_play_gold;
            } else if ("4".equals(playStatus)) {
                playRef = R.mipmap.list_play;
            } else {
                playRef = R.mipmap.playicon_nobody;
            }
        }
        playBt.setImageResource(playRef);
        // The price is hidden only when the item is not yet put away ("0") and hidePutAway is set.
        // The online-time layout is made visible only when a time string exists.
        if (TextUtils.equals(item.putawayStatus, "0") && hidePutAway) {
            priceLay.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.putawayTime)) {
                putOnlineLay.setVisibility(View.VISIBLE);
                putOnlineTime.setText(item.putawayTime);
            }
        } else {
            putOnlineLay.setVisibility(View.GONE);
            priceLay.setVisibility(View.VISIBLE);
            //费用
            if (TextUtils.isEmpty(item.price)) {
                // INVISIBLE rather than GONE keeps the unit label's space in the row.
                freeLay.setVisibility(View.GONE);
                sellingPriceUnit.setVisibility(View.INVISIBLE);
            } else {
                freeLay.setVisibility(View.VISIBLE);
                price.setVisibility(View.VISIBLE);
                price.setText(item.price);
                // Unit "3" shows the price with no store label. Example: price "30", unit "1",
                // source "2" shows "30" with the GooglePlay label, while source "9" yields an
                // empty label, which hides it.
                boolean isFree = TextUtils.equals(item.unit, "3");
                if (!isFree) {
                    String priceLabel = item.source == null ? "" : getPriceLabel(item.source);
                    if (!TextUtils.isEmpty(priceLabel)) {
                        sellingPriceUnit.setText(priceLabel);
                        sellingPriceUnit.setVisibility(View.VISIBLE);
                    } else {
                        sellingPriceUnit.setVisibility(View.INVISIBLE);
                    }
                } else {
                    sellingPriceUnit.setVisibility(View.INVISIBLE);
                }
            }
        }
        //item点击事件
        bg.setOnClickListener(new ItemClickListener(this,context,item));
        //游玩按钮
        playBt.setOnClickListener(new PlayClickListener(this,context,item,playStatus));
    }

    /**
     * Picks one event per listType and click kind: isMember true selects the event described as a
     * play or trial button click, and false the icon click. Tag lists also attach labelName. A
     * listType outside 0–2 leaves creator null, so nothing is submitted.
     */
    public final void reportBi(boolean isMember,String gameId){
        SimpleBIInfo.Creator creator=null;
        switch (listType){
            case 0:
                if (isMember) {
                    creator = new SimpleBIInfo.Creator("memberarea_11", "会员专区")
                            .rese8("点击 会员专区-最新上架-play按钮（xxx游戏）").gameId(gameId);
                } else {
                    creator = new SimpleBIInfo.Creator("memberarea_10", "会员专区")
                            .rese8("点击 会员专区-最新上架-游戏图标（xxx游戏）").gameId(gameId);
                }
                break;
            case 1:
                if (isMember) {
                    creator = new SimpleBIInfo.Creator("memberarea_17", "会员专区")
                            .rese8("点击 会员专区-即将上架-试玩按钮（xxx游戏）").gameId(gameId);
                } else {
                    creator = new SimpleBIInfo.Creator("memberarea_16", "会员专区")
                            .rese8("点击 会员专区-即将上架-游戏图标（xxx游戏）").gameId(gameId);
                }
                break;
            case 2:
                if (isMember) {
                    creator = new SimpleBIInfo.Creator("memberarea_20", "会员专区")
                            .rese8("点击 会员专区-xxx标签-play按钮（xxx游戏）").gameId(gameId).labelName(labelName);
                } else {
                    creator = new SimpleBIInfo.Creator("memberarea_19", "会员专区")
                            .rese8("点击 会员专区-xxx标签-游戏图标（xxx游戏）").gameId(gameId).labelName(labelName);
                }
                break;
        }
        if (creator != null) {
            creator.submit();
        }
    }
}
