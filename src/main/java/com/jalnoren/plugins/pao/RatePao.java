/*
 * Static forwarders to the Rate plugin, which is looked up by name on every call. When the lookup
 * returns null, the void methods do nothing and the boolean checks answer false. Arguments pass
 * through unchanged.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IRate;

/**
 * Describe :插件入口
 */
public class RatePao extends BasePao {

    // --- 调用插件

    public static void showRateDialog(String source) {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            plugin.showRateDialog(source);
        }
    }

    /**
     * Same guard as showRateDialog, forwarding the source to the window-links variant.
     */
    public static void showRateDialogInWindowLinks(String source) {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            plugin.showRateDialogInWindowLinks(source);
        }
    }

    public static void showRateDialog(String from, String to, String source) {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            plugin.showRateDialog(from, to, source);
        }
    }

    /**
     * Answers false without the plugin; otherwise the plugin decides.
     */
    public static boolean canShowRate() {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            return plugin.canShowRateDialog();
        }
        return false;
    }

    public static boolean canShowRateInWelcomePage() {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            return plugin.canShowRateInWelcomePage();
        }
        return false;
    }

    public static boolean canShowRateDialogInWindowLinks() {
        IRate plugin = getPlugin("Rate");
        if (plugin != null) {
            return plugin.canShowRateDialogInWindowLinks();
        }
        return false;
    }

    /**
     * Without the plugin the feedback is dropped with no error reported to the caller.
     */
    public static void postFeedback(String content, String type, String contact) {
        IRate plugin = getPlugin("Rate");
        if (plugin == null) {
            return;
        }
        plugin.postFeedback(content, type, contact);
    }

    /**
     * Passes the referrer and the from value straight to the plugin; nothing happens without it.
     */
    public static void googleRateInApp(String googleReferrer, String from) {
        IRate plugin = getPlugin("Rate");
        if (plugin == null) {
            return;
        }
        plugin.googleRateInApp(googleReferrer, from);
    }
}
