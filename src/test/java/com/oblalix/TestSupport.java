package com.oblalix;

import android.content.Context;

import android.os.Looper;

import com.oblalix.application.AppInitializer;
import com.oblalix.cache.CacheStore;
import com.oblalix.server.PlatformServer;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.session.UserSession;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Test helpers: the app context after AppInitializer.init, the server stand-in with the app pointed
 * at it, a logged-in user, waiting for network answers, and a loopback HTTP server that answers
 * every request with a fixed body and keeps the last request's path and form fields.
 */
public class TestSupport {

    /** Starts the server stand-in, points every URL of the app at it, and starts logged out. */
    public static PlatformServer startServer() throws IOException {
        PlatformServer server = new PlatformServer().start();
        System.setProperty("oblalix.host", server.baseUrl());
        loggedOut();
        return server;
    }

    /**
     * A logged-out start. The session lives in the CacheStore singleton, which would keep an earlier
     * test's preferences, and Butter Knife's click debounce is re-enabled by a runnable that a test
     * ending first never runs.
     */
    public static void loggedOut() {
        // Dropping the singleton makes the next getInstance read the preferences afresh.
        ReflectionHelpers.setStaticField(CacheStore.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A user with the given password and balance, logged in as the login screen leaves it. */
    public static String logIn(PlatformServer server, String mobile, String password, double balance) {
        // The server stores the MD5 form of the password, which PasswordEncryptor.encrypt gives.
        server.addUser(mobile, PasswordEncryptor.encrypt(password), balance);
        String userId = server.logIn(mobile);
        UserSession.saveUserId(appContext(), userId);
        return userId;
    }

    /** An investment the user holds in the project, as the server records one; returns its id. */
    public static String holding(PlatformServer server, String userId, String projectId, double amount) {
        PlatformServer.Invest v = new PlatformServer.Invest();
        // The id joins the current count with the project, e.g. "I3p1" for the fourth holding in
        // p1. Ids stay unique only while holdings are added and never removed.
        v.id = "I" + server.invests.size() + projectId; v.userId = userId; v.projectId = projectId; v.amount = amount; v.time = System.currentTimeMillis();
        server.invests.add(v);
        return v.id;
    }

    /**
     * Runs the step while the server holds its answers, then lets them go: a step that waits on the
     * network on the main thread gets no answer (OkHttp gives up after 10 s).
     */
    public static void whileServerHolds(PlatformServer server, Runnable step) {
        CountDownLatch hold = new CountDownLatch(1);
        server.hold = hold;
        try {
            step.run();
        } finally {
            server.hold = null;
            hold.countDown();
        }
    }

    /** Runs the main looper until the condition holds (network answers are posted there), at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep make about 10 s in all, plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            // Runs main-looper tasks posted so far, such as enqueue's callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and polling goes on.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Lets answers already on their way arrive: about half a second of real time on the main looper. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 500;
        // The condition holds only after 500 ms of wall time, so waitFor just idles the looper
        // until then.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static Context appContext() {
        AppInitializer initializer = AppInitializer.getInstance();
        // Initialised only once; later calls reuse the context set the first time.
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
            // Port 0 picks a free port, bound to loopback only. A backlog of 0 means the system
            // default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                // path is written on the server's thread and read on the test thread, hence
                // volatile and a concurrent map.
                path = exchange.getRequestURI().getPath();
                // Cleared on each request so the map holds only the last request's fields.
                form.clear();
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : text.split("&")) {
                    // The split is at the first = only, so values may contain =. A pair with no =
                    // is dropped.
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                    }
                }
                byte[] out = body.getBytes(StandardCharsets.UTF_8);
                // The length is sent up front. Closing the exchange completes the response.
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
            // Stops at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
