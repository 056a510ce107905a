/*
 * Chooses one of four environment addresses per domain by resolving a state in three layers. The
 * first layer is a locked value or this domain's stored state, then the shared state in
 * BBNetWorkHelper, then the build type. Each Builder.build registers the new domain in
 * BBNetWorkHelper's list. Stored states live in shared preferences under a key made from the
 * title.
 */
package com.ralbetec.jalnoren.baseservice.net;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

/**
 * One server address in its four environments. The address in use follows the domain's own
 * state, else the shared state, else the app's build (debug app: DEBUG, otherwise RELEASE), and is
 * moved onto the one server setting (NetworkUtil.toServerUrl).
 */
public class BBDomain {
    private final String title;
    private final String devDomain;
    private final String debugDomain;
    private final String preDomain;
    private final String releaseDomain;
    /**
     * Null until lock() runs. Once set, it overrides the stored state for reads and blocks writes.
     */
    private String lockedState;

    private BBDomain(Builder builder) {
        title = builder.title;
        devDomain = builder.devDomain;
        debugDomain = builder.debugDomain;
        preDomain = builder.preDomain;
        releaseDomain = builder.releaseDomain;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This domain's own state, UNDEFINED when it follows the shared one.
     */
    public String getDomainState() {
        if (lockedState != null) {
            return lockedState;
        }
        return BBNetWorkHelper.getState(stateKey());
    }

    public void setDomainState(String state) {
        if (lockedState == null) {
            // Calls made after lock() are ignored without notice.
            BBNetWorkHelper.putState(stateKey(), state);
        }
    }

    /**
     * Fixes the environment as it is now; later state changes no longer apply.
     */
    public void lock() {
        // Stores the fully resolved state, including the shared and build fallbacks, so a locked
        // debug app with nothing stored keeps DEBUG.
        lockedState = currentState();
    }

    public String getUrl() {
        String state = currentState();
        String url;
        // The state is never null or empty here, and any value other than DEV, DEBUG or PRE,
        // RELEASE included, takes the default branch. Each case falls back through the other
        // environments: PRE with no preDomain uses releaseDomain, then debugDomain.
        switch (state) {
            case "DEV":
                url = first(devDomain, debugDomain, releaseDomain);
                break;
            case "DEBUG":
                url = first(debugDomain, devDomain, releaseDomain);
                break;
            case "PRE":
                url = first(preDomain, releaseDomain, debugDomain);
                break;
            default:
                url = first(releaseDomain, preDomain, debugDomain);
                break;
        }
        return NetworkUtil.toServerUrl(url);
    }

    public String getDevUrl() {
        // These getters skip the state and the fallbacks and pass the raw field, null when never
        // set, to toServerUrl.
        return NetworkUtil.toServerUrl(devDomain);
    }

    public String getDebugUrl() {
        return NetworkUtil.toServerUrl(debugDomain);
    }

    public String getPreUrl() {
        return NetworkUtil.toServerUrl(preDomain);
    }

    public String getReleaseUrl() {
        return NetworkUtil.toServerUrl(releaseDomain);
    }

    private String currentState() {
        String state = getDomainState();
        if (isDefined(state)) {
            return state;
        }
        state = BBNetWorkHelper.getDomainState();
        if (isDefined(state)) {
            return state;
        }
        return BBHelper.isDebugApp() ? "DEBUG" : "RELEASE";
    }

    private static boolean isDefined(String state) {
        // An empty or UNDEFINED state means no choice at this layer, so resolution moves on to the
        // next.
        return !TextUtils.isEmpty(state) && !BBNetWorkHelper.DOMAIN_STATE_UNDEFINED.equals(state);
    }

    private String stateKey() {
        // Domains with the same title share one stored state, and a null title yields the key
        // domain_state_null.
        return "domain_state_" + title;
    }

    private static String first(String... urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        // All candidates empty gives an empty string.
        return "";
    }

    public static class Builder {
        private String title;
        private String devDomain;
        private String debugDomain;
        private String preDomain;
        private String releaseDomain;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDevDomain(String url) {
            devDomain = url;
            return this;
        }

        public Builder setDebugDomain(String url) {
            debugDomain = url;
            return this;
        }

        public Builder setPreDomain(String url) {
            preDomain = url;
            return this;
        }

        public Builder setReleaseDomain(String url) {
            releaseDomain = url;
            return this;
        }

        public BBDomain build() {
            BBDomain domain = new BBDomain(this);
            // Each build call adds another entry, so building twice lists the domain twice.
            BBNetWorkHelper.addDomain(domain);
            return domain;
        }
    }
}
