/*
 * Binds GameDetail items into rows of the game member page. convert sizes each row, shows a
 * trailing gap after the last one or two positions, and fills the name, icon, league badge,
 * description, play icon and price. It then attaches classify click listeners that receive this
 * adapter. listType selects the league-play check, the play-icon mapping and the BI event built by
 * reportBi, which also embeds the item's game name. One BadgeHelper serves every row, and static
 * accessors expose the context, the loader and reporting to code that holds the adapter.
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
import app.gamehall.core.ui.adapter.vip.ClassifyItemClickListener;
import app.gamehall.core.ui.adapter.vip.ClassifyPlayClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.game.GameDetailLoader;

/**
 * 游戏会员页适配器
 */
public class GameClassifyBaseAdapterForVipFragment extends BaseQuickAdapter<GameDetail, BaseViewHolder> {

    //0为最新上架,1为即将上架,2为标签
    public int listType;
    /**
     * When true, items whose putawayStatus is "0" hide their price block; this layout shows no
     * online time in its place.
     */
    public boolean hidePutAway;
    /**
     * Created in the constructor and exposed through itemHelperOf; convert never uses it directly.
     */
    public GameDetailLoader itemHelper;
    /**
     * One instance shared by all rows, so each bind must set or clear the badge it leaves on the
     * icon.
     */
    public BadgeHelper viewHelper;
    /**
     * Used by reportBi only for tag lists, both inside the description text and as a separate
     * field; the constructor sets it to "".
     */
    public String labelName;
    public Context context;

    public GameClassifyBaseAdapterForVipFragment(Context context, int listType) {
        // Starts with no data; items arrive later through the base adapter.
        super(R.layout.item_vip_fragment_game_classify_put_away,null);
        labelName ="";
        this.listType = listType;
        this.hidePutAway = false;
        this.context = context;
        itemHelper = new GameDetailLoader(this.context);
        viewHelper = new BadgeHelper(this.context);
    }

    public static Context contextOf(GameClassifyBaseAdapterForVipFragment adapter) {
        return adapter.context;
    }

    /**
     * Forwards the item as well, because reportBi puts its gameName in the event text.
     */
    public static void reportClick(GameClassifyBaseAdapterForVipFragment adapter, boolean isMember, String gameId, GameDetail item) {
        adapter.reportBi(isMember, gameId, item);
    }

    public static GameDetailLoader itemHelperOf(GameClassifyBaseAdapterForVipFragment adapter) {
        return adapter.itemHelper;
    }

