/*
 * Holds the parsed reply of a score query: the reply's resultCode and, inside data, one integer
 * scoreValue.
 */
package com.elvevan.optimal.component.newexperience.net.bean;

/**
 * The user's score of a resource.
 */
public class PackageScoreBean {

    public DataBean data;
    public int resultCode;

    public DataBean getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static class DataBean {
        public int scoreValue;

        public int getScoreValue() {
            return scoreValue;
        }
    }
}
