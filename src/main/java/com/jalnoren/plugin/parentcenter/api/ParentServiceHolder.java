package com.jalnoren.plugin.parentcenter.api;

import com.jalnoren.utils.downloadutils.ApiManager;

/**
 * Creates the parent center's service (PCService, the fuller copy of ParentService) lazily, on
 * first use.
 */
public class ParentServiceHolder {

    private static volatile PCService service;

    public static PCService getService() {
        if (service == null) {
            // The second null check inside the lock stops a thread that waited from creating
            // another instance.
            synchronized (ParentServiceHolder.class) {
                if (service == null) {
                    service = ApiManager.createParentService(PCService.class);
                }
            }
        }
        return service;
    }
}
