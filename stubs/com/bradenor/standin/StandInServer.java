/*
 * STAND-IN: the servers this app talks to (the SDK's backend, the word-of-the-day server, the
 * app-config server) cannot be had here. This is a small working HTTP server on 127.0.0.1 that
 * serves the endpoints the code calls, answering from what it was sent and its own small data.
 * Each area registers its endpoints in its own class (SdkEndpoints, GameEndpoints).
 */
package com.bradenor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** One request as the endpoint sees it: its form and query fields, and its uploaded files. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    /** Answers one request with the body to send back. */
    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    /** Answers one request with bytes (an image, a file) to send back. */
    public interface MediaEndpoint {
        byte[] answer(Request request) throws Exception;
    }

    private static StandInServer running;

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, MediaEndpoint> mediaEndpoints = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        SdkEndpoints.register(this);
        GameEndpoints.register(this);
        server.start();
    }

    /** Starts the server once per process (or returns the running one). */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
        }
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Registers the endpoint answering the requests whose path ends with pathEnd. */
    public void register(String pathEnd, Endpoint endpoint) {
        endpoints.put(pathEnd, endpoint);
    }

    /** Registers the endpoint answering with bytes the requests whose path ends with pathEnd. */
    public void registerMedia(String pathEnd, MediaEndpoint endpoint) {
        mediaEndpoints.put(pathEnd, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path);
        parseForm(exchange.getRequestURI().getRawQuery(), request.fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
        }
        Endpoint endpoint = null;
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            if (path.endsWith(entry.getKey())) {
                endpoint = entry.getValue();
            }
        }
        for (Map.Entry<String, MediaEndpoint> entry : mediaEndpoints.entrySet()) {
            if (path.endsWith(entry.getKey())) {
                byte[] media = null;
                try {
                    media = entry.getValue().answer(request);
                } catch (Exception e) {
                    media = null;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(media == null ? 404 : 200, media == null ? -1 : media.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    if (media != null) {
                        os.write(media);
                    }
                }
                return;
            }
        }
        int status = 200;
        String answer;
        try {
            if (endpoint == null) {
                status = 404;
                answer = "{\"errorCode\":\"404\",\"errorMessage\":\"no such endpoint\"}";
            } else {
                answer = endpoint.answer(request);
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"errorCode\":\"500\",\"errorMessage\":\"" + e + "\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer.startsWith("<") ? "text/xml" : "application/json");
        exchange.sendResponseHeaders(status, "HEAD".equals(request.method) ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (!"HEAD".equals(request.method)) {
                os.write(out);
            }
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into its text fields and its files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(headers, "filename") != null) {
                request.files.put(name, bytes);
            } else {
                request.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
