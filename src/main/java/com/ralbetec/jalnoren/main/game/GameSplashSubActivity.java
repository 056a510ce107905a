/*
 * Same splash flow, but it starts GameSubActvity instead of GameActivity.
 */
package com.ralbetec.jalnoren.main.game;

public class GameSplashSubActivity extends GameSplashActivity {

    @Override
    protected Class<?> getGameActivityClass() {
        return GameSubActvity.class;
    }
}
