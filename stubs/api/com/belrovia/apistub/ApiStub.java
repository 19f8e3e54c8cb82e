// Stand-in for the app's API (Constants.URL_API), which can't be had here: one HTTP server on this
// machine (NanoHTTPD), started by the tests and the start command. GET / answers the stream
// catalogue, read from stubs/api/streams.json. POST /contact keeps the form's message as a JSON
// line in the messages file and answers {"result":"200"}; {"result":"400"} when a field is missing
// or empty, {"result":"500"} when it can't be written.
package com.belrovia.apistub;

import com.google.gson.Gson;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApiStub extends NanoHTTPD {
    public static final Path CATALOGUE = Paths.get("stubs/api/streams.json");
    private static final String[] FIELDS = {"name", "email", "phone", "comments", "app_name", "portal", "dept"};
    private final Path messages;

    private ApiStub(int port, Path messages) {
        super("127.0.0.1", port);
        this.messages = messages;
    }

    /** Serves on 127.0.0.1 at the port of the given URL, keeping contact messages in messages. */
    public static ApiStub start(String url, Path messages) throws IOException {
        ApiStub stub = new ApiStub(URI.create(url).getPort(), messages);
        stub.start(SOCKET_READ_TIMEOUT, true);
        return stub;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        try {
            if (session.getMethod() == Method.GET && path.equals("/")) {
                return json(Files.readString(CATALOGUE));
            }
            if (session.getMethod() == Method.POST && path.equals("/contact")) {
                session.parseBody(new HashMap<>());
                return json("{\"result\":\"" + keep(session.getParms()) + "\"}");
            }
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "application/json", "{}");
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{}");
    }

    private String keep(Map<String, String> form) {
        Map<String, String> message = new LinkedHashMap<>();
        for (String field : FIELDS) {
            if (form.getOrDefault(field, "").isEmpty()) {
                return "400";
            }
            message.put(field, form.get(field));
        }
        try {
            Files.createDirectories(messages.toAbsolutePath().getParent());
            Files.writeString(messages, new Gson().toJson(message) + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            return "500";
        }
        return "200";
    }

    private static Response json(String body) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", body);
    }
}
