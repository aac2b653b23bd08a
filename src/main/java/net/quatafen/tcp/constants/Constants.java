package net.quatafen.tcp.constants;

/**
 * Values of tcpContent.serviceType, Reslut.messageType and Reslut.resultCode, and the frame end.
 */
public class Constants {

	/** 注册：客户端连接后登记自己的用户编号 */
	public static final String MESSAGE_TYPE_REGISTER = "REGISTER";

	/** 推送消息 */
	public static final String MESSAGE_TYPE_MESSAGE = "MESSAGE";

	/** 消息回执：对方对本端所发消息的回复 */
	public static final String MESSAGE_TYPE_MESSAGE_BACK = "MESSAGE_BACK";

	/** 回复：本端对收到消息的回复 */
	public static final String MESSAGE_TYPE_BACK = "BACK";

	/** 处理成功 */
	public static final String RESULT_CODE_SUCCESS = "SUCCESS";

	/** 每一帧以此结尾 */
	public static final String MESSAGE_END = "##@@";
}
