/*
 * Gives GameStatusHandler default reactions that drive the engine through EngineCallbackManager. A
 * start request loads the game, a loaded report starts it, and an exit or error calls the
 * subclass's exit. The handler keeps the config string given to register or reload, and it is
 * subscribed to EngineMessageManager while registered.
 */
package com.ralbetec.jalnoren.engine.template;

import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.engine.EngineHelper;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

public abstract class SimpleGameStatusHandler extends GameStatusHandler {

    String mGameConfig;
    boolean hasRegister = false;

    public void register(String gameConfig) {
        mGameConfig = gameConfig;
        EngineMessageManager.addGameStatusHandler(this);
        hasRegister = true;
    }

    public void unRegister() {
        hasRegister = false;
        EngineMessageManager.removeGameStatusHandler(this);
    }

    /**
     * The new config is kept even when the handler is unregistered, so a later engineStart uses
     * it; only a registered handler reloads the game at once.
     */
    public void reload(String gameConfig) {
        mGameConfig = gameConfig;
        if (!hasRegister) {
            return;
        }
        //刷新游戏
        EngineCallbackManager.loadGame(gameConfig);
    }

    @Override
    public void engineStart() {
        // The config is read when the delayed task runs, so a reload before then changes what gets
        // loaded. When the splash must end, status "1" is dispatched instead, which
        // GameStatusHandler maps to gameLoaded.
        EngineHelper.delay(new Runnable() {
            @Override
            public void run() {
                EngineHelper.setGameConfig(mGameConfig);
                //结束启动页
                if (EngineHelper.needEndSplash()) {
                    EngineMessageManager.dispatchGameStatus("1");
                } else {
                    EngineCallbackManager.loadGame(getEngineType(), mGameConfig);
                }
            }
        }, 20);
    }

    @Override
    public void gameLoaded() {
        EngineHelper.delay(new Runnable() {
            @Override
            public void run() {
                //开启游戏
                EngineCallbackManager.startGame(getEngineType());
            }
        }, 20);
    }

    @Override
    public void gameExit() {
        EngineCallbackManager.existGame();
        exit();
    }

    @Override
    public void gameDestroy() {

    }

    @Override
    public void gamePause() {
    }

    @Override
    public void cancelExit() {

    }

    @Override
    public void gameError() {
        exit();
    }

    @Override
    public void packError() {
        gameError();
    }

    protected abstract void exit();

    protected int getEngineType() {
        return 0;
    }
}
