/*
 * Data holder for one video that can be passed between screens in a Bundle or Intent.
 * writeToParcel writes its three strings, and CREATOR rebuilds the bean from them through the
 * protected Parcel constructor.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a training set: its address, title and a description shown under the player.
 */
public class VideoQuestionBean implements Parcelable {

    private String videoUrl;//视频地址
    private String videoName;//视频名称
    private String describe;//描述

    public VideoQuestionBean() {
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as address, name, then description. The Parcel constructor must read in this
        // exact order, and any added field must go in the same place on both sides.
        parcel.writeString(videoUrl);
        parcel.writeString(videoName);
        parcel.writeString(describe);
    }

    protected VideoQuestionBean(Parcel in) {
        videoUrl = in.readString();
        videoName = in.readString();
        describe = in.readString();
    }

    public static final Parcelable.Creator<VideoQuestionBean> CREATOR = new Parcelable.Creator<VideoQuestionBean>() {
        @Override
        public VideoQuestionBean createFromParcel(Parcel parcel) {
            return new VideoQuestionBean(parcel);
        }

        @Override
        public VideoQuestionBean[] newArray(int i) {
            // The framework uses this to allocate arrays when a list or array of these beans is
            // read back.
            return new VideoQuestionBean[i];
        }
    };

}
