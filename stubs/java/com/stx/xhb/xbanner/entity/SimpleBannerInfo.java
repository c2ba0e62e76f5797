/*
 * Stand-in for XBanner's banner bean (com.stx.xhb.xbanner), which no registry serves: a banner
 * item gives the image the banner shows.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
