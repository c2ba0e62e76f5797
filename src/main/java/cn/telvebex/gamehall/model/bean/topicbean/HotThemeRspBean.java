/*
 * Describes a list of hot themes; each ResultDataBean holds a theme's id, name, background and
 * follow counts, and the list is the type argument of BaseRspBean.
 */
package cn.telvebex.gamehall.model.bean.topicbean;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public class HotThemeRspBean extends BaseRspBean<List<HotThemeRspBean.ResultDataBean>> {

    /**
     * Primitive fields default to 0 when no value is set, so a missing count cannot be told apart
     * from a real zero.
     */
    public static class ResultDataBean {
        public long id;
        public String name;
        public String background;
        public int followArticle;
        public int followUser;
        public int followStatus;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getFollowArticle() {
            return followArticle;
        }

        public void setFollowArticle(int followArticle) {
            this.followArticle = followArticle;
        }

        public int getFollowUser() {
            return followUser;
        }

        public void setFollowUser(int followUser) {
            this.followUser = followUser;
        }

        /**
         * getStatus and setStatus read and write followStatus; no accessor carries the field's own
         * name.
         */
        public int getStatus() {
            return followStatus;
        }

        public void setStatus(int status) {
            this.followStatus = status;
        }
    }


}
