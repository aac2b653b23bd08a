/*
 * Models one choice question: an id, question code, content text, a long createDt and a list of
 * ChoiceAnswerBean options, plus isTrue, chooseAnswer, pnr and alphaCode strings. It implements
 * Parcelable. writeToParcel writes id, questionCode, content, createDt and the option list, and
 * the Parcel constructor reads those five in the same order, rebuilding each option through
 * ChoiceAnswerBean's own parcel code. The four extra strings are not in the parcel and come back
 * null after a round trip.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionBean implements Parcelable {

    /**
     * id : 0
     * questionCode : string
     * content : string
     * createDt : 0
     * list : [{"id":0,"questionCode":"string","answer":"string","isTrue":0}]
     */

    private int id;
    private String questionCode;
    private String content;
    private long createDt;
    private String isTrue;//答案正确
    /**
     * Declared without private, so other classes in this package can read and write it directly as
     * well as through the accessors.
     */
    String chooseAnswer;//选择答案编号
    private String pnr;

    public String getChooseAnswer() {
        return chooseAnswer;
    }

    public void setChooseAnswer(String chooseAnswer) {
        this.chooseAnswer = chooseAnswer;
    }

    public String getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(String isTrue) {
        this.isTrue = isTrue;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public ChoiceQuestionBean() {
    }

    private String alphaCode;

    public String getAlphaCode() {
        return alphaCode;
    }

    public void setAlphaCode(String alphaCode) {
        this.alphaCode = alphaCode;
    }

    /**
     * id : 0
     * questionCode : string
     * answer : string
     * isTrue : 0
     */

    private List<ChoiceAnswerBean> list;

    public List<ChoiceAnswerBean> getList() {
        return list;
    }

    public void setList(List<ChoiceAnswerBean> list) {
        this.list = list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(questionCode);
        parcel.writeString(content);
        parcel.writeLong(createDt);
        // writeList stores each ChoiceAnswerBean with its class name and calls that bean's
        // writeToParcel, so only the fields that class writes survive the trip.
        parcel.writeList(list);
    }

    protected ChoiceQuestionBean(Parcel in) {
        id = in.readInt();
        questionCode = in.readString();
        content = in.readString();
        createDt = in.readLong();
        // readList appends into an existing list, so one is created first; a list written as null
        // comes back empty.
        list = new ArrayList<>();
        in.readList(list, ChoiceAnswerBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChoiceQuestionBean> CREATOR = new Parcelable.Creator<ChoiceQuestionBean>() {
        @Override
        public ChoiceQuestionBean createFromParcel(Parcel parcel) {
            return new ChoiceQuestionBean(parcel);
        }

        @Override
        public ChoiceQuestionBean[] newArray(int i) {
            return new ChoiceQuestionBean[i];
        }
    };

}
