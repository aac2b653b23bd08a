/*
 * Holds an id, title, state and gold amount, all as strings.
 */
package cn.lorrilia.anyuan.network.bean;

public class GoldInfo {
    public String id;
    public String title;
    public String state;
    public String gold;
}
