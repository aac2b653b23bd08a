/*
 * Represents a case question with a code, name, content and a list of CaseQuestionImageBean
 * images, and implements Parcelable so Android can pass it between components. writeToParcel
 * writes the three strings and then the list, and the Parcel constructor reads them back in that
 * same order. The two must stay in step, or every later field reads back shifted. CREATOR is what
 * Android calls to rebuild instances from a parcel.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CaseQuestionBean implements Parcelable {


    /**
     * caseCode : string
     * caseContent : string
     * caseName : string
     * questionCaseImageList : [{"caseCode":"string","picUrl":"string"}]
     */

    private String caseCode;
    private String caseContent;
    private String caseName;
    private List<CaseQuestionImageBean> questionCaseImageList;

    public CaseQuestionBean() {
    }

    public List<CaseQuestionImageBean> getQuestionCaseImageList() {
        return questionCaseImageList;
    }

    public void setQuestionCaseImageList(List<CaseQuestionImageBean> questionCaseImageList) {
        this.questionCaseImageList = questionCaseImageList;
    }

    /**
     * A second accessor pair over the same questionCaseImageList field, so getList and
     * getQuestionCaseImageList always return the same reference.
     */
    public List<CaseQuestionImageBean> getList() {
        return questionCaseImageList;
    }

    public void setList(List<CaseQuestionImageBean> questionCaseImageList) {
        this.questionCaseImageList = questionCaseImageList;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getCaseContent() {
        return caseContent;
    }

    public void setCaseContent(String caseContent) {
        this.caseContent = caseContent;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(caseCode);
        parcel.writeString(caseContent);
        parcel.writeString(caseName);
        // writeList records each element together with its class, which is why the reader must
        // pass CaseQuestionImageBean's class loader to resolve them.
        parcel.writeList(questionCaseImageList);
    }

    protected CaseQuestionBean(Parcel in) {
        caseCode = in.readString();
        caseContent = in.readString();
        caseName = in.readString();
        // readList fills an existing list, so a fresh one is created first; a list written as null
        // therefore comes back empty rather than null.
        questionCaseImageList = new ArrayList<>();
        in.readList(questionCaseImageList,CaseQuestionImageBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CaseQuestionBean> CREATOR = new Parcelable.Creator<CaseQuestionBean>() {
        @Override
        public CaseQuestionBean createFromParcel(Parcel parcel) {
            return new CaseQuestionBean(parcel);
        }

        @Override
        public CaseQuestionBean[] newArray(int i) {
            return new CaseQuestionBean[i];
        }
    };

}
