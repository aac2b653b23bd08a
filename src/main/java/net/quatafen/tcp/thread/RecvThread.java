/*
 * Reads lines from the client's shared reader while QuatafenTcpClient.listen stays set. Each line
 * ending with the message-end marker is split into JSON frames, which are parsed into Datagram
 * objects. Message and message-back frames are handed to the client's messageProcessor.
 * messageHandle builds a success acknowledgement with sender and receiver swapped and sends it
 * through the client.
 */
package net.quatafen.tcp.thread;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.Socket;
import java.util.Date;

import net.quatafen.tcp.client.QuatafenTcpClient;
import net.quatafen.tcp.constants.Constants;
import net.quatafen.tcp.model.Datagram;
import net.quatafen.tcp.model.Reslut;

public class RecvThread implements Runnable {
	
	public static boolean beConnect;
	
	@Override
	public void run() {
		 while (QuatafenTcpClient.listen) {
			 // The reader is captured locally so the identity check after reading can tell whether
			 // the client swapped in a new reader meanwhile.
			 BufferedReader reader = QuatafenTcpClient.reader;
			 try {
		    	 String line;
		    	 while ((line = reader.readLine()) != null) {
		    		 // Lines without the trailing marker are dropped without being parsed.
		    		 if (line.endsWith(Constants.MESSAGE_END)) {
		    			 System.out.println("客户端接受消息:" + line);
		    			 String[] msgs = line.split(Constants.MESSAGE_END);
			    		 for (int i = 0; i < msgs.length; i++) {
			    			 String frame = msgs[i];
			    			 // A line that starts with the marker gives an empty first piece after
			    			 // split, which is skipped here.
			    			 if (StringUtil.isEmpty(frame)) {
			    				 continue;
			    			 }
			    			 Datagram datagram = JSONObject.parseObject(frame.replaceAll(Constants.MESSAGE_END, ""), Datagram.class);
			    			 String messageType = datagram.getTcpContent().getServiceType();
			    			 // Frames of any other service type are parsed but otherwise ignored.
			    			 if (Constants.MESSAGE_TYPE_MESSAGE.equals(messageType) || Constants.MESSAGE_TYPE_MESSAGE_BACK.equals(messageType)) {
			    				 QuatafenTcpClient.messageProcessor.messageHandle(datagram);
			    			 } 
			    		 }
		    		 }
		    	 }
			} catch (IOException e) {
			}
			 // The connection ended or failed: listening stops, unless init has opened a new one
			 // meanwhile, which is then read.
			 synchronized (QuatafenTcpClient.getInstance()) {
				 if (reader == QuatafenTcpClient.reader) {
					 QuatafenTcpClient.listen = false;
					 return;
				 }
			 }
	     }
	}
	
	/**
	 * 判断Socket是否断开连接
	 */
    public Boolean isListen(Socket socket) {
        try {
            socket.sendUrgentData(255);
            return true;
        } catch (Exception e) {
            // Any exception from sending urgent data, not only IOException, counts as
            // disconnected.
            return false;
        }
    }
	    
    
    /**
  	 * 消息回复
  	 */
  	public void messageHandle(Datagram datagram) {
  		// 消息回复
  		Reslut reslut = new Reslut();
  		reslut.setResultCode(Constants.RESULT_CODE_SUCCESS);
  		reslut.setMessageType(Constants.MESSAGE_TYPE_MESSAGE);
  		reslut.setServerDate(new Date().getTime());
  		reslut.setResultMsg("消息已接收");
  		reslut.setTransactionID(datagram.getTcpContent().getTransactionID());
  		datagram.getSvcCont().setMessage(reslut);
  		// The reply's service type becomes BACK, while the Reslut inside still carries
  		// MESSAGE_TYPE_MESSAGE.
  		datagram.getTcpContent().setServiceType(Constants.MESSAGE_TYPE_BACK);
  		// 发送者与接受者调换地方
  		String sender = datagram.getTcpContent().getSender();
  		String receiver = datagram.getTcpContent().getReceiver();
  		datagram.getTcpContent().setSender(receiver);
  		datagram.getTcpContent().setReceiver(sender);
  		QuatafenTcpClient.sendMessage(JSONObject.toJSONString(datagram));
  	}
}
