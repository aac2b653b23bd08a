package cn.lorrilia.anyuan.event;

/**
 * 修改用户资料集基本信息完成事件
 */

public class UpdateUserInfoEvent {
}
