package net.quatafen.tcp.client;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;

import net.quatafen.tcp.constants.Constants;
import net.quatafen.tcp.exception.ServiceException;
import net.quatafen.tcp.inf.MessageProcessor;
import net.quatafen.tcp.model.Datagram;
import net.quatafen.tcp.thread.RecvThread;

/**
 * 长连接客户端
 *
 * Wire format, both directions, UTF-8: one frame per line, the JSON of a Datagram followed by
 * "##@@" and "\n". fastjson writes the keys in alphabetical order.
 * 1. Register, the first frame the client sends after connecting:
 *    {"svcCont":{},"tcpContent":{"sender":"<userCode>","serviceType":"REGISTER","transactionID":"<millis>"}}##@@
 * 2. Push, server to client (serviceType "MESSAGE", or "MESSAGE_BACK"; any other type is ignored):
 *    {"svcCont":{"message":{"msg":"<text>","msgType":"1"}},"tcpContent":{"receiver":"<userCode>",
 *    "sender":"<server id>","serviceType":"MESSAGE","transactionID":"<id>"}}##@@
 *    msgType "1" shows a notification, "2" also speaks the text.
 * 3. Reply, client to server, after each handled push: the same datagram with sender and receiver
 *    swapped, serviceType "BACK" and svcCont.message = {"messageType":"MESSAGE","resultCode":"SUCCESS",
 *    "resultMsg":"消息已接收","serverDate":<millis>,"transactionID":"<id of the push>"}.
 */
public class QuatafenTcpClient {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private static QuatafenTcpClient instance;

	/** 接收线程在此为 true 时一直读取 */
	public static volatile boolean listen;

	public static volatile BufferedReader reader;

	public static volatile MessageProcessor messageProcessor;

	private static Socket socket;

	private static volatile OutputStream output;

	private static Thread recvThread;

	private QuatafenTcpClient() {
	}

	public static synchronized QuatafenTcpClient getInstance() {
		if (instance == null) {
			instance = new QuatafenTcpClient();
		}
		return instance;
	}

	/**
	 * 建立连接并以 userCode 注册，之后收到的消息交给 processor 处理并回复。
	 * A second call replaces the connection; the running receive thread then reads from the new one.
	 */
	public synchronized void init(String host, int port, String userCode, final MessageProcessor processor) throws ServiceException {
		try {
			if (socket != null) {
				socket.close();
			}
			socket = new Socket(host, port);
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
			output = socket.getOutputStream();
		} catch (IOException e) {
			throw new ServiceException("连接服务器失败", e);
		}
		messageProcessor = new MessageProcessor() {
			@Override
			public void messageHandle(Datagram datagram) {
				processor.messageHandle(datagram);
				// 消息回复
				new RecvThread().messageHandle(datagram);
			}
		};
		try {
			write(JSONObject.toJSONString(registerDatagram(userCode)));
		} catch (IOException e) {
			throw new ServiceException("注册失败", e);
		}
		// listen is off once the receive thread has stopped, though it may not have ended yet.
		boolean stopped = !listen;
		listen = true;
		if (stopped || recvThread == null || !recvThread.isAlive()) {
			recvThread = new Thread(new RecvThread());
			recvThread.start();
		}
	}

	private static Datagram registerDatagram(String userCode) {
		Datagram.TcpContent tcpContent = new Datagram.TcpContent();
		tcpContent.setServiceType(Constants.MESSAGE_TYPE_REGISTER);
		tcpContent.setTransactionID(String.valueOf(System.currentTimeMillis()));
		tcpContent.setSender(userCode);
		Datagram datagram = new Datagram();
		datagram.setTcpContent(tcpContent);
		datagram.setSvcCont(new Datagram.SvcCont());
		return datagram;
	}

	/**
	 * 发送消息，json 后加结束符；发送失败只打印
	 */
	public static void sendMessage(String json) {
		try {
			write(json);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static synchronized void write(String json) throws IOException {
		if (output == null) {
			throw new IOException("not connected");
		}
		output.write((json + Constants.MESSAGE_END + "\n").getBytes(UTF_8));
		output.flush();
	}
}
