/*
 * Runs GameActivity's behaviour unchanged under a separate activity class.
 */
package com.ralbetec.jalnoren.main.game;

public class GameSubActvity extends GameActivity {
}
