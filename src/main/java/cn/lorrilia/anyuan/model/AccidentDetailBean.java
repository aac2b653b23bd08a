/*
 * Wraps one list of AccidentDetailImgBean entries; the setter stores the caller's list reference
 * as is, and the list is null until set.
 */
package cn.lorrilia.anyuan.model;

import java.util.List;

public class AccidentDetailBean {

    private List<AccidentDetailImgBean> dataImageList;

    public List<AccidentDetailImgBean> getDataImageList() {
        return dataImageList;
    }

    public void setDataImageList(List<AccidentDetailImgBean> dataImageList) {
        this.dataImageList = dataImageList;
    }
}
