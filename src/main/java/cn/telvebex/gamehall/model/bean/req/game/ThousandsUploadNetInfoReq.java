/*
 * Holds one sample of network and decode metrics for a package: up and down rates, delay, bit
 * rate, frame interval, decode time, stream size, a frame array, a location and a CID. Values go
 * in through setters and come out through getters or the public fields. toString renders
 * everything for logging and uses Arrays.toString so topFrame shows its elements.
 */
package cn.telvebex.gamehall.model.bean.req.game;

import java.util.Arrays;

public class ThousandsUploadNetInfoReq {
    public String packageName;
    /**
     * Numeric fields default to 0 when never set, so an unset metric cannot be told apart from a
     * real zero.
     */
    public float upStreamRate;
    public float downStreamRate;
    public int netDelay;
    public float bitRate;
    public String longitude;
    public String latitude;
    public int intervalFrame;
    public int decodeTime;
    public int streamSize;
    /**
     * The array is held by reference: setTopFrame stores the caller's array and getTopFrame
     * returns that same object, so later edits on either side show up here.
     */
    public int[] topFrame;
    public String CID;

    public String getPackageName() {
        return packageName;
    }

    public float getUpStreamRate() {
        return upStreamRate;
    }

    public float getDownStreamRate() {
        return downStreamRate;
    }

    public int getNetDelay() {
        return netDelay;
    }

    public float getBitRate() {
        return bitRate;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getIntervalFrame() {
        return intervalFrame;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public int getStreamSize() {
        return streamSize;
    }

    public int[] getTopFrame() {
        return topFrame;
    }

    public String getCID() {
        return CID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUpStreamRate(float upStreamRate) {
        this.upStreamRate = upStreamRate;
    }

    public void setDownStreamRate(float downStreamRate) {
        this.downStreamRate = downStreamRate;
    }

    public void setNetDelay(int netDelay) {
        this.netDelay = netDelay;
    }

    public void setBitRate(float bitRate) {
        this.bitRate = bitRate;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setIntervalFrame(int intervalFrame) {
        this.intervalFrame = intervalFrame;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public void setStreamSize(int streamSize) {
        this.streamSize = streamSize;
    }

    public void setTopFrame(int[] topFrame) {
        this.topFrame = topFrame;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    @Override
    public String toString() {
        // Arrays.toString turns topFrame {3, 5} into [3, 5] and a null array into null; CID and
        // packageName are quoted, while longitude and latitude are not.
        return "ThousandsUploadNetInfoReq{" +
                "packageName='" + packageName + '\'' +
                ", upStreamRate=" + upStreamRate +
                ", downStreamRate=" + downStreamRate +
                ", netDelay=" + netDelay +
                ", bitRate=" + bitRate +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", intervalFrame=" + intervalFrame +
                ", decodeTime=" + decodeTime +
                ", streamSize=" + streamSize +
                ", topFrame=" + Arrays.toString(topFrame) +
                ", CID='" + CID + '\'' +
                '}';
    }
}
