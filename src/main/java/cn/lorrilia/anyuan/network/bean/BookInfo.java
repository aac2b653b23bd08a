/*
 * Holds a book listing as public string fields, counts included, so any numeric use needs parsing
 * and a null check.
 */
package cn.lorrilia.anyuan.network.bean;

public class BookInfo {
    public String uid;
    public String name;
    public String pic;
    public String content;
    public String minlevel;
    public String collect;
    public String friend;
    public String good;
    public String start;
    public String comment;
    public String ticket;
    public String hit;
    public String page;
}
