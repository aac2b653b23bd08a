/*
 * Serializable category record whose fields, counts included, are all public strings.
 */
package cn.lorrilia.anyuan.network.bean;

import java.io.Serializable;

public class CateInfo implements Serializable {
    public String id;
    public String cate;
    public String name;
    public String num;
    public String join;
    public String intro;
    public String content;
}
