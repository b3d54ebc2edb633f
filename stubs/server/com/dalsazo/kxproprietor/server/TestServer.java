package com.dalsazo.kxproprietor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * In-memory replacement of the app's backend (contract: gaps/server.md), for tests. One instance per test:
 * {@code new TestServer().start()}, then point the app's base-URL setting at {@link #baseUrl()}.
 * The data is seeded in {@link Seed}; endpoints live in the *Endpoints classes of this package.
 */
public class TestServer {
    public static final String SEED_PHONE = Seed.PHONE;
    public static final String SEED_PASSWORD = Seed.PASSWORD;
    public static final String SEED_COMMUNITY = "10001";
    public static final String COMPANY_ID = Seed.COMPANY_ID;

    /** Stands for "scheme://host" in stored URLs; replaced per response from the request's Host header. */
    static final String HOST = "{{host}}";
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] SECRET = "test-server-token-secret".getBytes(StandardCharsets.UTF_8);

    final Data data = new Data();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private long tokenTtlSeconds = envLong("TOKEN_TTL_SECONDS", 7 * 24 * 3600);

    public TestServer() {
        Seed.fill(data);
        AccountEndpoints.register(this);
        CommunityEndpoints.register(this);
        RepairEndpoints.register(this);
        TopicEndpoints.register(this);
        PaymentEndpoints.register(this);
    }

    public synchronized TestServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** e.g. {@code http://127.0.0.1:41234/}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Lifetime of tokens issued from now on (default 7 days, or env TOKEN_TTL_SECONDS). */
    public void setTokenTtlSeconds(long seconds) {
        tokenTtlSeconds = seconds;
    }

    /** Sets the version code and priority (1 optional, 2 forced) of the seeded newer app package. */
    public void setUpdate(int versionCode, int priority) {
        synchronized (data) {
            data.versions.get(0).versioncode = versionCode;
            data.versions.get(0).priority = priority;
        }
    }

    /** Marks a pending payment order paid, as the payment provider's callback would. False if unknown or already paid. */
    public boolean settleOrder(String paynumber) {
        synchronized (data) {
            return PaymentEndpoints.settle(data, paynumber);
        }
    }

    /** Pay numbers of the orders created through appPay/pay that are still pending, oldest first. */
    public List<String> pendingOrders() {
        synchronized (data) {
            List<String> out = new ArrayList<>();
            for (Data.Order o : data.orders) if (o.state == 0) out.add(o.paynumber);
            return out;
        }
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Env handle(Req r) throws Exception;
    }

    /** name = "base/login", "person/queryHouse" (under /communityguard/v1/{companyId}/) or a full path starting with "/". */
    void route(String name, Handler h) {
        routes.put(name, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req(ex, host(ex));
            if (path.startsWith("/files/")) {
                Data.Upload f;
                synchronized (data) {
                    f = data.files.get(path.substring(7));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.bytes);
                return;
            }
            Handler h = routes.get(path);
            String company = null;
            if (h == null && path.startsWith("/communityguard/v1/")) {
                String rest = path.substring("/communityguard/v1/".length());
                int slash = rest.indexOf('/');
                if (slash >= 0) {
                    company = URLDecoder.decode(rest.substring(0, slash), StandardCharsets.UTF_8);
                    h = company.equals("base") ? routes.get(rest) : routes.get(rest.substring(slash + 1));
                    if (company.equals("base")) company = null;
                }
            }
            if (h == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Env env;
            synchronized (data) {
                try {
                    r.parseBody();
                    if (company != null) checkToken(r, company);
                    env = h.handle(r);
                } catch (Fail f) {
                    env = new Env(f.code, f.getMessage(), null);
                }
            }
            if (env instanceof Raw) {
                Raw raw = (Raw) env;
                send(ex, 200, raw.contentType, raw.bytes);
                return;
            }
            String json = GSON.toJson(env).replace(HOST, r.host);
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String host(HttpExchange ex) {
        String pub = System.getenv("PUBLIC_BASE_URL");
        if (pub != null && !pub.isEmpty()) return pub.endsWith("/") ? pub.substring(0, pub.length() - 1) : pub;
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) h = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + h;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------------------------------------------------------- tokens

    String issueToken(Data.Person p) {
        long exp = System.currentTimeMillis() / 1000 + tokenTtlSeconds;
        String body = p.personNumber + "." + exp;
        return "t." + body + "." + hmac(body);
    }

    static String expireTime(String token) {
        long exp = Long.parseLong(token.split("\\.")[2]);
        return LocalDateTime.ofEpochSecond(exp, 0, ZONE.getRules().getOffset(java.time.Instant.ofEpochSecond(exp))).format(TIME);
    }

    /** The person a genuine token names (expired or not), or null. */
    Data.Person tokenPerson(String token) {
        if (token == null) return null;
        String[] t = token.split("\\.");
        if (t.length != 4 || !t[0].equals("t") || !hmac(t[1] + "." + t[2]).equals(t[3])) return null;
        return data.person(t[1]);
    }

    private void checkToken(Req r, String company) {
        String token = r.header("token");
        Data.Person p = tokenPerson(token);
        if (p == null) throw new Fail("100029", "登录信息无效，请重新登录");
        if (Long.parseLong(token.split("\\.")[2]) < System.currentTimeMillis() / 1000) throw new Fail("100025", "登录已过期，");
        if (!company.equals(data.community(p.communityNumber).companynumber)) throw fail("企业编号不匹配");
        r.me = p;
    }

    private static String hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers for the endpoint classes

    static String now() {
        return LocalDateTime.now(ZONE).format(TIME);
    }

    static Fail fail(String message) {
        return new Fail("1", message);
    }

    static Env ok(Object data) {
        return new Env("0", "成功", data);
    }

    /** One page of {@code all} by startIndex/length; sumsize = all rows. */
    static <T> Env page(Req r, List<T> all) {
        int start = Math.max(0, r.i("startIndex", 0));
        int len = r.i("length", all.size());
        List<T> out = new ArrayList<>();
        for (int i = start; i < all.size() && out.size() < len; i++) out.add(all.get(i));
        Env e = ok(out);
        e.sumsize = all.size();
        return e;
    }

    static String money(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    /** Stores an uploaded file and returns its URL (with the HOST placeholder). */
    static String store(Data data, Upload u) {
        String ext = ".bin";
        String type = "application/octet-stream";
        byte[] b = u.bytes;
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') { ext = ".png"; type = "image/png"; }
        else if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) { ext = ".jpg"; type = "image/jpeg"; }
        else if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') { ext = ".gif"; type = "image/gif"; }
        else if (b.length > 11 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E') { ext = ".webp"; type = "image/webp"; }
        else if (u.filename != null && u.filename.toLowerCase().matches(".*\\.(jpe?g|png)")) {
            ext = u.filename.toLowerCase().endsWith("png") ? ".png" : ".jpg";
            type = ext.equals(".png") ? "image/png" : "image/jpeg";
        }
        String name = "u" + (++data.seq) + ext;
        data.files.put(name, new Data.Upload(type, b));
        return HOST + "/files/" + name;
    }

    static long envLong(String name, long def) {
        try {
            return Long.parseLong(System.getenv(name));
        } catch (Exception e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- wire types

    /** The response envelope (BaseDTO). */
    static class Env {
        String code;
        String message;
        Object data;
        Integer sumsize;
        Number extended;

        Env(String code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A non-JSON answer (HTML page). */
    static class Raw extends Env {
        final transient String contentType;
        final transient byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            super("0", null, null);
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Upload {
        String filename;
        byte[] bytes;
    }

    /** One request: query string, url-encoded body and multipart parts merged into {@link #p}; files in {@link #files}. */
    static class Req {
        final HttpExchange ex;
        final String host;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        Data.Person me;

        Req(HttpExchange ex, String host) {
            this.ex = ex;
            this.host = host;
            parseForm(ex.getRequestURI().getRawQuery());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The value, or null when absent or empty. */
        String s(String name) {
            String v = p.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String name) {
            String v = s(name);
            if (v == null) throw fail("缺少参数 " + name);
            return v;
        }

        int i(String name, int def) {
            String v = s(name);
            if (v == null) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw fail("参数格式错误 " + name);
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(need(name).trim());
            } catch (NumberFormatException e) {
                throw fail("参数格式错误 " + name);
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                p.put(k, v);
            }
        }

        void parseBody() throws IOException {
            byte[] body = readAll(ex.getRequestBody());
            if (body.length == 0) return;
            String type = header("Content-Type");
            if (type == null) return;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) parseMultipart(body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            }
        }

        private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

        private void parseMultipart(byte[] body, byte[] boundary) {
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, boundary, headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String disposition = "";
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-disposition:")) disposition = line.substring(20).trim();
                Matcher n = NAME.matcher(disposition);
                if (n.find()) {
                    Matcher f = FILENAME.matcher(disposition);
                    if (f.find()) {
                        Upload u = new Upload();
                        u.filename = URLDecoder.decode(f.group(1), StandardCharsets.UTF_8);
                        u.bytes = content;
                        files.put(n.group(1), u);
                    } else {
                        p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
