/*
 * One search result row: the app name with the search keyword highlighted, a description and a
 * logo. Tapping the row opens app details. The click goes through the shared detail-listener
 * helper, using an item bean that holds only the result's package name.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;
import com.elvevan.optimal.component.appprogram.net.beans.AppSearchDataBean;

public class SearchAppItemView extends FrameLayout {
  public Context context;

  public ImageView iconView;
  public TextView titleText;
  public TextView descText;
  public LinearLayout resultLayout;

  public SearchAppItemView(@NonNull Context context) {
    this(context, null);
  }

  public SearchAppItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchAppItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  /**
   * All shorter constructors end here; the four-argument FrameLayout constructor needs API 21 or
   * later.
   */
  public SearchAppItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    LayoutInflater.from(context).inflate(R.layout.search_app_result_item_view, this);
    // The row fills the parent's width and wraps its height, whatever params the caller had in
    // mind.
    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    setLayoutParams(layoutParams);

    this.context = context;
    initViews();
  }

  public final void initViews(){
    iconView = findViewById(R.id.search_icon);
    titleText = findViewById(R.id.search_title);
    descText = findViewById(R.id.search_description);
    resultLayout = findViewById(R.id.search_result_layout);
  }

  /**
   * keyword is passed to SystemUtils.highlightKeyword together with the app name to build the
   * highlighted title.
   */
  public void bind(AppSearchDataBean bean, String keyword){
    // The theme is passed as null, so the color comes straight from resources without theme
    // attributes.
    int highCol = context.getResources().getColor(R.color.app_program_search_bg_color, null);
    CharSequence title = SystemUtils.highlightKeyword(highCol, bean.getAppName(), keyword);
    titleText.setText(title);
    descText.setText(bean.getDetailedIntroduction());
    AppProgramUtils.loadTransformedImage(context, bean.getLogoUrl(), iconView);

    // A minimal item bean carrying only the package name lets the shared detail listener be reused
    // for search results. The empty modular id marks that the row belongs to no module.
    AppModularBean.ModularListBean.ItemListBean itemListBean = new AppModularBean.ModularListBean.ItemListBean();
    itemListBean.setItem_pkg(bean.getPackageName());
    AppProgramUtils.setShowAppDetailListener2(context, resultLayout, itemListBean, "");
  }
}
