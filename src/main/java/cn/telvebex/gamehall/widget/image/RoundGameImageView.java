/*
 * Game cover widget: a RelativeLayout that inflates a fixed layout holding a RoundImageViewNew and
 * a small host badge, then configures both from XML attributes. Each constructor ends in
 * loadAttributes. It reads the attributes, inflates and adds the child layout, and hands off to
 * bindViews. bindViews pushes the corner type and radius into the image and picks the badge
 * drawable and top margin. Afterwards callers reach the picture through getImageView, toggle the
 * badge from game data with setHostGame, and change the radius with setRectRadius.
 */
package cn.telvebex.gamehall.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.gamedetailbean.GameTypeInfo;

import lib.app.core.util.DensityUtil;
import lib.app.core.util.DpUtils;

/**
 * 游戏图片
 */
public class RoundGameImageView extends RelativeLayout {

    /**
     * 是否显示主机游戏
     */
    public boolean hostGame;
    /**
     * 图片的圆角类型
     */
    public String roundType = "9";
    /**
     * 主机图标类型
     */
    public String hostIconType = "1";
    /**
     * 图片圆角大小
     */
    public float roundRadius;
    /**
     * hostIcon的marginTop
     */
    public float hostIconMarginTop;



    /**
     * 图片
     */
    public RoundImageViewNew roundImage;

    /**
     * 主机游戏
     */
    public ImageView hostIcon;
    
    public RoundGameImageView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public RoundGameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public RoundGameImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    /**
     * 加载属性
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundGameImageView);
            this.hostGame = a.getBoolean(R.styleable.RoundGameImageView_isHostGame, false);
            // getString yields null when the attribute is absent, replacing the field default. A
            // null corner type later falls back to all corners, and a null badge type matches none
            // of the badge branches in bindViews.
            this.roundType = a.getString(R.styleable.RoundGameImageView_imageGameRoundType);
            this.hostIconType = a.getString(R.styleable.RoundGameImageView_hostGameIconType);
            // Dimensions come back in pixels, and the radius default here is 5 pixels. Without
            // attributes, both roundRadius and hostIconMarginTop stay 0.
            this.roundRadius = a.getDimension(R.styleable.RoundGameImageView_imageGameRoundRadius, 5.0f);
            this.hostIconMarginTop = a.getDimension(R.styleable.RoundGameImageView_hostIconMarginTop, 0);
        }
        //加载自定义布局，并添加到此View中
        View view = LayoutInflater.from(context).inflate(R.layout.layout_round_game_image, null);
        addView(view);
        bindViews(view);
    }

    /**
     * 绑定View
     */
    public final void bindViews(View rootView) {
        roundImage = (RoundImageViewNew) rootView.findViewById(R.id.image);
        //设置圆角类型
        roundImage.setImageRadiusType(roundType);
        //设置圆角大小
        roundImage.setRectRadius(roundRadius);
        hostIcon = (ImageView)rootView.findViewById(R.id.icon_host);
        RelativeLayout.LayoutParams hostIconLayoutParams = (RelativeLayout.LayoutParams)hostIcon.getLayoutParams();
        if ("1".equals(hostIconType)) {
            // A zero margin counts as unset, so each badge type has its own fallback: dpToPxInt of
            // 10 for type 1, 8 for type 2 and 4 for type 3. An explicit 0 attribute is also
            // replaced. Any other type leaves the layout's margin and drawable unchanged.
            hostIconLayoutParams.topMargin = this.hostIconMarginTop == 0 ? DpUtils.dpToPxInt(10) : (int)this.hostIconMarginTop;
            hostIcon.setImageResource(R.mipmap.icon_game_host_small);
        }else if ("2".equals(hostIconType)) {
            hostIconLayoutParams.topMargin = this.hostIconMarginTop == 0 ? DpUtils.dpToPxInt(8) : (int)this.hostIconMarginTop;
            hostIcon.setImageResource(R.mipmap.icon_game_host_big);
        }else if("3".equals(hostIconType)){
            hostIconLayoutParams.topMargin = this.hostIconMarginTop == 0 ? DpUtils.dpToPxInt(4) : (int)this.hostIconMarginTop;
            hostIcon.setImageResource(R.mipmap.icon_game_host_minimal);
        }
        hostIcon.setVisibility(hostGame ? VISIBLE : GONE);
    }

    /**
     * 获取图片组件
     */
    public ImageView getImageView() {
        return roundImage;
    }

    /**
     * 设置 GameDetail，用来判断是否是主机游戏
     */
    public void setHostGame(GameDetail gameDetail) {
        // hostIcon is assigned by bindViews. The badge is hidden first so that every early return
        // below leaves it hidden.
        if (hostIcon == null) {
            return;
        }
        hostIcon.setVisibility(View.GONE);
        if (gameDetail != null) {
            if (gameDetail.gameTypes != null && gameDetail.gameTypes.contains("8")) {
                hostIcon.setVisibility(VISIBLE);
            }else {
                // When gameTypes lacks the tag, the badge is shown only if gameTypeList holds
                // exactly one non-null entry whose type is 8. A list with two or more entries
                // never shows it.
                if (gameDetail.gameTypeList == null || gameDetail.gameTypeList.size() != 1) {
                    return;
                }
                GameTypeInfo gameTypeInfo = gameDetail.gameTypeList.get(0);
                if (gameTypeInfo == null) {
                    return;
                }
                if (gameTypeInfo.type != 8) {
                    return;
                }
                hostIcon.setVisibility(VISIBLE);
            }
        }
    }

    public void setRectRadius(float radius) {
        // Unlike the attribute radius, which arrives in pixels, this argument goes through dp2px
        // before it reaches the image, so callers pass dp here.
        this.roundRadius = DensityUtil.dp2px(radius);
        roundImage.setRectRadius(roundRadius);
        invalidate();
    }
}
