// Stand-in for the app's gateway server (its back end cannot be had): an HTTP server on 127.0.0.1 working from an in-memory store.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static gateway.Store.*;

/**
 * Stands in for the app's back end, which cannot be had: the HTTP gateway at Api.baseUrl + "gateway/", the photo
 * upload at Api.uploadPic with the files it serves back, and the H5 campaign pages under Api.webUrl. It listens on
 * 127.0.0.1 at a free port and does the work from an in-memory store seeded from one JSON file.
 *
 * Gateway protocol: form POST of method, app_key, params (base64 of the request JSON), sign
 * (md5 of params + app_key + app_secret + timestamp + method), timestamp and sid (the session from login). The
 * answer is flat JSON: {"code":0,"message":"成功", payload fields...}; a missing or unknown sid answers -20999.
 */
public final class GatewayServer {
    /** One gateway method: the calling employee (null for login) and the decoded params give the payload. */
    interface Method {
        Map<String, Object> call(Map<String, Object> me, Map<String, Object> params);
    }

    static final String APP_KEY = "5000", APP_SECRET = "";
    static final String LOGIN = "ykcloud.user.by.worknums.password.login";
    static final int TOKEN_FAILED = -20999, BAD_SIGN = -100;

    private final Store st;
    private final Map<String, Method> methods = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    public static GatewayServer start() { return start("stubs/gateway/seed.json"); }

