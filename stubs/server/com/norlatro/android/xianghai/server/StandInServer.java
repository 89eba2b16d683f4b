package com.norlatro.android.xianghai.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own HTTP server (which we don't have): plain JDK HttpServer on loopback,
 * in memory, seeded from seed.json. Each area's endpoints live in their own class, registered here.
 * Start: java ... StandInServer PORT
 */
public class StandInServer {
    /** One endpoint: answers a call with an object sent as JSON, or with bytes (a file). */
    public interface Api {
        Object answer(Call call) throws Exception;
    }

    /** A signed-in user's token was missing or unknown. */
    public static class NotSignedIn extends Exception {
    }

    public final JsonObject seed;
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final AtomicInteger requests = new AtomicInteger();
    public final AccountApi account;
    public final DocApi doc;
    public final AttendanceApi attendance;
    public final PersonApi person;
    public final FlowApi flow;
    public final FormApi form;
    public final TaskApi task;
    public final MessageApi message;
    private final Map<String, Api> routes = new ConcurrentHashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        account = new AccountApi(this);
        doc = new DocApi(this);
        attendance = new AttendanceApi(this);
        new ContactsApi(this);
        person = new PersonApi(this);
        flow = new FlowApi(this);
        form = new FormApi(this);
        task = new TaskApi(this);
        message = new MessageApi(this);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0])).start();
        System.out.println("Stand-in server at " + server.url());
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app's domain field takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Paths are matched without case, as the app writes them both ways. */
    public void route(String path, Api api) {
        routes.put(path.toLowerCase(), api);
    }

    /** Makes the n-th call (from 1) to the path fail as a server error does; the others are served. */
    public void failCall(String path, int n) {
        Api api = routes.get(path.toLowerCase());
        AtomicInteger calls = new AtomicInteger();
        route(path, call -> {
            if (calls.incrementAndGet() == n) {
                throw new IOException("服务器错误");
            }
            return api.answer(call);
        });
    }

    public JsonArray seedList(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The seeded row of the list whose key has the value, or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : seedList(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public String newToken(String userName) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userName);
        return token;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", true);
        m.put("Message", "成功");
        m.put("Data", data);
        return m;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", false);
        m.put("Message", message);
        m.put("Data", null);
        return m;
    }

    /** A request: its form or query parameters and the user of its token. */
    public class Call {
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The caller's address. */
        public final String from;
        public final String token;
        /** The request's body as sent (multipart bodies are not parsed into params). */
        public byte[] body;

        Call(String token, String from) {
            this.token = token;
            this.from = from;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The UserName the token was given to. */
        public String user() throws NotSignedIn {
            String user = token == null ? null : tokens.get(token);
            if (user == null) {
                throw new NotSignedIn();
            }
            return user;
        }

        /** The seeded person of the signed-in user. */
        public JsonObject person() throws NotSignedIn {
            String code = find("Users", "UserName", user()).get("PersonCode").getAsString();
            return find("Persons", "PersonCode", code);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        Call call = new Call(ex.getRequestHeaders().getFirst("user-token"), ex.getRemoteAddress().getAddress().getHostAddress());
        parse(ex.getRequestURI().getRawQuery(), call.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        call.body = body;
        if (type == null || !type.startsWith("multipart/")) {
            parse(new String(body, StandardCharsets.UTF_8), call.params);
        }
        Api api = routes.get(ex.getRequestURI().getPath().toLowerCase());
        int status = 200;
        Object answer;
        try {
            answer = api == null ? null : api.answer(call);
            if (api == null) {
                status = 404;
                answer = fail("没有这个接口");
            }
        } catch (NotSignedIn e) {
            status = 401;
            answer = fail("请先登录");
        } catch (Exception e) {
            status = 500;
            answer = fail(String.valueOf(e));
        }
        byte[] out;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            out = new Gson().newBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
