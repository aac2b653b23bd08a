/*
 * Stand-in for the app's TCP push server (the peer of net.quatafen.tcp.client.QuatafenTcpClient),
 * which cannot be had here. Plain sockets on 127.0.0.1. Frames, both ways, are one line each: the JSON
 * of a Datagram followed by "##@@". A client registers with serviceType "REGISTER" (tcpContent.sender =
 * user code); push(...) sends it a "MESSAGE" frame; the client's "BACK" replies are kept as acks.
 */
package cn.lorrilia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PushServer {

    public static final String END = "##@@";
    public static final String SENDER = "push-server";

    private static volatile PushServer current;

    private final ServerSocket server;
    private final Map<String, Socket> clients = new ConcurrentHashMap<>();
    private final List<JSONObject> acks = new ArrayList<>();
    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());
    private volatile boolean running = true;

    private PushServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "push-standin-accept");
        t.setDaemon(true);
        t.start();
    }

    /** Starts on the port (0 = any free port). */
    public static PushServer start(int port) {
        try {
            PushServer s = new PushServer(port);
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("push stand-in could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : clients.values()) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
        if (current == this) current = null;
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(() -> readLoop(s), "push-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void readLoop(Socket s) {
        String user = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                for (String part : line.split(END)) {
                    if (part.trim().isEmpty()) continue;
                    JSONObject frame;
                    try {
                        frame = JSON.parseObject(part);
                    } catch (RuntimeException e) {
                        System.out.println("[push] unreadable frame: " + part);
                        continue;
                    }
                    JSONObject tcp = frame.getJSONObject("tcpContent");
                    String type = tcp == null ? "" : String.valueOf(tcp.getString("serviceType"));
                    if ("REGISTER".equals(type)) {
                        user = tcp.getString("sender");
                        if (user != null && !user.isEmpty()) {
                            clients.put(user, s);
                            System.out.println("[push] registered " + user);
                        }
                    } else if ("BACK".equals(type)) {
                        synchronized (acks) {
                            acks.add(frame);
                            acks.notifyAll();
                        }
                        System.out.println("[push] ack " + frame.toJSONString());
                    } else {
                        System.out.println("[push] ignored frame: " + part);
                    }
                }
            }
        } catch (IOException ignored) {
            // connection closed
        } finally {
            if (user != null) clients.remove(user, s);
        }
    }

    /**
     * Sends a message frame to a registered user. messageType is svcCont.message.msgType ("1" notify,
     * "2" notify and speak). Returns the frame's transactionID, or null when the user is not connected.
     */
    public static String push(String userCode, String messageType, String content) {
        PushServer s = current;
        if (s == null) throw new IllegalStateException("push stand-in is not running");
        return s.send(userCode, messageType, content);
    }

    public String send(String userCode, String messageType, String content) {
        Socket sock = clients.get(userCode);
        if (sock == null) return null;
        String id = String.valueOf(seq.incrementAndGet());
        JSONObject tcp = new JSONObject(true);
        tcp.put("serviceType", "MESSAGE");
        tcp.put("transactionID", id);
        tcp.put("sender", SENDER);
        tcp.put("receiver", userCode);
        JSONObject message = new JSONObject(true);
        message.put("msgType", messageType);
        message.put("msg", content);
        JSONObject svc = new JSONObject(true);
        svc.put("message", message);
        JSONObject frame = new JSONObject(true);
        frame.put("tcpContent", tcp);
        frame.put("svcCont", svc);
        try {
            synchronized (sock) {
                OutputStream out = sock.getOutputStream();
                out.write((frame.toJSONString() + END + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return id;
        } catch (IOException e) {
            clients.remove(userCode, sock);
            return null;
        }
    }

    /** Closes the user's connection from the server's side: orderly, or with a reset (RST) when reset is set. */
    public static void drop(String userCode, boolean reset) throws IOException {
        Socket sock = current.clients.remove(userCode);
        if (reset) sock.setSoLinger(true, 0);
        sock.close();
    }

    /** Whether the user has a registered connection now. */
    public static boolean isRegistered(String userCode) {
        PushServer s = current;
        return s != null && s.clients.containsKey(userCode);
    }

    /** Waits up to timeoutMs for the acknowledgement of the push with this transactionID; null if none came. */
    public static JSONObject awaitAck(String transactionID, long timeoutMs) throws InterruptedException {
        PushServer s = current;
        if (s == null) return null;
        long until = System.currentTimeMillis() + timeoutMs;
        synchronized (s.acks) {
            while (true) {
                for (JSONObject a : s.acks) {
                    JSONObject m = a.getJSONObject("svcCont") == null ? null
                            : a.getJSONObject("svcCont").getJSONObject("message");
                    if (m != null && transactionID.equals(m.getString("transactionID"))) return a;
                }
                long left = until - System.currentTimeMillis();
                if (left <= 0) return null;
                s.acks.wait(left);
            }
        }
    }

    /**
     * Args: [port (default 8011)]. Then reads lines "userCode|msgType|content" from stdin and
     * pushes each; stops when stdin closes.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8011;
        PushServer s = start(port);
        System.out.println("push stand-in on 127.0.0.1:" + s.port() + "; type userCode|msgType|content to push");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] f = line.split("\\|", 3);
            if (f.length < 3) {
                System.out.println("format: userCode|msgType|content");
                continue;
            }
            String id = s.send(f[0], f[1], f[2]);
            System.out.println(id == null ? "not connected: " + f[0] : "pushed " + id);
        }
        s.stop();
    }
}
