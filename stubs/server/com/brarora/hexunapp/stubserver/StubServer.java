/*
 * Stand-in for the app's content and account server: api.example (GenesisApiConfig.HOST), the five region
 * portals cq/yn/sc/gz/gx.portal.example (NewsFragment), static.example (ShareUtils) and the picture host
 * (GlobalConstant). Every host reaches it through the JVM's http proxy setting (pointJvmAtMe), and it answers
 * by path whatever the Host header: the JSON API (/Api/...), the HTML pages the web screens load, the
 * pictures (uploads as stored, anything else a placeholder PNG) and the update download. Lists come from
 * stubs/server/data.json; accounts, SMS codes, tokens, comments, praises, discussions, applications and
 * uploads are kept in memory until reset(). Runs in-process (start(), pointJvmAtMe()) or on its own:
 * java -cp <classes>:<jackson> com.brarora.hexunapp.stubserver.StubServer 18080
 */
package com.brarora.hexunapp.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** One request: the path (lower case, single slashes), the query and form fields, uploaded files. */
    static final class Req {
        String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A non-JSON answer (page, picture, download) or a JSON one with another HTTP status. */
    static final class Raw {
        final int http;
        final String type;
        final byte[] body;

        Raw(int http, String type, byte[] body) {
            this.http = http;
            this.type = type;
            this.body = body;
        }
    }

    static final int MAX_UPLOAD = 2 * 1024 * 1024;
    static final ObjectMapper JSON = new ObjectMapper();
    static final Map<String, Route> ROUTES = new HashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static JsonNode data;
    // In-memory state, rebuilt from the data file by reset().
    static Map<String, List<ObjectNode>> lists = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>();          // __apptoken__ -> member id
    static final Map<String, String[]> smsTickets = new HashMap<>();    // smstoken -> {mobile, code}
    static final Map<String, String> lastSms = new HashMap<>();         // mobile -> last code sent
    static final Map<String, byte[]> uploads = new HashMap<>();         // path -> stored file
    static int seq;

    private StubServer() {
    }

    // ---------------------------------------------------------------- life cycle and test hooks

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[stub-server] listening on 127.0.0.1:" + port
                + " (use it as the http proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
    }

    /** Starts on a free port if not running yet; returns the port. */
    public static int start() {
        return start(0);
    }

    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
        server.createContext("/", StubServer::exchange);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Starts the server and makes it this JVM's http proxy, for every host (http.nonProxyHosts empty, so
     * localhost names too). https goes to it as well, where CONNECT is refused: no run reaches another address.
     */
    public static int pointJvmAtMe() {
        int port = start();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        System.setProperty("http.nonProxyHosts", "");
        return port;
    }

    /** Back to the data file's state: its lists, its accounts, no sessions, SMS codes or uploads. */
    public static synchronized void reset() {
        if (data == null) {
            data = readData();
        }
        lists = new HashMap<>();
        for (Iterator<Map.Entry<String, JsonNode>> it = data.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().isArray()) {
                List<ObjectNode> copy = new ArrayList<>();
                for (JsonNode n : e.getValue()) {
                    copy.add((ObjectNode) n.deepCopy());
                }
                lists.put(e.getKey(), copy);
            }
        }
        tokens.clear();
        smsTickets.clear();
        lastSms.clear();
        uploads.clear();
        seq = 100000;
    }

    /** The last SMS code the gateway stand-in sent to this mobile, or null. */
    public static synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** A field of the last official-account application kept, or "" (none, or no such field). */
    public static synchronized String lastApplication(String field) {
        List<ObjectNode> all = list("applications");
        return all.isEmpty() ? "" : str(all.get(all.size() - 1), field);
    }

    private static JsonNode readData() {
        try {
            String path = System.getProperty("stubserver.data");
            if (path != null) {
                return JSON.readTree(new File(path));
            }
            for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/data.json");
                if (f.isFile()) {
                    return JSON.readTree(f);
                }
            }
            InputStream in = StubServer.class.getResourceAsStream("/data.json");
            if (in != null) {
                return JSON.readTree(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server data file unreadable", e);
        }
        throw new IllegalStateException("stubs/server/data.json not found from " + System.getProperty("user.dir"));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void exchange(HttpExchange ex) throws IOException {
        Object out;
        Req r = new Req();
        try {
            // A proxied request line carries the absolute URL; only its path and query count.
            String raw = ex.getRequestURI().getRawPath();
            r.path = (raw == null ? "/" : URLDecoder.decode(raw, "UTF-8")).replaceAll("/{2,}", "/");
            String lower = r.path.toLowerCase();
            form(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r);
            }
            String key = lower.length() > 1 && lower.endsWith("/") ? lower.substring(0, lower.length() - 1) : lower;
            Route route = ROUTES.get(key);
            synchronized (StubServer.class) {
                out = route != null ? route.handle(r) : other(r, lower);
            }
            if (Boolean.getBoolean("stubserver.log")) {
                System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + r.p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "application/json; charset=utf-8", json(status(500, String.valueOf(e), "result", null)));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", json(out));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.http, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    static byte[] json(Object o) {
        try {
            return JSON.writeValueAsBytes(o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), content);
                    r.fileNames.put(name.group(1), file.group(1));
                } else {
                    r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** The content family: {code, message, data}; 2 = success, 1 = no more data, 4 = no data. */
    static ObjectNode code(int code, String message, Object data) {
        ObjectNode o = JSON.createObjectNode();
        o.put("code", code);
        o.put("message", message);
        o.set("data", JSON.valueToTree(data));
        return o;
    }

    /** The account family: {status, message, result|data}; 200 = success. */
    static ObjectNode status(int status, String message, String key, Object value) {
        ObjectNode o = JSON.createObjectNode();
        o.put("status", status);
        o.put("message", message);
        o.set(key, JSON.valueToTree(value));
        return o;
    }

    static ObjectNode obj(Object... kv) {
        ObjectNode o = JSON.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) {
            o.set((String) kv[i], JSON.valueToTree(kv[i + 1]));
        }
        return o;
    }

    /** An item as the client sees it: without the server's own "_" keys. */
    static ObjectNode out(JsonNode item) {
        ObjectNode o = JSON.createObjectNode();
        for (Iterator<Map.Entry<String, JsonNode>> it = item.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getKey().startsWith("_")) {
                o.set(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    static String str(JsonNode n, String k) {
        JsonNode v = n == null ? null : n.get(k);
        return v == null || v.isNull() ? "" : v.asText();
    }

    static List<ObjectNode> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static List<ObjectNode> find(String name, Predicate<ObjectNode> test) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode n : list(name)) {
            if (test.test(n)) {
                found.add(n);
            }
        }
        return found;
    }

    static ObjectNode byId(String name, String id) {
        List<ObjectNode> found = find(name, n -> str(n, "id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean inCity(ObjectNode n, Req r) {
        return r.s("city_id").isEmpty() || str(n, "_city").equals(r.s("city_id"));
    }

    /** A relative picture path made absolute on the picture host, for fields the client loads as full URLs. */
    static String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : data.path("picture_host").asText() + path;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String nextId() {
        return String.valueOf(++seq);
    }

    static String time(String unixSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return f.format(new Date(Long.parseLong(unixSeconds) * 1000));
        } catch (NumberFormatException e) {
            return unixSeconds;
        }
    }

    /**
     * The page the client asks for: pageKey (p or page) is 1-based, rowKey (row) or the data file's page_size
     * sets its length. Without a page number the whole list is one page. Null past the end.
     */
    static List<ObjectNode> page(List<ObjectNode> all, Req r, String pageKey, String rowKey) {
        if (r.s(pageKey).isEmpty()) {
            return all;
        }
        int row = Math.max(1, r.i(rowKey, data.path("page_size").asInt(10)));
        int from = (Math.max(1, r.i(pageKey, 1)) - 1) * row;
        return from >= all.size() ? null : all.subList(from, Math.min(all.size(), from + row));
    }

    interface View {
        ObjectNode of(ObjectNode item);
    }

    /** A content-family list: code 4 when there is nothing at all, code 1 past the last page (with an empty data). */
    static ObjectNode codeList(List<ObjectNode> all, Req r, String pageKey, String rowKey, View view) {
        if (all.isEmpty()) {
            return code(4, "暂无数据", new ArrayList<>());
        }
        List<ObjectNode> slice = page(all, r, pageKey, rowKey);
        if (slice == null) {
            return code(1, "没有更多数据了", new ArrayList<>());
        }
        ArrayNode a = JSON.createArrayNode();
        for (ObjectNode n : slice) {
            a.add(view.of(n));
        }
        return code(2, "请求成功", a);
    }

    static List<ObjectNode> newestFirst(List<ObjectNode> items, String key) {
        items.sort(Comparator.comparing((ObjectNode n) -> Long.parseLong("0" + str(n, key).replaceAll("\\D", ""))).reversed());
        return items;
    }

    // ---------------------------------------------------------------- accounts

    static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** The member the request's __apptoken__ belongs to, or null for a missing or unknown token. */
    static ObjectNode me(Req r) {
        String id = tokens.get(r.s("__apptoken__"));
        return id == null ? null : byId("members", id);
    }

    static ObjectNode member(String mobile) {
        List<ObjectNode> found = find("members", m -> str(m, "mobile").equals(mobile));
        return found.isEmpty() ? null : found.get(0);
    }

    static ObjectNode loginResult(ObjectNode m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(m, "id"));
        return obj("__apptoken__", token, "__member_id__", str(m, "id"), "__nickname__", str(m, "nickname"));
    }

    static ObjectNode user(ObjectNode m) {
        return obj("nickname", str(m, "nickname"), "photo", str(m, "photo"), "mobile", str(m, "mobile"));
    }

    static ObjectNode notLoggedIn() {
        return status(401, "登录状态异常，请重新登录", "result", null);
    }

    /** The SMS gateway stand-in: a new code and smstoken for this mobile, printed to the log. */
    static ObjectNode sendSms(Req r, boolean reset) {
        String mobile = r.s("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return status(400, "手机号格式不正确", "result", null);
        }
        ObjectNode m = member(mobile);
        if (reset && m == null) {
            return status(404, "该手机号尚未注册", "result", null);
        }
        // The code is drawn at random and is never sent as a text message here. It is only printed
        // and kept for checkSms and lastSmsCode, unlike a real SMS gateway, which delivers it to
        // the phone.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String smstoken = UUID.randomUUID().toString().replace("-", "");
        smsTickets.put(smstoken, new String[]{mobile, code});
        lastSms.put(mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + ": verification code " + code);
        return status(200, "验证码已发送", "result", obj("referer", "", "smstoken", smstoken, "member_status", m == null ? 0 : 1));
    }

    /** Null when mobile, smscode and smstoken belong together, else the failure to answer. */
    static ObjectNode checkSms(Req r) {
        if (r.s("smscode").isEmpty()) {
            return status(400, "验证码不能为空", "result", null);
        }
        String[] ticket = smsTickets.get(r.s("smstoken"));
        if (ticket == null || !ticket[0].equals(r.s("mobile"))) {
            return status(400, "验证码已失效，请重新获取", "result", null);
        }
        return ticket[1].equals(r.s("smscode")) ? null : status(400, "验证码错误", "result", null);
    }

    static ObjectNode checkPasswords(Req r) {
        String pwd = r.s("password");
        if (pwd.length() < 6 || pwd.length() > 15) {
            return status(400, "密码长度为6-15位", "result", null);
        }
        return pwd.equals(r.s("repeat_password")) ? null : status(400, "两次输入的密码不一致", "result", null);
    }

    static ObjectNode thirdPartyLogin(Req r, String kind) {
        String openId = r.s("openID");
        if (openId.isEmpty()) {
            return status(400, "授权信息不完整", "result", null);
        }
        List<ObjectNode> found = find("members", m -> str(m, "_" + kind).equals(openId));
        ObjectNode m = found.isEmpty() ? null : found.get(0);
        if (m == null) {
            m = obj("id", nextId(), "mobile", "", "password", "", "nickname", r.s("name"), "photo", r.s("portrait"), "_" + kind, openId);
            list("members").add(m);
        }
        return status(200, "登录成功", "result", loginResult(m));
    }

    static Object upload(Req r, String dir, boolean absolute) {
        ObjectNode m = me(r);
        if (m == null) {
            return notLoggedIn();
        }
        byte[] file = r.files.get("field");
        if (file == null || file.length == 0) {
            return status(400, "请选择图片", "result", null);
        }
        if (file.length > MAX_UPLOAD) {
            return new Raw(413, "application/json; charset=utf-8", json(status(413, "图片过大", "result", null)));
        }
        String name = r.fileNames.get("field");
        String ext = name.matches(".*\\.[A-Za-z]{3,4}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String path = "/uploads/" + dir + "/" + str(m, "id") + "-" + nextId() + ext;
        uploads.put(path, file);
        return status(200, "上传成功", "result", obj("imgurl", absolute ? abs(path) : path));
    }

    // ---------------------------------------------------------------- documents, comments, praises

    /** A news item or interview by id. */
    static ObjectNode doc(String id) {
        ObjectNode d = byId("news", id);
        return d != null ? d : byId("interviews", id);
    }

    static String contentUrl(ObjectNode d) {
        return "/News/detail/id/" + str(d, "id") + "/from/app";
    }

    static ObjectNode news(ObjectNode d) {
        ObjectNode o = out(d);
        o.put("cover_img", abs(str(d, "cover_img")));
        o.put("content_url", contentUrl(d));
        o.remove(Arrays.asList("images", "guest", "detail", "advert"));
        return o;
    }

    static List<ObjectNode> comments(Predicate<ObjectNode> test) {
        return newestFirst(find("comments", test), "add_time");
    }

    static boolean topLevel(ObjectNode c) {
        return str(c, "pid").isEmpty() || str(c, "pid").equals("0");
    }

    static int praiseCount(ObjectNode d, int status) {
        return d.path(status == 1 ? "_likes" : "_dislike").asInt()
                + find("praises", p -> str(p, "document_id").equals(str(d, "id")) && p.path("status").asInt() == status).size();
    }

    static ObjectNode commentView(ObjectNode c, ObjectNode viewer) {
        ObjectNode m = byId("members", str(c, "member_id"));
        boolean praised = viewer != null && hasZan(c, str(viewer, "id"));
        return obj("id", str(c, "id"), "member_id", str(c, "member_id"), "username", str(m, "nickname"),
                "photo", abs(str(m, "photo")), "content", str(c, "content"), "add_time", str(c, "add_time"),
                "zan", String.valueOf(c.path("zan").size()), "is_praise", praised ? "1" : "0",
                "reply", String.valueOf(comments(x -> str(x, "pid").equals(str(c, "id"))).size()));
    }

    static ObjectNode diskCommentView(ObjectNode c) {
        ObjectNode m = byId("members", str(c, "member_id"));
        return obj("id", str(c, "id"), "document_id", str(c, "document_id"), "member_id", str(c, "member_id"),
                "nickname", str(m, "nickname"), "photo", str(m, "photo"), "content", str(c, "content"),
                "add_time", str(c, "add_time"),
                "reply", String.valueOf(comments(x -> str(x, "pid").equals(str(c, "id"))).size()));
    }

    /** A document as a row of "my comments" / "my likes". */
    static ObjectNode myRow(String id, ObjectNode d, String content, String addTime) {
        return obj("id", id, "document_id", str(d, "id"), "targeturl", contentUrl(d), "title", str(d, "title"),
                "source", str(d, "source"), "content", content, "cover_img", str(d, "cover_img"),
                "add_time", addTime, "document_add_time", str(d, "add_time"));
    }

    static boolean hasZan(ObjectNode item, String memberId) {
        for (JsonNode z : item.path("zan")) {
            if (z.asText().equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    /** Adds or takes back a member's praise of a comment or discussion; true when it is now praised. */
    static boolean toggleZan(ObjectNode item, String memberId) {
        ArrayNode zan = item.has("zan") ? (ArrayNode) item.get("zan") : item.putArray("zan");
        for (int i = 0; i < zan.size(); i++) {
            if (zan.get(i).asText().equals(memberId)) {
                zan.remove(i);
                return false;
            }
        }
        zan.add(memberId);
        return true;
    }

    /** Removes the comments (and the replies under them) that match. */
    static int deleteComments(Predicate<ObjectNode> test) {
        List<ObjectNode> gone = find("comments", test);
        for (ObjectNode c : new ArrayList<>(gone)) {
            gone.addAll(comments(x -> str(x, "pid").equals(str(c, "id"))));
        }
        list("comments").removeAll(gone);
        return gone.size();
    }

    static ObjectNode likesBody(int code, String message, boolean status) {
        ObjectNode o = code(code, message, null);
        o.put("status", status);
        return o;
    }

    // ---------------------------------------------------------------- official accounts

    static ObjectNode official(String id) {
        List<ObjectNode> found = find("officials", o -> str(o, "official_id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    static ObjectNode discussView(ObjectNode d, ObjectNode viewer) {
        ObjectNode m = byId("members", str(d, "member_id"));
        return obj("id", str(d, "id"), "nickname", str(m, "nickname"), "photo", abs(str(m, "photo")),
                "content", str(d, "content"), "add_time", time(str(d, "add_time")),
                "zan_count", String.valueOf(d.path("zan").size()), "is_top", str(d, "is_top").isEmpty() ? "0" : str(d, "is_top"),
                "self_discuss_zan", viewer != null && hasZan(d, str(viewer, "id")) ? "1" : "0");
    }

    static List<ObjectNode> discussions(String articleId, String pid) {
        List<ObjectNode> found = newestFirst(find("official_discuss",
                d -> str(d, "article_id").equals(articleId) && str(d, "pid").equals(pid)), "add_time");
        found.sort(Comparator.comparing((ObjectNode d) -> !"1".equals(str(d, "is_top"))));
        return found;
    }

    static ObjectNode articleRow(ObjectNode a) {
        ObjectNode o = official(str(a, "official_id"));
        return obj("id", str(a, "id"), "official_id", str(a, "official_id"), "official_name", str(o, "official_name"),
                "official_avatar", abs(str(o, "official_avatar")), "type", str(a, "type"), "cover", abs(str(a, "cover")),
                "title", str(a, "title"), "publish_time", str(a, "publish_time"));
    }

    // ---------------------------------------------------------------- land, houses, brands

    static List<ObjectNode> best(String list, Req r) {
        return find(list, n -> inCity(n, r) && n.path("_best").asBoolean() && !str(n, "id").equals(r.s("id")));
    }

    static ObjectNode house(ObjectNode h, boolean absolute) {
        ObjectNode o = out(h);
        o.put("house_img", absolute ? abs(str(h, "house_img")) : str(h, "house_img"));
        return o;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static ObjectNode brandList(List<ObjectNode> all, Req r, View view) {
        int row = Math.max(1, r.i("row", data.path("page_size").asInt(10)));
        int p = Math.max(1, r.i("p", 1));
        ObjectNode pages = obj("total", all.size(), "page", p, "row", row, "pages", (all.size() + row - 1) / row);
        ObjectNode body = codeList(all, r, "p", "row", view);
        body.set("data", obj("list", body.get("data"), "pages", pages));
        return body;
    }

    // ---------------------------------------------------------------- pages and pictures

    static Raw html(int http, String title, String meta, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1><p class=\"meta\">" + esc(meta) + "</p>" + body
                + "</body></html>";
        return new Raw(http, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Raw notFound(String path) {
        return new Raw(404, "application/json; charset=utf-8", json(code(404, "not found: " + path, null)));
    }

    static Object other(Req r, String lower) {
        Matcher m;
        if ((m = Pattern.compile("/news/detail/id/(\\d+).*").matcher(lower)).matches()) {
            ObjectNode d = doc(m.group(1));
            if (d == null) {
                return html(404, "文章不存在", "", "");
            }
            StringBuilder body = new StringBuilder(str(d, "_content"));
            if (!str(d, "_house_address").isEmpty()) {
                body.append("<p>地址：").append(esc(str(d, "_house_address"))).append("</p>");
            }
            for (JsonNode g : d.path("guest")) {
                body.append("<p><b>").append(esc(str(g, "name"))).append("</b>：").append(esc(str(g, "view_explain"))).append("</p>");
            }
            body.append("<ul>");
            for (ObjectNode o : find("news", n -> str(n, "_city").equals(str(d, "_city"))
                    && str(n, "category_id").equals(str(d, "category_id")) && n != d)) {
                body.append("<li><a href=\"").append(contentUrl(o)).append("\">").append(esc(str(o, "title"))).append("</a></li>");
            }
            String category = data.path("categories").path(str(d, "category_id")).asText();
            return html(200, str(d, "title"), category + " · " + str(d, "source") + " " + time(str(d, "add_time")),
                    body.append("</ul>").toString());
        }
        if (lower.equals("/character/details/from/app")) {
            for (ObjectNode iv : list("interviews")) {
                for (JsonNode g : iv.path("guest")) {
                    if (str(g, "character_id").equals(r.s("id"))) {
                        return html(200, str(g, "name") + "：" + str(g, "view_title"), str(g, "position"),
                                "<p>" + esc(str(g, "view_explain")) + "</p><p>出自：" + esc(str(iv, "title")) + "</p>");
                    }
                }
            }
            return html(404, "观点不存在", "", "");
        }
        if ((m = Pattern.compile("/brand/show-(\\d+)-(\\d+)\\.html").matcher(lower)).matches()) {
            ObjectNode n = byId("brand_news", m.group(2));
            if (n == null || !str(n, "_brand").equals(m.group(1))) {
                return html(404, "内容不存在", "", "");
            }
            return html(200, str(n, "title"), str(n, "source") + " " + time(str(n, "add_time")), str(n, "_content"));
        }
        if ((m = Pattern.compile("/brand/(?:info-details-)?(\\d+)\\.html").matcher(lower)).matches()) {
            ObjectNode b = byId("brands", m.group(1));
            if (b == null) {
                return html(404, "品牌不存在", "", "");
            }
            return html(200, str(b.path("_info"), "title"), str(b, "company_name"), str(b.path("_info"), "description"));
        }
        if ((m = Pattern.compile("/ad/show/id/(\\d+).*").matcher(lower)).matches()) {
            ObjectNode a = byId("adverts", m.group(1));
            return a == null ? html(404, "活动不存在", "", "") : html(200, str(a, "advert_title"), "", str(a, "_content"));
        }
        if (lower.contains("privacy")) {
            return html(200, "隐私政策", "", data.path("privacy").asText());
        }
        if (lower.startsWith("/download/") && lower.endsWith(".apk")) {
            // The update download answers with a short text naming the new version rather than an
            // installable Android package, as a real update download would give, even though the
            // content type names a package.
            return new Raw(200, "application/vnd.android.package-archive",
                    ("stand-in package " + data.path("app_version").path("new_version").asText()).getBytes(StandardCharsets.UTF_8));
        }
        if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) {
            byte[] stored = uploads.get(r.path);
            if (stored != null) {
                return new Raw(200, lower.endsWith(".png") ? "image/png" : "image/jpeg", stored);
            }
            // A picture path with no upload kept in this process gets a generated one-colour PNG,
            // unlike a real picture host, which returns the stored picture.
            return new Raw(200, "image/png", placeholder(r.path));
        }
        return notFound(r.path);
    }

    /** A small solid PNG (64x48) whose colour follows the path. */
    static byte[] placeholder(String path) {
        int w = 64;
        int h = 48;
        int rgb = 0x808080 | (path.hashCode() & 0x7f7f7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.write("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1), 0, 7);
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(ByteArrayOutputStream png, String type, byte[] content) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(content);
        int32(png, content.length);
        png.write(t, 0, t.length);
        png.write(content, 0, content.length);
        int32(png, crc.getValue());
    }

    static void int32(ByteArrayOutputStream out, long v) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write((int) (v >> shift));
        }
    }

    // ---------------------------------------------------------------- the route table

    static void route(String path, Route route) {
        ROUTES.put(path.toLowerCase(), route);
    }

    static {
        // Login: {status, message, result}
        route("/Api/Login/sendsms", r -> sendSms(r, false));
        route("/Api/Login/findpwdsms", r -> sendSms(r, true));
        route("/Api/Login/check_sms", r -> {
            ObjectNode fail = checkSms(r);
            return fail != null ? fail : status(200, "验证成功", "result", obj("referer", "", "smstoken", r.s("smstoken")));
        });
        route("/Api/Login/register", r -> {
            ObjectNode fail = checkSms(r);
            fail = fail != null ? fail : checkPasswords(r);
            if (fail != null) {
                return fail;
            }
            if (member(r.s("mobile")) != null) {
                return status(400, "该手机号已注册", "result", null);
            }
            String id = nextId();
            list("members").add(obj("id", id, "mobile", r.s("mobile"), "password", r.s("password"),
                    "nickname", "用户" + r.s("mobile").substring(7), "photo", ""));
            smsTickets.remove(r.s("smstoken"));
            return status(200, "注册成功", "result", null);
        });
        route("/Api/Login/findpwd", r -> {
            ObjectNode fail = checkSms(r);
            fail = fail != null ? fail : checkPasswords(r);
            if (fail != null) {
                return fail;
            }
            ObjectNode m = member(r.s("mobile"));
            if (m == null) {
                return status(404, "该手机号尚未注册", "result", null);
            }
            m.put("password", r.s("password"));
            smsTickets.remove(r.s("smstoken"));
            tokens.values().removeIf(id -> id.equals(str(m, "id")));
            return status(200, "密码修改成功", "result", null);
        });
        route("/Api/Login/fast_login", r -> {
            ObjectNode fail = checkSms(r);
            if (fail != null) {
                return fail;
            }
            ObjectNode m = member(r.s("mobile"));
            if (m == null) {
                return status(404, "该手机号尚未注册", "result", null);
            }
            smsTickets.remove(r.s("smstoken"));
            return status(200, "登录成功", "result", loginResult(m));
        });
        route("/Api/Login/login", r -> {
            ObjectNode m = member(r.s("mobile"));
            if (m == null || r.s("password").isEmpty() || !str(m, "password").equals(r.s("password"))) {
                return status(400, "账号或密码错误", "result", null);
            }
            return status(200, "登录成功", "result", loginResult(m));
        });
        route("/Api/Login/logout", r -> tokens.remove(r.s("__apptoken__")) != null
                ? status(200, "退出成功", "result", null) : notLoggedIn());
        route("/Api/Login/QQ_login_check", r -> thirdPartyLogin(r, "qq"));
        route("/Api/Login/WeiXin_login_check", r -> thirdPartyLogin(r, "weixin"));

        // Member: {status, message, result}, a missing or unknown token gets 401
        route("/Api/Member/getinfo", r -> {
            ObjectNode m = me(r);
            return m == null ? notLoggedIn() : status(200, "请求成功", "result", obj("info", user(m)));
        });
        route("/Api/Member/setinfo", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return notLoggedIn();
            }
            if (r.s("nickname").isEmpty() && r.s("photo").isEmpty()) {
                return status(400, "请设置头像或昵称", "result", null);
            }
            if (!r.s("nickname").isEmpty()) {
                m.put("nickname", r.s("nickname"));
            }
            if (!r.s("photo").isEmpty()) {
                m.put("photo", r.s("photo"));
            }
            return status(200, "修改成功", "result", obj("info", user(m)));
        });
        route("/Api/Member/upload", r -> upload(r, "portrait", false));
        route("/Api/Member/my_comment_list", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return notLoggedIn();
            }
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode c : comments(c -> str(c, "member_id").equals(str(m, "id")))) {
                ObjectNode d = doc(str(c, "document_id"));
                if (d != null) {
                    rows.add(myRow(str(c, "id"), d, str(c, "content"), str(c, "add_time")));
                }
            }
            List<ObjectNode> slice = page(rows, r, "p", "row");
            return status(200, slice == null ? "没有更多数据了" : "请求成功", "result",
                    obj("member", user(m), "list", slice == null ? new ArrayList<>() : slice));
        });
        route("/Api/Member/my_praise_list", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return notLoggedIn();
            }
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode p : newestFirst(find("praises", p -> str(p, "member_id").equals(str(m, "id"))
                    && p.path("status").asInt() == 1), "add_time")) {
                ObjectNode d = doc(str(p, "document_id"));
                if (d != null) {
                    ObjectNode row = myRow(str(p, "id"), d, "", str(p, "add_time"));
                    row.put("likes", String.valueOf(praiseCount(d, 1)));
                    row.put("comment_count", String.valueOf(comments(c -> str(c, "document_id").equals(str(d, "id"))).size()));
                    rows.add(row);
                }
            }
            List<ObjectNode> slice = page(rows, r, "p", "row");
            return status(200, slice == null ? "没有更多数据了" : "请求成功", "result",
                    obj("member", user(m), "list", slice == null ? new ArrayList<>() : slice));
        });
        // type 1 = my comments, type 2 = my likes (the same codes for clear and remove)
        route("/Api/Member/clear_my_list", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return notLoggedIn();
            }
            String id = str(m, "id");
            if (r.s("type").equals("1")) {
                deleteComments(c -> str(c, "member_id").equals(id));
            } else if (r.s("type").equals("2")) {
                list("praises").removeIf(p -> str(p, "member_id").equals(id) && p.path("status").asInt() == 1);
            } else {
                return status(400, "类型错误", "result", null);
            }
            return status(200, "清除成功", "result", null);
        });
        route("/Api/Member/remove_my_list", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return notLoggedIn();
            }
            List<String> ids = Arrays.asList(r.s("id").split(","));
            String id = str(m, "id");
            if (r.s("type").equals("1")) {
                deleteComments(c -> str(c, "member_id").equals(id) && ids.contains(str(c, "id")));
            } else if (r.s("type").equals("2")) {
                list("praises").removeIf(p -> str(p, "member_id").equals(id) && ids.contains(str(p, "id")));
            } else {
                return status(400, "类型错误", "result", null);
            }
            return status(200, "删除成功", "result", null);
        });
        route("/Api/Member/cancel_praise", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return notLoggedIn();
            }
            boolean removed = list("praises").removeIf(p -> str(p, "member_id").equals(str(m, "id"))
                    && (str(p, "document_id").equals(r.s("document_id")) || str(p, "id").equals(r.s("id"))));
            return removed ? status(200, "取消点赞成功", "result", null) : status(404, "未点赞", "result", null);
        });

        // News: {code, message, data}
        route("/Api/news/index", r -> codeList(newestFirst(find("news", n -> inCity(n, r)
                        && (r.s("category_id").isEmpty() || r.s("category_id").equals("0") || str(n, "category_id").equals(r.s("category_id")))),
                "add_time"), r, "p", "row", StubServer::news));
        route("/Api/Character/index", r -> codeList(newestFirst(find("interviews", n -> inCity(n, r)), "add_time"),
                r, "p", "row", StubServer::news));
        route("/Api/News/content", r -> {
            ObjectNode d = doc(r.s("id"));
            if (d == null) {
                return code(4, "内容不存在", null);
            }
            ObjectNode o = obj("id", str(d, "id"), "title", str(d, "title"), "description", str(d, "description"));
            for (String k : new String[]{"images", "guest", "detail"}) {
                if (d.has(k)) {
                    o.set(k, d.get(k).deepCopy());
                }
            }
            for (JsonNode i : o.path("images")) {
                ((ObjectNode) i).put("url", abs(str(i, "url")));
            }
            for (JsonNode g : o.path("guest")) {
                ((ObjectNode) g).put("picture", abs(str(g, "picture")));
            }
            if (d.has("advert")) {
                o.set("advert", obj("advert_img", abs(str(d.get("advert"), "advert_img")),
                        "target_link", str(d.get("advert"), "target_link")));
            }
            return code(2, "请求成功", o);
        });
        route("/Api/News/caipan_detail", r -> {
            ObjectNode d = doc(r.s("id"));
            return d == null ? code(4, "内容不存在", null) : code(2, "请求成功", news(d));
        });
        route("/Api/News/caipan_detail_part", r -> {
            ObjectNode d = doc(r.s("id"));
            if (d == null) {
                return code(4, "内容不存在", null);
            }
            ObjectNode m = me(r);
            List<ObjectNode> mine = m == null ? new ArrayList<>() : find("praises",
                    p -> str(p, "member_id").equals(str(m, "id")) && str(p, "document_id").equals(str(d, "id")));
            return code(2, "请求成功", obj("title", str(d, "title"), "house_address", str(d, "_house_address"),
                    "longitude", str(d, "_longitude"), "latitude", str(d, "_latitude"),
                    "is_praise", mine.isEmpty() ? 0 : mine.get(0).path("status").asInt(),
                    "likes", praiseCount(d, 1), "dislike", praiseCount(d, 2)));
        });
        route("/Api/News/ajax_praise", r -> {
            ObjectNode m = me(r);
            ObjectNode d = doc(r.s("document_id"));
            int want = r.i("status", 0);
            if (m == null) {
                return code(3, "请先登录", null);
            }
            if (d == null || (want != 1 && want != 2)) {
                return code(4, "内容不存在", null);
            }
            List<ObjectNode> mine = find("praises", p -> str(p, "member_id").equals(str(m, "id")) && str(p, "document_id").equals(str(d, "id")));
            list("praises").removeAll(mine);
            if (!mine.isEmpty() && mine.get(0).path("status").asInt() == want) {
                return code(2, want == 1 ? "已取消点赞" : "已取消踩", null);
            }
            list("praises").add(obj("id", nextId(), "member_id", str(m, "id"), "document_id", str(d, "id"), "status", want, "add_time", now()));
            return code(2, want == 1 ? "点赞成功" : "已踩", null);
        });
        route("/Api/News/ajax_get_comment_list", r -> {
            ObjectNode viewer = me(r);
            List<ObjectNode> top = comments(c -> str(c, "document_id").equals(r.s("id")) && topLevel(c));
            List<ObjectNode> slice = page(top, r, "page", "row");
            if (slice == null && r.i("page", 1) > 1) {
                ObjectNode o = code(1, "没有更多评论了", new ArrayList<>());
                o.put("count", String.valueOf(top.size()));
                return o;
            }
            ArrayNode a = JSON.createArrayNode();
            for (ObjectNode c : slice == null ? top : slice) {
                a.add(commentView(c, viewer));
            }
            ObjectNode o = code(2, "请求成功", a);
            o.put("count", String.valueOf(top.size()));
            return o;
        });
        route("/Api/news/ajax_get_comment_reply_list", r -> {
            ObjectNode c = byId("comments", r.s("id"));
            if (c == null) {
                return code(4, "评论不存在", null);
            }
            ObjectNode viewer = me(r);
            List<ObjectNode> replies = new ArrayList<>();
            for (ObjectNode x : comments(x -> str(x, "pid").equals(str(c, "id")))) {
                replies.add(commentView(x, viewer));
            }
            return code(2, "请求成功", obj("comment", commentView(c, viewer), "reply", replies));
        });
        route("/Api/news/ajax_comment_praise", r -> {
            ObjectNode m = me(r);
            ObjectNode c = byId("comments", r.s("id"));
            if (m == null) {
                return likesBody(3, "请先登录", false);
            }
            if (c == null) {
                return likesBody(4, "评论不存在", false);
            }
            boolean now = toggleZan(c, str(m, "id"));
            return likesBody(2, now ? "点赞成功" : "取消点赞成功", now);
        });
        route("/Api/news/ajax_submit_comment", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return likesBody(3, "请先登录", false);
            }
            if (r.s("content").isEmpty()) {
                return likesBody(0, "评论内容不能为空", false);
            }
            if (doc(r.s("document_id")) == null) {
                return likesBody(4, "内容不存在", false);
            }
            String pid = r.s("pid").isEmpty() ? "0" : r.s("pid");
            ObjectNode parent = byId("comments", pid);
            if (!pid.equals("0") && parent == null) {
                return likesBody(4, "评论不存在", false);
            }
            list("comments").add(obj("id", nextId(), "document_id", r.s("document_id"), "member_id", str(m, "id"),
                    "content", r.s("content"), "add_time", now(), "pid", pid,
                    "member_pid", parent == null ? "0" : str(parent, "member_id"), "zan", new ArrayList<>()));
            return likesBody(2, "评论成功", true);
        });
        route("/Api/News/ajax_delete_comment", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return code(3, "请先登录", null);
            }
            int n = deleteComments(c -> str(c, "id").equals(r.s("cid")) && str(c, "member_id").equals(str(m, "id"))
                    && (r.s("document_id").isEmpty() || str(c, "document_id").equals(r.s("document_id"))));
            return n > 0 ? code(2, "删除成功", null) : code(4, "评论不存在", null);
        });
        route("/Api/News/ajax_get_comment", r -> codeList(comments(c -> str(c, "document_id").equals(r.s("id")) && topLevel(c)),
                r, "p", "row", StubServer::diskCommentView));
        route("/Api/News/ajax_get_replay", r -> codeList(comments(c -> str(c, "document_id").equals(r.s("id"))
                && str(c, "pid").equals(r.s("pid"))), r, "p", "row", StubServer::diskCommentView));

        // Index
        route("/Api/Index/adver", r -> codeList(find("adverts", a -> inCity(a, r) && str(a, "_name").equals(r.s("name"))),
                r, "p", "row", a -> {
                    ObjectNode o = out(a);
                    o.put("advert_img", abs(str(a, "advert_img")));
                    return o;
                }));
        route("/Api/Index/searchKeyword", r -> codeList(find("hotwords", h -> inCity(h, r) && str(h, "_name").equals(r.s("name"))),
                r, "p", "row", StubServer::out));
        route("/Api/Index/search", r -> {
            String k = r.s("keyword");
            if (k.isEmpty()) {
                return code(4, "请输入搜索关键词", new ArrayList<>());
            }
            Predicate<ObjectNode> city = n -> inCity(n, r);
            switch (r.s("type")) {
                case "1":
                    List<ObjectNode> docs = find("news", n -> city.test(n) && (str(n, "title").contains(k) || str(n, "source").contains(k)));
                    docs.addAll(find("interviews", n -> city.test(n) && str(n, "title").contains(k)));
                    return codeList(newestFirst(docs, "add_time"), r, "p", "row", StubServer::news);
                case "2":
                    return codeList(find("auctions", n -> city.test(n) && (str(n, "title").contains(k) || str(n, "place").contains(k))),
                            r, "p", "row", StubServer::out);
                case "3":
                    return codeList(find("houses", n -> city.test(n) && (str(n, "house_title").contains(k)
                            || str(n, "house_addr").contains(k) || n.path("house_tese").toString().contains(k))), r, "p", "row", h -> house(h, true));
                case "4":
                    return codeList(find("makeovers", n -> city.test(n) && (str(n, "title").contains(k) || str(n, "place").contains(k))),
                            r, "p", "row", StubServer::out);
                default:
                    return code(4, "搜索类型错误", new ArrayList<>());
            }
        });
        route("/Api/Index/appversion", r -> {
            JsonNode v = data.path("app_version");
            boolean newer = r.i("versioncode", Integer.MAX_VALUE) < v.path("version_code").asInt();
            return code(2, "请求成功", obj("update", newer ? "Yes" : "No", "new_version", v.path("new_version").asText(),
                    "apk_file_url", v.path("apk_file_url").asText(), "update_log", v.path("update_log").asText(),
                    "target_size", v.path("target_size").asText(), "new_md5", "", "constraint", v.path("constraint").asBoolean()));
        });
        route("/api/poster/imgpath", r -> doc(r.s("id")) == null ? code(4, "内容不存在", null)
                : code(2, "请求成功", abs("/uploads/poster/" + r.s("id") + ".png")));

        // Land
        Route auctions = r -> codeList(find("auctions", a -> inCity(a, r)
                && (r.s("type").isEmpty() || a.path("_lists").toString().contains("\"" + r.s("type") + "\""))), r, "p", "row", StubServer::out);
        route("/Api/Soil/index", auctions);
        route("/Api/Ground/index", auctions);
        route("/Api/Soil/index_content", r -> {
            ObjectNode a = byId("auctions", r.s("id"));
            return a == null ? code(4, "地块不存在", null) : code(2, "请求成功", out(a));
        });
        route("/Api/Soil/isbest", r -> codeList(best("auctions", r), r, "p", "row", StubServer::out));
        route("/Api/Soil/attorn_index", r -> codeList(newestFirst(find("makeovers", n -> inCity(n, r)), "add_time"), r, "p", "row", StubServer::out));
        route("/Api/Soil/attorn_content", r -> {
            ObjectNode n = byId("makeovers", r.s("id"));
            return n == null ? code(4, "转让信息不存在", null) : code(2, "请求成功", out(n));
        });
        route("/Api/Soil/attorn_isbest", r -> codeList(best("makeovers", r), r, "p", "row", StubServer::out));
        route("/Api/Soil/LastMoth", r -> {
            JsonNode period = data.path("rank_period");
            long from = period.path("start_time").asLong();
            long to = period.path("end_time").asLong();
            List<ObjectNode> deals = find("auctions", a -> inCity(a, r) && a.path("status").asInt() == 1
                    && a.path("end_time").asLong() >= from && a.path("end_time").asLong() <= to);
            deals.sort(Comparator.comparing((ObjectNode a) -> -Double.parseDouble("0" + str(a, "end_pice"))));
            ObjectNode o = codeList(deals, r, "p", "row", StubServer::out);
            o.put("start_time", period.path("start_time").asText());
            o.put("end_time", period.path("end_time").asText());
            return o;
        });

        // Houses
        route("/Api/Fang/index", r -> codeList(find("houses", h -> inCity(h, r)
                        && (r.s("category_id").isEmpty() || r.s("category_id").equals("0") || str(h, "_category").equals(r.s("category_id")))),
                r, "p", "row", h -> house(h, true)));
        route("/Api/Fang/details", r -> {
            ObjectNode h = byId("houses", r.s("id"));
            return h == null ? code(4, "楼盘不存在", null) : code(2, "请求成功", house(h, false));
        });
        route("/Api/Fang/album", r -> {
            ObjectNode h = byId("houses", r.s("id"));
            if (h == null) {
                return code(4, "楼盘不存在", null);
            }
            ArrayNode album = h.path("_album").deepCopy();
            for (JsonNode cat : album) {
                for (JsonNode pic : cat.path("data")) {
                    ((ObjectNode) pic).put("picture_img", abs(str(pic, "picture_img")));
                }
            }
            return code(2, "请求成功", album);
        });

        // Brands
        route("/Api/brand/home", r -> brandList(list("brands"), r, StubServer::out));
        route("/Api/brand", r -> {
            ObjectNode b = byId("brands", r.s("id"));
            if (b == null) {
                return code(4, "品牌不存在", null);
            }
            ObjectNode d = obj("info", b.get("_info"));
            String[][] parts = {{"newsTop", "xinwen"}, {"newsList", "newscenter"}, {"special", "special"}, {"recruit", "recruit"}};
            for (String[] part : parts) {
                ArrayNode a = d.putArray(part[0]);
                for (ObjectNode n : newestFirst(find("brand_news", n -> str(n, "_brand").equals(str(b, "id"))
                        && str(n, "_type").equals(part[1])), "add_time")) {
                    a.add(out(n));
                }
            }
            return code(2, "请求成功", d);
        });
        route("/Api/brand/house_list", r -> brandList(find("brand_houses", h -> str(h, "_brand").equals(r.s("id"))), r, StubServer::out));
        route("/Api/brand/house_show", r -> {
            ObjectNode h = byId("brand_houses", r.s("id"));
            return h == null ? code(4, "楼盘不存在", null) : code(2, "请求成功", obj("info", h.get("_info"), "imgcat", h.get("_imgcat")));
        });
        route("/Api/brand/news_list", r -> brandList(newestFirst(find("brand_news", n -> str(n, "_brand").equals(r.s("id"))
                && str(n, "_type").equals(r.s("type"))), "add_time"), r, StubServer::out));

        // Places for the map's POI search stand-in: keyword in the title or category, within radius metres of
        // lat/lng, nearest first, paged by page/size: {"pois": [{title, lat, lng, distance}]}
        route("/poi/places", r -> {
            double lat = Double.parseDouble(r.s("lat").isEmpty() ? "0" : r.s("lat"));
            double lng = Double.parseDouble(r.s("lng").isEmpty() ? "0" : r.s("lng"));
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode n : find("places", n -> str(n, "title").contains(r.s("keyword")) || str(n, "_type").equals(r.s("keyword")))) {
                long d = Math.round(metres(lat, lng, n.path("lat").asDouble(), n.path("lng").asDouble()));
                if (d <= r.i("radius", 5000)) {
                    ObjectNode o = out(n);
                    o.put("distance", d);
                    found.add(o);
                }
            }
            found.sort(Comparator.comparingLong(n -> n.path("distance").asLong()));
            List<ObjectNode> slice = page(found, r, "page", "size");
            return obj("pois", slice == null ? new ArrayList<>() : slice);
        });

        // Official accounts: {status, message, data}
        route("/Api/Officer/index", r -> {
            if (me(r) == null) {
                // The feed's caller treats any failure as "log in first".
                return new Raw(401, "application/json; charset=utf-8", json(status(401, "请先登录", "data", null)));
            }
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode a : newestFirst(new ArrayList<>(list("official_articles")), "publish_time")) {
                rows.add(articleRow(a));
            }
            List<ObjectNode> slice = page(rows, r, "page", "pageSize");
            return status(200, slice == null ? "没有更多数据了" : "请求成功", "data", slice == null ? new ArrayList<>() : slice);
        });
        route("/Api/Officer/officerDetail", r -> {
            ObjectNode o = official(r.s("official_id"));
            if (o == null) {
                return status(404, "公众号不存在", "data", null);
            }
            List<ObjectNode> posts = new ArrayList<>();
            for (ObjectNode a : newestFirst(find("official_articles", a -> str(a, "official_id").equals(r.s("official_id"))), "publish_time")) {
                posts.add(obj("id", str(a, "id"), "type", str(a, "type"), "cover", abs(str(a, "cover")),
                        "title", str(a, "title"), "publish_time", str(a, "publish_time")));
            }
            return status(200, "请求成功", "data", obj("official_info", obj("official_name", str(o, "official_name"),
                    "official_avatar", abs(str(o, "official_avatar")), "profile", str(o, "profile")), "official_article", posts));
        });
        route("/Api/Officer/articleDetail", r -> {
            ObjectNode a = byId("official_articles", r.s("id"));
            if (a == null) {
                return status(404, "文章不存在", "data", null);
            }
            a.put("view_count", String.valueOf(a.path("view_count").asInt() + 1));
            ObjectNode o = official(str(a, "official_id"));
            ObjectNode viewer = me(r);
            List<ObjectNode> top = discussions(str(a, "id"), "0");
            List<ObjectNode> shown = new ArrayList<>();
            for (ObjectNode d : top.subList(0, Math.min(3, top.size()))) {
                shown.add(discussView(d, viewer));
            }
            ObjectNode info = out(a);
            info.put("cover", abs(str(a, "cover")));
            return status(200, "请求成功", "data", obj("official_info", obj("official_name", str(o, "official_name"),
                    "official_avatar", abs(str(o, "official_avatar"))), "article_info", info, "discuss_list", shown,
                    "self_article_zan", "0", "discuss_count", String.valueOf(find("official_discuss",
                            d -> str(d, "article_id").equals(str(a, "id"))).size())));
        });
        route("/Api/Officer/allDiscuss", r -> {
            ObjectNode viewer = me(r);
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode d : discussions(r.s("id"), "0")) {
                rows.add(discussView(d, viewer));
            }
            List<ObjectNode> slice = page(rows, r, "page", "pageSize");
            return status(200, slice == null ? "没有更多数据了" : "请求成功", "data", slice == null ? new ArrayList<>() : slice);
        });
        route("/Api/Officer/secondDiscuss", r -> {
            ObjectNode d = byId("official_discuss", r.s("id"));
            if (d == null) {
                return status(404, "评论不存在", "data", null);
            }
            ObjectNode viewer = me(r);
            List<ObjectNode> replies = new ArrayList<>();
            for (ObjectNode x : discussions(str(d, "article_id"), str(d, "id"))) {
                replies.add(discussView(x, viewer));
            }
            return status(200, "请求成功", "data", obj("first_discuss", discussView(d, viewer), "second_discuss", replies));
        });
        route("/Api/Officer/postDiscuss", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return status(401, "请先登录", "data", null);
            }
            String pid = r.s("pid").isEmpty() ? "0" : r.s("pid");
            ObjectNode parent = byId("official_discuss", pid);
            String article = !pid.equals("0") && parent != null ? str(parent, "article_id") : r.s("official_article_id");
            if (r.s("content").isEmpty()) {
                return status(400, "评论内容不能为空", "data", null);
            }
            if (byId("official_articles", article) == null || (!pid.equals("0") && parent == null)) {
                return status(404, "文章不存在", "data", null);
            }
            list("official_discuss").add(obj("id", nextId(), "article_id", article, "pid", pid, "member_id", str(m, "id"),
                    "content", r.s("content"), "add_time", now(), "is_top", "0", "zan", new ArrayList<>()));
            return status(200, "评论成功", "data", null);
        });
        route("/Api/Officer/applyForOfficer", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return status(401, "请先登录", "data", null);
            }
            boolean applied = !find("applications", a -> str(a, "member_id").equals(str(m, "id"))).isEmpty();
            return status(applied ? 300 : 200, applied ? "您的申请已提交，正在审核中" : "请求成功", "data", data.path("apply_options"));
        });
        route("/Api/Officer/upload", r -> upload(r, "officer", true));
        route("/Api/Officer/joinOfficer", r -> {
            ObjectNode m = me(r);
            if (m == null) {
                return status(401, "请先登录", "data", null);
            }
            if (!find("applications", a -> str(a, "member_id").equals(str(m, "id"))).isEmpty()) {
                return status(300, "您的申请已提交，正在审核中", "data", null);
            }
            if (r.s("official_name").isEmpty() || !MOBILE.matcher(r.s("official_mobile")).matches()) {
                return status(400, "请填写姓名和正确的手机号", "data", null);
            }
            ObjectNode a = obj("id", nextId(), "member_id", str(m, "id"), "add_time", now());
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (e.getKey().startsWith("official_")) {
                    a.put(e.getKey(), e.getValue());
                }
            }
            list("applications").add(a);
            return status(200, "提交成功", "data", null);
        });
    }
}
