package com.garvezo.moisoft;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

import org.robolectric.Robolectric;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in back end, started once in this JVM on a free port, and the setting that points the
 * app at it. Touch SERVER before any screen starts, so that Config reads the setting.
 */
public final class Backend {
    public static final BackendServer SERVER = start();

    private Backend() {
    }

    private static BackendServer start() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("moisoft.base_url", "http://127.0.0.1:" + server.port() + "/");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Creates Picasso's provider, as Android does at start for the app's manifest and Robolectric
     * does not: a test of a screen that loads pictures calls this first.
     */
    public static void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs the main looper until the condition holds: the server answers on other threads and the
     * app's callbacks arrive on the main looper.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
