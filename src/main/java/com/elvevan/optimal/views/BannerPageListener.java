/*
 * Keeps the bottom banner's checked item in step with the page shown in the category ViewPager as
 * the user swipes. Selecting the page whose category is "personal" while UCManager reports no
 * login snaps the pager back to the banner's last remembered position and opens a login screen
 * instead. Any other selection is passed to the banner, which then remembers it as the new last
 * position.
 */
package com.elvevan.optimal.views;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.activity.UCAuthCodeLoginActivity;
import com.elvevan.usercenter.activity.UCLoginActivity;

/**
 * ViewPage页面切换监听器
 */
public class BannerPageListener implements ViewPager.OnPageChangeListener {

    public final ViewPager viewPager;
    public final BottomCategoryBannerView bannerView;

    public BannerPageListener(BottomCategoryBannerView bannerView, ViewPager viewPager) {
        this.bannerView = bannerView;
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(((String) bannerView.categories.get(position)).equals("personal") && !UCManager.isLogin()) {   //若未登陆点击个人中心
            // Moving the pager back fires onPageSelected again for the restored position, which
            // takes the else branch unless that page is itself the blocked one.
            viewPager.setCurrentItem(bannerView.getLastPagePosition());
            // A non-empty IMEI from SystemUtils opens UCLoginActivity; an empty one opens
            // UCAuthCodeLoginActivity instead.
            Intent loginIntent;
            //判断Sim信息
            if (!TextUtils.isEmpty(SystemUtils.getImei(viewPager.getContext()))) {
                loginIntent = new Intent(viewPager.getContext(), UCLoginActivity.class);
            } else {
                loginIntent = new Intent(viewPager.getContext(), UCAuthCodeLoginActivity.class);
            }
            viewPager.getContext().startActivity(loginIntent);
        } else {
            bannerView.selectItem((String) bannerView.categories.get(position));
            // Stored only after a permitted selection, so it names the page to return to when a
            // later login redirect happens.
            bannerView.lastPagePosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
