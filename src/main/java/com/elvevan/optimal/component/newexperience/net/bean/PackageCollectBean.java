/*
 * A read-only view of the collection answer. resultCode and subCode carry the outcome, and
 * data.list holds rows whose shape this class leaves open as Object.
 */
package com.elvevan.optimal.component.newexperience.net.bean;

import java.util.List;

/**
 * One page of the signed-in user's collected apps (api/resourceCollection/getAppResourceCollectionPageList);
 * asked for one resource, a single row means that app is collected.
 */
public class PackageCollectBean {

    public DataBean data;
    public int resultCode;
    public int subCode;

    public DataBean getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSubCode() {
        return subCode;
    }

    public static class DataBean {
        public List<Object> list;

        public List<Object> getList() {
            return list;
        }
    }
}
