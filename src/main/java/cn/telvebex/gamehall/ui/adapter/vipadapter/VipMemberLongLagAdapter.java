/*
 * Shows VIP plan cards with a fixed background, sized to a 325:165 ratio of the screen width minus
 * 50dp, each with a name, price, description and a badge for recommended plans. A
 * VipMemberClickListener built from this adapter, the context and the item is attached to each
 * card. The listener is set through setListener and read back through getListener.
 */
package cn.telvebex.gamehall.ui.adapter.vipadapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.core.lib.ui.adapter.vip.VipMemberClickListener;
import lib.app.core.util.DensityUtil;

public class VipMemberLongLagAdapter extends BaseQuickAdapter<QueryUerVipTypeListBeen.ResultDataBean, BaseViewHolder> {
    public Context context;
    public VipMemberLongLagAdapter(Context context) {
        super(R.layout.item_vip_member_longlag_layout);
        this.context = context;
    }

    /**
     * Field initializers run in textual order before the constructor body, so itemWidth is ready
     * when itemHeight is computed. At 3x density on a 1080px screen, the width is 930 and the
     * height is 495 * 930 / 975 = 472.
     */
    public int itemWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(50);
    //图片比例 325*165
    public int itemHeight = DensityUtil.dp2px(165) * itemWidth / DensityUtil.dp2px(325);

    public static OnVipMemberClickListener getListener(VipMemberLongLagAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(BaseViewHolder holder, QueryUerVipTypeListBeen.ResultDataBean item) {
        ConstraintLayout mRootLayout =  holder.getView(R.id.root_layout);
        //图片大小
        if (itemWidth != 0 && itemHeight != 0) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(itemWidth,
                    itemHeight);
            mRootLayout.setLayoutParams(layoutParams);
        }
        ImageView mancheRecord =  holder.getView(R.id.record_sign);
        TextView mTvVipName =  holder.getView(R.id.vip_name);
        TextView mTvTime =  holder.getView(R.id.price);
        TextView mTvVipDes =  holder.getView(R.id.vip_content);
        // Empty names and descriptions are written as empty strings, so recycled cards lose their
        // earlier text.
        if (!TextUtils.isEmpty(item.name)) {
            mTvVipName.setText(item.name);
        } else {
            mTvVipName.setText("");
        }
        mRootLayout.setBackgroundResource(R.mipmap.vip_member_longlag_bg);
        // Hidden first, then shown only when recommend is 1 and mIsFromDefaultSelect is false.
        mancheRecord.setVisibility(View.GONE);
        if (item.recommend == 1 && !item.mIsFromDefaultSelect) {
            mancheRecord.setVisibility(View.VISIBLE);
        }
        // Appending "" turns the price into its string form for the text view.
        mTvTime.setText(item.price + "");
        if (!TextUtils.isEmpty(item.description)) {
            mTvVipDes.setText(item.description);
        } else {
            mTvVipDes.setText("");
        }
        mRootLayout.setOnClickListener(new VipMemberClickListener(this,context,item));
    }

    public interface OnVipMemberClickListener{
        void onVipMemberClick(QueryUerVipTypeListBeen.ResultDataBean item);
    }
    public OnVipMemberClickListener listener;

    public void setListener(OnVipMemberClickListener listener) {
        this.listener = listener;
    }
}
