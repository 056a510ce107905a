/*
 * Stand-in for the account services (account centre and the old account API): answers the
 * account endpoints of StubServer from the accounts it holds. E-mail accounts are registered with
 * a captcha this stand-in issued (kept in `captchas`, where a test or the runner reads it), log in
 * by password (its MD5, as the app sends it) or by captcha, and keep their user and baby data as
 * saved. Member exchange codes are held in `exchangeCodes` (code -> description) and used up once.
 * Account-centre answers are {code, message, data}: code "0" is success, any other code is the
 * error type the app maps (Email_Not_Registered, Password_Failure, CaptchaLogin, Login, ...).
 */
package com.jalnoren.stubserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountHandler {

    /** An account as saved. */
    public static final class Account {
        public final long accountID;
        public final String email;
        public volatile String passwordMd5;
        public volatile String nickName;
        public volatile String loginSign;
        /** Babies as saved: babyID, birthday (seconds), babyName, babyGender. */
        public final List<Map<String, Object>> babies = new CopyOnWriteArrayList<>();
        /** vipTypeList entries ({vipType, vipExpiry, vipStartTime, vipEndTime}). */
        public final List<Map<String, Object>> vipTypeList = new CopyOnWriteArrayList<>();

        Account(long accountID, String email) {
            this.accountID = accountID;
            this.email = email;
        }
    }

    /** Result of a request: the body StubServer sends as JSON. */
    public static final class Answer {
        public final Object body;

        Answer(Object body) {
            this.body = body;
        }
    }

    public final Map<String, Account> accountsByEmail = new ConcurrentHashMap<>();
    /** Captchas issued, by e-mail address. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Unused member exchange codes and what each grants. */
    public final Map<String, String> exchangeCodes = new ConcurrentHashMap<>();
    /** Exchanges done ({info, date}), newest first. */
    public final List<Map<String, Object>> exchangeLog = new CopyOnWriteArrayList<>();

    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(10001);
    private final AtomicLong nextBabyId = new AtomicLong(1);
    private final SecureRandom random = new SecureRandom();
    private volatile Account current;

    /**
     * Answers an account path (lower case, no leading slash), or returns null when the path is not
     * an account endpoint. token is the login sign the request carries, if any.
     */
    public Answer handle(String path, Map<String, Object> params, String token) {
        switch (path) {
            case "activity/exchangevip":
                return exchange(str(params, "cdkey"));
            case "activity/exchangelog":
                return old(new ArrayList<>(exchangeLog));
            case "accountcenter/email/sendcaptcha":
                return sendCaptcha(str(params, "email"));
            case "accountcenter/email/register":
                return register(str(params, "email"), str(params, "password"), str(params, "captcha"));
            case "accountcenter/email/login":
                return login(str(params, "email"), str(params, "password"), str(params, "captcha"));
            case "accountcenter/email/forgetpassword":
                return resetPassword(str(params, "email"), str(params, "password"), str(params, "captcha"));
            case "accountcenter/login/token":
                return byToken(str(params, "loginSign"));
            case "accountcenter/logout":
                return logout(token);
            case "accountcenter/user/info":
                return withUser(token, a -> ok(user(a)));
            case "accountcenter/baby/list":
                return withUser(token, a -> ok(entry("babyList", new ArrayList<>(a.babies))));
            case "accountcenter/baby/add":
                return withUser(token, a -> ok(entry("babyInfo", saveBaby(a, 0, params))));
            case "accountcenter/baby/modify":
                return withUser(token, a -> ok(entry("babyInfo", saveBaby(a, (long) num(params, "babyID"), params))));
            default:
                return null;
        }
    }

    /** The account last logged in on this stand-in, or null. */
    public Account currentAccount() {
        return current;
    }

    // ---------------------------------------------------------------- member exchange

    private Answer exchange(String code) {
        String info = code == null ? null : exchangeCodes.remove(code.trim());
        if (info == null) {
            Map<String, Object> body = entry("status", "0", "info", "兑换码无效或已使用");
            body.put("data", new ArrayList<>());
            return new Answer(body);
        }
        exchangeLog.add(0, entry("info", info, "date",
                new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())));
        List<Object> data = new ArrayList<>();
        data.add(entry("info", info));
        return old(data);
    }

    // ---------------------------------------------------------------- e-mail accounts

    private Answer sendCaptcha(String email) {
        if (!isEmail(email)) {
            return error("3003", "请检查邮箱是否正常");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        captchas.put(email, code);
        return ok(entry("email", email));
    }

    private Answer register(String email, String password, String captcha) {
        if (!isEmail(email) || empty(password)) {
            return error("3001", "参数不能为空，请检查");
        }
        if (accountsByEmail.containsKey(email)) {
            return error("Email_Exists", "该邮箱已注册");
        }
        if (!empty(captcha) && !captcha.equals(captchas.get(email))) {
            return error("Captcha_Error", "验证码错误");
        }
        captchas.remove(email);
        Account account = new Account(nextId.getAndIncrement(), email);
        account.passwordMd5 = password;
        account.nickName = email.substring(0, email.indexOf('@'));
        accountsByEmail.put(email, account);
        return ok(user(signIn(account)));
    }

    private Answer login(String email, String password, String captcha) {
        Account account = email == null ? null : accountsByEmail.get(email);
        if (account == null) {
            return error("Email_Not_Registered", "该邮箱未注册");
        }
        if (!empty(captcha)) {
            if (!captcha.equals(captchas.get(email))) {
                return error("Captcha_Error", "验证码错误");
            }
            captchas.remove(email);
        } else if (empty(password) || !password.equalsIgnoreCase(account.passwordMd5)) {
            return error("Password_Failure", "密码错误");
        }
        return ok(user(signIn(account)));
    }

    private Answer resetPassword(String email, String password, String captcha) {
        Account account = email == null ? null : accountsByEmail.get(email);
        if (account == null) {
            return error("Email_Not_Registered", "该邮箱未注册");
        }
        if (empty(captcha) || !captcha.equals(captchas.get(email))) {
            return error("Captcha_Error", "验证码错误");
        }
        captchas.remove(email);
        account.passwordMd5 = password;
        return ok(entry("email", email));
    }

    private Answer byToken(String loginSign) {
        Account account = loginSign == null ? null : sessions.get(loginSign);
        if (account == null) {
            return error("Login", "当前设备的登录状态已过期，如有需要请重新登录");
        }
        return ok(user(account));
    }

    private Answer logout(String token) {
        Account account = token == null ? current : sessions.remove(token);
        if (account == null) {
            return error("Login", "未登录");
        }
        sessions.values().removeIf(a -> a == account);
        account.loginSign = null;
        if (current == account) {
            current = null;
        }
        return ok(entry("accountID", account.accountID));
    }

    private Account signIn(Account account) {
        account.loginSign = md5(account.accountID + ":" + System.nanoTime() + ":" + random.nextLong());
        sessions.put(account.loginSign, account);
        current = account;
        return account;
    }

    private Map<String, Object> saveBaby(Account account, long babyID, Map<String, Object> params) {
        Map<String, Object> baby = null;
        for (Map<String, Object> b : account.babies) {
            if (babyID > 0 && ((Number) b.get("babyID")).longValue() == babyID) {
                baby = b;
            }
        }
        if (baby == null) {
            baby = new LinkedHashMap<>();
            baby.put("babyID", nextBabyId.getAndIncrement());
            account.babies.add(baby);
        }
        if (params.containsKey("birthday")) {
            baby.put("birthday", (long) num(params, "birthday"));
        }
        if (params.containsKey("babyName")) {
            baby.put("babyName", str(params, "babyName"));
        }
        if (params.containsKey("babyGender")) {
            baby.put("babyGender", (int) num(params, "babyGender"));
        }
        return baby;
    }

    private interface UserAction {
        Answer run(Account account);
    }

    private Answer withUser(String token, UserAction action) {
        Account account = token == null ? current : sessions.get(token);
        if (account == null) {
            return error("Login", "当前设备的登录状态已过期，如有需要请重新登录");
        }
        return action.run(account);
    }

    private static Map<String, Object> user(Account a) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("accountID", a.accountID);
        user.put("email", a.email);
        user.put("nickName", a.nickName);
        user.put("loginSign", a.loginSign);
        user.put("isPassword", a.passwordMd5 == null ? 0 : 1);
        user.put("vipTypeList", new ArrayList<>(a.vipTypeList));
        return user;
    }

    // ---------------------------------------------------------------- answers

    private static Answer ok(Object data) {
        Map<String, Object> body = entry("code", "0", "message", "");
        body.put("data", data);
        return new Answer(body);
    }

    private static Answer error(String errType, String message) {
        return new Answer(entry("code", errType, "message", message));
    }

    private static Answer old(Object data) {
        Map<String, Object> body = entry("status", "1", "info", "ok");
        body.put("data", data);
        return new Answer(body);
    }

    private static Map<String, Object> entry(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return map;
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static double num(Map<String, Object> params, String key) {
        Object value = params.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean isEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
