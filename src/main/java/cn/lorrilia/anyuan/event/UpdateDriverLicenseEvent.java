package cn.lorrilia.anyuan.event;

/**
 * 添加或更新驾照后触发
 */

public class UpdateDriverLicenseEvent {
}
