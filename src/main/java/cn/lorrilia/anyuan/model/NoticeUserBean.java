/*
 * Data holder for one user in a notice, parceled as three strings so it can sit in NoticeBean's
 * typed list. CREATOR is what NoticeBean passes to createTypedArrayList to rebuild each entry.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user named in a reward or penalty notice.
 */
public class NoticeUserBean implements Parcelable {

    private String logo;//头像
    private String phone;//手机号
    private String userName;//用户名

    public NoticeUserBean() {
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any of the three strings may be null; Parcel writes a marker for null, and readString
        // returns null for it.
        parcel.writeString(logo);
        parcel.writeString(phone);
        parcel.writeString(userName);
    }

    /**
     * Swapping two of these reads would silently swap the values rather than fail, because all
     * three are plain strings.
     */
    protected NoticeUserBean(Parcel in) {
        logo = in.readString();
        phone = in.readString();
        userName = in.readString();
    }

    public static final Parcelable.Creator<NoticeUserBean> CREATOR = new Parcelable.Creator<NoticeUserBean>() {
        @Override
        public NoticeUserBean createFromParcel(Parcel parcel) {
            return new NoticeUserBean(parcel);
        }

        @Override
        public NoticeUserBean[] newArray(int i) {
            return new NoticeUserBean[i];
        }
    };

}
