/*
 * Row for one app in realtime search results. setDatas highlights the search word in the app name,
 * formats the package size, loads the logo and binds a tap to the app's details. It then copies
 * the app's id, package, version code and name into an ItemListBean so that an
 * AppDownloadController can bind the download progress bar to that app.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.RealTimeSearchBean;

import java.text.DecimalFormat;

public class RealTimeSearchItemView extends FrameLayout {

    public Context context;

    public TextView nameText;

    public ImageView iconImage;

    public TextView sizeText;

    public TextView descriptionText;

    public CustomProgressBar downloadProgress;

    public RealTimeSearchItemView(Context context) {
        this(context, null);
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.search_real_time_search_item_view, this, true);
        iconImage = findViewById(R.id.vertical_icon);
        nameText = findViewById(R.id.name_text);
        sizeText = findViewById(R.id.size_text);
        downloadProgress = findViewById(R.id.download_progress);
        descriptionText = findViewById(R.id.description_text);
    }

    public void setDatas(RealTimeSearchBean.AppListBean app, String searchWord) {
        // app must be non-null; RealTimeSearchView skips null entries before calling this.
        CharSequence spannableString = SystemUtils.highlightKeyword(context.getResources().getColor(R.color.search_key_word_color, null), app.getAppName(), searchWord);
        nameText.setText(spannableString);
        String appSizestr = formatSize(app.getAppInstallPackageSize());
        sizeText.setText(appSizestr);

        descriptionText.setText(app.getAppBriefIntroduction());

        CategoryUtils.loadImage(context, app.getAppLogoIdUrl(), iconImage);
        CategoryUtils.bindAppDetailClick(context, this, app.getAppPackageName(), app.getAppId(), "");

        // The controller takes this bean type rather than the search bean, so the app's fields are
        // copied across; only these four are set.
        GameRankSearchBean.ModularListBean.ItemListBean mItemListBean = new GameRankSearchBean.ModularListBean.ItemListBean();
        mItemListBean.setItem_id(app.getAppId());
        mItemListBean.setItem_pkg(app.getAppPackageName());
        mItemListBean.setItem_version_code(app.getAppVersionCode());
        mItemListBean.setItem_name(app.getAppName());

        // A new controller is created on each setDatas call.
        AppDownloadController appDownloadController = new AppDownloadController(context, downloadProgress, mItemListBean, "");
        appDownloadController.bindDownloadStatus();

    }

    public RealTimeSearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Divides by 1024 per unit step (1048576 = 1024², 1073741824 = 1024³) and always prints two
     * decimals, rounded half-even: 1536 gives 1.50K and 500 gives 500.00B. The '#' integer digit
     * is optional, so values under 1 drop the leading zero: 0 gives .00B. The pattern uses the
     * default locale's symbols, so the separator may be a comma. Negative sizes fall into the B
     * branch.
     */
    public String formatSize(long sizeL) {
        String sizeS = "";
        DecimalFormat df = new DecimalFormat("#.00");
        if(sizeL < 1024){
            sizeS = df.format((double) sizeL) + "B";
        } else if (sizeL < 1048576) {
            sizeS = df.format((double) sizeL / 1024) + "K";
        } else if (sizeL < 1073741824) {
            sizeS = df.format((double) sizeL / 1048576) + "M";
        } else {
            sizeS = df.format((double) sizeL / 1073741824) + "G";
        }
        return sizeS;
    }
}
