/*
 * Callback that turns loaded ads and a queue of layout resources into item groups for the
 * new-experience list. It first appends up to two top ad groups. It then walks the types array,
 * removing resources from the front of pendingResources to fill one group per type. After a type
 * group it adds an ad group whenever the fragment's page count is a multiple of four. The
 * fragment's pageOffset (next unused ad) and page (types handled) persist across calls. The
 * finished list goes to the fragment's adapter.
 */
package com.elvevan.optimal.component.newexperience;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;
import com.elvevan.optimal.component.newexperience.model.ItemGroup;
import com.elvevan.optimal.component.newexperience.net.bean.PackageLayoutBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 和新体验相关的 Item 构建工具类
 */
public class ExperienceItemBuilder implements AdModuleService.AdListCallback {
    public final NewExperienceFragment fragment;
    /**
     * Supplied by the caller. This callback only appends to it and never clears it.
     */
    public final ArrayList<ItemGroup> items;
    /**
     * Each entry yields one group. Codes "1", "2", "4" and "5" are recognised; any other code
     * still adds a group on which setIndex is never called.
     */
    public final String[] types;
    /**
     * Consumed from the front: type "1" takes one resource, "4" takes up to four, and "2" and "5"
     * take one each while any are left.
     */
    public final List<PackageLayoutBean.DataBean.LayoutResourceListBean> pendingResources;

    public ExperienceItemBuilder(NewExperienceFragment fragment, ArrayList<ItemGroup> items, String[] types, List<PackageLayoutBean.DataBean.LayoutResourceListBean> pendingResources) {
        this.fragment = fragment;
        this.items = items;
        this.types = types;
        this.pendingResources = pendingResources;
    }

