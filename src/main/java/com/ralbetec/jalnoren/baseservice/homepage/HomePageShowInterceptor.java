package com.ralbetec.jalnoren.baseservice.homepage;

import android.os.Bundle;

/**
 * One step that runs before the home page shows (a dialog or page a module shows first). When
 * onHomePageShow returns true the step holds the home page until it calls dispatch().
 */
public abstract class HomePageShowInterceptor {

    private Runnable next;

    /** What this step is, for logs. */
    protected abstract String getDesc();

    /**
     * @param isRefresh true for the first show after the home screen was created
     * @return true when the step shows something and will call dispatch() when it is done
     */
    protected abstract boolean onHomePageShow(boolean isRefresh, Bundle bundle);

    /** Steps with a higher priority run first. */
    protected int getPriority() {
        return 0;
    }

    /** The step is done: the next step (or the home page) goes on. */
    public void dispatch() {
        Runnable r = next;
        next = null;
        if (r != null) {
            r.run();
        }
    }

    void setNext(Runnable next) {
        this.next = next;
    }
}
