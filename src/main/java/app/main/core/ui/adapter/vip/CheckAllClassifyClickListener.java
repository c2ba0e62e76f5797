/*
 * Opens VipFragmentMoreGameActivity for one classify when its see-more view is clicked, passing
 * the classify's name and id as intent extras.
 */
package app.main.core.ui.adapter.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.telvebex.gamehall.model.bean.rsp.game.ClassifyNameBeen;
import cn.telvebex.gamehall.ui.activity.vip.VipFragmentMoreGameActivity;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipFragmentClassifyAdapter;

/**
 * 分类“查看更多”：打开该分类的完整列表
 */
public class CheckAllClassifyClickListener implements View.OnClickListener {

    private final VipFragmentClassifyAdapter adapter;
    private final Context context;
    private final ClassifyNameBeen.Data classify;

    public CheckAllClassifyClickListener(VipFragmentClassifyAdapter adapter, Context context, ClassifyNameBeen.Data classify) {
        this.adapter = adapter;
        this.context = context;
        this.classify = classify;
    }

    @Override
    public void onClick(View v) {
        // Started from the given context. Extras are read back by key, so className and classId
        // must stay in step with the keys used by whatever reads this intent.
        Intent intent = new Intent(context, VipFragmentMoreGameActivity.class);
        intent.putExtra("className", classify.classifyName);
        // classifyId goes in as a String here, while CheckAllLightPlayClickListener converts its
        // id to an int, so the two targets read different extra types.
        intent.putExtra("classId", classify.classifyId);
        context.startActivity(intent);
    }
}
