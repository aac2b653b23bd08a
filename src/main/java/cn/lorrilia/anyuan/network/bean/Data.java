package cn.lorrilia.anyuan.network.bean;

import cn.lorrilia.anyuan.model.ChoiceQuestionBean;

import java.util.List;

/**
 * Response payload. result has the same type, so payloads can nest; its resultCode is SUCCESS
 * or an error code that resultMsg explains.
 */
public class Data {
    public String resultCode;
    public String resultMsg;
    public String versions;
    public String url;
    public List<ChoiceQuestionBean> resultData;
    public List<ArticleInfo> queryTrainTestList;
    public Data result;
}
