/*
 * Shows VIP combo cards sized to a fixed 300:160 ratio of the screen width minus 50dp, each with a
 * recommend badge and a price area that can switch between the discount price and the regular
 * price. convert does the full bind. updateSelection changes the shared isShowDiscount flag and
 * posts it as a payload, and the payload-aware onBindViewHolder then runs bindPrice again with
 * that flag after the normal bind.
 */
package cn.telvebex.gamehall.ui.adapter.vipadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.app.core.util.DensityUtil;

import java.util.List;

public class VipMemberComboAdapter extends BaseQuickAdapter<QueryUerVipTypeListBeen.ResultDataBean, BaseViewHolder> {
    public interface  ComboClickListener {
    }
    public Context context;
    public VipMemberComboAdapter(Context context, boolean isDiscount) {
        super(R.layout.item_vip_member_combo_layout);
        isShowDiscount = isDiscount;
        // Example at 3x density on a 1080px screen: width is 1080 - 150 = 930 and height is 930 *
        // 480 / 900 = 496; multiplying before dividing keeps integer precision.
        itemWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(50);
        //图片比例 300*160
        itemHeight = itemWidth * DensityUtil.dp2px(160) / DensityUtil.dp2px(300);
        this.context = context;
    }

    public boolean isShowDiscount;
    public int itemWidth;
    public int itemHeight;

    @Override
    public void convert(BaseViewHolder holder, QueryUerVipTypeListBeen.ResultDataBean item) {
        ConstraintLayout mRootLayout =  holder.getView(R.id.root_layout);
        View mRecommendSign =  holder.getView(R.id.vip_recomend);
        TextView mVipTitle =  holder.getView(R.id.vip_title);
        TextView mTvTimeCount =  holder.getView(R.id.time_count);
        // The badge is hidden first and shown again only for recommended items, so a recycled card
        // does not keep an old badge.
        mRecommendSign.setVisibility(View.GONE);
        //图片大小
        if (itemWidth != 0 && itemHeight != 0) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(itemWidth,
                    itemHeight);
            mRootLayout.setLayoutParams(layoutParams);
        }
        if (item.recommend == 1 && !item.mIsFromDefaultSelect) {
            if (itemHeight != 0) {//推荐角标边距按比例计算
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecommendSign.getLayoutParams();
                // These locals shadow the fields. For the 930x496 card above, the bottom margin is
                // 496 * 45 / 480 = 46 pixels and the right margin is 930 * 15 / 900 = 15 pixels.
                int itemHeight = this.itemHeight * DensityUtil.dp2px(15) / DensityUtil.dp2px(160);
                int itemWidth = this.itemWidth * DensityUtil.dp2px(5) / DensityUtil.dp2px(300);
                layoutParams.width = DensityUtil.dp2px(45);
                layoutParams.height = DensityUtil.dp2px(47);
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightMargin = itemWidth;
                layoutParams.bottomMargin = itemHeight;
                mRecommendSign.setLayoutParams(layoutParams);
            }
        }
        if (item.recommend == 1 && !item.mIsFromDefaultSelect) {
            mRecommendSign.setVisibility(View.VISIBLE);
        }
        mVipTitle.setText(item.name);
        bindPrice(holder,isShowDiscount,item);
        mTvTimeCount.setText(item.description);


    }
    public final void bindPrice(BaseViewHolder holder, boolean isShowRealPrice, QueryUerVipTypeListBeen.ResultDataBean item) {
        TextView mPriceTv =  holder.getView(R.id.price);
        TextView mFirstDiscountText =  holder.getView(R.id.first_price_tip);
        RelativeLayout mRealPriceLayout =  holder.getView(R.id.real_price_layout);
        TextView mRealPriceTv = holder.getView(R.id.real_price);
            // The discount display needs both the item's showDiscountPrice and the caller's flag;
            // otherwise the plain price is shown and the tip and original-price row are hidden.
            if (item.showDiscountPrice && isShowRealPrice) {
                mPriceTv.setText(item.discountPrice);
                //首月折扣价提示
                mFirstDiscountText.setVisibility(View.VISIBLE);
                mRealPriceLayout.setVisibility(View.VISIBLE);
                //原价作为真实价格
                mRealPriceTv.setText(context.getString(R.string.pay_symbol,item.price+""));
            } else {
                mPriceTv.setText(item.price+"");
                //首月折扣价提示
                mFirstDiscountText.setVisibility(View.GONE);
                mRealPriceLayout.setVisibility(View.GONE);
            }
    }

    public void setComboListener(ComboClickListener listener) {
    }

    public void updateSelection(int position, boolean isDiscount) {
        // A negative position is clamped to 0. The flag is stored before notifying, so any later
        // full bind of any card also uses it, but only the given position is redrawn now.
        if (position < 0) position = 0;
        isShowDiscount = isDiscount;
        //更新价格
        notifyItemChanged(position, isShowDiscount);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, positions, payloads);
        if (!payloads.isEmpty()) {
            // In the shown code these payloads come from updateSelection and hold the Boolean
            // flag; the first one decides which price is shown.
            Boolean isDiscount = (Boolean) payloads.get(0);//不为空更新positions 位置的价格
            bindPrice(holder,isDiscount,getData().get(positions));
        }
    }

}
