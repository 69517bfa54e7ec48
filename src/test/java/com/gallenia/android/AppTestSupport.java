/*
 * Static helpers every test goes through: server lazily starts one ApiServer and publishes its URL
 * as a system property, waitFor alternates looper steps with real sleeps, and texts walks a view
 * tree depth-first collecting visible, non-empty text.
 */
package com.gallenia.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Shared by the tests and the start example: one API server stand-in for the JVM, the app pointed
 * at it, and waiting on the main looper for what the app's requests bring back.
 */
public final class AppTestSupport {
    private static ApiServer server;

    private AppTestSupport() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; the server then stays up for the rest
                // of the JVM, so later tests reuse it and its data.
                server = ApiServer.start(0, "stubs/server/data.json");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Set on every call, so each caller leaves the property pointing at the same server.
        System.setProperty("gallenia.api.url", server.url());
        return server;
    }

    /**
     * Runs the main looper, its clock 20 ms a step (so frames lay views out), until the condition
     * holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idleFor advances the main looper's clock and runs what falls due, including results
            // posted from network threads; the real sleep below gives those threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
