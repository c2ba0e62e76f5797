/*
 * Stand-in for XBanner's banner bean (com.stx.xhb.xbanner), which no registry serves: a banner
 * item gives the image the banner shows and, optionally, a title.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
