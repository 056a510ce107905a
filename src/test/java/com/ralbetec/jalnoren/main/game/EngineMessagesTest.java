package com.ralbetec.jalnoren.main.game;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static com.ralbetec.jalnoren.packmanager.PackTestHost.pack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.CustomMessageManager;
import com.ralbetec.jalnoren.engine.template.SimpleGameStatusHandler;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The messages between a running game and the app: the engine's route calls (openProtocol) answered
 * by the route tables (an HTTP request among them), the game's status codes, and the app's calls into
 * the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineMessagesTest {

    /** A route call as the engine makes it; the answer the engine gets back. */
    private static BBRouteResponse route(String protocol) {
        return new Gson().fromJson(EngineMessageManager.sendMessage("openProtocol", protocol), BBRouteResponse.class);
    }

    @After
    public void settle() {
        PackTestHost.settle();
    }

    @Test
    public void runningGameReadsItsConfigAndAsksToQuit() throws Exception {
        String key = pack(10);
        PackDownloadManage.getInstance().download(key).start();
        await(() -> PackManager.getInstance().isInstall(key));
        WorldUtil.openGame(1, "city", key);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtras(splash)).setup().get();
        // engine started (0), the app loads the game (LoadGame → 1) and starts it (StartGame → 2)
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.gameStartTime != 0;
        });

        BBRouteResponse info = route("jalnoren://world/getGameInfo");
        assertTrue(info.isSuccess());
        assertEquals(key, new Gson().fromJson(info.data, GameConfig.class).ident);

        // a second listener of the engine's status codes, noting only the release (100)
        AtomicBoolean released = new AtomicBoolean();
        EngineMessageManager.addGameStatusHandler(new SimpleGameStatusHandler() {
            @Override
            public void engineStart() {
            }

            @Override
            public void gameExit() {
            }

            @Override
            public void gameStart() {
            }

            @Override
            public void gameCompleted() {
            }

            @Override
            public void gameDestroy() {
                released.set(true);
            }

            @Override
            protected void exit() {
            }
        });
        // the game asks to quit (status 10): the page closes and the app tells the engine ExitGame
        assertFalse(activity.isFinishing());
        assertTrue(route("jalnoren://world/gameStatus?{\"type\":2}").isSuccess());
        assertTrue(activity.isFinishing());
        await(released::get);
    }

    @Test
    public void gameHttpRequestIsAnsweredToTheGame() throws Exception {
        pack(12);
        String url = PackTestHost.server().resource("game_request.json", "{\"status\":\"0\"}".getBytes(StandardCharsets.UTF_8));
        assertTrue(route("jalnoren://base/getRequest?{\"url\":\"" + url + "\",\"callback_method\":\"onReply\",\"callback_key\":\"data\"}").isSuccess());
        // the body comes back to the game's callback, under its key
        await(() -> ShadowLog.getLogsForTag("CallNative").stream()
                .anyMatch(item -> item.msg.equals("cocos2dCallback: {\"status\":\"0\"} data onReply")));
    }

    @Test
    public void customMessageIsAnsweredByTheSetHandler() {
        // the app's own handler of the game's custom messages answers; the game gets that answer
        CustomMessageManager messages = new CustomMessageManager();
        messages.addMessageHandler("getScore", data -> "42:" + data);
        EngineMessageManager.setCustomMessageHandler(messages);
        try {
            assertEquals("42:level", EngineMessageManager.sendMessage("getScore", "level"));
        } finally {
            EngineMessageManager.setCustomMessageHandler(null);
        }
    }

    @Test
    public void gameProgressAndSettingsAreKept() throws Exception {
        String key = pack(11);
        assertTrue(route("jalnoren://world/setCurScene?{\"key\":\"" + key + "\",\"curIndex\":3}").isSuccess());
        assertEquals(3, PackManager.getInstance().getPackInfo(key).getCurStage());

        assertTrue(route("jalnoren://base/setSharedPreferences?{\"key\":\"bgMusic\",\"value\":\"off\"}").isSuccess());
        assertEquals("\"off\"", route("jalnoren://base/getSharedPreferences?{\"key\":\"bgMusic\"}").data);
    }
}