    public static GatewayServer start(String seedPath) {
        try {
            return new GatewayServer(new Store(seedPath));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private GatewayServer(Store st) throws IOException {
        this.st = st;
        new Basics(st).register(methods);
        new Clues(st).register(methods);
        new Orders(st).register(methods);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public String webUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public String baseUrl() { return webUrl() + "omp_cmanage/"; }

    /** As the app builds it (Api.uploadPic = baseUrl + "/aliyun/upload?sid="); the sid is appended to it. */
    public String uploadUrl() { return baseUrl() + "/aliyun/upload?sid="; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            for (Map<String, Object> up : st.uploads.values()) Files.deleteIfExists((Path) up.get("path"));
            Files.deleteIfExists(st.photoDir);
        } catch (IOException ignored) {
            // only temporary files are left behind
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            boolean post = ex.getRequestMethod().equals("POST"), get = ex.getRequestMethod().equals("GET");
            if (post && (path.equals("/omp_cmanage/gateway/") || path.equals("/omp_cmanage/gateway"))) gateway(ex);
            else if (post && path.equals("/omp_cmanage/aliyun/upload")) upload(ex);
            else if (get && path.startsWith("/omp_cmanage/files/")) file(ex, path.substring("/omp_cmanage/files/".length()));
            else if (get && path.equals("/h5/scene.html")) campaignPage(ex);
            else send(ex, 404, "text/plain;charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void sendJson(HttpExchange ex, Map<String, Object> json) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Form or query fields, URL-decoded. */
    private static Map<String, String> fields(String encoded) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (encoded == null) return out;
        for (String pair : encoded.split("&")) {
            int eqAt = pair.indexOf('=');
            if (eqAt < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eqAt), "UTF-8"), URLDecoder.decode(pair.substring(eqAt + 1), "UTF-8"));
        }
        return out;
    }

    static Map<String, Object> result(int code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("message", message);
        return out;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- gateway

    private void gateway(HttpExchange ex) throws IOException {
        Map<String, String> form = fields(new String(body(ex), StandardCharsets.UTF_8));
        Map<String, Object> out;
        synchronized (st) {
            out = call(form);
        }
        sendJson(ex, out);
    }

    private Map<String, Object> call(Map<String, String> form) {
        String method = form.get("method"), appKey = form.get("app_key"), params = form.get("params"),
                timestamp = form.get("timestamp"), sign = form.get("sign");
        if (blank(method) || params == null || blank(timestamp) || blank(sign)) return result(-1, "缺少参数");
        if (!APP_KEY.equals(appKey)) return result(-1, "app_key无效");
        if (!md5(params + appKey + APP_SECRET + timestamp + method).equals(sign)) return result(BAD_SIGN, "签名验证失败");
        Method m = methods.get(method);
        if (m == null) return result(-1, "不支持的方法：" + method);
        Map<String, Object> me = null;
        if (!method.equals(LOGIN)) {
            me = st.empe(st.sessions.get(form.get("sid")));
            if (me == null) return result(TOKEN_FAILED, "登录已失效，请重新登录");
        }
        Map<String, Object> p;
        try {
            p = GSON.fromJson(new String(Base64.getDecoder().decode(params.replaceAll("\\s", "")), StandardCharsets.UTF_8), MAP);
        } catch (RuntimeException e) {
            return result(-1, "参数解析失败");
        }
        try {
            Map<String, Object> out = result(0, "成功");
            out.putAll(m.call(me, p == null ? new HashMap<>() : p));
            return out;
        } catch (Fail f) {
            return result(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return result(-1, "服务器内部错误：" + e);
        }
    }

    // ---------------------------------------------------------------- photos

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Multipart upload of PhotoActivity: parts file0, file1, ... each a picture; answers UploadResEntity. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = body(ex);
        String sid = fields(ex.getRequestURI().getRawQuery()).get("sid");
        Matcher bm = BOUNDARY.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        Map<String, Object> out;
        synchronized (st) {
            if (sid == null || st.empe(st.sessions.get(sid)) == null) out = result(TOKEN_FAILED, "登录已失效，请重新登录");
            else if (!bm.find()) out = result(-1, "不是文件上传");
            else out = storeParts(body, bm.group(1));
        }
        sendJson(ex, out);
    }

    private Map<String, Object> storeParts(byte[] body, String boundary) throws IOException {
        String raw = new String(body, StandardCharsets.ISO_8859_1); // one char per byte: indexes are byte offsets
        String delim = "--" + boundary;
        List<Map<String, Object>> stored = new ArrayList<>();
        int at = raw.indexOf(delim);
        while (at >= 0 && !raw.startsWith("--", at + delim.length())) {
            int headStart = raw.indexOf("\r\n", at) + 2, headEnd = raw.indexOf("\r\n\r\n", headStart);
            int next = headEnd < 0 ? -1 : raw.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(raw.substring(headStart, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher fm = FILENAME.matcher(head);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (fm.find() && content.length > 0) {
                String origin = fm.group(1);
                String ext = origin.matches(".*\\.[A-Za-z0-9]{1,5}") ? origin.substring(origin.lastIndexOf('.')).toLowerCase() : ".jpg";
                String name = "img" + st.nextId() + ext;
                Path file = st.photoDir.resolve(name);
                Files.write(file, content);
                Map<String, Object> up = obj("filesize", (long) content.length, "name", name, "originname", origin,
                        "url", baseUrl() + "files/" + name);
                stored.add(new LinkedHashMap<>(up));
                up.put("path", file);
                st.uploads.put(name, up);
            }
            at = next + 2;
        }
        if (stored.isEmpty()) return result(-1, "未收到文件");
        Map<String, Object> out = result(0, "成功");
        out.put("result", stored);
        return out;
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Path file;
        synchronized (st) {
            Map<String, Object> up = st.uploads.get(name);
            file = up == null ? null : (Path) up.get("path");
        }
        if (file == null || !Files.exists(file)) {
            send(ex, 404, "text/plain;charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    // ---------------------------------------------------------------- H5 campaign page

    /** The page a campaign's QR code opens: counts the view and the distinct visitor. */
    private void campaignPage(HttpExchange ex) throws IOException {
        String id = fields(ex.getRequestURI().getRawQuery()).get("scene_num_id");
        String title, text;
        synchronized (st) {
            Map<String, Object> a = find(st.campaigns, "scene_num_id", id);
            if (a == null || time(s(a, "end_dtme")).isBefore(LocalDateTime.now())) {
                title = "活动已结束";
                text = "该活动不存在或已结束";
            } else {
                a.put("show_count", l0(a, "show_count") + 1);
                String visitor = ex.getRemoteAddress().getAddress().getHostAddress() + "|"
                        + ex.getRequestHeaders().getFirst("User-Agent");
                List<Object> visitors = new ArrayList<>(list(a, "visitors"));
                if (!visitors.contains(visitor)) {
                    visitors.add(visitor);
                    a.put("visitors", visitors);
                    a.put("jump_count", l0(a, "jump_count") + 1);
                }
                title = s(a, "scene_name");
                text = "活动时间：" + s(a, "begin_dtme") + " 至 " + s(a, "end_dtme");
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
