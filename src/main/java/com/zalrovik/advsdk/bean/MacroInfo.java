/*
 * Serializable record of one ad click: the requested and the actual size, first and last touch
 * coordinates, offset extents, latitude and longitude as strings, press times, and durations in
 * milliseconds and seconds. AdvService reads one from the "macro_info" intent extra and passes it
 * on for exposure.
 */
package com.zalrovik.advsdk.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String except click_sec_duration, a Long that stays null until
 * set, while the millisecond duration defaults to 0.
 */
public class MacroInfo implements Serializable {
    //请求广告时的图片高度
    public int req_height;
    //请求广告时的图片宽度
    public int req_width;
    //广告的宽度
    public int adv_width;
    //广告的高度
    public int adv_height;
    /**
     * 首次点击广告的X坐标
     */
    public int down_x;
    /**
     * 首次点击广告的Y坐标
     */
    public int down_y;
    /**
     * 最后一次点击广告的X坐标
     */
    public int up_x;
    /**
     * 最后一次点击广告的Y坐标
     */
    public int up_y;
    /**
     * 点击广告的点击裂变区域,扩展的X方向起始点坐标
     */
    public int down_offset_x;
    /**
     * 点击广告的点击裂变区域,扩展的Y方向起始点坐标
     */
    public int down_offset_y;
    /**
     * 点击广告的点击裂变区域,扩展的X方向终点坐标
     */
    public int up_offset_x;
    /**
     * 点击广告的点击裂变区域,扩展的Y方向终点坐标
     */
    public int up_offset_y;
    /**
     * 纬度
     */
    public String lat;

    /**
     * 经度
     */
    public String lon;

    /**
     * 点击广告耗时,单位毫秒
     */
    public long click_duration;
    /**
     * 点击广告耗时,单位秒
     */
    public Long click_sec_duration;
    /**
     * 最后一次点击广告的时间 ,毫秒
     */
    public long up_time;
    /**
     * 首次点击广告的时间 ,毫秒
     */
    public long down_time;

    /**
     * Latitude and longitude print quoted as strings, and an unset click_sec_duration prints as
     * null rather than 0.
     */
    @Override
    public String toString() {
        return "MacroInfo{" +
                "req_height=" + req_height +
                ", req_width=" + req_width +
                ", adv_width=" + adv_width +
                ", adv_height=" + adv_height +
                ", down_x=" + down_x +
                ", down_y=" + down_y +
                ", up_x=" + up_x +
                ", up_y=" + up_y +
                ", down_offset_x=" + down_offset_x +
                ", down_offset_y=" + down_offset_y +
                ", up_offset_x=" + up_offset_x +
                ", up_offset_y=" + up_offset_y +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", click_duration=" + click_duration +
                ", click_sec_duration=" + click_sec_duration +
                ", up_time=" + up_time +
                ", down_time=" + down_time +
                '}';
    }
}
