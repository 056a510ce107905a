/*
 * Hands an APK file to the system installer and remembers which app the install is for until a
 * cancel is reported. installApkWithPath stores that app in pending, then starts the installer
 * from the current activity for a result (code 8420), or from the application context when no
 * activity exists. analytics4InstallCancel logs and clears it.
 */
package com.jalnoren.utils.downloadutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;

/**
 * Hands APK files to the system installer; the result comes back as request 8420.
 */
public class InstallUtil {
    public static final int REQUEST_INSTALL = 8420;
    private static final String TAG = "InstallUtil";
    private static final InstallUtil INSTANCE = new InstallUtil();

    /**
     * Set just before each launch, so a later install replaces an earlier one; cleared by init or
     * a cancel.
     */
    private InstallInfo pending;

    public static InstallUtil get() {
        return INSTANCE;
    }

    public void init() {
        pending = null;
    }

    public void installApkWithPath(String filePath, InstallInfo info) {
        File file = new File(filePath);
        // Returns before pending is touched, so an earlier pending install stays.
        if (!file.exists()) {
            LogUtil.e(TAG, "apk not found: " + filePath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(ApkUtil.getApkUri(BBHelper.getAppContext(), file), "application/vnd.android.package-archive");
        // The installer reads the APK through this URI and needs read permission on it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pending = info;
        Activity activity = App.get() == null ? null : App.get().getCurAct();
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_INSTALL);
        } else {
            Context context = BBHelper.getAppContext();
            if (context != null) {
                // A non-activity context needs a new task, and this path gets no result back.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /**
     * The user left the installer without installing.
     */
    public void analytics4InstallCancel() {
        if (pending != null) {
            LogUtil.i(TAG, "install cancelled: " + pending.appKey);
            pending = null;
        }
    }
}
