package com.jalnoren.plugin.googleverify;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.jalnoren.bbmodule.system.route.BBRoute;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.ralbetec.jalnoren.verify.VerifyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

/** The game asks for the parent verification through the showVerify route; its outcome goes back to the engine. */
@RunWith(RobolectricTestRunner.class)
public class VerifyResultToGameTest {

    private static List<String> engineCalls() {
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag("CallNative").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static int showVerify() {
        String json = new BBRoute("1").link("jalnoren://business/showVerify?{\"kind\":1,\"place\":\"game\"}").go();
        return new Gson().fromJson(json, BBRouteResponse.class).code;
    }

    @Test
    public void passAndFailReachTheGame() {
        // within the window after a pass, the app's verify plugin passes at once: the game is told "1"
        VerifyConfig.get().setAvoidVerify(true);
        VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
        assertEquals(BBRouteConstant.CODE_SUCCESS, showVerify());
        assertEquals(List.of("cocos2dCallback: 1 GLOBAL_VERIFY_CALLBACK VERIFY_CALLBACK"), engineCalls());

        // a locked form fails without a puzzle: the game is told "0"
        ShadowLog.clear();
        VerifyConfig.get().setAvoidVerify(false);
        VerifyConfig.get().lock();
        assertEquals(BBRouteConstant.CODE_SUCCESS, showVerify());
        assertEquals(List.of("cocos2dCallback: 0 GLOBAL_VERIFY_CALLBACK VERIFY_CALLBACK"), engineCalls());
    }
}
