// Stand-in for the Cocos2d-x engine utilities (org.cocos2dx.utils): network helpers; keeps the context only.
package org.cocos2dx.utils;

import android.content.Context;

public class PSNetwork {
    static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
