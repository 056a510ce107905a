// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the engine's root layout, an engine view of the app.
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.engine.template.BaseEngineView;

public abstract class ResizeLayout extends BaseEngineView {

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
