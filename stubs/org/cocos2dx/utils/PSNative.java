// Stand-in for the Cocos2d-x engine utilities (org.cocos2dx.utils): native helpers; keeps the context only.
package org.cocos2dx.utils;

import android.content.Context;

public class PSNative {
    static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
