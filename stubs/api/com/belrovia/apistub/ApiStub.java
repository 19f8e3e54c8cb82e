// Stand-in for the app's API (Constants.URL_API), which can't be had here: one HTTP server on this
// machine, started by the tests and the start command. GET / answers the stream catalogue, read
// from stubs/api/streams.json. POST /contact (or //contact, as Contact sends it) keeps the form's
// message as a JSON line in the messages file and answers {"result":"200"}; {"result":"400"} when
// a field is missing or empty, {"result":"500"} when the message can't be written.
package com.belrovia.apistub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApiStub {
    public static final Path CATALOGUE = Paths.get("stubs/api/streams.json");
    private static final String[] FIELDS = {"name", "email", "phone", "comments", "app_name", "portal", "dept"};

    private ApiStub() {
    }

    /** Serves on 127.0.0.1 at the port of the given URL, keeping contact messages in messages. */
    public static HttpServer start(String url, Path messages) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", java.net.URI.create(url).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.equals("/")) {
                answer(exchange, 200, Files.readString(CATALOGUE));
            } else if (method.equals("POST") && path.equals("/contact")) {
                answer(exchange, 200, "{\"result\":\"" + keep(exchange, messages) + "\"}");
            } else {
                answer(exchange, 404, "{}");
            }
        });
        server.start();
        return server;
    }

    private static String keep(HttpExchange exchange, Path messages) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        for (String field : FIELDS) {
            if (form.getOrDefault(field, "").isEmpty()) {
                return "400";
            }
        }
        try {
            Files.createDirectories(messages.toAbsolutePath().getParent());
            Files.writeString(messages, new Gson().toJson(form) + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            return "500";
        }
        return "200";
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
