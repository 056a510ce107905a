/*
 * Relays consent questions and forms to the plugin looked up under the literal name "Ump" rather
 * than a module constant. A null plugin makes canRequestAds true but canShowUmp and
 * isPrivacySettingsButtonEnabled false, and the two show calls do nothing.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IUmp;

/**
 * Facade of the consent plugin "Ump"; without it ads may be requested and no form is shown.
 */
public class UmpPao extends BasePao {
    private static final String PLUGIN_NAME = "Ump";

    /**
     * This defaults open: only a present plugin can forbid ad requests.
     */
    public static boolean canRequestAds() {
        IUmp plugin = getPlugin(PLUGIN_NAME);
        return plugin == null || plugin.canRequestAds();
    }

    public static boolean canShowUmp() {
        IUmp plugin = getPlugin(PLUGIN_NAME);
        return plugin != null && plugin.canShowUmp();
    }

    public static void showUmp() {
        IUmp plugin = getPlugin(PLUGIN_NAME);
        if (plugin != null) {
            plugin.showUmp();
        }
    }

    public static boolean isPrivacySettingsButtonEnabled() {
        IUmp plugin = getPlugin(PLUGIN_NAME);
        return plugin != null && plugin.isPrivacySettingsButtonEnabled();
    }

    public static void showPrivacyOptionsForm() {
        IUmp plugin = getPlugin(PLUGIN_NAME);
        if (plugin != null) {
            plugin.showPrivacyOptionsForm();
        }
    }
}
