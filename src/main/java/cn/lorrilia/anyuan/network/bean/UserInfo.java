/*
 * Holds a user's profile and account figures, such as level, experience, gold and follower counts,
 * all as public strings. Numeric fields must be parsed before any arithmetic, and a field missing
 * from the reply stays null.
 */
package cn.lorrilia.anyuan.network.bean;

public class UserInfo {
    public String uid;
    public String nickname;
    public String icon;
    public String level;
    public String sex;
    public String birthday;
    public String prov;
    public String city;
    public String exp;
    public String nextExp;
    public String expWidth;
    public String gold;
    public String money;
    public String save;
    public String comment;
    public String join;
    public String launch;
    public String fans;
    public String follow;
    public String isfollow;
    public String good;
    public String collect;
    public String intro;
    public String see;
    public String num;
}
