// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the Java-to-Lua bridge; calls go to the stand-in game.
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        GameStandIn.onScriptCall(luaFunctionName, value);
        return 0;
    }

    public static int callLuaFunctionWithStringWithInteger(int luaFunctionId, String value) {
        GameStandIn.onScriptCall(String.valueOf(luaFunctionId), value);
        return 0;
    }

    public static int releaseLuaFunctionWithInteger(int luaFunctionId) {
        return 0;
    }
}
