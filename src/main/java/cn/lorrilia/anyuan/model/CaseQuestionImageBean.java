/*
 * Holds one image of a case question, made up of the case code it belongs to and a picture URL. It
 * implements Parcelable so a CaseQuestionBean can carry a list of these through a Parcel.
 * writeToParcel writes caseCode and then picUrl, the Parcel constructor reads them in that order,
 * and CREATOR rebuilds instances from a parcel.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CaseQuestionImageBean implements Parcelable {
    /**
     * caseCode : string
     * picUrl : string
     */

    private String caseCode;
    private String picUrl;

    public CaseQuestionImageBean() {
    }

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(caseCode);
        parcel.writeString(picUrl);
    }

    protected CaseQuestionImageBean(Parcel in) {
        caseCode = in.readString();
        picUrl = in.readString();
    }

    public static final Parcelable.Creator<CaseQuestionImageBean> CREATOR = new Parcelable.Creator<CaseQuestionImageBean>() {
        @Override
        public CaseQuestionImageBean createFromParcel(Parcel parcel) {
            return new CaseQuestionImageBean(parcel);
        }

        @Override
        public CaseQuestionImageBean[] newArray(int i) {
            return new CaseQuestionImageBean[i];
        }
    };

}
