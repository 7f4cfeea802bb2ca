// Stand-in for the SDK's own backend, which can't be had here (not part of the SDK).
// A loopback HTTP server that answers every request with {"status":0,"model":...}: the reply is read
// from <data>/<path>.json (a request value v first tries <data>/<path>/<v>.json; the root path is
// index.json), which holds the reply less its status; with no such file the model is the request's
// own JSON body or query, echoed back. Requests are kept in `received`.
// Run: java -cp <classes> server.StandInServer [port, default 8765] [data folder, default stubs/server/data]
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    /** Every request served, as "METHOD /path?query body", oldest first. */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(port, data);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/, data " + data);
    }

    /** Starts the server on loopback; port 0 takes a free one. */
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                request.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        File file = new File(data, (path.isEmpty() ? "index" : path) + ".json");
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && !path.isEmpty()
                    && new File(data, path + "/" + entry.getValue().getAsString() + ".json").isFile()) {
                file = new File(data, path + "/" + entry.getValue().getAsString() + ".json");
                break;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        if (file.isFile()) {
            JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject().entrySet()
                    .forEach(e -> reply.add(e.getKey(), e.getValue()));
        } else {
            reply.add("model", request);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
