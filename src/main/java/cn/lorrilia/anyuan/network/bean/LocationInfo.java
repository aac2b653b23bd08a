/*
 * Place record with an id, name and pid that can nest further LocationInfo lists under three
 * separate fields.
 */
package cn.lorrilia.anyuan.network.bean;

import java.util.List;

public class LocationInfo {
    public String id;
    public String name;
    public String pid;

    public List<LocationInfo> locationList;
    public List<LocationInfo> areaList;
    public List<LocationInfo> cityList;
}
