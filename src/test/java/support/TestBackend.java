package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import sdk.net.ApiClient;
import server.StandInServer;

/** The stand-in server on a free loopback port, and waiting for replies that come back on the main thread. */
public final class TestBackend {

    private static HttpServer server;

    private TestBackend() {
    }

    /**
     * Starts the stand-in server with the shipped data (once) and points the SDK at it: the manifest
     * meta-data that AdSdkManager.initialize reads, and the HTTP client.
     */
    public static String start() throws Exception {
        if (server == null) {
            server = StandInServer.start(0, new File("stubs/server/data"));
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("", url);
        ApiClient.getInstance().setBaseUrl(url);
        return url;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
