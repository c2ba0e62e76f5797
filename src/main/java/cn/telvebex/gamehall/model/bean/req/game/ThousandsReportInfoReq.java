/*
 * Mutable holder for a user report tied to a package: the report choice and free text, an RTMP
 * stream URL, and a location kept as strings. It is filled with setters and read with getters, and
 * toString renders all six fields for logging.
 */
package cn.telvebex.gamehall.model.bean.req.game;

public class ThousandsReportInfoReq {
    public String pkgName;
    public String userReportInfo;
    public String userReportText;
    public String rtmpUrl;
    /**
     * Coordinates are kept as strings, so no numeric parsing or range check happens in this class.
     */
    public String longitude;
    public String latitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }


    public String getUserReportInfo() {
        return userReportInfo;
    }

    public String getUserReportText() {
        return userReportText;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getPkgName() {

        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setUserReportInfo(String userReportInfo) {
        this.userReportInfo = userReportInfo;
    }

    public void setUserReportText(String userReportText) {
        this.userReportText = userReportText;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // The four text fields are quoted but longitude and latitude are not, so e.g. a null
        // longitude prints as longitude=null.
        return "ThousandsReportInfoReq{" +
                "pkgName='" + pkgName + '\'' +
                ", userReportInfo='" + userReportInfo + '\'' +
                ", userReportText='" + userReportText + '\'' +
                ", rtmpUrl='" + rtmpUrl + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }
}
