/*
 * Tests the overseas e-mail account flow through RequestHelper against a local StubServer started
 * fresh for each test. Each test checks the callbacks and the client's login and baby state, and
 * also the server's stored records: accountsByEmail, the account's babies list and currentAccount.
 * setUp gives client and server the same ids and AES key, then initialises the helpers and clears
 * the personal centre's user, so every test starts with no account and no login. Requests complete
 * asynchronously; waitFor pumps the main looper until a callback has set its holder. register and
 * logIn are public and static, so other classes can run the same steps against their own server.
 */
package com.ralbetec.jalnoren.account.jalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.plugin.account.manager.LoginManager;
import com.jalnoren.stubserver.AccountHandler;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.RequestHelper;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;
import com.ralbetec.jalnoren.account.core.AccountHelper;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean;
import com.ralbetec.jalnoren.account.jalnoren.repository.AccountRepository;
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback;
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LogoutCallback;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The overseas e-mail account against the stand-in account centre, as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class OverseasAccountTest {
    /**
     * Public so code that calls the static helpers can look up the account they create.
     */
    public static final String EMAIL = "parent@example.com";
    private static final String PASSWORD = "abc123";

    /**
     * A new server per test, so registration always starts from an empty account table.
     */
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        // Set before the account stack is initialised below.
        System.setProperty("jalnoren.server.base", stub.getBaseUrl());
        // what the host's network start gives the client: request bodies are encrypted with this key
        ProjectUtil.setPlatForm("1");
        ProjectUtil.setProductId(1);
        ProjectUtil.setProjectId(1);
        // The client encrypts request bodies with this key, so the server must be given the same
        // one to read them.
        ProjectUtil.setSecuredServerKey("0123456789abcdef");
        stub.setAesKey("0123456789abcdef");
        NetworkUtil.setInitCallback(() -> null);
        BBHelper.init(RuntimeEnvironment.getApplication());
        AccountHelper.INSTANCE.init();
        JalnorenCoreHelper.init();
        // Clears the personal centre's user so no login carries over between tests.
        BBAccountPersonalCenter.getDefault().updateUserInfo(null);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void emailLoginMapsErrorsAndSetsLoginState() throws Exception {
        // not registered yet: the login dialog is told to open registration
        AtomicReference<String> unregistered = new AtomicReference<>();
        // Only unRegister is overridden; the other callbacks keep the LoginCallback defaults.
        RequestHelper.INSTANCE.login(EMAIL, PASSWORD, null, new LoginCallback() {
            @Override
            public void unRegister(String message) {
                unregistered.set(message);
            }
        });
        waitFor(() -> unregistered.get() != null);
        // The server's exact message is expected to come through unchanged.
        assertEquals("该邮箱未注册", unregistered.get());

        register();
        // Registration's user is cleared here, so the next checks show whether a login alone signs
        // in.
        BBAccountPersonalCenter.getDefault().updateUserInfo(null);
        assertFalse(LoginManager.INSTANCE.isLogin());

        // wrong password: the server's message is shown
        AtomicReference<String> toast = new AtomicReference<>();
        RequestHelper.INSTANCE.login(EMAIL, "wrong99", null, new LoginCallback() {
            @Override
            public void showToast(String msg) {
                toast.set(msg);
            }
        });
        waitFor(() -> toast.get() != null);
        assertEquals("密码错误", toast.get());
        assertFalse(LoginManager.INSTANCE.isLogin());

        // right password: signed in, the parent centre sees it after the full data update
        login();
        assertTrue(LoginManager.INSTANCE.isLogin());
        // The id the client stores must equal the one the server gave the account.
        AccountHandler.Account account = stub.account.accountsByEmail.get(EMAIL);
        assertEquals(account.accountID, AccountManager.getUserData().getAccountId());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        register();
        login();
        AtomicBoolean loggedOut = new AtomicBoolean();
        RequestHelper.INSTANCE.logout(new LogoutCallback() {
            @Override
            public void logoutSuccess() {
                // Calling super keeps the default logout handling before the flag ends the wait.
                super.logoutSuccess();
                loggedOut.set(true);
            }
        });
        waitFor(loggedOut::get);
        assertFalse(LoginManager.INSTANCE.isLogin());
        // The server also has to have dropped its current account, not just the client.
        assertNull(stub.account.currentAccount());
    }

    @Test
    public void babyInfoIsSavedToTheAccount() throws Exception {
        register();
        login();
        AccountHandler.Account account = stub.account.accountsByEmail.get(EMAIL);
        BabyInfoBean baby = new BabyInfoBean();
        baby.setName("Mia");
        baby.setToGirl();
        // 1 600 000 000 is in seconds and must come back from the server unchanged, not as
        // milliseconds.
        baby.setBirthday(1_600_000_000L); // seconds, as the baby-info dialogs keep it
        AccountManager.getBusiness().getBabyInfoBusiness().updateBabyInfo(baby);
        // The save is asynchronous; the client's baby data appears only after the server replies.
        waitFor(() -> AccountManager.getBabyData().getBabyInfo() != null);
        assertEquals(1, account.babies.size());
        Map<String, Object> saved = account.babies.get(0);
        assertEquals("Mia", saved.get("babyName"));
        // setToGirl is stored as gender 2. Values are read through Number because the decoded map
        // doesn't fix the numeric type.
        assertEquals(2, ((Number) saved.get("babyGender")).intValue());
        assertEquals(1_600_000_000L, ((Number) saved.get("birthday")).longValue());

        // a second save changes the same baby
        baby.setName("Mia Rose");
        AccountManager.getBusiness().getBabyInfoBusiness().updateBabyInfo(baby);
        waitFor(() -> "Mia Rose".equals(AccountManager.getBabyData().getBabyInfo().getName()));
        // Still one baby, so the second save updated the record instead of adding another.
        assertEquals(1, account.babies.size());
        assertEquals("Mia Rose", account.babies.get(0).get("babyName"));
        assertTrue(AccountManager.getBabyData().getBabyInfo().isGirl());
    }

    @Test
    public void loginInfoJsonKeepsTheUsersOtherBabies() {
        // the old phone account's user with two babies; the first is the current one
        UserInfoBean user = new UserInfoBean();
        // These are the core package's BabyInfoBean, not the one imported at the top.
        user.addBabyInfo(new com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean());
        user.addBabyInfo(new com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean());
        AccountRepository.INSTANCE.setUserInfo(user);
        AccountRepository.INSTANCE.setBabyInfo(user.getBabyInfo());
        try {
            // The JSON is ignored; the check is that building it leaves both of the user's babies
            // in place.
            AccountRepository.INSTANCE.getLoginInfoJson();
            assertEquals(2, user.getUser_baby().size());
        } finally {
            AccountRepository.INSTANCE.setUserInfo(null);
            AccountRepository.INSTANCE.setBabyInfo(null);
        }
    }

    private void register() throws Exception {
        register(stub);
        assertNotNull(stub.account.accountsByEmail.get(EMAIL));
    }

    /** Registers the test parent's e-mail account on the stand-in server, with the code it issued. */
    public static void register(StubServer stub) throws InterruptedException {
        // Preloads the code the server expects for this address, so registering with the same code
        // succeeds.
        stub.account.captchas.put(EMAIL, "246810");
        AtomicBoolean registered = new AtomicBoolean();
        RequestHelper.INSTANCE.register(EMAIL, PASSWORD, "246810",
                new com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRegisterCallBack() {
                    @Override
                    public void registerSuccess() {
                        registered.set(true);
                    }

                    @Override
                    public void getActivitySuccess() {
                    }

                    @Override
                    public void getActivityFail() {
                    }

                    @Override
                    public void hideActivityEnter() {
                    }
                });
        // Fails with "timed out" if registration never succeeds.
        waitFor(registered::get);
    }

    private void login() throws Exception {
        assertEquals(EMAIL, logIn().getEmail());
    }

    /** Logs the test parent in and returns the user the account stack reports. */
    public static UserBean logIn() throws InterruptedException {
        AtomicReference<UserBean> user = new AtomicReference<>();
        RequestHelper.INSTANCE.login(EMAIL, PASSWORD, null, new LoginCallback() {
            @Override
            public void allDataUpdateSuccess(UserBean userBean) {
                user.set(userBean);
            }
        });
        waitFor(() -> user.get() != null);
        return user.get();
    }

    /**
     * Up to 200 rounds, each running the main looper and then sleeping 25 ms, give worker threads
     * about 5 s. The last idle runs any work posted after the final sleep before the check. If the
     * condition holds after the third round, the loop stops there.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