    /**
     * Maps source codes "1" to "3" to store labels and anything else to "". A null source would
     * throw in the String switch, so convert checks for null before calling.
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

    @Override
    public void convert(BaseViewHolder helper, GameDetail item) {
        RelativeLayout bg = helper.getView(R.id.item_rel);
        RoundGameImageView background = helper.getView(R.id.game_img);
        TextView gameName = helper.getView(R.id.game_name);
        TextView gameDescription = helper.getView(R.id.game_content);
        ImageView playBt = helper.getView(R.id.play_game);
        TextView price = helper.getView(R.id.free);
        LinearLayout priceLay = helper.getView(R.id.prince_lin);
        RelativeLayout freeLay = helper.getView(R.id.free_rel);
        TextView sellingPriceUnit = helper.getView(R.id.selling_price);
        View gapView = helper.getView(R.id.gap_view);

        // The null check comes after the view lookups, so a null item leaves the recycled row's
        // old content in place.
        if (item == null) {
            return;
        }
        // The gap shows on the last two positions when the item count is even and only on the last
        // when it is odd. Example: with 6 items positions 4 and 5 show it; with 5 items only
        // position 4 does.
        int postion = helper.getLayoutPosition();
        if (mData.size() % 2 == 0){
            if (postion == mData.size() - 1 || postion == mData.size() - 2) {
                gapView.setVisibility(View.VISIBLE);
            } else {
                gapView.setVisibility(View.GONE);
            }
        }else {
            if (postion == mData.size() - 1) {
                gapView.setVisibility(View.VISIBLE);
            } else {
                gapView.setVisibility(View.GONE);
            }
        }
        // Each row is 90dp high with 20dp below. Its width is the screen width less 24dp: for
        // example, 1080px minus 72px at a density of 3 gives 1008px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(90));
        lp.bottomMargin = DensityUtil.dp2px(20);
        int width = DensityUtil.getScreenWidth();
        if (postion>=0) {
            width -= DensityUtil.dp2px(24);
        }
        lp.width= width;
        bg.setLayoutParams(lp);
        //设置游戏名,标签
        viewHelper.bindGameInfo(gameName,item);
        //设置背景
        background.setHostGame(item);
        //加载游戏icon
        ImageRequest<Drawable> request = ImageLoader.with(context).load(item.gameIcon);
        request.placeholder(R.color.default_pic_loading_color);
        request.error(R.color.default_pic_loading_color);
        // The icon is loaded into the inner image view of the RoundGameImageView after setHostGame
        // has given the view the item.
        request.into(background.getImageView());
        // Upcoming lists (listType 1) check league play on the whole item, while other lists check
        // only gameTypes. The badge is drawn 20dp into the inner image view, or cleared so a
        // recycled view loses an old badge.
        boolean leaguePlay = listType==1?LoadingUtil.isLeaguePlay(item):LoadingUtil.isLeaguePlayType(item.gameTypes);
        if (leaguePlay) {
            viewHelper.showBadge(background.getImageView(), DensityUtil.dp2px(20), 0);
        } else {
            viewHelper.clearBadge(background.getImageView());
        }
        //获取描述,简短描述为空时使用标签
        String description = "";
        // Falls back to tags when shortGameDesc is null or empty.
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
        // Lists 0 and 2 treat null or unknown statuses as the normal play icon. List 1 treats them
        // as the nobody icon and gives the normal icon only for "4". The chosen playStatus is then
        // handed to ClassifyPlayClickListener.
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
        // Requires both the not-yet-put-away status "0" and hidePutAway. No other view replaces
        // the price here.
        if (TextUtils.equals(item.putawayStatus, "0") && hidePutAway) {
            priceLay.setVisibility(View.GONE);
            TextUtils.isEmpty(item.putawayTime);
        } else {
            priceLay.setVisibility(View.VISIBLE);
            //费用
            if (TextUtils.isEmpty(item.price)) {
                // The unit label is emptied with setText("") rather than hidden, so its visibility
                // stays as an earlier bind left it.
                freeLay.setVisibility(View.GONE);
                sellingPriceUnit.setText("");
            } else {
                freeLay.setVisibility(View.VISIBLE);
                price.setVisibility(View.VISIBLE);
                price.setText(item.price);
                // Example: price "30", unit "1", source "3" shows "30" with the AppStore label,
                // while unit "3" shows "30" with an empty label.
                boolean isFree = TextUtils.equals(item.unit, "3");
                if (!isFree) {
                    String priceLabel = item.source == null ? "" : getPriceLabel(item.source);
                    if (!TextUtils.isEmpty(priceLabel)) {
                        sellingPriceUnit.setText(priceLabel);
                        sellingPriceUnit.setVisibility(View.VISIBLE);
                    } else {
                        sellingPriceUnit.setText("");
                    }
                } else {
                    sellingPriceUnit.setText("");
                }
            }
        }
        //item点击事件
        bg.setOnClickListener(new ClassifyItemClickListener(this,context,item));
        //游玩按钮
        playBt.setOnClickListener(new ClassifyPlayClickListener(this,context,item,playStatus));
    }

    /**
     * listType 0 and 1 share the same event ids and are told apart only by the module name in
     * rese1. Tag lists use their own ids and carry labelName. Any other listType submits nothing.
     * item must be non-null because its gameName is read for every event.
     */
    public final void reportBi(boolean isMember,String gameId, GameDetail item) {
        SimpleBIInfo.Creator creator = null;
        switch (listType) {
            case 0:
                if (isMember) {
                    creator = new SimpleBIInfo.Creator("yxmember_1", "游戏会员页")
                            .rese8("点击 游戏会员页-最新上架模块-play（" + item.gameName + ")").gameId(gameId).rese1("最新上架模块");
                } else {
                    creator = new SimpleBIInfo.Creator("yxmember_0", "游戏会员页")
                            .rese8("点击 游戏会员页-最新上架模块-游戏图标（" + item.gameName + ")").gameId(gameId).rese1("最新上架模块");
                }
                break;
            case 1:
                if (isMember) {
                    creator = new SimpleBIInfo.Creator("yxmember_1", "游戏会员页")
                            .rese8("点击 游戏会员页-即将上架模块-play（" + item.gameName + ")").gameId(gameId).rese1("即将上架模块");
                } else {
                    creator = new SimpleBIInfo.Creator("yxmember_0", "游戏会员页")
                            .rese8("点击 游戏会员页-即将上架模块-游戏图标（" + item.gameName + ")").gameId(gameId).rese1("即将上架模块");
                }
                break;
            case 2:
                if (isMember) {
                    creator = new SimpleBIInfo.Creator("yxmember_3", "游戏会员页")
                            .rese8("点击 游戏会员页-" + labelName + "标签-play（" + item.gameName + ")").gameId(gameId).labelName(labelName);
                } else {
                    creator = new SimpleBIInfo.Creator("yxmember_2", "游戏会员页")
                            .rese8("点击 游戏会员页-" + labelName + "-标签-游戏图标（" + item.gameName + ")").gameId(gameId).labelName(labelName);
                }
                break;
        }
        if (creator != null) {
            creator.submit();
        }
    }

    public void onPositionChanged(int isRight) {
    }
}
