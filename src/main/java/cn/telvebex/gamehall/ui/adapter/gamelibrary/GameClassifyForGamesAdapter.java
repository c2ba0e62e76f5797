/*
 * Binds GameDetail items into list rows where the last one or two positions get a bottom gap:
 * convert sets the gap, top margin, width, icon, member badge, description, play icon and price
 * area, then attaches click listeners. listMode decides how the badge is computed (mode 1 checks
 * the whole item, other modes only gameTypes) and, in sendClickBI, which analytics event is sent.
 * pageLabel goes into every event sent. The gap logic reads the data size at bind time, so rows
 * bound before the list grows keep their old gap until rebound.
 */
package cn.telvebex.gamehall.ui.adapter.gamelibrary;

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
import lib.app.common.ui.adapter.listener.GamesItemClickListener;
import lib.app.common.ui.adapter.listener.GamesPlayClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.game.GameDetailLoader;

/**
 * 
 * 游戏分类的游戏列表适配器
 *
 */
public class GameClassifyForGamesAdapter extends BaseQuickAdapter<GameDetail, BaseViewHolder> {

    public Context context;
    /**
     * In sendClickBI only values 3 and 2 produce an event; any other value sends nothing.
     */
    public int listMode;//根据使用的页面区分图标与埋点
    public GameDetailLoader stateHelper;
    public BadgeHelper textStyler;
    /**
     * False by default; when true, items with putawayStatus "0" take the put-away branch in
     * convert.
     */
    public boolean hidePutAway;
    /**
     * Empty by default; it fills labelName and the description text in sendClickBI.
     */
    public String pageLabel="";
    public GameClassifyForGamesAdapter(Context context, int listMode) {
        // Starts with no data; items are added later through the base adapter.
        super(R.layout.item_fragment_game_classify_games_put_away, null);
        this.listMode = listMode;
        hidePutAway = false;
        this.context = context;
        stateHelper = new GameDetailLoader(this.context);
        textStyler = new BadgeHelper(this.context);
    }

