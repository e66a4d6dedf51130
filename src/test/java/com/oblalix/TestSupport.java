package com.oblalix;

import android.content.Context;

import com.oblalix.application.AppInitializer;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test helpers: the app context after AppInitializer.init, and a loopback HTTP server that answers
 * every request with a fixed body and keeps the last request's path and form fields.
 */
public class TestSupport {

    public static Context appContext() {
        AppInitializer initializer = AppInitializer.getInstance();
        if (initializer.getContext() == null) {
            initializer.init(RuntimeEnvironment.getApplication());
        }
        return initializer.getContext();
    }

    public static class Server implements AutoCloseable {
        private final HttpServer server;
        public volatile String path;
        public final Map<String, String> form = new ConcurrentHashMap<>();

        public Server(String body) throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                path = exchange.getRequestURI().getPath();
                form.clear();
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : text.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                    }
                }
                byte[] out = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            });
            server.start();
        }

        public String url() {
            return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        }

        @Override
        public void close() {
            server.stop(0);
        }
    }
}
