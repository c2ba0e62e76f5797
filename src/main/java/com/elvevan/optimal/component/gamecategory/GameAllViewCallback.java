/*
 * Ad-module click callback that adds each view it receives to the fragment's contentFrame and does
 * nothing on selection events.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

import com.elvevan.component.basecomponent.service.AdModuleService;

public class GameAllViewCallback implements AdModuleService.RecyclerClickListener {
  public final GameAllFragment fragment;

  public GameAllViewCallback(GameAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view) {
    // Android's addView throws if the view already has a parent, so a view still attached
    // elsewhere cannot be passed in.
    fragment.contentFrame.addView(view);
  }

  @Override
  public void onItemSelected(String viewId) {
  }
}
