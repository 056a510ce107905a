/*
 * Keeps the activity names that make up the app's foreground, fed through addActivity and
 * removeActivity. All three public methods carry IPCAnnotation naming getInstance as their
 * instance getter. Additions are recorded only in the main process, and each change asks
 * ForegroundStateManager to check the state again. isAppOnForeground answers true until the first
 * addition, then whether any name remains.
 */
package com.ralbetec.jalnoren.base.manager;

import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：app的前后台切换监听
 */
public class AppForegroundHelper {
    private static AppForegroundHelper INSTANCE;

    static {
        INSTANCE = new AppForegroundHelper();
    }

    public static AppForegroundHelper getInstance() {
        return INSTANCE;
    }

    private List<String> activityList = new ArrayList<>();
    private boolean hasInit = false;

    public AppForegroundHelper() {
    }

    @IPCAnnotation(instance = "getInstance")
    public void addActivity(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        try {
            // Outside the main process nothing is recorded and hasInit stays false.
            if (!BBHelper.isMainProcess()) {
                return;
            }
            hasInit = true;
            // Names are unique in the list, so repeated adds for one activity count once; the
            // foreground check still runs each time.
            if (!activityList.contains(activityName)) {
                activityList.add(activityName);
            }
            ForegroundStateManager.getInstance().checkAppForeground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @IPCAnnotation(instance = "getInstance")
    public void removeActivity(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        try {
            // Unlike adding, removal is not limited to the main process; removing an unknown name
            // still triggers the background check.
            activityList.remove(activityName);
            ForegroundStateManager.getInstance().checkAppBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @IPCAnnotation(instance = "getInstance")
    public boolean isAppOnForeground() {
        // Before any activity is recorded, the app is assumed to be in the foreground.
        if (!hasInit) {
            return true;
        }
        return activityList.size() > 0;
    }
}
