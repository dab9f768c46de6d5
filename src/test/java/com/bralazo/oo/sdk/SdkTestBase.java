/*
 * Base for the SDK tests, which plays the game's activity and the SDK's server. Before each test
 * it starts a MockWebServer on the host and port named by oo_release_host and builds an activity.
 * After each test it destroys the SDK, stops the server and tears down PostHog. The dispatcher
 * records every request in arrival order and answers by exact path from answers, falling back to
 * OK. Tests read outcomes through callback, drive the main looper with waitFor, and look up
 * requests with request, find and count.
 */
package com.bralazo.oo.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.app.ComponentActivity;

import com.bralazo.oo.sdk.callback.OoSdkCallback;
import com.bralazo.oo.sdk.module.OoSdk;

import com.posthog.android.PostHog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A game's activity and the SDK's server, played by a local server at the port that the settings
 * name; each path answers code 1 unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * The fallback answer: state code 1 with empty data, which the SDK should treat as success.
     */
    protected static final String OK = "{\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":{}}";

    /**
     * Keyed by the exact path from RecordedRequest.getPath, query string included. It is
     * concurrent because the dispatcher reads it on the server's thread while tests write to it.
     */
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Appended to on the server's thread. Copy-on-write lets find and count iterate while requests
     * keep arriving.
     */
    protected final List<Request> requests = new CopyOnWriteArrayList<>();
    protected MockWebServer server;
    protected ComponentActivity activity;

    /** What the game heard from the SDK, in order. */
    protected final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Records each callback as a string: "success", "fail <code>", "<name> <sid>" or "exit". Init
     * and login failures share the "fail" format.
     */
    protected final OoSdkCallback callback = new OoSdkCallback() {
        @Override
        public void initSuccess() {
            results.add("success");
        }

        @Override
        public void initFail(int code) {
            results.add("fail " + code);
        }

        @Override
        public void loginSuccess(String userName, String sid) {
            results.add(userName + " " + sid);
        }

        @Override
        public void loginFail(int code) {
            results.add("fail " + code);
        }

        @Override
        public void onExitGame() {
            results.add("exit");
        }
    };

    /** One request as the server got it. */
    protected static final class Request {
        public final String path;
        public final RecordedRequest raw;
        public final byte[] body;
        public final Map<String, String> form = new HashMap<>();

        /**
         * The body is read once here into a byte array; readByteArray consumes the recorded
         * buffer.
         */
        Request(RecordedRequest raw) {
            this.raw = raw;
            this.path = raw.getPath();
            this.body = raw.getBody().readByteArray();
            // String.valueOf turns a missing header into "null", so the startsWith test is false
            // instead of throwing.
            String type = String.valueOf(raw.getHeader("Content-Type"));
            // Only form-encoded bodies are parsed. Any other body leaves text empty, and splitting
            // "" gives one empty pair, which is then skipped.
            String text = type.startsWith("application/x-www-form-urlencoded") ? new String(body, StandardCharsets.UTF_8) : "";
            for (String pair : text.split("&")) {
                // The limit of 2 keeps later "=" signs in the value: "a=b=c" gives key a, value
                // "b=c". A pair without "=" is skipped.
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }

        /**
         * Parses the "data" form field as JSON. It fails if the request had no such field.
         */
        public JSONObject data() throws Exception {
            return new JSONObject(form.get("data"));
        }
    }

    @Before
    public void startServerAndActivity() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                Request request = new Request(recorded);
                requests.add(request);
                MockResponse answer = answers.get(request.path);
                return answer != null ? answer : new MockResponse().setBody(OK);
            }
        });
        // The server binds to the host and port of the app's release host, so the SDK's requests
        // reach it unchanged.
        URI host = URI.create(RuntimeEnvironment.getApplication().getString(R.string.oo_release_host));
        server.start(InetAddress.getByName(host.getHost()), host.getPort());
        // setup drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    /**
     * Ends this test's PostHog client, its dispatcher thread included, so that the next test's
     * application makes its own, as a fresh process would.
     */
    @After
    public void stopServerAndPostHog() throws Exception {
        // Runs before the server shuts down.
        OoSdk.getInstance().ooOnDestroy(activity);
        server.shutdown();
        // Clears PostHog's static singleton by reflection, so the next test's application builds a
        // new client.
        Field singleton = PostHog.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        PostHog postHog = (PostHog) singleton.get(null);
        if (postHog != null) {
            singleton.set(null, null);
            Field integration = PostHog.class.getDeclaredField("integration");
            integration.setAccessible(true);
            // The client's integration object is shut down through its private method, then the
            // client itself is shut down. When no client exists, nothing is torn down.
            Object dispatcher = integration.get(postHog);
            Method shutdown = dispatcher.getClass().getDeclaredMethod("shutdown");
            shutdown.setAccessible(true);
            shutdown.invoke(dispatcher);
            postHog.shutdown();
        }
    }

    /**
     * Replaces any earlier answer for the path with an HTTP 200 response carrying this body.
     */
    protected void answer(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    /**
     * Builds the server's envelope. For example, answer(0, "{}") gives state code 0, msg "m0" and
     * data {}. data is inserted as is, so it must be valid JSON text.
     */
    protected static String answer(int code, String data) {
        return "{\"state\":{\"code\":" + code + ",\"msg\":\"m" + code + "\"},\"data\":" + data + "}";
    }

    /** Runs the main looper, its clock included, until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns without idling.
        while (!condition.getAsBoolean()) {
            // Fails once 10 s of wall-clock time have passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the looper's clock by 100 ms, running anything due. The 5 ms real sleep
            // lets background threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits up to 10 s for a request on the path, then returns the earliest one.
     */
    protected Request request(String path) {
        waitFor(() -> find(path) != null);
        return find(path);
    }

    /**
     * Matches the path exactly and returns the first in arrival order, or null if none has
     * arrived.
     */
    protected Request find(String path) {
        for (Request request : requests) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /**
     * True if any message logged under the tag contains the text.
     */
    protected static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    protected long count(String path) {
        return requests.stream().filter(r -> r.path.equals(path)).count();
    }
}
