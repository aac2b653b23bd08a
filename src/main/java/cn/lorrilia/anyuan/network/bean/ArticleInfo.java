/*
 * Serializable record of string fields, used as an element of Data.queryTrainTestList and as the
 * list payload that httpRequest3 delivers.
 */
package cn.lorrilia.anyuan.network.bean;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
    public String id;
    public String grade;
    public String userCode;
    public String userName;
    public String pnr;
    public String questionCode;
    public String answer;
    public String alphaCode;
    public String content;
    public String isTrue;
    public String createDt;
}
