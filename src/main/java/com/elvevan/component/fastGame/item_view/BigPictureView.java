/*
 * Renders one modular section as a single large card: an optional title bar with a more link, then
 * cover image, icon, gift badge, name, one-line intro and a play button. The children of the
 * inflated layout are looked up once in initViews, and setData fills them from the first entry of
 * the section's item list. Clicks on the more link, the cover and the play button are wired
 * through ModularClickHelper.
 */
package com.elvevan.component.fastGame.item_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;
import com.elvevan.component.fastGame.view.PlayGameButton;

import java.util.List;

public class BigPictureView extends FrameLayout implements ModularDataReceiver {

    public FrameLayout titleLayout;
    public TextView titleView;
    public TextView moreView;
    public ImageView coverView;
    public ImageView iconView;
    public ImageView giftView;
    public TextView nameView;
    public TextView wordView;
    public PlayGameButton playButton;

    public BigPictureView(@NonNull Context context) {
        this(context, null);
    }

    public BigPictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigPictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor funnels here. The layout is inflated into this view, and the view
     * is set to full width and content height before initViews looks up the children.
     */
    public BigPictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_big_picture, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initViews();
    }

    public final void initViews() {
        titleLayout = findViewById(R.id.title_fl);
        titleView = findViewById(R.id.title_tv);
        moreView = findViewById(R.id.more_tv);
        coverView = findViewById(R.id.cover_iv);
        iconView = findViewById(R.id.icon_iv);
        giftView = findViewById(R.id.gift_iv);
        nameView = findViewById(R.id.name_tv);
        wordView = findViewById(R.id.a_word_tv);
        playButton = findViewById(R.id.play_game_button);
        playButton.setStyle(1);
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean data) {
        // Missing or empty data leaves the previous content in place. Only the first item is ever
        // shown, and any further items are ignored.
        if (data == null
                || data.getItem_list() == null
                || data.getItem_list().isEmpty())
            return;
        List<GameModularBean.DataBean.ModularListBean.ItemListBean> itemList = data.getItem_list();
        GameModularBean.DataBean.ModularListBean.ItemListBean itemData = itemList.get(0);

        //标题栏
        if (data.isShow_title()) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
            moreView.setVisibility(data.isShow_more() ? View.VISIBLE : View.GONE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        // The click is bound whether or not the more view is visible, using the section title and
        // its modula URL.
        ModularClickHelper.bindUrlClick(moreView, data.getTitle(), data.getModula_url());

        //封面图
        Glide.with(this.getContext()).load(itemData.getItem_cover_url()).apply(GlideOptions.getDefaultOptions()).into(coverView);
        //图标
        Glide.with(this.getContext()).load(itemData.getItem_icon_url()).apply(GlideOptions.getIconOptions()).into(iconView);
        // Cover clicks carry the section's modular id along with the item.
        ModularClickHelper.bindItemClick(coverView, data.getModular_id(), itemData);

        //是否有专享礼包
        giftView.setVisibility(itemData.isHas_gift() ? View.VISIBLE : View.GONE);
        //名字
        nameView.setText(itemData.getItem_app_name());
        //一句话介绍
        wordView.setText(itemData.getItem_in_a_word());

        // Applies style 1 again before binding, so the button ends up in the same style it had
        // after initViews.
        playButton.setStyle(1);
        ModularClickHelper.bindPlayButton(playButton, data.getModular_id(), itemData);

    }


}
