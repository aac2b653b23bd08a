/*
 * One protocol frame as a fastjson bean: tcpContent is the routing header and svcCont wraps the
 * payload. The register frame carries an empty SvcCont, and a reply puts a Reslut into
 * svcCont.message.
 */
package net.quatafen.tcp.model;

/**
 * One frame: {"tcpContent":{serviceType, transactionID, sender, receiver}, "svcCont":{"message": ...}}.
 * message is any JSON value: a pushed message, a Reslut in a reply.
 */
public class Datagram {

	private TcpContent tcpContent;
	private SvcCont svcCont;

	public TcpContent getTcpContent() {
		return tcpContent;
	}

	public void setTcpContent(TcpContent tcpContent) {
		this.tcpContent = tcpContent;
	}

	public SvcCont getSvcCont() {
		return svcCont;
	}

	public void setSvcCont(SvcCont svcCont) {
		this.svcCont = svcCont;
	}

	/**
	 * 报文头
	 */
	public static class TcpContent {
		/**
		 * One of the Constants MESSAGE_TYPE_* values, for example REGISTER, MESSAGE or BACK.
		 */
		private String serviceType;
		/**
		 * Register frames fill this with the send time in milliseconds as text; a reply keeps the
		 * push's id.
		 */
		private String transactionID;
		private String sender;
		/**
		 * Not set on the register frame, so it stays null there.
		 */
		private String receiver;

		public String getServiceType() {
			return serviceType;
		}

		public void setServiceType(String serviceType) {
			this.serviceType = serviceType;
		}

		public String getTransactionID() {
			return transactionID;
		}

		public void setTransactionID(String transactionID) {
			this.transactionID = transactionID;
		}

		public String getSender() {
			return sender;
		}

		public void setSender(String sender) {
			this.sender = sender;
		}

		public String getReceiver() {
			return receiver;
		}

		public void setReceiver(String receiver) {
			this.receiver = receiver;
		}
	}

	/**
	 * 报文体
	 */
	public static class SvcCont {
		/**
		 * Typed as Object so that any JSON value fits: a pushed message object, or a Reslut when
		 * replying.
		 */
		private Object message;

		public Object getMessage() {
			return message;
		}

		public void setMessage(Object message) {
			this.message = message;
		}
	}
}
