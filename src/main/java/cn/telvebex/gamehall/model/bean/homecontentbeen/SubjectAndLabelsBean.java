/*
 * Holds a list of SubjectListBean entries behind a getter and setter; unlike its items, the holder
 * itself is not Parcelable.
 */
package cn.telvebex.gamehall.model.bean.homecontentbeen;

import java.util.ArrayList;

public class SubjectAndLabelsBean {

    public ArrayList<SubjectListBean> subjectList;

    public ArrayList<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(ArrayList<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }
}