    @Override
    public void onAdsLoaded(List<AdBean.DataBean> dataBeans) {
        /*
         * 刷新生成
         */
        for (int i = 0; i < 2; i++) {
            // pageOffset advances only when an ad is used, so the next call continues where this
            // one ended. Example: with 3 ads and offset 2, the first pass adds ad 2 and sets
            // offset 3, and the second pass adds nothing.
            if (dataBeans != null && fragment.pageOffset < dataBeans.size()) {//有数据并且偏移小于数据
                final ItemGroup itemGroup = new ItemGroup();
                ExperienceItem experienceItem = new ExperienceItem();
                itemGroup.setIndex(5);
                AdBean.DataBean dataBean = dataBeans.get(fragment.pageOffset);//偏移位置的数据
                dataBean.setTopAd(true);
                experienceItem.setAdData(dataBean);
                itemGroup.addItem(experienceItem);
                items.add(itemGroup);
                fragment.pageOffset++;
            }
        }

        for (String type : types) {
            ItemGroup itemGroup = new ItemGroup();
            if ("1".equals(type)) {
                itemGroup.setIndex(1);
                PackageLayoutBean.DataBean.LayoutResourceListBean banner = pendingResources.remove(0);
                // Banner fields go into ExperienceItem slots by position, not by name. userName
                // gets the resource id, coverUrl the business info id, avatarUrl the name, title
                // the cover file URL, and publishTime the link.
                ExperienceItem experienceItem = new ExperienceItem();
                experienceItem.setUserName(banner.getResource().getId());//关联id
                experienceItem.setCoverUrl(banner.getNewBusinessInfoId());
                experienceItem.setAvatarUrl(banner.getResource().getName());//banner名称
                experienceItem.setTitle(banner.getResource().getCoverFileUrl());
                experienceItem.setPublishTime(banner.getResource().getLink());
                experienceItem.setDescription(banner.getResource().getRemark());
                itemGroup.addItem(experienceItem);
            } else if ("4".equals(type)) {
                itemGroup.setIndex(2);
                // A "4" group stops early when the queue runs dry, so it holds between zero and
                // four items.
                for (int j = 0; j < 4; j++) {
                    if (pendingResources != null && pendingResources.size() != 0) {//不可以超过数组
                        PackageLayoutBean.DataBean.LayoutResourceListBean theme = pendingResources.remove(0);
                        ExperienceItem experienceItem = new ExperienceItem();
                        // App items use one slot layout in every branch. shareUrl and viewType get
                        // the package name and version code, the key DownloadButtonClickListener
                        // uses for status. avatarUrl gets the app name, which the progress
                        // listeners compare with the bar tag.
                        experienceItem.setUserName(theme.getAppinfo().getId());//关联id
                        experienceItem.setSubtitle(theme.getAppinfo().getAppInfoDetail().getAppInfoId());
                        experienceItem.setCoverImage(theme.getAppinfo().getAppName());//列表名称
                        experienceItem.setAvatarUrl(theme.getAppinfo().getAppName());//程序名称
                        experienceItem.setSource(theme.getAppinfo().getAppInfoDetail().getAppInstallPackageUrl());
                        experienceItem.setViewType(theme.getAppinfo().getAppInfoDetail().getAppVersionCode());
                        experienceItem.setVideoUrl(theme.getAppinfo().getAppInfoDetail().getAppLogoIdUrl());
                        experienceItem.setDescription(theme.getAppinfo().getAppInfoDetail().getAppBriefIntroduction());
                        experienceItem.setShareUrl(theme.getAppinfo().getAppInfoDetail().getAppPackageName());
                        experienceItem.setDuration(theme.getAppinfo().getAppInfoDetail().getAppInstallPackageSize());
                        experienceItem.setRatio(theme.getAppinfo().getAvgScore());
                        itemGroup.addItem(experienceItem);
                    } else {
                        break;
                    }
                }
            } else if (("2".equals(type) || "5".equals(type)) && pendingResources.isEmpty()) {
                // No resource left: the group stays empty, as a "4" group can.
                itemGroup.setIndex("2".equals(type) ? 3 : 4);
            } else if ("2".equals(type)) {
                itemGroup.setIndex(3);
                // Same field mapping as the "4" items.
                PackageLayoutBean.DataBean.LayoutResourceListBean app_v = pendingResources.remove(0);
                ExperienceItem experienceItem = new ExperienceItem();
                experienceItem.setUserName(app_v.getAppinfo().getId());//关联id
                experienceItem.setSubtitle(app_v.getAppinfo().getAppInfoDetail().getAppInfoId());
                experienceItem.setCoverImage(app_v.getAppinfo().getAppName());//列表名称
                experienceItem.setAvatarUrl(app_v.getAppinfo().getAppName());//程序名称
                experienceItem.setSource(app_v.getAppinfo().getAppInfoDetail().getAppInstallPackageUrl());
                experienceItem.setVideoUrl(app_v.getAppinfo().getAppInfoDetail().getAppLogoIdUrl());
                experienceItem.setDescription(app_v.getAppinfo().getAppInfoDetail().getAppBriefIntroduction());
                experienceItem.setShareUrl(app_v.getAppinfo().getAppInfoDetail().getAppPackageName());
                experienceItem.setDuration(app_v.getAppinfo().getAppInfoDetail().getAppInstallPackageSize());
                experienceItem.setViewType(app_v.getAppinfo().getAppInfoDetail().getAppVersionCode());
                experienceItem.setRatio(app_v.getAppinfo().getAvgScore());
                itemGroup.addItem(experienceItem);
            } else if ("5".equals(type)) {
                itemGroup.setIndex(4);
                PackageLayoutBean.DataBean.LayoutResourceListBean app_v = pendingResources.remove(0);
                ExperienceItem experienceItem = new ExperienceItem();
                experienceItem.setUserName(app_v.getAppinfo().getId());//关联id
                experienceItem.setSubtitle(app_v.getAppinfo().getAppInfoDetail().getAppInfoId());
                experienceItem.setCoverImage(app_v.getAppinfo().getAppName());//列表名称
                experienceItem.setAvatarUrl(app_v.getAppinfo().getAppName());//程序名称
                experienceItem.setSource(app_v.getAppinfo().getAppInfoDetail().getAppInstallPackageUrl());
                experienceItem.setVideoUrl(app_v.getAppinfo().getAppInfoDetail().getAppLogoIdUrl());
                experienceItem.setDescription(app_v.getAppinfo().getAppInfoDetail().getAppBriefIntroduction());
                experienceItem.setShareUrl(app_v.getAppinfo().getAppInfoDetail().getAppPackageName());
                experienceItem.setDuration(app_v.getAppinfo().getAppInfoDetail().getAppInstallPackageSize());
                experienceItem.setViewType(app_v.getAppinfo().getAppInfoDetail().getAppVersionCode());
                experienceItem.setRatio(app_v.getAppinfo().getAvgScore());
                // Type "5" differs from "2" only in also storing the cover file URL in title.
                experienceItem.setTitle(app_v.getAppinfo().getAppInfoDetail().getCoverFileUrl());
                itemGroup.addItem(experienceItem);
            }
            items.add(itemGroup);
            // The ad check runs after every type group, including empty ones. Example: with page
            // starting at 0 and six types, ads follow the groups built at page 0 and page 4,
            // provided unused ads remain.
            if ((fragment.page % 4) == 0 && dataBeans != null && fragment.pageOffset + 1 <= dataBeans.size()) {
                ItemGroup adGroup = new ItemGroup();
                ExperienceItem adItem = new ExperienceItem();
                adGroup.setIndex(5);

                // Only the leading ads go through setTopAd; ads placed between type groups are not
                // marked.
                adItem.setAdData(dataBeans.get(fragment.pageOffset));
                adGroup.addItem(adItem);
                items.add(adGroup);
                fragment.pageOffset++;
            }
            // page counts every type handled, whether or not its group has items.
            fragment.page++;
        }
        // The adapter receives the whole accumulated list, not only the groups added in this call.
        fragment.contentAdapter.setItems(items);
        fragment.showContentState();
    }
}
