package com.solnotro.kiddaily.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 that issues
 * SMS codes (it sends no SMS: it prints each code and hands it to {@link #lastCode}), checks them,
 * hands out tokens, answers 401 to a bad token, answers the sync refresh, and stores uploaded
 * images and serves them back. Everything lives in memory. Run {@link #main} to start it alone.
 */
public final class BackendStandIn {
    private static final long CODE_TTL_MS = 5 * 60 * 1000;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, String> userIdsByPhone = new ConcurrentHashMap<>();
    private final Map<String, String> userIdsByToken = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts on the given port; 0 takes a free one. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The code most recently issued to this phone, or null. */
    public String lastCode(String phone) {
        String[] entry = codes.get(phone);
        return entry == null ? null : entry[0];
    }

    /** How many images have been uploaded so far. */
    public int storedImages() {
        return files.size();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
            } else if (!method.equals("POST")) {
                send(exchange, 405, error("method"));
            } else if (path.equals("auth/sms-code")) {
                sendCode(exchange);
            } else if (path.equals("auth/login")) {
                login(exchange);
            } else if (userOf(exchange) == null) {
                send(exchange, 401, error("登录已失效"));
            } else if (path.equals("sync/refresh")) {
                JsonObject body = readJson(exchange);
                JsonObject out = new JsonObject();
                out.addProperty("scope", body.has("scope") ? body.get("scope").getAsString() : "");
                out.addProperty("serverTime", System.currentTimeMillis());
                send(exchange, 200, out);
            } else if (path.equals("upload/image")) {
                upload(exchange);
            } else {
                send(exchange, 404, error("not found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error("请求格式不正确"));
        } finally {
            exchange.close();
        }
    }

    private void sendCode(HttpExchange exchange) throws IOException {
        String phone = string(readJson(exchange), "phone");
        if (!phone.matches("1\\d{10}")) {
            send(exchange, 400, error("手机号格式不正确"));
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[] {code, Long.toString(System.currentTimeMillis() + CODE_TTL_MS)});
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        JsonObject out = new JsonObject();
        out.addProperty("ok", true);
        send(exchange, 200, out);
    }

    private void login(HttpExchange exchange) throws IOException {
        JsonObject body = readJson(exchange);
        String phone = string(body, "phone");
        String[] entry = codes.get(phone);
        boolean valid = entry != null && entry[0].equals(string(body, "code"))
                && System.currentTimeMillis() <= Long.parseLong(entry[1]);
        if (!valid) {
            send(exchange, 400, error("验证码不正确或已过期"));
            return;
        }
        codes.remove(phone);
        String userId = userIdsByPhone.computeIfAbsent(phone, p -> "u" + UUID.randomUUID().toString().substring(0, 8));
        String token = UUID.randomUUID().toString();
        userIdsByToken.put(token, userId);
        JsonObject out = new JsonObject();
        out.addProperty("userId", userId);
        out.addProperty("token", token);
        out.addProperty("nickname", "");
        send(exchange, 200, out);
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (bytes.length == 0) {
            send(exchange, 400, error("空文件"));
            return;
        }
        String id = UUID.randomUUID().toString();
        files.put(id, bytes);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        fileTypes.put(id, type == null ? "application/octet-stream" : type);
        JsonObject out = new JsonObject();
        out.addProperty("url", baseUrl() + "files/" + id);
        send(exchange, 200, out);
    }

    private void serveFile(HttpExchange exchange, String id) throws IOException {
        byte[] bytes = files.get(id);
        if (bytes == null) {
            send(exchange, 404, error("not found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", fileTypes.get(id));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String userOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return userIdsByToken.get(header.substring("Bearer ".length()));
    }

    private JsonObject readJson(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", message);
        return out;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend stand-in] listening at " + backend.baseUrl());
    }
}
