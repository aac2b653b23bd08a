package cn.lorrilia.anyuan.model;

import java.util.List;

/**
 * One page of a list reply: the rows and the page count.
 */
public class ResponsePageBean<T> {
    private List<T> data;//数据
    private int totalPage;//总页数

    public ResponsePageBean() {
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
