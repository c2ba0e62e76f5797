package cn.telvebex.gamehall.model.bean.article;

import cn.telvebex.gamehall.model.bean.media.MediaBaseBean;

/**
 * 专题文章里的一张图片或一段视频
 */
public class MediaBean extends MediaBaseBean {
}
