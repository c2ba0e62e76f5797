/*
 * Holds a detail result: a success flag, an int code and a message around one DataBean. That
 * DataBean in turn nests an AppInfoDetailBean, a list of screenshot records and a list of
 * score-value counts. Every class is a plain holder of public, mutable fields whose getters return
 * the stored value and whose setters overwrite it, with no checks, copies or computed values.
 * Several names recur at two levels, such as appPackageName, createTime, id, page, rows, start and
 * status. Each copy is its own field, and this code never keeps one in step with another. Unset
 * fields keep Java defaults: null for objects and lists, 0 for numbers, and false for success.
 */
package com.elvevan.optimal.component.newexperience.net.bean;

import java.util.List;

public class PackageDetailBean {

    /**
     * Null until setData or a direct assignment fills it, while resultCode and resultMsg stay
     * readable even when it is null.
     */
    public DataBean data;
    public int resultCode;
    public String resultMsg;
    public boolean success;

    /**
     * Returns null on a bean whose data was never set, so reading any detail needs a null check on
     * this result first.
     */
    public DataBean getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * False on a fresh instance, since success is a primitive boolean. It is set independently of
     * resultCode, so nothing here keeps the two consistent.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Because it is static, it can be built on its own and passed to setData. It carries the app
     * record, paging ints and two lists.
     */
    public static class DataBean {

        public String appChildType;
        public String appChildTypeName;
        public AppInfoDetailBean appInfoDetail;
        public String appName;
        public String appPackageName;
        /**
         * appStatus and status are two distinct String fields on the same record, and this code
         * gives neither a fixed set of values.
         */
        public String appStatus;
        public String appType;
        public String appTypeName;
        /**
         * A float, so an average such as 4.35 is held only to float precision; nothing in these
         * classes computes it from scoreValueCount.
         */
        public float avgScore;
        public String createId;
        /**
         * Held as a long, unlike the int counters around it, so it takes values past 2147483647
         * without overflow.
         */
        public long createTime;
        public String dataSource;
        /**
         * An int, so it holds at most 2147483647. Assigning a long such as 2147483648 needs a
         * cast, and that cast wraps it to -2147483648.
         */
        public int downloadCount;
        public String hotRecommendStatus;
        public String id;
        public String lastUpdateId;
        public long lastUpdateTime;
        /**
         * page, rows and start are plain ints with no link between them. Nothing here derives
         * start from page and rows, and all three read 0 when unset.
         */
        public int page;
        public String providers;
        public int reviews;
        public int rows;
        public String seqNo;
        public int start;
        public String status;
        public String sysPlatform;
        /**
         * Null rather than empty when unset, and getAppScreenshotList hands back this same
         * reference, so iteration needs a null check.
         */
        public List<AppScreenshotListBean> appScreenshotList;
        /**
         * Each element pairs one scoreValue with one count. The same scoreValue may appear more
         * than once, since nothing here merges or sorts the entries.
         */
        public List<ScoreValueCountBean> scoreValueCount;

        public String getAppChildType() {
            return appChildType;
        }

        public String getAppChildTypeName() {
            return appChildTypeName;
        }

        public AppInfoDetailBean getAppInfoDetail() {
            return appInfoDetail;
        }

        /**
         * appName here and appInstallPackageName in AppInfoDetailBean are different fields;
         * neither is filled from the other.
         */
        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public String getAppStatus() {
            return appStatus;
        }

        public String getAppType() {
            return appType;
        }

