// Stand-in for the Sharjah analytics SDK: where the SDK asks Aiolos for the device info and session.
package com.ralbetec.android.analysis.interfaces;

public interface IAiolosParamFetcher {
    String getDeviceInitInfo();

    String getCurrentSessionId();
}
