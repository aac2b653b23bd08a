/*
 * Data holder for a notice that can travel inside a Bundle or Intent. writeToParcel flattens its
 * four fields, and CREATOR rebuilds an equal object through the protected Parcel constructor. Each
 * listed user is nested through NoticeUserBean's own parceling.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One reward (type 1) or penalty (type 0) notice with the users it names.
 * writeToParcel and the Parcel constructor use the same order: type, content, createDt, user list.
 */
public class NoticeBean implements Parcelable {

    private int type;//公告类型
    private String content;//内容
    private long createDt;//发布时间
    /**
     * The element type must stay Parcelable, because the list is written with writeTypedList and
     * read back with NoticeUserBean.CREATOR.
     */
    private List<NoticeUserBean> rewardUserList;//奖惩人员

    public NoticeBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }

    public List<NoticeUserBean> getRewardUserList() {
        return rewardUserList;
    }

    public void setRewardUserList(List<NoticeUserBean> rewardUserList) {
        this.rewardUserList = rewardUserList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(content);
        parcel.writeLong(createDt);
        // A null list is written as a length of -1 and read back as null, so a missing list stays
        // null after the round trip rather than turning empty.
        parcel.writeTypedList(rewardUserList);
    }

    /**
     * A field added to one side but not the other shifts every later read onto the wrong bytes.
     */
    protected NoticeBean(Parcel in) {
        type = in.readInt();
        content = in.readString();
        createDt = in.readLong();
        rewardUserList = in.createTypedArrayList(NoticeUserBean.CREATOR);
    }

    public static final Parcelable.Creator<NoticeBean> CREATOR = new Parcelable.Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel parcel) {
            return new NoticeBean(parcel);
        }

        @Override
        public NoticeBean[] newArray(int i) {
            return new NoticeBean[i];
        }
    };

}
