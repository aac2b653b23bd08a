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
     * author : sssss
     * testCode : string
     * createDt : 1
     * testContent : string
     * imageUrl : string
     */

    private String title;
    private String author;
    private String testCode;
    private long createDt;
    private String testContent;
    private String imageUrl;

    public LearnListBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }

    public String getTestContent() {
        return testContent;
    }

    public void setTestContent(String testContent) {
        this.testContent = testContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(author);
        parcel.writeString(testCode);
        parcel.writeLong(createDt);
        parcel.writeString(testContent);
        parcel.writeString(imageUrl);
    }

    protected LearnListBean(Parcel in) {
        title = in.readString();
        author = in.readString();
        testCode = in.readString();
        createDt = in.readLong();
        testContent = in.readString();
        imageUrl = in.readString();
    }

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