    @Override
    public void convert(BaseViewHolder helper, final GameDetail item) {
        final RelativeLayout rel = (RelativeLayout) helper.getView(R.id.item_rel);
        RoundGameImageView img = (RoundGameImageView) helper.getView(R.id.game_img);
        TextView name = (TextView) helper.getView(R.id.game_name);
        TextView content = (TextView) helper.getView(R.id.game_content);
        ImageView imageView = (ImageView) helper.getView(R.id.play_game);
        TextView free = (TextView) helper.getView(R.id.free);
        LinearLayout prince = (LinearLayout) helper.getView(R.id.prince_lin);
        RelativeLayout freeRel = (RelativeLayout) helper.getView(R.id.free_rel);
        TextView sellingPrice = (TextView) helper.getView(R.id.selling_price);
        View sp=(View) helper.getView(R.id.gap_view);

        if (item != null) {

            final int position = helper.getLayoutPosition();

            //判断是否显示底部间距
            if ((mData.size()) % 2 == 0) {//处于整除的状态时,底部的间距是最后两个位置
                if (position == ((mData.size()) - 1) || position == ((mData.size()) - 2)) {
                    sp.setVisibility(View.VISIBLE);
                }else {
                    sp.setVisibility(View.GONE);
                }
            }else{//位置不能整除的时候是最后一个位置
                if (position == ((mData.size()) - 1)){
                    sp.setVisibility(View.VISIBLE);
                }else{
                    sp.setVisibility(View.GONE);
                }

            }

            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(72));

            // Integer division makes position / 2 zero only for positions 0 and 1, so the first
            // two rows get 16dp and all later rows 24dp.
            int top = position / 2 == 0 ? DensityUtil.dp2px(16) : DensityUtil.dp2px(24);

            relParams.topMargin = top;

            int window = DensityUtil.getScreenWidth();
            float w = window;
            // getLayoutPosition returns -1 when the holder has no position; only then is the full
            // screen width used.
            if (position >= 0) {
                relParams.width = (int) (w - DensityUtil.dp2px(24));
            } else {
                relParams.width = (int) w;
            }
            rel.setLayoutParams(relParams);
            //设置游戏名称以及一些属性
            textStyler.setGameName(name, item);
            img.setHostGame(item);
            ImageRequest<Drawable> request = ImageLoader.with(context)
                    .load(item.gameIcon);
            request.placeholder(R.color.default_pic_loading_color);
            request.error(R.color.default_pic_loading_color);
            request.into(img.getImageView());
            // 图标角标适配
            boolean isFree;
            // Badge state is set on both paths because the image view may come from a recycled
            // row.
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
            if (!TextUtils.isEmpty(item.shortGameDesc)) {
                content.setText(item.shortGameDesc);
            } else {
                content.setText(item.tags);
            }
            LoadingUtil.getPlayLevel(item);
            // Only play level "4" gets list_play; every other level gets playicon_nobody.
            int idRes = LoadingUtil.getPlayLevel(item).equals("4") ? R.mipmap.list_play : R.mipmap.playicon_nobody;
            imageView.setImageResource(idRes);

            // Put-away items hidden by hidePutAway lose the price area; price text is not touched
            // on this path.
            if (TextUtils.equals(item.putawayStatus, "0") && hidePutAway) {//处理下架状态
                prince.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.putawayTime)) {
                }
            } else {
                prince.setVisibility(View.VISIBLE);
                // An empty price hides the price box and clears the source label left by a
                // recycled row.
                if (TextUtils.isEmpty(item.price)) {
                    freeRel.setVisibility(View.GONE);
                    sellingPrice.setText("");
                } else {
                    freeRel.setVisibility(View.VISIBLE);
                    free.setVisibility(View.VISIBLE);
                    free.setText(item.price);
                    // With unit "3" the price shows without a source label.
                    if (!TextUtils.equals(item.unit, "3")) {//单位不是"3"时，显示来源售价
                        // A null source becomes "" because a switch on a null String throws
                        // NullPointerException.
                        String priceStr = getSourcePriceLabel(item.source == null ? "" : item.source);
                        if (!TextUtils.isEmpty(priceStr)) {
                            sellingPrice.setText(priceStr);
                            sellingPrice.setVisibility(View.VISIBLE);
                        } else {
                            sellingPrice.setText("");
                        }
                    } else {
                        sellingPrice.setText("");
                    }
                }
            }
             // Whatever the branches above chose, the price area's final visibility comes from
             // memberGameLevel: 0 hides it, any other value shows it.
             prince.setVisibility(View.VISIBLE);
            if (item.memberGameLevel == 0) {
                prince.setVisibility(View.GONE);
            }

            // The play listener gets no play level, unlike the row listener's sibling adapters;
            // both capture this item.
            rel.setOnClickListener(new GamesItemClickListener(this,context, item));
            imageView.setOnClickListener(new GamesPlayClickListener(this, context, item));
        }
    }

    /**
     * Maps source codes "1" to "3" to store-specific labels; anything else returns "". The
     * argument must not be null.
     */
    public final String getSourcePriceLabel(String sourceFrom) {
        String result = "";
        switch (sourceFrom) {
            case "1":
                result = "TapTap售价";
                break;
            case "2":
                result = "GooglePlay售价";
                break;
            case "3":
                result = "AppStore售价";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Builds one analytics event per click: mode 3 uses the item's own id as gameId, mode 2 uses
     * the position argument, and other modes return without sending.
     */
    public final void sendClickBI(boolean isPlayClick, String position, GameDetail gameDetail) {
        SimpleBIInfo.Creator creator;
        if (listMode == 3) {
            // isPlayClick picks both the event name and which of the two description texts is
            // attached.
            creator = new SimpleBIInfo.Creator(isPlayClick ? "gamenew_6" : "gamenew_7", "游戏尝鲜页")
                    .gameId(gameDetail.getGameId())
                    .labelName(pageLabel)
                    .rese8(isPlayClick ? "点击 游戏尝鲜-" +pageLabel+"-游戏图标（" + gameDetail.getGameName() + ")" : "点击 游戏尝鲜-" +pageLabel+"-play按钮（" + gameDetail.getGameName() + ")");
        } else if (listMode == 2) {
            creator = new SimpleBIInfo.Creator(isPlayClick ? "gameroot_3" : "gameroot_2", "游戏页面")
                    .rese8(isPlayClick ? "点击 游戏页面-"+pageLabel+"标签-play（" + gameDetail.gameName + ")" : "点击 游戏页面-"+pageLabel+"-标签-游戏图标（" + gameDetail.gameName + ")")
                    .gameId(position)
                    .labelName(pageLabel);
        } else {
            return;
        }
        // Reached only when one of the two modes built a creator.
        creator.submit();
    }

}
