/*
 * Works as an asynchronous chain. Each call snapshots the registered interceptors and orders them,
 * then runFrom walks them. The walk stops at any step that takes over and resumes from the
 * following index when that step calls dispatch(), until the done callback runs.
 */
package com.ralbetec.jalnoren.baseservice.homepage;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the home-page-show interceptors that modules add, highest priority first, each waiting for
 * the one before it to dispatch, then the done callback.
 */
public class HomePageShowManager {

    private static final List<HomePageShowInterceptor> INTERCEPTORS = new ArrayList<>();

    public static synchronized void addInterceptor(HomePageShowInterceptor interceptor) {
        // Null and already-registered interceptors are ignored, so each instance runs at most once
        // per show.
        if (interceptor != null && !INTERCEPTORS.contains(interceptor)) {
            INTERCEPTORS.add(interceptor);
        }
    }

    public static synchronized void removeInterceptor(HomePageShowInterceptor interceptor) {
        INTERCEPTORS.remove(interceptor);
    }

    public static void onHomePageShow(boolean isRefresh, Bundle bundle, Runnable done) {
        List<HomePageShowInterceptor> steps;
        synchronized (HomePageShowManager.class) {
            steps = new ArrayList<>(INTERCEPTORS);
        }
        // Sorts by descending priority. The sort is stable, so priorities 5, 0, 0 run the 5 first
        // and then the two zeros in the order they were added.
        Collections.sort(steps, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        runFrom(steps, 0, isRefresh, bundle, done);
    }

    private static void runFrom(List<HomePageShowInterceptor> steps, int index, boolean isRefresh,
                                Bundle bundle, Runnable done) {
        for (int i = index; i < steps.size(); i++) {
            HomePageShowInterceptor step = steps.get(i);
            final int nextIndex = i + 1;
            step.setNext(() -> runFrom(steps, nextIndex, isRefresh, bundle, done));
            if (step.onHomePageShow(isRefresh, bundle)) {
                return;
            }
            step.setNext(null);
        }
        if (done != null) {
            done.run();
        }
    }
}
