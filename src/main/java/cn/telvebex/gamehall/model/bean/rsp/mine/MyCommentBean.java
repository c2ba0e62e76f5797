/*
 * Response type whose payload is one page of comment records. ResultBean holds total counts, a
 * query time of unspecified type and a list of ListBean entries. Each entry has content and
 * creation-time strings next to article id, title and icon fields. Every class is static nested,
 * so it can be created without an enclosing instance.
 */
package cn.telvebex.gamehall.model.bean.rsp.mine;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public class MyCommentBean extends BaseRspBean<MyCommentBean.ResultBean> {

    public static class ResultBean {

        /**
         * queryTime is typed Object, so a caller must cast whatever value was stored there before
         * using it as anything specific.
         */
        public Object queryTime;
        /**
         * total and totalPage are kept as given; nothing here checks that the list size or page
         * count agrees with them.
         */
        public int total;
        public int totalPage;
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public Object getQueryTime() {
            return queryTime;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setQueryTime(Object queryTime) {
            this.queryTime = queryTime;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class ListBean {

            public String articleIcon;
            /**
             * articleId is a long while id is an int, so the two identifiers do not share a value
             * range.
             */
            public long articleId;
            public String articleTitle;
            public String content;
            /**
             * createTime and createTimeFormat are both plain strings; this class does no parsing
             * or formatting between them.
             */
            public String createTime;
            public String createTimeFormat;
            public int id;

            public String getArticleIcon() {
                return articleIcon;
            }

            public long getArticleId() {
                return articleId;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateTimeFormat() {
                return createTimeFormat;
            }

            public int getId() {
                return id;
            }

            public void setArticleIcon(String articleIcon) {
                this.articleIcon = articleIcon;
            }

            public void setArticleId(long articleId) {
                this.articleId = articleId;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateTimeFormat(String createTimeFormat) {
                this.createTimeFormat = createTimeFormat;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
