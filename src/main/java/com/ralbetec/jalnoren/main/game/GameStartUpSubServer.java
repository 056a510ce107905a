package com.ralbetec.jalnoren.main.game;

/**
 * The start-up service of the second game process (GameSplashSubActivity, GameSubActvity).
 */
public class GameStartUpSubServer extends GameStartUpService {
}
