/*
 * Stand-in for the app's backend, which can't be had here: a small in-memory HTTP server on
 * loopback with users, SMS codes, friend requests and the app config. Every answer is JSON
 * {"code":200 or 400,"message":..,"data":..}; a signed-in call sends its token in the header "token".
 *
 * Start: java stubs/server/backend/BackendServer.java [options]
 *   --port N                 8090, as the app's setting base_url says
 *   --verification BOOL      the app asks for an SMS code on registration (false)
 *   --toll BOOL              the app hides its help (false)
 *   --qq TEXT                the support contact the account page shows
 *   --requests FILE          pending friend requests, a line each: "FROM_PHONE -> TO_PHONE"
 * An SMS code is "sent" by printing it here.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

public class BackendServer {

    private final Map<String, String> options = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();      // phone -> password
    private final Map<String, String> tokens = new HashMap<>();         // token -> phone
    private final Map<String, String> codes = new HashMap<>();          // phone -> SMS code
    private final Map<Long, String[]> requests = new TreeMap<>();       // id -> {from, to}, pending
    private final Map<String, Set<String>> friends = new HashMap<>();   // phone -> friends' phones
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args);
    }

    public static BackendServer start(String... args) throws IOException {
        BackendServer backend = new BackendServer();
        backend.options.put("port", "8090");
        backend.options.put("qq", "QQ 10000");
        for (int i = 0; i + 1 < args.length; i += 2) backend.options.put(args[i].replace("--", ""), args[i + 1]);
        if (backend.options.containsKey("requests")) {
            for (String line : Files.readAllLines(Paths.get(backend.options.get("requests")))) {
                String[] pair = line.trim().split("\\s*(->|→)\\s*");
                if (pair.length == 2) backend.requests.put((long) backend.requests.size() + 1, pair);
            }
        }
        int port = Integer.parseInt(backend.options.get("port"));
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::exchange);
        backend.server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String type = "application/json";
        String body;
        if (path.equals("/agreement.html") || path.equals("/privacy.html")) {
            type = "text/html";
            body = "<html><body><h1>" + (path.startsWith("/agreement") ? "用户协议" : "隐私政策") + "</h1></body></html>";
        } else {
            body = json(handle(path, params, exchange.getRequestHeaders().getFirst("token")));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized Map<String, Object> handle(String path, Map<String, String> p, String token) {
        String phone = p.get("phone");
        switch (path) {
            case "/config":
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("showVerification", Boolean.parseBoolean(options.get("verification")));
                config.put("toll", Boolean.parseBoolean(options.get("toll")));
                config.put("qq", options.get("qq"));
                return answer(200, "ok", config);
            case "/user/sendCode":
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": code " + code);
                return answer(200, "ok", null);
            case "/user/register":
            case "/user/registerByCode":
                if (passwords.containsKey(phone)) return answer(400, "该手机号已注册", null);
                if (path.endsWith("ByCode")) {
                    if (!p.get("code").equals(codes.get(phone))) return answer(400, "验证码错误", null);
                    codes.remove(phone);
                }
                passwords.put(phone, p.get("password"));
                return answer(200, "注册成功", null);
            case "/user/login":
                if (!passwords.containsKey(phone)) return answer(400, "该手机号未注册", null);
                if (!passwords.get(phone).equals(p.get("password"))) return answer(400, "密码错误", null);
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, phone);
                return answer(200, "ok", newToken);
        }
        String user = token == null ? null : tokens.get(token);
        if (user == null) return answer(400, "请先登录", null);
        switch (path) {
            case "/friend/requests":
                int pageNum = Integer.parseInt(p.get("pageNum"));
                int pageSize = Integer.parseInt(p.get("pageSize"));
                List<Map<String, Object>> list = new ArrayList<>();
                requests.forEach((id, r) -> {
                    if (r[1].equals(user)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", id);
                        row.put("fromUser", r[0]);
                        list.add(row);
                    }
                });
                Map<String, Object> pageInfo = new LinkedHashMap<>();
                pageInfo.put("list", list.stream().skip((long) pageNum * pageSize).limit(pageSize).collect(Collectors.toList()));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("pageInfo", pageInfo);
                return answer(200, "ok", page);
            case "/friend/deal":
                long id = Long.parseLong(p.get("id"));
                String[] request = requests.get(id);
                if (request == null || !request[1].equals(user)) return answer(400, "好友请求不存在", null);
                requests.remove(id);
                if (Boolean.parseBoolean(p.get("accept"))) {
                    friends.computeIfAbsent(request[0], k -> new HashSet<>()).add(request[1]);
                    friends.computeIfAbsent(request[1], k -> new HashSet<>()).add(request[0]);
                }
                return answer(200, "ok", null);
            case "/user/delete":
                passwords.remove(user);
                tokens.values().removeIf(user::equals);
                requests.values().removeIf(r -> r[0].equals(user) || r[1].equals(user));
                friends.remove(user);
                friends.values().forEach(f -> f.remove(user));
                return answer(200, "ok", null);
        }
        return answer(404, "没有这个接口：" + path, null);
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, String> params(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String json(Object value) {
        if (value == null || value instanceof Boolean || value instanceof Number) return String.valueOf(value);
        if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).stream().map(BackendServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        return '"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
