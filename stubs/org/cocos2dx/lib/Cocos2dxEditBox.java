// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the engine's text input box, a plain EditText.
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.EditText;

public class Cocos2dxEditBox extends EditText {

    public Cocos2dxEditBox(Context context) {
        super(context);
    }
}
