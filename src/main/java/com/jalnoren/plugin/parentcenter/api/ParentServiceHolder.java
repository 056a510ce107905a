package com.jalnoren.plugin.parentcenter.api;

import com.jalnoren.utils.downloadutils.ApiManager;

/**
 * Creates the ParentService lazily, on first use.
 */
public class ParentServiceHolder {

    private static ParentService service;

    public static ParentService getService() {
        if (service == null) {
            // The second null check inside the lock stops a thread that waited from creating
            // another instance.
            synchronized (ParentServiceHolder.class) {
                if (service == null) {
                    service = ApiManager.createParentService(ParentService.class);
                }
            }
        }
        return service;
    }
}
