/*
 * Decides whether to limit traffic from the current connection, using the app context held by
 * BBHelper.
 */
package com.ralbetec.jalnoren.verify.base.callback;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Traffic counts as limited while the connection is metered.
 */
public class DefaultConfigCallback implements VerifyConfigCallback {
    @Override
    public boolean limitTraffic() {
        Context context = BBHelper.getAppContext();
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no app context, no connectivity service or no active
        // network. Otherwise it returns the metered flag of the active network.
        return cm != null && cm.getActiveNetworkInfo() != null && cm.isActiveNetworkMetered();
    }
}
