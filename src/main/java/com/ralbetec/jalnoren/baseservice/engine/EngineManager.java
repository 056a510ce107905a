/*
 * Tracks one process-wide flag of whether a game is loaded. An anonymous status handler writes the
 * flag, and a static initializer registers that handler with the engine's message manager when the
 * class is first used. Callers only read the flag, through isGameLoaded.
 */
package com.ralbetec.jalnoren.baseservice.engine;

import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.GameStatusHandler;

/**
 * Whether the engine has a game loaded, from the game status messages the engine sends
 * (loaded/started until it exits or is destroyed).
 */
public class EngineManager {
    /**
     * volatile so that readers on other threads see the handler's latest write.
     */
    private static volatile boolean gameLoaded;

    private static final GameStatusHandler STATUS_HANDLER = new GameStatusHandler() {
        @Override
        public void engineStart() {
        }

        @Override
        public void gameLoaded() {
            gameLoaded = true;
        }

        @Override
        public void gameStart() {
            gameLoaded = true;
        }

        @Override
        public void gameExit() {
            gameLoaded = false;
        }

        // Completion, pause, cancelled exit and engine start leave the flag as it is.
        @Override
        public void gameCompleted() {
        }

        @Override
        public void gamePause() {
        }

        @Override
        public void cancelExit() {
        }

        @Override
        public void gameError() {
            gameLoaded = false;
        }

        @Override
        public void packError() {
            gameLoaded = false;
        }

        @Override
        public void gameDestroy() {
            gameLoaded = false;
        }
    };

    static {
        EngineMessageManager.addGameStatusHandler(STATUS_HANDLER);
    }

    public static boolean isGameLoaded() {
        return gameLoaded;
    }
}
