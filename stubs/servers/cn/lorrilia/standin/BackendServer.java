/*
 * Stand-in for the app's backend server, which cannot be had here: the HTTP side of it. Serves
 * POST unite/service (both request envelopes the app builds), the pictures uploadPicture stores,
 * agreement pages, the app-version download, the WeChat sign-in calls (sns/oauth2/access_token,
 * sns/userinfo), an operators' review path, a hook setting the offered app version and one cutting
 * the next answer to a service code short. Binds to 127.0.0.1 only. The work is done by
 * BackendStore; content users do not create is read from backend-data.json.
 */
package cn.lorrilia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    /** Default data file, relative to the working directory (the project root). */
    public static final String DEFAULT_DATA = "stubs/servers/backend-data.json";

    private static volatile BackendServer current;

    private final BackendStore store;
    /** Service codes whose next answer arrives cut to its first half, as when the network drops. */
    private final Set<String> cut = ConcurrentHashMap.newKeySet();
    private HttpServer http;
    private String base;

    /** Loads the content file; listen(port) then starts serving. */
    public BackendServer(String dataPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        this.store = new BackendStore(JSON.parseObject(text));
    }

    /** Starts on the port (0 = any free port) with the default data file. */
    public static BackendServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    public static BackendServer start(int port, String dataPath) {
        try {
            BackendServer server = new BackendServer(dataPath);
            server.listen(port);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    public synchronized BackendServer listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + port() + "/";
        current = this;
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL with trailing slash, e.g. http://127.0.0.1:18090/ */
    public String baseUrl() {
        return base;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (current == this) current = null;
    }

    /** The last started server. */
    public static BackendServer current() {
        return current;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.endsWith("/unite/service")) {
                unite(ex);
            } else if (path.startsWith("/files/")) {
                byte[] b = store.file(path.substring("/files/".length()));
                if (b == null) send(ex, 404, "text/plain; charset=UTF-8", "图片不存在".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                        : "application/octet-stream", b);
            } else if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", placeholderPng(path));
            } else if (path.startsWith("/agreement/")) {
                html(ex, store.agreementHtml(path.substring("/agreement/".length())));
            } else if (path.startsWith("/page/")) {
                JSONObject pages = store.data.getJSONObject("pages");
                html(ex, pages == null ? null : pages.getString(path.substring("/page/".length())));
            } else if (path.startsWith("/download/")) {
                // Streamed without a length, in two parts, as a server streaming the file sends it.
                byte[] b = store.data.getJSONObject("appVersion").getString("fileText")
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, 0);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(b, 0, b.length / 2);
                    out.flush();
                    Thread.sleep(200);
                    out.write(b, b.length / 2, b.length - b.length / 2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            } else if (path.equals("/sns/oauth2/access_token")) {
                json(ex, 200, store.wxAccessToken(q.get("code")));
            } else if (path.equals("/sns/userinfo")) {
                // Real WeChat refuses an expired access_token. Here a token stays valid until the
                // server stops, and no path serves the refresh_token that wxAccessToken hands out.
                json(ex, 200, store.wxUserInfo(q.get("access_token"), q.get("openid")));
            } else if (path.equals("/admin/review")) {
                if (!"POST".equals(ex.getRequestMethod())) {
                    json(ex, 405, obj("result", "fail", "message", "use POST"));
                    return;
                }
                try {
                    String text = store.review(orEmpty(q.get("phone")), orEmpty(q.get("what")), "pass".equals(q.get("result")),
                            q.get("reason"));
                    json(ex, 200, obj("result", "ok", "message", text));
                } catch (BackendStore.Fail f) {
                    json(ex, 409, obj("result", "fail", "message", f.getMessage()));
                }
            } else if (path.equals("/admin/version")) {
                // The version queryAppVersion offers: versions=N sets it, url=U where its package is.
                JSONObject v = store.data.getJSONObject("appVersion");
                if (q.containsKey("versions")) v.put("versions", q.get("versions"));
                if (q.containsKey("url")) v.put("url", q.get("url"));
                json(ex, 200, obj("versions", v.getString("versions"), "url", v.getString("url")));
            } else if (path.equals("/admin/cut")) {
                cut.add(orEmpty(q.get("code")));
                json(ex, 200, obj("cut", orEmpty(q.get("code"))));
            } else if (path.equals("/admin/code")) {
                json(ex, 200, obj("phone", orEmpty(q.get("phone")), "code", store.lastCode(orEmpty(q.get("phone")))));
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** POST unite/service: either envelope in, the RxUtils form (or the legacy form) out. */
    private void unite(HttpExchange ex) throws IOException {
        JSONObject req;
        try {
            req = JSON.parseObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            json(ex, 400, obj("error", "bad json"));
            return;
        }
        JSONObject tcp = asObject(get(req, "TcpCont"));
        String code = tcp == null ? "" : orEmpty(stringOf(get(tcp, "ServiceCode")));
        Object svc = get(req, "SvcCont");
        if (svc instanceof JSONArray) svc = ((JSONArray) svc).isEmpty() ? null : ((JSONArray) svc).get(0);
        JSONObject svcObj = asObject(svc);
        JSONObject params = svcObj == null ? null : asObject(get(svcObj, "params"));
        if (params == null) params = new JSONObject();

        JSONObject result = new JSONObject(true);
        try {
            BackendStore.Ok ok = store.handle(code, params);
            result.put("resultCode", "SUCCESS");
            result.put("resultMsg", ok.msg);
            if (BackendStore.isLegacy(code)) {
                // network.bean.Data reads result.{versions,url,resultData,queryTrainTestList} directly.
                result.putAll((JSONObject) ok.data);
            } else {
                // As text: RxUtils parses ResultBean with InitStringFieldAsEmpty, and fastjson then
                // reads a nested object or array into the String field as "".
                result.put("resultData", JSON.toJSONString(ok.data, SerializerFeature.DisableCircularReferenceDetect));
            }
        } catch (BackendStore.Fail f) {
            result.put("resultCode", f.code);
            result.put("resultMsg", f.getMessage());
            result.put("resultData", null);
        }
        JSONObject tcpOut = obj("TransactionID", tcp == null ? "" : orEmpty(stringOf(get(tcp, "TransactionID"))),
                "ServiceCode", code, "RspTime", System.currentTimeMillis());
        JSONObject reply = new JSONObject(true);
        reply.put("TcpCont", tcpOut);
        if (BackendStore.isLegacy(code)) {
            reply.put("SvcCont", obj("result", result));
        } else {
            // RxUtils reads SvcCont.result as text and parses it again into ResultBean.
            reply.put("SvcCont", obj("result", toJson(result)));
        }
        byte[] b = toJson(reply).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json;charset=UTF-8", cut.remove(code) ? Arrays.copyOf(b, b.length / 2) : b);
    }

    private static Object get(JSONObject o, String key) {
        if (o.containsKey(key)) return o.get(key);
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static JSONObject asObject(Object v) {
        if (v instanceof JSONObject) return (JSONObject) v;
        if (v instanceof Map) return new JSONObject((Map<String, Object>) v);
        if (v instanceof String && ((String) v).trim().startsWith("{")) return JSON.parseObject((String) v);
        return null;
    }

    private static String stringOf(Object v) {
        return v == null ? null : v.toString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int k = 0; k < kv.length; k += 2) o.put((String) kv[k], kv[k + 1]);
        return o;
    }

    private String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).replace("{base}", base);
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void html(HttpExchange ex, String html) throws IOException {
        if (html == null) {
            send(ex, 404, "text/html; charset=UTF-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=UTF-8", html.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            try {
                if (eq > 0) q.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException ignored) {
            }
        }
        return q;
    }

    private final Map<String, byte[]> pngCache = new HashMap<>();

    /** A solid-colour square; the colour follows the name so different pictures look different. */
    private synchronized byte[] placeholderPng(String name) throws IOException {
        byte[] b = pngCache.get(name);
        if (b == null) {
            float hue = (name.hashCode() & 0xffff) / 65536f;
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
            for (int y = 0; y < 96; y++) {
                for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            pngCache.put(name, b);
        }
        return b;
    }

    /** Args: [port (default 18090)] [data file (default stubs/servers/backend-data.json)]. Runs until stdin closes. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        String data = args.length > 1 ? args[1] : DEFAULT_DATA;
        BackendServer server = start(port, data);
        System.out.println("backend stand-in on " + server.baseUrl() + " (data " + data + "); close stdin to stop");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        while (System.in.read() != -1) {
            // keep running until stdin closes
        }
        server.stop();
    }
}
