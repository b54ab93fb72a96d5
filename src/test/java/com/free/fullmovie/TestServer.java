package com.free.fullmovie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import stubserver.StubServer;

/**
 * The stub server of stubs/server behind a MockWebServer that can be made to fail, with every
 * client's base URL pointed at it before any client is built.
 */
public final class TestServer {

    /** While true every request answers 500. */
    public static volatile boolean failing;
    /** While set, every request answers 200 with this JSON body. */
    public static volatile String body;
    private static MockWebServer server;

    public static synchronized void start() throws IOException {
        failing = false;
        Apps.enableClicks();
        body = null;
        if (server != null) {
            return;
        }
        final StubServer stub = new StubServer(Paths.get("stubs/server/data"));
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (failing) {
                    return new MockResponse().setResponseCode(500);
                }
                if (body != null) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
                }
                StubServer.Reply reply = stub.handle(request.getMethod(), request.getPath(), "http://127.0.0.1:" + server.getPort());
                return new MockResponse().setResponseCode(reply.status)
                        .setHeader("Content-Type", reply.contentType)
                        .setBody(new Buffer().write(reply.body));
            }
        });
        server.start();
        System.setProperty("youtube.base.url", server.url("/youtube/v3/").toString());
        System.setProperty("tmdb.base.url", server.url("/tmdb/3/").toString());
        System.setProperty("omtech.base.url", server.url("/omtech/").toString());
        System.setProperty("games.base.url", server.url("/games/").toString());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
