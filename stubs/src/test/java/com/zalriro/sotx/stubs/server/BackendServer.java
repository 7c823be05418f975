// Part of the test-side replacement of the app's backend: the proxy-addressed HTTP server, its routing table and request/reply plumbing.
package com.zalriro.sotx.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every backend host the app calls. start() binds 127.0.0.1 on a free port and makes it the JVM's
 * HTTP proxy, so requests arrive in absolute form, and a TlsTunnel its HTTPS proxy, whose requests arrive with
 * their Host header; they are routed by "host/path", then by path alone, then to the stored files. stop() unbinds
 * and restores the proxy properties.
 */
public class BackendServer {

    public interface Route {
        void handle(Req r) throws Exception;
    }

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] PROXY_PROPS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts",
            "https.proxyHost", "https.proxyPort"};

    public final BackendState state;
    /** "host/path" of each request that came as plain HTTP, not through the TlsTunnel. */
    public final Set<String> cleartext = Collections.synchronizedSet(new HashSet<String>());
    private final HttpServer http;
    private TlsTunnel tls;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, String> savedProps = new HashMap<String, String>();

    /** Starts with the data file named by system property backend.data, else stubs/backend-data.json. */
    public static BackendServer start() throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend-data.json");
        File file = new File(path);
        if (!file.exists() && !file.isAbsolute()) {
            file = new File(System.getProperty("user.dir"), path);
        }
        Reader in = new InputStreamReader(new FileInputStream(file), UTF8);
        try {
            return start(JsonParser.parseReader(in).getAsJsonObject());
        } finally {
            in.close();
        }
    }

    public static BackendServer start(JsonObject data) throws IOException {
        BackendServer server = new BackendServer(new BackendState(data));
        server.http.start();
        try {
            server.tls = new TlsTunnel(server.port());
        } catch (Exception e) {
            server.http.stop(0);
            throw new IOException(e);
        }
        for (String p : PROXY_PROPS) {
            server.savedProps.put(p, System.getProperty(p));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.port()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", Integer.toString(server.tls.port()));
        return server;
    }

    private BackendServer(BackendState state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        LoginRoutes.register(this);
        MemberRoutes.register(this);
        SportRoutes.register(this);
        SnsRoutes.register(this);
        SpAppRoutes.register(this);
        PracticeRoutes.register(this);
        VersionRoutes.register(this);
        WebRoutes.register(this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        tls.stop();
        for (String p : PROXY_PROPS) {
            String old = savedProps.get(p);
            if (old == null) {
                System.clearProperty(p);
            } else {
                System.setProperty(p, old);
            }
        }
    }

    /** key is "/Controller/action" for any host, or "host/path" for one host. */
    void route(String key, Route route) {
        routes.put(key, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req(state);
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            r.path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            if (uri.getHost() != null) {
                cleartext.add(r.host + r.path);
            }
            r.method = ex.getRequestMethod();
            parseForm(uri.getRawQuery(), r.params);
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String line : cookies) {
                    for (String c : line.split("[;,]")) {
                        int eq = c.indexOf('=');
                        if (eq > 0 && !c.trim().startsWith("$")) {
                            r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim().replace("\"", ""));
                        }
                    }
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/form-data") && m.find()) {
                parseMultipart(body, m.group(1), r);
            } else if (body.length > 0) {
                parseForm(new String(body, UTF8), r.params);
            }
            synchronized (state) {
                Route route = routes.get(r.host + r.path);
                if (route == null) {
                    route = routes.get(r.path);
                }
                if (route != null) {
                    route.handle(r);
                } else if (!FileRoutes.serve(r)) {
                    r.status = 404;
                    r.text("Not Found: " + r.path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            r.status = 500;
            r.text(String.valueOf(e));
        }
        for (String c : r.setCookies) {
            ex.getResponseHeaders().add("Set-Cookie", c);
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(r.body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** name=value pairs; a name without "=" (a null field) gives "". */
    static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, UTF8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), content);
                    r.fileNames.put(name.group(1), file.group(1));
                } else {
                    r.params.put(name.group(1), new String(content, UTF8));
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An ordered JSON object from alternating keys and values. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** One request and the reply being built for it. */
    public static class Req {
        public final BackendState state;
        public String method, host, path;
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        public final Map<String, String> fileNames = new HashMap<String, String>();
        public final Map<String, String> cookies = new HashMap<String, String>();
        int status = 200;
        String type = "text/plain; charset=UTF-8";
        byte[] body = new byte[0];
        final List<String> setCookies = new ArrayList<String>();

        Req(BackendState state) {
            this.state = state;
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The user the uid (else id) cookie names, or null. */
        BackendState.User user() {
            return state.userByCookies(cookies.get("uid"), cookies.get("id"));
        }

        void cookie(String name, String value) {
            setCookies.add(name + "=" + value + "; Path=/");
        }

        void bytes(String contentType, byte[] data) {
            type = contentType;
            body = data;
        }

        void text(String s) {
            bytes("text/plain; charset=UTF-8", s.getBytes(UTF8));
        }

        void html(String s) {
            bytes("text/html; charset=UTF-8", s.getBytes(UTF8));
        }

        void json(Object o) {
            bytes("application/json; charset=UTF-8", GSON.toJson(o).getBytes(UTF8));
        }

        /** {"ret":"0","errDesc":...}: the text the app's callbacks test for. */
        void ok(Object errDesc) {
            json(obj("ret", "0", "errDesc", errDesc));
        }

        void fail(String message) {
            json(obj("ret", "1", "errDesc", message));
        }

        /** The signed-in user; answers a refusal and returns null when the cookies name nobody. */
        BackendState.User me() {
            BackendState.User u = user();
            if (u == null) {
                fail("未登录");
            }
            return u;
        }
    }
}
