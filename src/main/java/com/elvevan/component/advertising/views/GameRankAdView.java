/*
 * Shows a ranking module of up to three apps in gold, silver and copper slots, each with an icon,
 * a name and a download progress bar. The constructor inflates view_game_rank_ad into this frame,
 * sets match-parent width and wrap-content height, and looks up every child view once. setData
 * shows the content only for a non-null result with status 0 and a non-empty app list. bindItems
 * then fills the title, the "more" link and one slot per app. For each bound slot it builds a
 * minimal AdBean.DataBean from the rank entry, so DownloadProgressUtils can tie that app's
 * download state to the slot's progress bar.
 */
package com.elvevan.component.advertising.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvevan.component.advertising.R;
import com.elvevan.component.advertising.utils.DownloadProgressUtils;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.view.CustomProgressBar;

import java.util.List;

public class GameRankAdView extends FrameLayout implements AdModuleService.RankView2 {
    public FrameLayout contentLayout;
    public TextView titleView;
    public TextView moreView;

    public ImageView goldIcon;
    public TextView goldName;
    public CustomProgressBar goldProgress;

    public ImageView silverIcon;
    public TextView silverName;
    public CustomProgressBar silverProgress;

    public ImageView copperIcon;
    public TextView copperName;
    public CustomProgressBar copperProgress;

    public GameRankSearchBean rankData;

    public GameRankAdView(@NonNull Context context) {
        this(context, null);
    }

