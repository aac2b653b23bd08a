/*
 * Holds member data as public string fields; flags and counters such as iscollect and num arrive
 * as text, so they must be compared or parsed as strings.
 */
package cn.lorrilia.anyuan.network.bean;

public class MemberInfo {
    public String iscollect;
    public String uid;
    public String nickname;
    public String icon;
    public String state;
    public String order;
    public String hot;
    public String money;
    public String point;
    public String comment;
    public String level;
    public String ticket;
    public String good;
    public String content;
    public String msg;
    public String num;
}
