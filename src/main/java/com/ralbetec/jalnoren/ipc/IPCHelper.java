/*
 * Process-wide static helpers for the IPC layer. They hold the application context given to
 * setContext and use it to derive and cache the package name, the process name and whether this is
 * the main process; they also keep the IPC mode, the tag-to-authority map and the main-process
 * description. JSON conversion goes through one shared Gson that writes Class values as their
 * names. Background work goes to an injected IThreadPool when one is set, otherwise to
 * ThreadUtil's cached pool. setContext must run before the name and main-process queries, which
 * return "" or false while no context is set.
 */
package com.ralbetec.jalnoren.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ralbetec.android.base.util.L;
import com.ralbetec.jalnoren.ipc.aidl.IPCProcessProvider;
import com.ralbetec.jalnoren.ipc.bean.IPCMainProcessInfo;
import com.ralbetec.jalnoren.ipc.core.IThreadPool;
import com.ralbetec.jalnoren.ipc.utils.ProcessHelper;
import com.ralbetec.jalnoren.ipc.utils.ThreadUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * IPC 通用工具：上下文、进程信息、JSON 转换、线程调度及 IPC 模式开关。
 */
public class IPCHelper {

    public static final String TAG = "BBIPC";

    private static String PROCESS_NAME;

    private static String PACKAGE_NAME;

    private static IPCHelper instance = new IPCHelper();

    private static Context APP_CONTEXT;

    /**
     * Maps a caller's tag to an authority; registering a tag again replaces its authority, an
     * unknown tag looks up as null, and a null tag or authority throws, because ConcurrentHashMap
     * rejects nulls.
     */
    private final static ConcurrentHashMap<String, String> mAuthorityTagMap = new ConcurrentHashMap<>();

    /**
     * Plain int values for setIPCMode; the default is IPC_MODE_CP_OR_AIDL (1), and setIPCMode
     * stores any int without checking its range.
     */
    public static final int IPC_MODE_CP_ONLY = 0;
    public static final int IPC_MODE_CP_OR_AIDL = 1;
    public static final int IPC_MODE_AIDL_OR_CP = 2;
    /**
     * While this is null, runInThread and delayInThread fall back to ThreadUtil's cached executor.
     */
    private static IThreadPool mThreadPool;


    public static IPCHelper get() {
        return instance;
    }