    public GameRankAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameRankAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GameRankAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_game_rank_ad, this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // Must run after the inflate, because the ids exist only once the layout has been added to
        // this view.
        findViews();
    }

    /**
     * rankData is stored even when the content is hidden. A null bean, a status other than 0, or a
     * null or empty app list all hide the content, and the inner views keep whatever they showed
     * before.
     */
    @Override
    public void setData(GameRankSearchBean dataBean) {
        this.rankData = dataBean;
        if (this.rankData != null && this.rankData.getStatus() == 0) {
            List<GameRankSearchBean.AppListBean> apps = this.rankData.getApp_list();
            if (apps != null && !apps.isEmpty()) {
                contentLayout.setVisibility(VISIBLE);
                bindItems();
                return;
            }
        }
        contentLayout.setVisibility(GONE);
    }

    public final void findViews() {
        contentLayout = findViewById(R.id.content_fl);
        titleView = findViewById(R.id.title_tv);
        moreView = findViewById(R.id.more_tv);

        goldIcon = findViewById(R.id.gold_icon_iv);
        goldName = findViewById(R.id.gold_name_tv);
        goldProgress = findViewById(R.id.gold_pb);

        silverIcon = findViewById(R.id.silver_icon_iv);
        silverName = findViewById(R.id.silver_name_tv);
        silverProgress = findViewById(R.id.silver_pb);

        copperIcon = findViewById(R.id.copper_icon_iv);
        copperName = findViewById(R.id.copper_name_tv);
        copperProgress = findViewById(R.id.copper_pb);
    }

    /**
     * Called only from setData after its checks, so rankData and a non-empty app list are present;
     * getModular() must also be non-null. Hidden title and "more" views use GONE, so they take no
     * space.
     */
    public final void bindItems() {
        GameRankSearchBean.ModularBean modular = rankData.getModular();
        if (modular.isShow_title()) {
            titleView.setText(modular.getTitle());
        } else {
            titleView.setVisibility(GONE);
        }

        if (modular.isShow_more()) {
            // The "more" link gets the whole module bean through GameRankWebClickListener.
            moreView.setOnClickListener(new GameRankWebClickListener(this, modular));
        } else {
            moreView.setVisibility(GONE);
        }

        // Apps beyond the third are ignored. With fewer than three, the unused slots are hidden,
        // so none of them keeps an app from an earlier bind.
        List<GameRankSearchBean.AppListBean> apps = rankData.getApp_list();
        ((View) silverIcon.getParent()).setVisibility(apps.size() >= 2 ? VISIBLE : INVISIBLE);
        ((View) copperIcon.getParent()).setVisibility(apps.size() >= 3 ? VISIBLE : INVISIBLE);
        // The gold slot's container is never hidden here, because setData calls bindItems only
        // when there is at least one app. INVISIBLE keeps the other containers' space, so the
        // slots don't shift. For example, two apps bind gold and silver and leave copper's
        // container invisible.
        if (apps.size() >= 1) {
            GameRankSearchBean.AppListBean appBean = apps.get(0);

            RequestBuilder<Drawable> request = Glide.with(getContext()).load(appBean.getIcon_url());
            request.apply(GlideOptions.getIconOptions());
            request.into(goldIcon);

            goldName.setText(appBean.getName());
            goldIcon.setOnClickListener(new GameRankPackageDetailListener(GameRankAdView.this, modular, appBean));

            // The progress listener needs an AdBean.DataBean, so one is built from the rank entry:
            // the module id, the app id, and an app with name, package and version code. The ad id
            // and all other fields stay unset.
            AdBean.DataBean dataBean = new AdBean.DataBean();
            dataBean.setModularId(modular.getModular_id());
            dataBean.setAppId(appBean.getApp_id());
            AdBean.DataBean.AppBean appBean1 = new AdBean.DataBean.AppBean();
            appBean1.setApp_name(appBean.getName());
            appBean1.setApp_package(appBean.getPackage_name());
            appBean1.setApp_version_code(appBean.getVersion_code());
            dataBean.setApp(appBean1);
            DownloadProgressUtils.setDownLoadListener(getContext(), goldProgress, dataBean);
        }

        // Binds the second entry the same way as the gold slot, with
        // GameRankPackageDetailAltListener for clicks.
        if (apps.size() >= 2) {
            GameRankSearchBean.AppListBean appBean = apps.get(1);

            RequestBuilder<Drawable> request = Glide.with(getContext()).load(appBean.getIcon_url());
            request.apply(GlideOptions.getIconOptions());
            request.into(silverIcon);

            silverName.setText(appBean.getName());
            silverIcon.setOnClickListener(new GameRankPackageDetailAltListener(GameRankAdView.this, modular, appBean));

            AdBean.DataBean dataBean = new AdBean.DataBean();
            dataBean.setModularId(modular.getModular_id());
            dataBean.setAppId(appBean.getApp_id());
            AdBean.DataBean.AppBean appBean1 = new AdBean.DataBean.AppBean();
            appBean1.setApp_name(appBean.getName());
            appBean1.setApp_package(appBean.getPackage_name());
            appBean1.setApp_version_code(appBean.getVersion_code());
            dataBean.setApp(appBean1);
            DownloadProgressUtils.setDownLoadListener(getContext(), silverProgress, dataBean);
        }

        // Binds the third entry the same way, with GameRankPackageDetailSecondListener for clicks.
        if (apps.size() >= 3) {
            GameRankSearchBean.AppListBean appBean = apps.get(2);

            RequestBuilder<Drawable> request = Glide.with(getContext()).load(appBean.getIcon_url());
            request.apply(GlideOptions.getIconOptions());
            request.into(copperIcon);

            copperName.setText(appBean.getName());
            copperIcon.setOnClickListener(new GameRankPackageDetailSecondListener(GameRankAdView.this, modular, appBean));

            AdBean.DataBean dataBean = new AdBean.DataBean();
            dataBean.setModularId(modular.getModular_id());
            dataBean.setAppId(appBean.getApp_id());
            AdBean.DataBean.AppBean appBean1 = new AdBean.DataBean.AppBean();
            appBean1.setApp_name(appBean.getName());
            appBean1.setApp_package(appBean.getPackage_name());
            appBean1.setApp_version_code(appBean.getVersion_code());
            dataBean.setApp(appBean1);
            DownloadProgressUtils.setDownLoadListener(getContext(), copperProgress, dataBean);

        }
    }
}
