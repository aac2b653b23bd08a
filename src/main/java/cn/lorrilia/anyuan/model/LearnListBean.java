/*
 * Holds one entry's title and createDt, and can be passed in an Intent or Bundle as a Parcelable.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of LearnBean.queryTrainTestList.
 * writeToParcel and the Parcel constructor use the field order below.
 */
public class LearnListBean implements Parcelable {

    /**
     * title : test1
     * createDt : 1
     */

    private String title;
    /**
     * A long, so it is written with writeLong and read back with readLong.
     */
    private long createDt;

    public LearnListBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeLong(createDt);
    }

    /**
     * Reads follow writeToParcel's order, title then createDt; reading the long first would
     * misread the bytes of the string.
     */
    protected LearnListBean(Parcel in) {
        title = in.readString();
        createDt = in.readLong();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<LearnListBean> CREATOR = new Parcelable.Creator<LearnListBean>() {
        @Override
        public LearnListBean createFromParcel(Parcel parcel) {
            return new LearnListBean(parcel);
        }

        @Override
        public LearnListBean[] newArray(int i) {
            return new LearnListBean[i];
        }
    };

}
