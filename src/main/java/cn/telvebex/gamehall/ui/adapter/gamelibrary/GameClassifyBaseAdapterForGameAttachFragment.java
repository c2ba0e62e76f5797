/*
 * Binds GameDetail items into fixed-height list rows: convert sizes each row, fills the name, icon
 * and description, picks a play icon from the play level that LoadingUtil returns and from
 * listMode, then lays out the price area. Whether the price area shows depends on putawayStatus,
 * the public hidePutAway flag and whether price is empty, and the source label comes from
 * getSourcePriceLabel. spanCount and hidePutAway are public fields read on every bind, so set them
 * before rows are bound or rebind afterwards. Row and play-icon clicks go to listener objects that
 * get this adapter, the context and the item.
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
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import lib.app.common.ui.adapter.listener.ItemClickListener;
import lib.app.common.ui.adapter.listener.PlayIconClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.game.GameDetailLoader;

/**
 * 游戏附体标签列表适配器
 */
public class GameClassifyBaseAdapterForGameAttachFragment extends BaseQuickAdapter<GameDetail, BaseViewHolder> {

    public Context context;
    /**
     * Chooses the play-icon table in convert: values 0 and 2 share one table, and every other
     * value uses the second.
     */
    public int listMode;
    public GameDetailLoader stateHelper;
    public BadgeHelper textStyler;
    /**
     * False by default; only when true does an item with putawayStatus "0" lose its price area.
     */
    public boolean hidePutAway;
    /**
     * Rows whose layout position is below spanCount are 24dp narrower than the screen; the default
     * 0 narrows no row.
     */
    public int spanCount;

    public GameClassifyBaseAdapterForGameAttachFragment(Context context, int listMode) {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(R.layout.item_vip_fragment_game_classify_put_away, null);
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


        // For a null item nothing is rebound, so a recycled holder keeps its previous content and
        // listeners.
        if (item != null) {
            final int position = helper.getLayoutPosition();
            // Fresh params on each bind give a fixed 90dp height; the MATCH_PARENT width is
            // replaced below with a pixel width.
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(90));
            float space = DensityUtil.dp2px(20);
            relParams.topMargin = (int) space;
            // Example: a 1080px screen at density 3 gives 1080 - 72 = 1008px for the first
            // spanCount rows and 1080px for the rest.
            int window = DensityUtil.getScreenWidth();
            float w = window;
            if (position < spanCount) {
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
            // Falls back to tags when shortGameDesc is null or empty.
            if (!TextUtils.isEmpty(item.shortGameDesc)) {
                content.setText(item.shortGameDesc);
            } else {
                content.setText(item.tags);
            }
            imageView.setVisibility(View.VISIBLE);

            // The same level string is passed to PlayIconClickListener, so click handling sees the
            // value the icon was chosen from.
            String whatToShow = LoadingUtil.getPlayLevel(item);
            int imgRes = R.mipmap.list_play;
            // In modes 0 and 2, levels other than "1", "2" and "3" keep list_play; in other modes,
            // anything but "4", "2" or "3", null included, gets playicon_nobody.
            if (listMode == 2 || listMode == 0) {
                if ("1".equals(whatToShow)) {
                    imgRes = R.mipmap.playicon_nobody;
                } else if ("2".equals(whatToShow)) {
                    imgRes = R.mipmap.list_play_gold;
                } else if ("3".equals(whatToShow)) {
                    imgRes = R.mipmap.list_trail;
                }
            } else {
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

            // Edits the name's existing params object, so every branch below sets topMargin itself
            // to avoid keeping a recycled row's margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) name.getLayoutParams();
            // TextUtils.equals treats a null putawayStatus as not "0", so such items keep their
            // price area.
            if (TextUtils.equals(item.putawayStatus, "0") && hidePutAway) {//处理下架状态
                prince.setVisibility(View.GONE);
                layoutParams.topMargin = DensityUtil.dp2px(14);
            } else {
                prince.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.price)) {
                    layoutParams.topMargin = DensityUtil.dp2px(14);
                    freeRel.setVisibility(View.GONE);
                    // Cleared explicitly because the holder may have shown another item's label.
                    sellingPrice.setText("");
                } else {
                    layoutParams.topMargin = 0;
                    freeRel.setVisibility(View.VISIBLE);
                    free.setVisibility(View.VISIBLE);
                    free.setText(item.price);
                    // With unit "3" the price is still shown but no source label is added.
                    if (!TextUtils.equals(item.unit, "3")) {//单位不是"3"时，显示来源售价
                        // A null source becomes "" because switching on a null String throws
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
            // New listeners are created on every bind so they capture this item and not a recycled
            // one.
            rel.setOnClickListener(new ItemClickListener(this, context, item));
            imageView.setOnClickListener(new PlayIconClickListener(this, context, whatToShow, item));
        }
    }

    /**
     * Maps source codes "1", "2" and "3" to store-specific price labels; any other value, ""
     * included, returns "". The argument must not be null.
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
}
