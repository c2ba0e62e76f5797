/*
 * Binds GameDetail items to game tiles whose shape depends on two values fixed at construction,
 * gameType and itemStyle. With gameType "0" and itemStyle 8, each tile spans the row width and its
 * icon is offset over a wide background strip. With any other gameType, the tile wraps its content
 * and gets a right margin based on its position, and style 8 centres the icon over a tall
 * background. Every path then loads the icon, sets the name, attaches an OtherGameClickListener
 * for the item and sets the icon's corner badge from the item.
 */
package cn.telvebex.gamehall.ui.adapter.vipadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.core.lib.ui.adapter.vip.OtherGameClickListener;
import lib.app.core.util.DensityUtil;

public class OtherNoQueueGameAdapter extends BaseQuickAdapter<GameDetail, BaseViewHolder> {
    public String gameType;
    public int itemStyle;
    public interface OnQueueGameClickListener {
        void onGameClick(GameDetail item);
    }
    public Context context;
    public OnQueueGameClickListener listener;

    /**
     * layoutId is passed to BaseQuickAdapter as the item layout. It must contain item_rel,
     * game_icon, game_name and item_bg, and game_icon and item_bg must sit in a ConstraintLayout,
     * because their params are cast to ConstraintLayout.LayoutParams.
     */
    public OtherNoQueueGameAdapter(OnQueueGameClickListener listener, int layoutId, Context context, String gameType, int itemStyle) {
        super(layoutId);
        this.context = context;
        this.listener = listener;
        this.gameType = gameType;
        this.itemStyle = itemStyle;
    }

    public static OnQueueGameClickListener getListener(OtherNoQueueGameAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(BaseViewHolder holder, GameDetail item) {
        ConstraintLayout mGameItemLayout = holder.getView(R.id.item_rel);
        RoundGameImageView mGameImageView = holder.getView(R.id.game_icon);
        TextView mTvGameName = holder.getView(R.id.game_name);
        View mItemBgView = holder.getView(R.id.item_bg);
        // gameType "0" with a style other than 8 leaves every layout param from the XML as it is.
        if (TextUtils.equals(gameType, "0")) {
            if (itemStyle == 8) {
                // A new params object replaces the tile's params on every bind, so nothing set on
                // a recycled view carries over.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DensityUtil.dp2px(12);
                mGameItemLayout.setLayoutParams(layoutParams);
                mGameImageView.setRectRadius(3);//设置圆角
                // The icon's existing params are edited in place; each rebind writes the same
                // values, so repeated binds give the same result.
                ConstraintLayout.LayoutParams imgLayoutParams = (ConstraintLayout.LayoutParams) mGameImageView.getLayoutParams();
                imgLayoutParams.width = DensityUtil.dp2px(64);
                imgLayoutParams.height = DensityUtil.dp2px(80);
                imgLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                imgLayoutParams.leftToLeft = R.id.item_bg;
                imgLayoutParams.leftMargin = DensityUtil.dp2px(18);
                mGameImageView.setLayoutParams(imgLayoutParams);
                // The strip starts 28dp down and 32dp in, while the icon starts at the top, 18dp
                // in from the strip's left edge (50dp in all), so the top 28dp of the icon rises
                // above the strip.
                ConstraintLayout.LayoutParams bgParams = (ConstraintLayout.LayoutParams) mItemBgView.getLayoutParams();
                bgParams.width = DensityUtil.dp2px(170);
                bgParams.height = DensityUtil.dp2px(60);
                bgParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                bgParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                bgParams.leftMargin = DensityUtil.dp2px(32);
                bgParams.topMargin = DensityUtil.dp2px(28);
                mItemBgView.setLayoutParams(bgParams);
            }
        } else {
            // Both dimensions wrap content. Positions 0 and 1 get a 28dp right margin and every
            // later position gets none; the left margin is 0 in all cases because new params start
            // at 0.
            ConstraintLayout.LayoutParams mRealGameParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            if (holder.getLayoutPosition() == 0) {//第一个item
                mRealGameParams.leftMargin = DensityUtil.dp2px(0);
                mRealGameParams.rightMargin = DensityUtil.dp2px(28);
            } else if (holder.getLayoutPosition() == 1) {
                mRealGameParams.leftMargin = 0;
                mRealGameParams.rightMargin = DensityUtil.dp2px(28);
            } else {
                mRealGameParams.rightMargin = 0;
            }
            mGameItemLayout.setLayoutParams(mRealGameParams);
            if (itemStyle == 8) {
                mGameImageView.setRectRadius(3);//设置圆角
                ConstraintLayout.LayoutParams imgLayoutParams = (ConstraintLayout.LayoutParams) mGameImageView.getLayoutParams();
                imgLayoutParams.width = DensityUtil.dp2px(64);
                imgLayoutParams.height = DensityUtil.dp2px(80);
                imgLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                // Pinning both sides to item_bg centres the 64dp icon horizontally over the 80dp
                // background.
                imgLayoutParams.rightToRight = imgLayoutParams.leftToLeft = R.id.item_bg;
                mGameImageView.setLayoutParams(imgLayoutParams);
                ConstraintLayout.LayoutParams bgParams = (ConstraintLayout.LayoutParams) mItemBgView.getLayoutParams();
                bgParams.width = DensityUtil.dp2px(80);
                bgParams.height = DensityUtil.dp2px(100);
                // The background is centred in the tile and starts 26dp down, so the 80dp-high
                // icon overlaps its top 54dp.
                bgParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                bgParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                bgParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                bgParams.topMargin = DensityUtil.dp2px(26);
                mItemBgView.setLayoutParams(bgParams);
            }
        }
        // Only an error image is set, so a missing or failed icon falls back to the default icon.
        ImageRequest<Drawable> mIconRequest = ImageLoader.with(context).load(item.gameIcon);
        mIconRequest.error(R.mipmap.migu_default_icon);//默认图标
        mIconRequest.into(mGameImageView.getImageView());
        mTvGameName.setText(item.gameName);
        mGameItemLayout.setOnClickListener(new OtherGameClickListener(this, item));
        mGameImageView.setHostGame(item);//游戏icon角标
    }

}
