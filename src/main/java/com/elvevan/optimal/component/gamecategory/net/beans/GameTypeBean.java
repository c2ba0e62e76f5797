/*
 * Stores one new-business entry as public fields with getters and setters that pass values
 * through. The key beside each field, not its name, tells what it holds. The four ints describe
 * the page the entry came from and repeat on every entry of it.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

/**
 * One new-business entry (api/newbusiness/getNewBusiness), with the paging of its page. Each
 * field names the JSON key it holds.
 */
public class GameTypeBean {
    /**
     * Unset, these ints read 0, Java's default, which is the same as a real zero.
     */
    public int count; // pageSize
    public int pageNum; // pages
    public int total; // size
    public int sort; // total
    /**
     * typeId, like pageNum, has only a setter, so both are read through their public fields.
     */
    public String typeId; // iconId
    /**
     * A URL kept as a plain string. Nothing here checks its form, and it stays null until set.
     */
    public String typeName; // iconUrl
    public String typeCode; // id
    public String typeIcon; // introduction
    public String typeDesc; // link
    public String typeTag; // resourceName
    public String typeUrl; // type

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }
}
