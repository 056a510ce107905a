// Stand-in for the iQiyi VCOP SDK: the access token the video cache helper saves and reloads (serialized to a file).
package com.iqiyi.sdk.android.vcop.authorize;

import java.io.Serializable;

public class Authorize2AccessToken implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String token;
    private final long expiresAt;

    public Authorize2AccessToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    /** The token text. */
    public String do__2() {
        return token;
    }

    /** When the token expires, in milliseconds. */
    public long if__2() {
        return expiresAt;
    }
}
