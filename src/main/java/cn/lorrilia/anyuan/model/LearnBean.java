/*
 * Holds one page of a training list result: a total count, the page count, the current page number
 * and a list of LearnListBean entries. It implements Parcelable. writeToParcel writes the typed
 * list first and then count, currPage and pageCount, and the Parcel constructor reads them in that
 * same order, so the two must change together. The only constructor is the protected Parcel one,
 * used by CREATOR.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LearnBean implements Parcelable {

    /**
     * count : 4
     * pageCount : 1
     * currPage : 1
     * queryTrainTestList : [{"title":"test1","author":"sssss","testCode":"string","createDt":1,"testContent":"string","imageUrl":"string"},{"title":"test1","author":"sssss","testCode":"string","createDt":1,"testContent":"string","imageUrl":"string"},{"title":"test1","author":"sssss","testCode":"string","createDt":1,"testContent":"string","imageUrl":"string"},{"title":"test1","author":"sssss","testCode":"string","createDt":1,"testContent":"string","imageUrl":"string"}]
     */

    private int count;
    private int pageCount;
    private int currPage;
    private List<LearnListBean> queryTrainTestList;

    protected LearnBean(Parcel in) {
        // createTypedArrayList builds each element with LearnListBean.CREATOR, matching
        // writeTypedList, which writes elements without class names; a list written as null comes
        // back null.
        queryTrainTestList = in.createTypedArrayList(LearnListBean.CREATOR);
        count = in.readInt();
        // currPage sits before pageCount in the parcel although pageCount is declared first; the
        // writer uses this same order.
        currPage = in.readInt();
        pageCount = in.readInt();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<LearnListBean> getQueryTrainTestList() {
        return queryTrainTestList;
    }

    public void setQueryTrainTestList(List<LearnListBean> queryTrainTestList) {
        this.queryTrainTestList = queryTrainTestList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // same order as the Parcel constructor reads
        parcel.writeTypedList(queryTrainTestList);
        parcel.writeInt(count);
        parcel.writeInt(currPage);
        parcel.writeInt(pageCount);
    }

    public static final Creator<LearnBean> CREATOR = new Creator<LearnBean>() {
        @Override
        public LearnBean createFromParcel(Parcel in) {
            return new LearnBean(in);
        }

        @Override
        public LearnBean[] newArray(int size) {
            return new LearnBean[size];
        }
    };


}
