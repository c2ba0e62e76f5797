/*
 * Callback that runs once the ad module returns its ad list. It cuts the loaded items into cards
 * whose sizes cycle through VideoLayout.spanSizes, places an ad card after every third content
 * card while unused ads remain, and hands the result to the fragment's adapter. The single-slot
 * arrays carry the caller's running card, size threshold and type index, so their updated values
 * stay visible to the caller; only element 0 of each is used. The fragment's ad and page counters
 * are reset at the start of every call.
 */
package com.elvevan.videocategory.ui;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.videocategory.PageListHolder;
import com.elvevan.videocategory.VideoLayout;
import com.elvevan.videocategory.net.tvbean.PageListBean;

import java.util.ArrayList;
import java.util.List;

public class PageDataCallback implements AdModuleService.AdListCallback {

    public final RecommendFragment fragment;

    public final List items;
    public final PageListHolder[] cards;
    public final int[] pageSizes;
    public final List resultList;
    public final int[] cardTypeIndex;
    public final int[] cardTypes;
    public final PageListBean pageBean;

    public PageDataCallback(RecommendFragment fragment, List items, PageListHolder[] cards, int[] pageSizes, List resultList, int[] cardTypeIndex, int[] cardTypes, PageListBean pageBean) {
        this.fragment = fragment;
        this.items = items;
        this.cards = cards;
        this.pageSizes = pageSizes;
        this.resultList = resultList;
        this.cardTypeIndex = cardTypeIndex;
        this.cardTypes = cardTypes;
        this.pageBean = pageBean;
    }

    @Override
    public void onAdsLoaded(List<AdBean.DataBean> adList) {
        // Ads are taken from index 0 onward, and the page counter starts at 1, so the first ad
        // follows the third card (counter values 1, 2, 3).
        RecommendFragment.setLastReportedPage(fragment, 0);
        RecommendFragment.setRequestPage(fragment, 1);
        // 重置为起始索引
        for (int i = 0; i < items.size(); i++) {
            // items must hold only ListBean objects; anything else throws ClassCastException on
            // this cast.
            cards[0].addItem((PageListBean.DataBean.ListBean) items.get(i));
            // pageSizes[0] is a running total, not one card's size. If it is 4 and the next span
            // is 6, the first card closes at i = 3, the total becomes 10, and the next card holds
            // indexes 4 to 9. It must be positive or the modulo throws. The last item never closes
            // a card here, so the final card is always left for the step after the loop.
            if ((i + 1) % pageSizes[0] == 0
                    && i < items.size() - 1) {
                resultList.add(cards[0]);
                // 插入信息流广告卡片
                if (RecommendFragment.getRequestPage(fragment) % 3 == 0 && adList != null && (RecommendFragment.getLastReportedPage(fragment) + 1) <= adList.size()) {
                    PageListHolder adCard = new PageListHolder();
                    // Ad cards carry page number 5, while content cards carry their span type from
                    // cardTypes.
                    adCard.setPageNo(5);
                    ArrayList<PageListBean.DataBean.ListBean> adItems = new ArrayList<>();
                    PageListBean.DataBean.ListBean adItem = new PageListBean.DataBean.ListBean();
                    adItem.setInfoStreamAd(adList.get(RecommendFragment.getLastReportedPage(fragment)));
                    adItems.add(adItem);
                    adCard.setItems(adItems);
                    resultList.add(adCard);
                    RecommendFragment.incrementLastReportedPage(fragment);
                }

                RecommendFragment.incrementRequestPage(fragment);

                // 创建新卡片
                cardTypeIndex[0]++;
                // Wraps to 0 so card types repeat in spanSizes order.
                if (cardTypeIndex[0] == VideoLayout.spanSizes.length) {
                    cardTypeIndex[0] = 0;
                }
                cardTypes[0] = VideoLayout.spanSizes[cardTypeIndex[0]];
                pageSizes[0] += VideoLayout.spanOf(cardTypes[0]);

                cards[0] = new PageListHolder();
                cards[0].setPageNo(cardTypes[0]);
            }
        }

        // 添加未满的最后一页
        if (!resultList.contains(cards[0])) {
            resultList.add(cards[0]);
            // 插入信息流广告卡片
            if (RecommendFragment.getRequestPage(fragment) % 3 == 0 && adList != null && (RecommendFragment.getLastReportedPage(fragment) + 1) <= adList.size()) {
                PageListHolder adCard = new PageListHolder();
                adCard.setPageNo(5);

                ArrayList<PageListBean.DataBean.ListBean> adItems = new ArrayList<>();
                PageListBean.DataBean.ListBean adItem = new PageListBean.DataBean.ListBean();
                adItem.setInfoStreamAd(adList.get(RecommendFragment.getLastReportedPage(fragment)));
                adItems.add(adItem);
                adCard.setItems(adItems);
                resultList.add(adCard);
                RecommendFragment.incrementLastReportedPage(fragment);
            }
            RecommendFragment.incrementRequestPage(fragment);
        }

        // Only the first page also calls doShowLoadState; both branches pass the whole resultList
        // together with pageBean.
        final boolean isFirst = pageBean.getData().isIsFirstPage();
        if (isFirst) {
            fragment.contentAdapter.updateList(fragment.getActivity(), pageBean, resultList, false);
            RecommendFragment.doShowLoadState(fragment, false, true);
        } else {
            fragment.contentAdapter.updateList(fragment.getActivity(), pageBean, resultList, true);
        }

    }
}
