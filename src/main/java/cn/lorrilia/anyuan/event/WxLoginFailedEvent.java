package cn.lorrilia.anyuan.event;

/**
 * 微信登录失败事件
 */

public class WxLoginFailedEvent {
}
