/*
 * Groups a training set's questions by kind: two lists of choice questions, one of case questions
 * and one of video questions. Each setter stores the list it is given and each getter returns that
 * same list, so a list stays null until its setter is called.
 */
package cn.lorrilia.anyuan.model;

import java.util.List;

public class TrainQuestionBean {
    private List<ChoiceQuestionBean> dataList;
    private List<ChoiceQuestionBean> questList;
    private List<CaseQuestionBean> caseList;
    private List<VideoQuestionBean> videoList;


    public List<ChoiceQuestionBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ChoiceQuestionBean> dataList) {
        this.dataList = dataList;
    }

    public List<ChoiceQuestionBean> getQuestList() {
        return questList;
    }

    public void setQuestList(List<ChoiceQuestionBean> questList) {
        this.questList = questList;
    }

    public List<CaseQuestionBean> getCaseList() {
        return caseList;
    }

    public void setCaseList(List<CaseQuestionBean> caseList) {
        this.caseList = caseList;
    }

    public List<VideoQuestionBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoQuestionBean> videoList) {
        this.videoList = videoList;
    }
}
