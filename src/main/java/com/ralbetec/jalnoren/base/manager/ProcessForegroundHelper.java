/*
 * Tracks the live activities of the current process through ActivityLifecycleCallbacks that init
 * registers. Each activity is identified by its toString(), and each add or remove is also
 * forwarded to AppForegroundHelper. A start triggers a foreground check on ForegroundStateManager,
 * and a stop triggers a background check. It also keeps a weak reference to the latest created or
 * resumed activity.
 */
package com.ralbetec.jalnoren.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：app所在进程的前后台切换监听，用ActivityLifecycleCallbacks来监听
 */
public class ProcessForegroundHelper implements Application.ActivityLifecycleCallbacks {
    private static ProcessForegroundHelper INSTANCE = new ProcessForegroundHelper();

    public static ProcessForegroundHelper getInstance() {
        return INSTANCE;
    }

    private List<String> activityList = new ArrayList<>();
    private WeakReference<Activity> curActivityReference;
    private boolean hasInit = false;

    public ProcessForegroundHelper() {
    }

    /**
     * Registers only once and ignores a null application.
     */
    public void init(Application application) {
        if (hasInit || application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        hasInit = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
        // The latest created activity always becomes the current one.
        curActivityReference = new WeakReference<>(activity);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        // Adding happens on create, start and resume; the list keeps each name once.
        addActivity(activity);
        ForegroundStateManager.getInstance().checkProcessForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        addActivity(activity);
        // Resume replaces the current activity only once a create has set one, so it does nothing
        // while the reference is null.
        if (curActivityReference != null && curActivityReference.get() != activity) {
            curActivityReference = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stopped activity is removed even though it still exists, so only started activities
        // keep the process in the foreground; a restart adds it back.
        removeActivity(activity);
        ForegroundStateManager.getInstance().checkProcessBackground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Also removes on destroy, which changes nothing when a stop already removed it.
        removeActivity(activity);
    }

    private void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        hasInit = true;
        try {
            String name = activity.toString();
            if (!activityList.contains(name)) {
                activityList.add(name);
            }
            // Forwarded on every add, so AppForegroundHelper reruns its foreground check even for
            // a known activity.
            AppForegroundHelper.getInstance().addActivity(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            String name = activity.toString();
            activityList.remove(name);
            AppForegroundHelper.getInstance().removeActivity(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isProcessOnForeground() {
        // Reports foreground until the callbacks have recorded an activity.
        if (!hasInit) {
            return true;
        }
        return activityList.size() > 0;
    }

    /**
     * 获取当前activity，存在为空的场景
     *
     * @return
     */
    public Activity getCurActivity() {
        // Null when no activity has been recorded or the last one has been collected.
        return curActivityReference != null ? curActivityReference.get() : null;
    }
}
