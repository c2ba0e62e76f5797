/*
 * Binds each game into a member-area row: the name, the icon with an optional corner badge, a
 * short description or tags, and a play button whose icon depends on the play type. The row then
 * shows either a planned listing time or a struck-through price with a source label. The tab type
 * given to the constructor picks the badge test and the play-icon table, and it also picks which
 * analytics event sendBiReport submits. The row and play-button click listeners are built from
 * this adapter, the context and the item. The play listener also gets the play type computed
 * during binding.
 */
package cn.telvebex.gamehall.ui.adapter.vipfragmentadapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import app.main.core.ui.adapter.vip.GameItemClickListener;
import app.main.core.ui.adapter.vip.PlayClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.game.GameDetailLoader;

public class VipCommingUpGamesAdapter extends BaseQuickAdapter<GameDetail, BaseViewHolder> {
	public GameDetailLoader imageHelper;
	public BadgeHelper layoutHelper;
	/**
	 * Picks the badge test and the play-icon fallback table during binding, and the report branch;
	 * sendBiReport reports only for 0, 1 and 2.
	 */
	public int tabType;
	/**
	 * Read only by the tab-2 report, both in its text and as its label; stays empty unless a
	 * caller sets it.
	 */
	public String labelName = "";
	/**
	 * A row shows its planned time instead of a price only when this is true and its putawayStatus
	 * is "0"; the constructor sets it to false.
	 */
	public boolean showComingSoon ;
	/**
	 * While true, the row at layout position 0 gets new match-parent/wrap-content params with a
	 * zero top margin.
	 */
	public boolean firstItemFlag = true;
	public Context context;

	public VipCommingUpGamesAdapter(Context context,int tabType) {
		// A null data list makes the adapter start with no rows.
		super(R.layout.item_vip_fragment_comming_game_put_away, null);
		this.tabType = tabType;
		showComingSoon = false;
		this.context = context;
		imageHelper = new GameDetailLoader(context);
		layoutHelper = new BadgeHelper(context);
	}

	public void setFirstItemFlag(boolean flag) {
        this.firstItemFlag = flag;
    }

	/**
	 * Maps a source code to the label shown beside a price, and any other code to an empty string,
	 * which convert treats as no label. A null argument would throw in the string switch, so
	 * convert passes "" for a null source.
	 */
	public final String getPriceSuffix(String source) {
		switch (source) {
			case "1":
				return "TapTap售价";
			case "2":
				return "GooglePlay售价";
			case "3":
				return "AppStore售价";
			default:
				return "";
		}
	}

