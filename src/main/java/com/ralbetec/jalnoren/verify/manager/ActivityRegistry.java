/*
 * Tracks activities by their local class name with weak references so that finishAll can close
 * them together. A single lazily created instance is shared through getInstance.
 */
package com.ralbetec.jalnoren.verify.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity管理类
 */
public class ActivityRegistry {

    /**
     * Weak values let an activity be collected even if unregister is never called; such entries
     * then read as null and finishAll skips them.
     */
    public final Map<String, WeakReference<Activity>> activityMap = new HashMap<>();

    public static volatile ActivityRegistry instance;

    /**
     * 获取单例实例（双重检查锁定，线程安全）
     *
     * @return ActivityRegistry 的唯一实例
     */
    public static ActivityRegistry getInstance() {
        if (instance == null) {
            synchronized (ActivityRegistry.class) {
                if (instance == null) {
                    instance = new ActivityRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭所有已注册的 Activity
     * <p>
     * 遍历 activityMap 中所有弱引用，若对应 Activity 未被回收，则调用其 finish() 方法关闭，
     * 完成后清空整个映射表。
     */
    public void finishAll() {
        try {
            for (String key : activityMap.keySet()) {
                WeakReference<Activity> reference = activityMap.get(key);
                // Null covers both a missing entry and an activity that has already been
                // collected.
                Activity activity = reference != null ? reference.get() : null;
                if (activity != null) {
                    activity.finish();
                }
            }
            // Clearing happens only after the loop completes; an exception inside the loop skips
            // the clear and leaves the entries in place.
            activityMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将指定 Activity 注册到管理器中
     * <p>
     * 使用 Activity 的类名作为键，避免重复注册。弱引用防止内存泄漏。
     *
     * @param activity 要注册的 Activity，不可为 null
     */
    public void register(Activity activity) {
        String key = activity.getLocalClassName();
        // Only the first registration of a class name is kept; a second instance of the same class
        // is not tracked while the first entry exists.
        if (!activityMap.containsKey(key)) {
            activityMap.put(key, new WeakReference<>(activity));
        }
    }

    /**
     * 取消注册指定 Activity
     *
     * @param activity 要移除的 Activity
     */
    public void unregister(Activity activity) {
        // Removes by class name, so unregistering one instance also drops an entry that points at
        // another instance of the same class.
        String key = activity.getLocalClassName();
        activityMap.remove(key);
    }
}
