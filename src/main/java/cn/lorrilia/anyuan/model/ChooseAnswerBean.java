/*
 * Records which answer option a user picked for a question within a training, as one row of the
 * LiteOrm table named choose_answer by the @Table annotation. The four-argument constructor sets
 * the user, training, question and answer codes and leaves id at 0. The no-argument constructor
 * leaves the strings null.
 */
package cn.lorrilia.anyuan.model;

import com.litesuits.orm.db.annotation.Table;

@Table("choose_answer")//表名
public class ChooseAnswerBean {
    /**
     * Plain int with no annotation in this class; neither constructor sets it, so it stays 0
     * unless setId is called.
     */
    private int id;

    private String userCode;//用户编号
    private String trainCode;//学习编号
    private String questionCode;//问题编号
    private String alphaCode;//答案编号

    public ChooseAnswerBean() {
    }

    public ChooseAnswerBean(String userCode,String trainCode,String questionCode,String alphaCode) {
        this.userCode = userCode;
        this.trainCode = trainCode;
        this.questionCode = questionCode;
        this.alphaCode = alphaCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getAlphaCode() {
        return alphaCode;
    }

    public void setAlphaCode(String alphaCode) {
        this.alphaCode = alphaCode;
    }
}