        public String getAppTypeName() {
            return appTypeName;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public String getCreateId() {
            return createId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDataSource() {
            return dataSource;
        }

        public int getDownloadCount() {
            return downloadCount;
        }

        public String getHotRecommendStatus() {
            return hotRecommendStatus;
        }

        public String getId() {
            return id;
        }

        public String getLastUpdateId() {
            return lastUpdateId;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public int getPage() {
            return page;
        }

        public String getProviders() {
            return providers;
        }

        public int getReviews() {
            return reviews;
        }

        public int getRows() {
            return rows;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public int getStart() {
            return start;
        }

        public String getStatus() {
            return status;
        }

        public String getSysPlatform() {
            return sysPlatform;
        }

        /**
         * Returns the list itself, so edits made through the result change this DataBean.
         */
        public List<AppScreenshotListBean> getAppScreenshotList() {
            return appScreenshotList;
        }

        /**
         * Same reference as the field, so a caller sorting or clearing the result alters the
         * stored counts.
         */
        public List<ScoreValueCountBean> getScoreValueCount() {
            return scoreValueCount;
        }

        public void setAppChildType(String appChildType) {
            this.appChildType = appChildType;
        }

        public void setAppChildTypeName(String appChildTypeName) {
            this.appChildTypeName = appChildTypeName;
        }

        public void setAppInfoDetail(AppInfoDetailBean appInfoDetail) {
            this.appInfoDetail = appInfoDetail;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setAppStatus(String appStatus) {
            this.appStatus = appStatus;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setAppTypeName(String appTypeName) {
            this.appTypeName = appTypeName;
        }

        public void setAvgScore(float avgScore) {
            this.avgScore = avgScore;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setHotRecommendStatus(String hotRecommendStatus) {
            this.hotRecommendStatus = hotRecommendStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastUpdateId(String lastUpdateId) {
            this.lastUpdateId = lastUpdateId;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setProviders(String providers) {
            this.providers = providers;
        }

        public void setReviews(int reviews) {
            this.reviews = reviews;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSysPlatform(String sysPlatform) {
            this.sysPlatform = sysPlatform;
        }

        /**
         * Stores the given reference without copying, so a list the caller keeps modifying stays
         * shared with this bean.
         */
        public void setAppScreenshotList(List<AppScreenshotListBean> appScreenshotList) {
            this.appScreenshotList = appScreenshotList;
        }

        public void setScoreValueCount(List<ScoreValueCountBean> scoreValueCount) {
            this.scoreValueCount = scoreValueCount;
        }

        /**
         * Holds the install-package, logo, cover and text fields for one app. It is reached
         * through DataBean.appInfoDetail, which is null until set.
         */
        public static class AppInfoDetailBean {

            public String appBriefIntroduction;
            public String appDetailedIntroduction;
            public String appFunctionDepict;
            public String appInfoId;
            public String appInstallPackageId;
            public String appInstallPackageName;
            /**
             * An int like the outer counters, so a size over 2147483647 cannot be stored, and it
             * reads 0 when unset.
             */
            public int appInstallPackageSize;
            public String appInstallPackageUrl;
            public String appLogoId;
            public String appLogoIdUrl;
            /**
             * Separate from DataBean.appPackageName; setting one leaves the other unchanged, so
             * code comparing them sees whatever each was given.
             */
            public String appPackageName;
            public String appVersion;
            /**
             * Stored beside the string appVersion, and the two are not derived from each other
             * here.
             */
            public int appVersionCode;
            public String coverFileId;
            public String coverFileUrl;
            public String createId;
            public long createTime;
            public String id;
            /**
             * Like DataBean's page, rows and start, these three ints are stored independently of
             * the outer ones and of each other.
             */
            public int page;
            public String propagandaFileId;
            public String propagandaFileType;
            public String propagandaFileUrl;
            public int rows;
            public int start;
            public String status;

            public String getAppBriefIntroduction() {
                return appBriefIntroduction;
            }

            public String getAppDetailedIntroduction() {
                return appDetailedIntroduction;
            }

            public String getAppFunctionDepict() {
                return appFunctionDepict;
            }

            public String getAppInfoId() {
                return appInfoId;
            }

            public String getAppInstallPackageId() {
                return appInstallPackageId;
            }

            public String getAppInstallPackageName() {
                return appInstallPackageName;
            }

            public int getAppInstallPackageSize() {
                return appInstallPackageSize;
            }

            public String getAppInstallPackageUrl() {
                return appInstallPackageUrl;
            }

            public String getAppLogoId() {
                return appLogoId;
            }

            public String getAppLogoIdUrl() {
                return appLogoIdUrl;
            }

            public String getAppPackageName() {
                return appPackageName;
            }

            public String getAppVersion() {
                return appVersion;
            }

            public int getAppVersionCode() {
                return appVersionCode;
            }

            public String getCoverFileId() {
                return coverFileId;
            }

            public String getCoverFileUrl() {
                return coverFileUrl;
            }

            public String getCreateId() {
                return createId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public int getPage() {
                return page;
            }

            public String getPropagandaFileId() {
                return propagandaFileId;
            }

            public String getPropagandaFileType() {
                return propagandaFileType;
            }

            public String getPropagandaFileUrl() {
                return propagandaFileUrl;
            }

            public int getRows() {
                return rows;
            }

            public int getStart() {
                return start;
            }

            public String getStatus() {
                return status;
            }

            public void setAppBriefIntroduction(String appBriefIntroduction) {
                this.appBriefIntroduction = appBriefIntroduction;
            }

            public void setAppDetailedIntroduction(String appDetailedIntroduction) {
                this.appDetailedIntroduction = appDetailedIntroduction;
            }

            public void setAppFunctionDepict(String appFunctionDepict) {
                this.appFunctionDepict = appFunctionDepict;
            }

            public void setAppInfoId(String appInfoId) {
                this.appInfoId = appInfoId;
            }

            public void setAppInstallPackageId(String appInstallPackageId) {
                this.appInstallPackageId = appInstallPackageId;
            }

            public void setAppInstallPackageName(String appInstallPackageName) {
                this.appInstallPackageName = appInstallPackageName;
            }

            public void setAppInstallPackageSize(int appInstallPackageSize) {
                this.appInstallPackageSize = appInstallPackageSize;
            }

            public void setAppInstallPackageUrl(String appInstallPackageUrl) {
                this.appInstallPackageUrl = appInstallPackageUrl;
            }

            public void setAppLogoId(String appLogoId) {
                this.appLogoId = appLogoId;
            }

            public void setAppLogoIdUrl(String appLogoIdUrl) {
                this.appLogoIdUrl = appLogoIdUrl;
            }

            public void setAppPackageName(String appPackageName) {
                this.appPackageName = appPackageName;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public void setAppVersionCode(int appVersionCode) {
                this.appVersionCode = appVersionCode;
            }

            public void setCoverFileId(String coverFileId) {
                this.coverFileId = coverFileId;
            }

            public void setCoverFileUrl(String coverFileUrl) {
                this.coverFileUrl = coverFileUrl;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPropagandaFileId(String propagandaFileId) {
                this.propagandaFileId = propagandaFileId;
            }

            public void setPropagandaFileType(String propagandaFileType) {
                this.propagandaFileType = propagandaFileType;
            }

            public void setPropagandaFileUrl(String propagandaFileUrl) {
                this.propagandaFileUrl = propagandaFileUrl;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * One screenshot record. appInfoDetailId is a plain string, and nothing here resolves it
         * to an AppInfoDetailBean or checks it against that bean's id.
         */
        public static class AppScreenshotListBean {

            public String appInfoDetailId;
            public String appScreenshotId;
            public String appScreenshotUrl;
            public String id;

            public String getAppInfoDetailId() {
                return appInfoDetailId;
            }

            public String getAppScreenshotId() {
                return appScreenshotId;
            }

            public String getAppScreenshotUrl() {
                return appScreenshotUrl;
            }

            public String getId() {
                return id;
            }

            public void setAppInfoDetailId(String appInfoDetailId) {
                this.appInfoDetailId = appInfoDetailId;
            }

            public void setAppScreenshotId(String appScreenshotId) {
                this.appScreenshotId = appScreenshotId;
            }

            public void setAppScreenshotUrl(String appScreenshotUrl) {
                this.appScreenshotUrl = appScreenshotUrl;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Pairs an int scoreValue with an int count. A caller averaging buckets with values 5 and
         * 3 and counts 2 and 1 would get (5*2 + 3*1) / 3 = 4.33. No code here does that sum, and
         * avgScore stays as it was set.
         */
        public static class ScoreValueCountBean {

            public int count;
            public int scoreValue;

            public int getCount() {
                return count;
            }

            public int getScoreValue() {
                return scoreValue;
            }

            /**
             * Each of the two ints is set separately, so an instance can hold a count while its
             * scoreValue is still 0 if only this setter was called.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public void setScoreValue(int scoreValue) {
                this.scoreValue = scoreValue;
            }
        }
    }
}
