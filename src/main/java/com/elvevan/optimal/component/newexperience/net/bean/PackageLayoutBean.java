/*
 * Maps the layout answer into nested classes that have getters only. The type string and the
 * resource list are read together, in order, with each row taking as many resources as its type
 * needs, so the two must stay in step. For example, with "1,4,2" and six resources, the banner
 * takes the first, the four-icon row takes the next four, and the app row takes the last.
 */
package com.elvevan.optimal.component.newexperience.net.bean;

import java.util.List;

/**
 * The new-experience tab's layout (api/newbusinesslayout/getNewBusinessLayoutV2): the row types,
 * comma separated ("1" banner, "4" four icons, "2" app row, "5" large picture), and the resources
 * that fill them in that order (a banner takes one, a four-icon row up to four, the others one).
 */
public class PackageLayoutBean {

    public DataBean data;
    public int resultCode;

    public DataBean getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static class DataBean {
        /**
         * Comma-separated text rather than a list, for example "1,4,2,5". It has to be split
         * before use.
         */
        public String layoutTypeArray;
        /**
         * One sequence shared by all rows. With "4,5" and three resources, the icon row takes all
         * three and the picture row gets none.
         */
        public List<LayoutResourceListBean> layoutResourceList;

        public String getLayoutTypeArray() {
            return layoutTypeArray;
        }

        public List<LayoutResourceListBean> getLayoutResourceList() {
            return layoutResourceList;
        }

        /**
         * A banner carries resource, an app carries appinfo.
         */
        public static class LayoutResourceListBean {
            /**
             * The id of the new-business entry behind this slot.
             */
            public String newBusinessInfoId;
            /**
             * Whichever of resource and appinfo is left unset stays null, so a reader tells the
             * slot's kind by which of the two is set.
             */
            public ResourceBean resource;
            public AppinfoBean appinfo;

            public String getNewBusinessInfoId() {
                return newBusinessInfoId;
            }

            public ResourceBean getResource() {
                return resource;
            }

            public AppinfoBean getAppinfo() {
                return appinfo;
            }

            public static class ResourceBean {
                public String id;
                public String name;
                public String coverFileUrl;
                public String link;
                public String remark;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCoverFileUrl() {
                    return coverFileUrl;
                }

                public String getLink() {
                    return link;
                }

                public String getRemark() {
                    return remark;
                }
            }

            public static class AppinfoBean {
                public String id;
                public String appName;
                /**
                 * A float, so fractional averages such as 4.5 keep their fraction.
                 */
                public float avgScore;
                /**
                 * The install details sit one level down. This stays null until set, so check it
                 * before reading the package name or URL.
                 */
                public AppInfoDetailBean appInfoDetail;

                public String getId() {
                    return id;
                }

                public String getAppName() {
                    return appName;
                }

                public float getAvgScore() {
                    return avgScore;
                }

                public AppInfoDetailBean getAppInfoDetail() {
                    return appInfoDetail;
                }

                public static class AppInfoDetailBean {
                    public String appInfoId;
                    public String appPackageName;
                    public String appInstallPackageUrl;
                    /**
                     * Held as an int, so it stores sizes only up to 2,147,483,647, in the server's
                     * unit.
                     */
                    public int appInstallPackageSize;
                    /**
                     * An int, so it compares by number with Android's integer version codes.
                     */
                    public int appVersionCode;
                    public String appLogoIdUrl;
                    public String appBriefIntroduction;
                    public String coverFileUrl;

                    public String getAppInfoId() {
                        return appInfoId;
                    }

                    public String getAppPackageName() {
                        return appPackageName;
                    }

                    public String getAppInstallPackageUrl() {
                        return appInstallPackageUrl;
                    }

                    public int getAppInstallPackageSize() {
                        return appInstallPackageSize;
                    }

                    public int getAppVersionCode() {
                        return appVersionCode;
                    }

                    public String getAppLogoIdUrl() {
                        return appLogoIdUrl;
                    }

                    public String getAppBriefIntroduction() {
                        return appBriefIntroduction;
                    }

                    public String getCoverFileUrl() {
                        return coverFileUrl;
                    }
                }
            }
        }
    }
}
