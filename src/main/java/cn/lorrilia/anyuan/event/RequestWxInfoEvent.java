/*
 * Carries the four WeChat profile strings unionid, nickname, sex and headimgurl as an event
 * object, and can travel in an Intent or Bundle as a Parcelable; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package cn.lorrilia.anyuan.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信用户信息获取完成事件（该微信尚未绑定手机号）
 * The names follow the keys of the WeChat user info reply.
 */

public class RequestWxInfoEvent implements Parcelable {

    private String unionid;
    private String nickname;
    private String sex;
    private String headimgurl;

    /**
     * Lets a sender create an empty event and fill it through the setters.
     */
    public RequestWxInfoEvent() {
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the reads in the Parcel constructor; since all four fields are
        // strings, swapping two writes would silently swap those fields on the receiving side.
        parcel.writeString(unionid);
        parcel.writeString(nickname);
        parcel.writeString(sex);
        parcel.writeString(headimgurl);
    }

    protected RequestWxInfoEvent(Parcel in) {
        unionid = in.readString();
        nickname = in.readString();
        sex = in.readString();
        headimgurl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a Parcel;
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<RequestWxInfoEvent> CREATOR = new Parcelable.Creator<RequestWxInfoEvent>() {
        @Override
        public RequestWxInfoEvent createFromParcel(Parcel parcel) {
            return new RequestWxInfoEvent(parcel);
        }

        @Override
        public RequestWxInfoEvent[] newArray(int i) {
            return new RequestWxInfoEvent[i];
        }
    };
}
