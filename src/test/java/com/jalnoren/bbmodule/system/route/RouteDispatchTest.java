package com.jalnoren.bbmodule.system.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.jalnoren.bbmodule.system.jni.RouteUtil;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.packmanager.PackTestHost;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.module.IAccount;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RouteDispatchTest {

    /**
     * Sends the URL through BBRoute and parses the JSON string that go() returns into a
     * BBRouteResponse, so the tests compare codes rather than raw text.
     */
    private static BBRouteResponse route(String url) {
        return new Gson().fromJson(new BBRoute("1").link(url).go(), BBRouteResponse.class);
    }

    @Test
    public void commandReachesItsTableAndIsAnswered() {
        // Goes through RouteUtil.openProtocol instead of BBRoute. The data field is itself JSON,
        // so Gson decodes the package name a second time.
        String json = RouteUtil.openProtocol("jalnoren://base/getPackageName?{}");
        BBRouteResponse response = new Gson().fromJson(json, BBRouteResponse.class);
        assertEquals(BBRouteConstant.CODE_SUCCESS, response.code);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), new Gson().fromJson(response.data, String.class));
    }

    @Test
    public void gameGetRequestHandsTheBodyToTheGamesCallback() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("jalnoren.server.base", server.getBaseUrl());
        try {
            String url = server.getBaseUrl() + "/protocol/privacy.html";
            BBRouteResponse response = route("jalnoren://base/getRequest?{\"url\":\"" + url
                    + "\",\"callback_method\":\"onPage\",\"callback_key\":\"page\"}");
            // Success only means the request was accepted; the body arrives later, which is why
            // the check below waits on the log.
            assertEquals(BBRouteConstant.CODE_SUCCESS, response.code);
            // the engine's callback (CallNative) gets the method, the key and the page
            PackTestHost.await(() -> ShadowLog.getLogsForTag("CallNative").stream()
                    .anyMatch(log -> log.msg.contains("onPage") && log.msg.contains("page") && log.msg.contains("Privacy policy")));
        } finally {
            // Runs in finally, so the stub stops even when an assertion or the wait fails.
            server.stop();
        }
    }

    @Test
    public void errorAnswers() {
        // An unknown classify and an unknown interface both give CODE_UNFIND. Unparseable JSON and
        // params the video command rejects give CODE_PARAM_ERROR. Another scheme, or a URL with no
        // interface, gives CODE_FORMAT_ERROR.
        assertEquals(BBRouteConstant.CODE_UNFIND, route("jalnoren://nosuchclassify/getPackageName?{}").code);
        assertEquals(BBRouteConstant.CODE_UNFIND, route("jalnoren://base/noSuchInterface?{}").code);
        assertEquals(BBRouteConstant.CODE_PARAM_ERROR, route("jalnoren://base/getPackageName?{not json").code);
        assertEquals(BBRouteConstant.CODE_PARAM_ERROR, route("jalnoren://video/playSpecifiedVideo?{\"category\":\"a\"}").code);
        assertEquals(BBRouteConstant.CODE_FORMAT_ERROR, route("otherapp://base/getPackageName?{}").code);
        assertEquals(BBRouteConstant.CODE_FORMAT_ERROR, route("jalnoren://base?{}").code);
    }

    @Test
    public void facadeFindsTheModuleByNameElseItsDefault() {
        // Before any Account module is registered, the facade falls back to a default that answers
        // false and an empty account.
        assertFalse(AccountPao.isMembers());
        assertEquals("", AccountPao.getAccount());

        AppModuleManager.get().addModule(new MemberAccount(RuntimeEnvironment.getApplication()));
        try {
            assertTrue(ModuleManager.getModule("Account") instanceof MemberAccount);
            assertTrue(AccountPao.isMembers());
            assertEquals("member-1", AccountPao.getAccount());
        } finally {
            // Released in finally so the module does not leak into other tests; the assertFalse
            // that follows checks that the fallback is back.
            ModuleManager.releaseModule("Account");
        }
        assertFalse(AccountPao.isMembers());
    }

    /**
     * Test module registered under the name "Account". getModuleImpl returns the module itself, so
     * the facade reaches these fixed answers, including the account "member-1".
     */
    private static class MemberAccount extends BaseAppModule<IAccount> implements IAccount {
        MemberAccount(Context context) {
            super(context);
        }

        @Override
        public String getModuleName() {
            return "Account";
        }

        @Override
        protected IAccount getModuleImpl() {
            return this;
        }

        @Override
        public boolean isLogin() {
            return true;
        }

        @Override
        public boolean isMembers() {
            return true;
        }

        @Override
        public boolean isPaid() {
            return true;
        }

        @Override
        public boolean isWorldPaid() {
            return true;
        }

        @Override
        public String getAccount() {
            return "member-1";
        }

        @Override
        public void updateUserInfo() {
        }
    }
}
