package com.ralbetec.jalnoren.packmanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;

import com.jalnoren.app.C;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Delayed;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

/** The host the pack tests run on: the stand-in server, a device on WiFi with room, the start. */
public final class PackTestHost {
    private static StubServer stub;

    private PackTestHost() {
    }

    public static synchronized StubServer server() throws Exception {
        if (stub == null) {
            stub = StubServer.start(0);
            System.setProperty(NetworkUtil.SERVER_BASE_PROPERTY, stub.getBaseUrl());
        }
        return stub;
    }

    /** The start (the modules' SDK init), then the index'th pack of the catalogue once the server listed it. */
    public static String pack(int index) throws Exception {
        server();
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), new File(C.Path.SELF_PATH), BBHelper.getAppContext().getFilesDir()}) {
            ShadowStatFs.registerStats(dir, 262144, 262144, 262144);
        }
        ConnectivityManager cm = (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        AppModuleManager.get().initSDK();
        // each test's application re-adds the modules, whose start work (PackManager.initData
        // among it) runs on the worker threads: it ends before the test's jobs begin
        await(PackTestHost::workersIdle);
        await(PackTestHost::workersIdle);
        String key = CityDataManager.getInstance().getAllPackList().get(index);
        await(() -> PackManager.getInstance().getPackInfo(key) != null);
        return key;
    }

    /**
     * Ends a test once the app's background work is done: a worker or the download progress tick
     * still writing preferences when the host resets for the next test never returns.
     */
    public static void settle() {
        await(() -> workersIdle() && !progressTickRunning());
    }

    private static boolean progressTickRunning() {
        try {
            Field field = PackDownloadManage.class.getDeclaredField("progressPostingLock");
            field.setAccessible(true);
            return ((ReentrantLock) field.get(PackDownloadManage.getInstance())).isLocked();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean workersIdle() {
        try {
            Field field = ThreadManager.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
            // a task just handed in waits in the queue before a worker counts as active
            return executor.getActiveCount() == 0
                    && executor.getQueue().stream().noneMatch(task -> ((Delayed) task).getDelay(TimeUnit.MILLISECONDS) <= 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits up to 20 s, running the main looper meanwhile. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