	@Override
	public void convert(BaseViewHolder helper, final GameDetail data) {
		RoundGameImageView imageView = helper.getView(R.id.game_img);
		TextView title = helper.getView(R.id.game_name);
		TextView label = helper.getView(R.id.game_content);
		ImageView status = helper.getView(R.id.play_game);
		TextView priceTop = helper.getView(R.id.member_free);
		TextView priceValueText = helper.getView(R.id.free);
		LinearLayout priceLin = helper.getView(R.id.prince_lin);
		LinearLayout planLin = helper.getView(R.id.plan_online_lin);//计划时间布局
		TextView planTime = helper.getView(R.id.plan_time);//计划时间
		RelativeLayout layout = helper.getView(R.id.item_rel);
		RelativeLayout freeLay = helper.getView(R.id.free_rel);
		TextView priceUnitText = helper.getView(R.id.selling_price);
		if (data != null) {
			layoutHelper.setGameName(title, data);
			imageView.setHostGame(data);
			// The loading colour is used both while the icon downloads and when the download
			// fails.
			ImageRequest<Drawable> url = ImageLoader.with(context).load(data.gameIcon);
			url.placeholder(R.color.default_pic_loading_color);
			url.error(R.color.default_pic_loading_color);
			url.into(imageView.getImageView()); // 下载游戏图标
			// 按类型决定是否给图标加角标
			boolean isSupportDraw = tabType == 1 ?
					LoadingUtil.isBadgeGame(data) : LoadingUtil.isBadgeGameType(data.gameTypes);
			// Tab 1 tests the whole game for a badge, while the other tabs test only its
			// gameTypes. A badge sized 20dp is added when the test passes, and is otherwise
			// removed so a recycled view does not keep an old badge.
			if (isSupportDraw) {
				layoutHelper.addBadge(imageView.getImageView(), DensityUtil.dp2px(20.0F), 0);
			} else {
				layoutHelper.removeBadge(imageView.getImageView());
			}
			//设置游戏标签
			if (!TextUtils.isEmpty(data.shortGameDesc)) {
				label.setText(data.shortGameDesc);
			} else {
				label.setText(data.tags);
			}
			status.setVisibility(View.VISIBLE);
			int index = 0;
			String gameType = "";
			// Types "3" and "2" map the same way in both tables, but the fallbacks differ. In tabs
			// 0 and 2, "1" gives the nobody icon and anything else gives the plain play icon. In
			// other tabs, "4" gives the plain play icon and anything else gives the nobody icon.
			if (tabType == 2 || tabType == 0) {
				gameType = LoadingUtil.getPlayType(data);

				if ("3".equals(gameType)) {
					index = R.mipmap.list_trail;
				} else if ("2".equals(gameType)) {
					index = R.mipmap.list_play_gold;
				} else if ("1".equals(gameType)) {
					index = R.mipmap.playicon_nobody;
				} else {
					index = R.mipmap.list_play;
				}

			} else {
				gameType = LoadingUtil.getPlayType(data);

				if ("3".equals(gameType)) {
					index = R.mipmap.list_trail;
				} else if ("2".equals(gameType)) {
					index = R.mipmap.list_play_gold;
				} else if ("4".equals(gameType)) {
					index = R.mipmap.list_play;
				} else {
					index = R.mipmap.playicon_nobody;
				}
			}
			status.setImageResource(index);

			// In the coming-soon case the price block is hidden, and the planned-time block is
			// shown only when a time string exists.
			if (TextUtils.equals(data.putawayStatus, "0") && showComingSoon) { //即将上架
				priceLin.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(data.putawayTime)) {
					//设置即将上架
					planLin.setVisibility(View.VISIBLE);
					planTime.setText(data.putawayTime);
				}
			} else {

				planLin.setVisibility(View.GONE);
				priceLin.setVisibility(View.VISIBLE);

				//设置游戏价格
				if (TextUtils.isEmpty(data.price)) { //免费
					freeLay.setVisibility(View.GONE);
					priceUnitText.setVisibility(View.GONE);
					priceTop.setVisibility(View.GONE);
				} else { //非免费
					priceTop.setVisibility(View.VISIBLE);
					freeLay.setVisibility(View.VISIBLE);
					priceValueText.setVisibility(View.VISIBLE);
					priceValueText.setText(data.price);
					String priceSuffix;
					// The label shows only when the unit is not "3" and the source maps to a
					// label. For example, source "2" with unit "1" shows a label, while the same
					// source with unit "3" hides it. An unmapped source also hides it.
					if (!TextUtils.equals(data.unit, "3") && !TextUtils.isEmpty(priceSuffix = getPriceSuffix(data.source == null ? "" : data.source))) {
						priceUnitText.setText(priceSuffix);
						priceUnitText.setVisibility(View.VISIBLE);
					} else {
						priceUnitText.setVisibility(View.GONE);
					}

					//设置删除线
					priceValueText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				}
			}

			// The play type worked out above goes to the play-button listener.
			final String finalGameType = gameType;
			layout.setOnClickListener(new GameItemClickListener(this, context, data));
			status.setOnClickListener(new PlayClickListener(this, context, data, finalGameType));

			// Only the first row, and only while the flag is set, loses its top margin through
			// fresh layout params.
			if (firstItemFlag && helper.getLayoutPosition() == 0) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.topMargin = 0;
				layout.setLayoutParams(params);
			}
		}
	}

	/**
	 * Submits at most one event per call. isUserUpgrade picks the play-button event name and text
	 * over the icon one. Tabs 0 and 1 record their module name through rese1, while tab 2 records
	 * labelName. Any other tab returns without submitting. data must be non-null, because its
	 * gameName is read.
	 */
	public final void sendBiReport(boolean isUserUpgrade, String gameId, GameDetail data) {
		SimpleBIInfo.Creator creator;
		switch (tabType) {
			case 0:
				if (isUserUpgrade) {
					creator = new SimpleBIInfo.Creator("yxmember_1", "会员中心页").rese8("点击 会员中心页-最新上架模块-play（" + data.gameName + ")").gameId(gameId).rese1("最新上架模块");
				} else {
					creator = new SimpleBIInfo.Creator("yxmember_0", "会员中心页").rese8("点击 会员中心页-最新上架模块-游戏图标（" + data.gameName + ")").gameId(gameId).rese1("最新上架模块");
				}
				creator.submit();
				break;
			case 1:
				if (isUserUpgrade) {
					creator = new SimpleBIInfo.Creator("yxmember_1", "会员中心页").rese8("点击 会员中心页-即将上架模块-play（" + data.gameName + ")").gameId(gameId).rese1("即将上架模块");
				} else {
					creator = new SimpleBIInfo.Creator("yxmember_0", "会员中心页").rese8("点击 会员中心页-即将上架模块-游戏图标（" + data.gameName + ")").gameId(gameId).rese1("即将上架模块");
				}
				creator.submit();
				break;
			case 2:
				if (isUserUpgrade) {
					creator = new SimpleBIInfo.Creator("yxmember_3", "会员中心页").rese8("点击 会员中心页-" + labelName + "标签-play（" + data.gameName + ")").gameId(gameId).labelName(labelName);
				} else {
					creator = new SimpleBIInfo.Creator("yxmember_2", "会员中心页").rese8("点击 会员中心页-" + labelName + "-标签-游戏图标（" + data.gameName + ")").gameId(gameId).labelName(labelName);
				}
				creator.submit();
				break;
			default:
				return;
		}
	}
}
