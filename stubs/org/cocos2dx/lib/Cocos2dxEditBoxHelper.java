// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the helper for script-created edit boxes; the stand-in game creates none.
package org.cocos2dx.lib;

public class Cocos2dxEditBoxHelper {
    private final ResizeLayout layout;

    public Cocos2dxEditBoxHelper(ResizeLayout layout) {
        this.layout = layout;
    }
}
