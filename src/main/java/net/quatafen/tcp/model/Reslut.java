/*
 * The body of the client's reply to a push, serialised by fastjson into svcCont.message. For a
 * handled push it holds SUCCESS, the fixed received text, the type MESSAGE, the push's
 * transactionID and the current time.
 */
package net.quatafen.tcp.model;

/**
 * 消息回复内容，放在回复帧的 svcCont.message 中。
 */
public class Reslut {

	private String resultCode;
	private String resultMsg;
	private String messageType;
	/**
	 * The id of the push being answered, which lets the server match the reply to its push.
	 */
	private String transactionID;
	/**
	 * Epoch milliseconds, written as a JSON number rather than as text.
	 */
	private long serverDate;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public long getServerDate() {
		return serverDate;
	}

	public void setServerDate(long serverDate) {
		this.serverDate = serverDate;
	}
}
