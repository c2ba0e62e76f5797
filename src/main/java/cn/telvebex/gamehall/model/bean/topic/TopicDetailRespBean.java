/*
 * Describes a theme detail response: the nested Data carries the article list, a query time string
 * and the theme's ThemeInfo, and is the type argument of BaseRspBean.
 */
package cn.telvebex.gamehall.model.bean.topic;

import cn.telvebex.gamehall.model.bean.article.ArticleBaseBean;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public final class TopicDetailRespBean extends BaseRspBean<TopicDetailRespBean.Data> {

    /**
     * No field is initialised, so articleList, queryTime and themeInfo are null unless filled in
     * by a setter or direct assignment.
     */
    public static final class Data {
        public ArrayList<ArticleBaseBean> articleList;
        public String queryTime;
        public ThemeInfo themeInfo;

        public final ArrayList<ArticleBaseBean> getArticleList() {
            return this.articleList;
        }

        public final String getQueryTime() {
            return this.queryTime;
        }

        public final ThemeInfo getThemeInfo() {
            return this.themeInfo;
        }

        public final void setArticleList(ArrayList<ArticleBaseBean> articleList) {
            this.articleList = articleList;
        }

        public final void setQueryTime(String queryTime) {
            this.queryTime = queryTime;
        }

        public final void setThemeInfo(ThemeInfo themeInfo) {
            this.themeInfo = themeInfo;
        }
    }

}
