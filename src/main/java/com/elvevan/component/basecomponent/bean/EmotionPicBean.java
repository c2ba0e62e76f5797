/*
 * Holds a paged list of named picture groups behind a status wrapper: the outer class carries
 * resultCode, resultMsg and success, DataBean carries the page counters plus the list of ListBean
 * groups, and each ListBean carries its own list of PictureListBean entries. No method computes or
 * checks anything; every getter returns exactly the field last stored, and since all fields are
 * public, code may read or write them directly and skip the accessors. Before anything is set,
 * numbers read 0, flags read false, and strings and lists read null, so readers must null-check
 * each level before walking down it.
 */
package com.elvevan.component.basecomponent.bean;

import java.util.List;

/**
 * Outer wrapper; success, resultCode and resultMsg are set independently, so a true success
 * alongside a nonzero resultCode can be stored and nothing here reconciles the two.
 */
public class EmotionPicBean {

    /**
     * Stays null until set; calling getData().getList() before then throws NullPointerException,
     * so callers check data first.
     */
    public DataBean data;
    /**
     * resultCode is a primitive int, so a code that was never set reads 0 and cannot be told apart
     * from an explicit 0.
     */
    public int resultCode;
    public String resultMsg;
    public boolean success;

    public DataBean getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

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
     * Paging counters are plain stored values with no link between them: calling setPageNum(3)
     * leaves prePage, nextPage, hasNextPage and isLastPage as they were, so whoever fills this
     * object must set them together.
     */
    public static class DataBean {

        public int endRow;
        public int firstPage;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int lastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public int nextPage;
        /**
         * pageNum, pageSize, total and pages are separate ints; for example, storing total 45 with
         * pageSize 20 does not make pages 3 here, pages stays whatever was last stored.
         */
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        /**
         * size is stored apart from list, so it need not equal list.size().
         */
        public int size;
        public int startRow;
        public int total;
        /**
         * getList returns this exact reference rather than a copy, so adding to or removing from
         * the returned list changes this bean.
         */
        public List<ListBean> list;
        /**
         * Holds boxed Integer values, so an element can be null and unboxing it to int throws
         * NullPointerException.
         */
        public List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        public int getFirstPage() {
            return firstPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * Accessor names keep the field's is prefix, giving isIsFirstPage and setIsFirstPage; code
         * that finds accessors by name must use these exact forms.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setFirstPage(int firstPage) {
            this.firstPage = firstPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }

        /**
         * Stores the caller's list without copying it; later changes the caller makes show through
         * getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One group within the page; it keeps its own page, rows and start, which are stored apart
         * from DataBean's counters and are not kept in step with them.
         */
        public static class ListBean {

            public String ceStatus;
            public String createId;
            /**
             * createTime and lastUpdateTime are long, unlike the int counters, so they hold values
             * above 2147483647 without overflow.
             */
            public long createTime;
            public String expressionName;
            public String id;
            public String lastUpdateId;
            public long lastUpdateTime;
            public int page;
            /**
             * pictureNum is stored apart from pictureList, so it may differ from
             * pictureList.size(); the list is what actually holds the entries present.
             */
            public int pictureNum;
            public String remark;
            public int rows;
            public int start;
            public String status;
            /**
             * Each group holds a list reference of its own; if the same list object is passed to
             * two groups' setters, both groups share and change it together.
             */
            public List<PictureListBean> pictureList;

            public String getCeStatus() {
                return ceStatus;
            }

            public String getCreateId() {
                return createId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getExpressionName() {
                return expressionName;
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

            /**
             * Returns the stored list itself, which is null until setPictureList is called.
             */
            public List<PictureListBean> getPictureList() {
                return pictureList;
            }

            public int getPictureNum() {
                return pictureNum;
            }

            public String getRemark() {
                return remark;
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

            public void setCeStatus(String ceStatus) {
                this.ceStatus = ceStatus;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setExpressionName(String expressionName) {
                this.expressionName = expressionName;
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

            public void setPictureList(List<PictureListBean> pictureList) {
                this.pictureList = pictureList;
            }

            public void setPictureNum(int pictureNum) {
                this.pictureNum = pictureNum;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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

            /**
             * One picture entry; all five fields are Strings with no parsing, so pictureUrl is not
             * checked for form and ids must be compared with equals rather than ==.
             */
            public static class PictureListBean {

                public String commentExpressionId;
                public String id;
                public String pictureId;
                public String pictureName;
                public String pictureUrl;

                public String getCommentExpressionId() {
                    return commentExpressionId;
                }

                public String getId() {
                    return id;
                }

                public String getPictureId() {
                    return pictureId;
                }

                public String getPictureName() {
                    return pictureName;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setCommentExpressionId(String commentExpressionId) {
                    this.commentExpressionId = commentExpressionId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPictureId(String pictureId) {
                    this.pictureId = pictureId;
                }

                public void setPictureName(String pictureName) {
                    this.pictureName = pictureName;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }
            }
        }
    }
}
