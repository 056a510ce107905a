package com.ralbetec.jalnoren.verify.base.callback;

public interface VerifyConfigCallback {
    /**
     * Whether the device is on metered (mobile) data.
     */
    boolean limitTraffic();
}
