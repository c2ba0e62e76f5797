/*
 * Binds each MemberOpenTypeListBean to a row that shows its name and attaches an
 * OpenTypeClickListener built from this adapter, the activity field and the row's bean;
 * clickListener and activity are public fields that are set from outside, not by the constructor.
 */
package cn.telvebex.gamehall.ui.adapter.vipadapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.rsp.vip.MemberOpenTypeListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.core.lib.ui.adapter.vip.OpenTypeClickListener;

public class MemberOpenTypeAdapter extends BaseQuickAdapter<MemberOpenTypeListBean,BaseViewHolder> {
      public Activity activity;
    protected MemberOpenTypeAdapter() {
        super(0);
    }

    public static OnOpenTypeClickListener getClickListener(MemberOpenTypeAdapter adapter) {
        return adapter.clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, MemberOpenTypeListBean data) {
        RelativeLayout mRelTypeView =  holder.getView(R.id.vip_dui_layout);
        TextView mTvTypeName = holder.getView(R.id.member_type_name);
        // A null or empty name becomes an empty string, so a recycled row never keeps an earlier
        // name.
        String name = "";
        if(!TextUtils.isEmpty(data.name)){
            name = data.name;
        }
        mTvTypeName.setText(name);
        mRelTypeView.setOnClickListener(new OpenTypeClickListener(this,activity,data));
    }
    /**
     * 开通方式点击回调
     */
    public interface OnOpenTypeClickListener{
        void onOpenTypeClick(MemberOpenTypeListBean item);
    }
    /**
     * Null until assigned; getClickListener returns it as it is.
     */
    public OnOpenTypeClickListener clickListener;


}
