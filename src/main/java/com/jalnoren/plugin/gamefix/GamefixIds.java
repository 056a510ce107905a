/*
 * Holds four string keys for the gamefix plugin as public compile-time constants, which callers
 * inline when compiled.
 */
package com.jalnoren.plugin.gamefix;

public class GamefixIds {

    public static final String keyOne = "YOUR_GAMEFIX_KEY_1";
    public static final String keyTwo = "YOUR_GAMEFIX_KEY_2";
    public static final String keyThree = "YOUR_GAMEFIX_KEY_3";
    public static final String keyFour = "YOUR_GAMEFIX_KEY_4";

}
