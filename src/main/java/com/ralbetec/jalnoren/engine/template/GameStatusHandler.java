/*
 * Turns a game status code string into a call on one abstract callback, so subclasses only
 * implement the reactions. Null or empty codes and codes with no matching case are ignored. Any
 * exception a callback throws is caught and printed, not passed to the caller.
 */
package com.ralbetec.jalnoren.engine.template;

import android.text.TextUtils;

public abstract class GameStatusHandler implements IGameStatusHandler {

    @Override
    public void gameStatus(String gameStatus) {
        if (TextUtils.isEmpty(gameStatus)) {
            return;
        }
        try {
            // Example: "11" runs gameCompleted and then gameCompletedNExit, which calls gameExit
            // by default, so one code gives both a completion and an exit; "12" gives only the
            // completion.
            switch (gameStatus) {
                //请求加载游戏包
                case "0": {
                    engineStart();
                    break;
                }
                //包加载成功，请求开启游戏
                case "1": {
                    gameLoaded();
                    break;
                }
                //游戏开始
                case "2": {
                    gameStart();
                    break;
                }
                //游戏请求退出
                case "10": {
                    gameExit();
                    break;
                }
                //游戏请求完成退出
                case "11": {
                    gameCompleted();
                    gameCompletedNExit();
                    break;
                }
                //游戏完成
                case "12": {
                    gameCompleted();
                    break;
                }
                //游戏暂停
                case "13": {
                    gamePause();
                    break;
                }
                //取消退出
                case "200": {
                    cancelExit();
                    break;
                }
                //游戏error
                case "404": {
                    gameError();
                    break;
                }
                //包error
                case "405": {
                    packError();
                    break;
                }
                case "100": {
                    gameDestroy();
                    break;
                }
            }
        } catch (Exception e) {
            // A failing callback is logged here, and gameStatus returns normally.
            e.printStackTrace();
        }
    }

    public abstract void engineStart();

    public abstract void gameLoaded();

    public abstract void gameStart();

    public abstract void gameExit();

    /**
     * Default exit path for code "11"; override it to complete without leaving, or to leave in a
     * different way.
     */
    public void gameCompletedNExit() {
        gameExit();
    }

    public abstract void gameCompleted();

    public abstract void gamePause();

    public abstract void cancelExit();

    public abstract void gameError();

    public abstract void packError();

    public abstract void gameDestroy();
}
