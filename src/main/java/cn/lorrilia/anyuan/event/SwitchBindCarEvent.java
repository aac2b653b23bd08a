package cn.lorrilia.anyuan.event;

/**
 * 用于切换绑定的车辆
 */

public class SwitchBindCarEvent {
}
