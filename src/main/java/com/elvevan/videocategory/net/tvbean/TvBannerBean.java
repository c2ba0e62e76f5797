package com.elvevan.videocategory.net.tvbean;

/**
 * Reply of the "banner" call of CmdcNetClient.TVInfoApi, which no screen makes.
 */
public class TvBannerBean extends PageBaseInfoBean {
}
