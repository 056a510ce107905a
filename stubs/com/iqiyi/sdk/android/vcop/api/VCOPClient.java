// Stand-in for the iQiyi VCOP SDK client: there is no iQiyi service here, so authorization never succeeds
// and the client keeps only the token it was given (none is ever issued).
package com.iqiyi.sdk.android.vcop.api;

import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;

public class VCOPClient {

    /** The outcome of an authorization request. */
    public static final class Result {
        private final boolean ok;

        Result(boolean ok) {
            this.ok = ok;
        }

        /** Whether the request succeeded. */
        public boolean new_() {
            return ok;
        }
    }

    private final Authorize2AccessToken token;

    public VCOPClient(String appKey, String appSecret, Authorize2AccessToken token) {
        this.token = token;
    }

    /** Asks the service for a token: unavailable here. */
    public Result do__4() {
        return new Result(false);
    }

    /** The client's current token (the one it was created with, possibly null). */
    public Authorize2AccessToken try_() {
        return token;
    }
}
