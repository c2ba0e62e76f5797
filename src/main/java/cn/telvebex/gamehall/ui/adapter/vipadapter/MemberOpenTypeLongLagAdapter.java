/*
 * Binds each MemberOpenTypeListBean to a row with its name and an icon, then attaches a
 * LongLagTypeClickListener built from this adapter, the activity field and the row's bean. For two
 * known ids the icon comes from a bundled resource; for any other id it is loaded from the bean's
 * icon value.
 */
package cn.telvebex.gamehall.ui.adapter.vipadapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.rsp.vip.MemberOpenTypeListBean;
import cn.telvebex.gamehall.widget.image.RoundImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.core.lib.ui.adapter.vip.LongLagTypeClickListener;

public class MemberOpenTypeLongLagAdapter extends BaseQuickAdapter<MemberOpenTypeListBean, BaseViewHolder> {
    public Activity activity;
    protected MemberOpenTypeLongLagAdapter() {
        super(0);
    }

    public static OnLongLagTypeClickListener getClickListener(MemberOpenTypeLongLagAdapter adapter) {
        return adapter.clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, MemberOpenTypeListBean data) {
        LinearLayout mRelTypeView =  holder.getView(R.id.vip_dui_layout);
        TextView mTvTypeName = holder.getView(R.id.member_type_name);
        RoundImageView roundImageView = holder.getView(R.id.member_type_icon);
        String name = "";
        if(!TextUtils.isEmpty(data.name)){
            name = data.name;
        }
        mTvTypeName.setText(name);
        // TextUtils.equals accepts a null id, which falls through to the loaded icon.
        if (TextUtils.equals(data.id, "code_open")) {//兑马牌
            roundImageView.setImageResource(R.mipmap.dui_icon);
        } else if (TextUtils.equals(data.id, "creditsExchange")) {//积分兑
            roundImageView.setImageResource(R.mipmap.ji_icon);
        } else {
            // Only an error image is set, so a missing or failed icon shows the default icon; the
            // loader takes the activity field as its context.
            ImageRequest<Drawable> iconRequest = ImageLoader.with(activity).load(data.icon);
            iconRequest.error(R.mipmap.migu_default_icon);//默认图标
            iconRequest.into(roundImageView);
        }
        mRelTypeView.setOnClickListener(new LongLagTypeClickListener(this,activity,data));

    }
    /**
     * 开通方式点击回调
     */
    public interface OnLongLagTypeClickListener{
        void onLongLagTypeClick(MemberOpenTypeListBean item);
    }
    /**
     * Public and null until assigned from outside; getClickListener returns it unchanged.
     */
    public OnLongLagTypeClickListener clickListener;


}
