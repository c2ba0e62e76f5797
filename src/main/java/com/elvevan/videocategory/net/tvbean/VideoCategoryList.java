package com.elvevan.videocategory.net.tvbean;

/**
 * Reply of the first-class list call of CmdcNetClient.TVInfoApi, which no screen makes.
 */
public class VideoCategoryList extends PageBaseInfoBean {
}