    private static boolean isDebug = false;

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean isDebug) {
        IPCHelper.isDebug = isDebug;
    }

    public static void setContext(Context application) {
        // A null argument is ignored, so any earlier context is kept.
        if (application == null) {
            return;
        }
        // Stores the application context rather than the object passed in, so passing an Activity
        // does not keep that Activity.
        APP_CONTEXT = application.getApplicationContext();
    }

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    public static String getPackageName() {
        // The name is cached only once it is non-empty; before setContext this returns "" without
        // caching, so a later setContext still takes effect.
        if (!TextUtils.isEmpty(PACKAGE_NAME)) {
            return PACKAGE_NAME;
        }
        if (APP_CONTEXT == null) {
            return "";
        }
        PACKAGE_NAME = APP_CONTEXT.getPackageName();
        return PACKAGE_NAME;
    }

    public static String getProcessName() {
        // Same caching rule as getPackageName, with the name resolved by ProcessHelper from the
        // stored context.
        if (!TextUtils.isEmpty(PROCESS_NAME)) {
            return PROCESS_NAME;
        }
        if (APP_CONTEXT == null) {
            return "";
        }
        PROCESS_NAME = ProcessHelper.getCurrentProcessName(APP_CONTEXT);
        return PROCESS_NAME;
    }

    private static String getCurrentProcessName() {
        // Scans the running processes for this pid; it returns "" if none matches or if the lookup
        // throws.
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) getAppContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager
                    .getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Null means not yet computed; after the first successful check the result is reused.
     */
    static Boolean isMainProcess;

    public static boolean isMainProcess() {
        try {
            // Without a context it answers false and leaves the cache unset, so the check can be
            // made once a context arrives.
            if (getAppContext() == null) {
                return false;
            }
            if (isMainProcess == null) {
                // The main process is the one whose name equals the package name: with package
                // "app.pkg", process "app.pkg" gives true and "app.pkg:worker" gives false.
                isMainProcess = TextUtils.equals(getPackageName(), getProcessName());
            }
            return isMainProcess;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during the check makes it report true, and this fallback is not cached.
        return true;
    }

    /**
     * The registered adapter makes Class fields round-trip as fully qualified class names.
     */
    private static Gson gson = new GsonBuilder().registerTypeAdapter(Class.class, new ClassTypeAdapter()).create();

    public static <T> T fromJson(JsonElement jsonElement, Class<T> classOfT) {
        return gson.fromJson(jsonElement, classOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object data) {
        // Null input gives null, and a serialization exception is printed and also gives null.
        if (data == null) {
            return null;
        }
        try {
            return gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void logMessage(Object... msg) {
        // Each of the four logging helpers is silent unless setDebug(true) has been called.
        if (!isDebug) {
            return;
        }
        L.d(TAG, msg);
    }

    public static void log(String tag, Object... msg) {
        if (!isDebug) {
            return;
        }
        L.d(tag, msg);
    }

    public static void logMessageE(Object... msg) {
        if (!isDebug) {
            return;
        }
        L.e(TAG, msg);
    }

    public static void logE(String tag, Object... msg) {
        if (!isDebug) {
            return;
        }
        L.e(tag, msg);
    }

    public static String getMainProcessAuthority() {
        return getPackageName() + ".ipchelper";
    }

    public static void delayInThread(final Runnable task, long millis) {
        // With a pool injected, the delay is handed to it; otherwise the task is wrapped in a
        // SimpleTask whose empty onSuccess discards the null result.
        if (mThreadPool != null) {
            mThreadPool.delay(task, millis);
            return;
        }

        ThreadUtil.executeByCachedWithDelay(new ThreadUtil.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public Object doInBackground() {
                task.run();
                return null;
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    public static void runInThread(final Runnable task) {
        if (mThreadPool != null) {
            mThreadPool.run(task);
            return;
        }

        ThreadUtil.executeByCached(new ThreadUtil.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public Object doInBackground() {
                task.run();
                return null;
            }
        });
    }

    public static void setThreadPool(IThreadPool mThreadPool) {
        IPCHelper.mThreadPool = mThreadPool;
    }


    /**
     * Turns a type name into a Gson Type. "java.util.List<java.lang.String>" drops the
     * 15-character prefix and the final '>' to give List parameterized by String. A Map name is
     * split at the first comma and the first '>', and both parts are trimmed. Any other name goes
     * through Class.forName. Type arguments must be plain class names, and a class that cannot be
     * found leaves the result as Object.class.
     */
    public static Type getType(String name) {
        Type retType = Object.class;
        try {
            if (name.startsWith("java.util.List<")) {
                retType = TypeToken.getParameterized(List.class, Class.forName(name.substring("java.util.List<".length(), name.length() - 1))).getType();
            } else if (name.startsWith("java.util.Map<")) {
                // Both indexes are searched from just after the "java.util.Map<" prefix, so the
                // key is everything before the first comma.
                int dotIndex = name.indexOf(',', "java.util.Map<".length());

                int endIndex = name.indexOf('>', "java.util.Map<".length());
                String mapKey = name.substring("java.util.Map<".length(), dotIndex).trim();
                String mapValue = name.substring(dotIndex + 1, endIndex).trim();
                retType = TypeToken.getParameterized(Map.class, Class.forName(mapKey), Class.forName(mapValue)).getType();
            } else {
                retType = Class.forName(name);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return retType;
    }

    public static void registerAuthorityTag(String tag, String authority) {
        mAuthorityTagMap.put(tag, authority);
    }

    public static String getAuthority(String tag) {
        return mAuthorityTagMap.get(tag);
    }

    public static void registerProcessNameTag(final String processName) {
        logMessage("registerClient 12 : " + processName);
        // The one-argument register and unregister forms pass a null tag to IPCProcessProvider.
        IPCProcessProvider.getInstance().registerTag(processName, null);
    }

    public static void registerProcessNameTag(final String processName, final String tag) {
        logMessage("registerClient 13 : " + processName + "/" + tag);
        IPCProcessProvider.getInstance().registerTag(processName, tag);
    }

    public static void unregisterProcessNameTag(final String processName) {
        IPCProcessProvider.getInstance().unregisterTag(processName, null);
    }

    public static void unregisterProcessNameTag(final String processName, final String tag) {
        IPCProcessProvider.getInstance().unregisterTag(processName, tag);
    }


    private static int mIPCMode = IPC_MODE_CP_OR_AIDL;

    public static void setIPCMode(int IPCMode) {
        mIPCMode = IPCMode;
    }

    public static int getIPCMode() {
        return mIPCMode;
    }


    private static boolean isIPCMainProcess = false;

    public static void enableIPCMainProcess(boolean isIPCMainProcess) {
        IPCHelper.isIPCMainProcess = isIPCMainProcess;
    }

    public static boolean isIPCMainProcess() {
        // The main process always counts as the IPC main process; any other process counts only
        // after enableIPCMainProcess(true).
        if (isMainProcess()) {
            return true;
        }
        return isIPCMainProcess;
    }

    private static IPCMainProcessInfo ipcMainProcessInfo;

    public static void setIPCMainProcessInfo(String ipcMainProcessName, String ipcMainProcessPackageName, String ipcMainProcessAuthority) {
        ipcMainProcessInfo = new IPCMainProcessInfo(ipcMainProcessName, ipcMainProcessPackageName, ipcMainProcessAuthority);
    }

    public static IPCMainProcessInfo getIpcMainProcessInfo() {
        // Built lazily with the name "Main", this package and "<package>.ipchelper" as authority;
        // if this first runs before setContext, the empty package name stays in the cached object.
        if (ipcMainProcessInfo == null) {
            ipcMainProcessInfo = new IPCMainProcessInfo("Main", getPackageName(), getMainProcessAuthority());
        }
        return ipcMainProcessInfo;
    }

    /**
     * Class 类型的 JSON 适配器
     */
    public static class ClassTypeAdapter extends TypeAdapter<Class<?>> {

        @Override
        public void write(JsonWriter out, Class<?> value) throws IOException {
            // A null Class is written as JSON null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value.getName());
        }

        @Override
        public Class<?> read(JsonReader in) throws IOException {
            try {
                // Reads the class name and loads it with Class.forName; an unknown name is
                // rethrown as an IOException, so the JSON read fails.
                return Class.forName(in.nextString());
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }
    }
}
