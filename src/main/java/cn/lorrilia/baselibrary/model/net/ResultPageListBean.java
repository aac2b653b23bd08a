package cn.lorrilia.baselibrary.model.net;

import java.util.List;

/**
 * One page of a paged result. "data" arrives as JSON text; RxUtils parses it into list with the
 * item class.
 */
public class ResultPageListBean<T> {

    private String data;

    private int totalPage;

    private List<T> list;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
