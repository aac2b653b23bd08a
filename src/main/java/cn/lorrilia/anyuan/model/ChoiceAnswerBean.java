/*
 * Models one answer option of a choice question: an id, question code, answer text, an integer
 * isTrue, the finish and choose flags, and the chooseAnswer and alphaCode strings. It implements
 * Parcelable, but writeToParcel sends only id, questionCode, answer, isTrue, finish and choose. An
 * instance rebuilt through CREATOR therefore has chooseAnswer and alphaCode null.
 */
package cn.lorrilia.anyuan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceAnswerBean implements Parcelable {

    /**
     * id : 0
     * questionCode : string
     * answer : string
     * isTrue : 0
     * finish
     */

    private int id;
    private String questionCode;
    private String answer;
    /**
     * An int, unlike the boolean finish and choose here; ChoiceQuestionBean keeps its own isTrue
     * as a String.
     */
    private int isTrue;
    private boolean finish;
    private boolean choose;//是否被选中
    private String chooseAnswer;//选中答案编号
    private String alphaCode;//答案选项编号

    public String getChooseAnswer() {
        return chooseAnswer;
    }

    public void setChooseAnswer(String chooseAnswer) {
        this.chooseAnswer = chooseAnswer;
    }

    public String getAlphaCode() {
        return alphaCode;
    }

    public void setAlphaCode(String alphaCode) {
        this.alphaCode = alphaCode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(questionCode);
        parcel.writeString(answer);
        parcel.writeInt(isTrue);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte(finish ? (byte) 1 : (byte) 0);
        parcel.writeByte(choose ? (byte) 1 : (byte) 0);
    }


    public ChoiceAnswerBean() {
    }

    /**
     * Reads in write order: int id, two strings, int isTrue, then the finish and choose bytes. A
     * new field has to go in at the same position on both sides.
     */
    protected ChoiceAnswerBean(Parcel in) {
        id = in.readInt();
        questionCode = in.readString();
        answer = in.readString();
        isTrue = in.readInt();
        finish = in.readByte() != 0;
        choose = in.readByte() != 0;
    }

    public static final Creator<ChoiceAnswerBean> CREATOR = new Creator<ChoiceAnswerBean>() {
        @Override
        public ChoiceAnswerBean createFromParcel(Parcel in) {
            return new ChoiceAnswerBean(in);
        }

        @Override
        public ChoiceAnswerBean[] newArray(int size) {
            return new ChoiceAnswerBean[size];
        }
    };
}
