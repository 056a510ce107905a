// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the renderer; renders nothing.
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
}
