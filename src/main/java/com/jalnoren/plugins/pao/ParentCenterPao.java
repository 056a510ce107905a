/*
 * Forwards parent center calls to the plugin fetched under the ParentCenter module name on each
 * call. When that lookup gives null, showing does nothing and isInPC reports false.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IParentCenter;

/**
 * Facade of the parent center plugin ("ParentCenter").
 */
public class ParentCenterPao extends BasePao {

    public static void showParentCenter(String tab) {
        IParentCenter plugin = getPlugin(AppModuleName.ParentCenter);
        if (plugin != null) {
            plugin.showParentCenter(tab);
        }
    }

    public static boolean isInPC() {
        IParentCenter plugin = getPlugin(AppModuleName.ParentCenter);
        return plugin != null && plugin.isInPC();
    }
}
