/*
 * Stand-in for the app's own servers (app API, pack data service, account hosts, parent center,
 * upload host and file CDN): a small HTTP server on 127.0.0.1 that the start runner and the tests
 * start, then point the app at with System property "jalnoren.server.base" (NetworkUtil). Every
 * answer is computed from the data it holds: placeholder packs are zipped on demand with a
 * top-level "<key>/" folder and their MD5 and size are taken from the zip; lists, remote config
 * values and received analytics events are the held collections, which callers may change.
 */
package com.jalnoren.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    /** A pack the server serves: its zip and the figures computed from it. */
    public static final class Pack {
        public final int id;
        public final String key;
        public final File zip;
        public final String md5;
        public final long size;

        Pack(int id, String key, File zip, String md5, long size) {
            this.id = id;
            this.key = key;
            this.zip = zip;
            this.md5 = md5;
            this.size = size;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final File dataDir;
    private volatile String aesKey;

    private final Map<String, Pack> packsByKey = new ConcurrentHashMap<>();
    private final Map<Integer, Pack> packsById = new ConcurrentHashMap<>();
    /** City video albums ({id, img}) and, by album id, their videos. */
    public final List<Map<String, Object>> albums = new CopyOnWriteArrayList<>();
    public final Map<String, List<Map<String, Object>>> albumVideos = new ConcurrentHashMap<>();
    /** Cinema banners ({id, img, status, sort}). */
    public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    /** Parent center help questions ({name, answer}) and contacts ({name, image, code}). */
    public final List<Map<String, Object>> questions = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> contacts = new CopyOnWriteArrayList<>();
    /** Every feedback form received, as its fields. */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    /** Accounts, captchas and member exchange codes the account endpoints answer from. */
    public final AccountHandler account = new AccountHandler();
    /** Agreement pages by name, served at /protocol/<name>.html; type "1" privacy, "2" user. */
    public final Map<String, String> protocolPages = new ConcurrentHashMap<>();
    /** The newest app version; clients below it are told to update. */
    public volatile int latestVersionCode;
    public volatile boolean forceUpdate;
    /** Region the domain lookups answer. */
    public volatile String region = "us";
    /** The ad config (GET /ads/getplaces). */
    public final AdConfigHandler ads = new AdConfigHandler();
    /** Video lists, play URL lookups and video files. */
    public final VideoStubHandler videos;
    /** The remote "matrix" config items. */
    public final MatrixConfigHandler matrix = new MatrixConfigHandler();
    /** Remote config values, answered at GET /remote_config as one JSON object; empty unless set. */
    public final Map<String, String> remoteConfig = new ConcurrentHashMap<>();
    /** Analytics events posted to /aiolos/event and /sharjah/event, as their fields, oldest first. */
    public final List<Map<String, Object>> aiolosEvents = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> sharjahEvents = new CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        dataDir = Files.createTempDirectory("stubserver").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.createContext(AdConfigHandler.PATH, ads);
        videos = new VideoStubHandler(this, "com.ralbetec.jalnoren.city");
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("id", 1);
        album.put("img", "resource/album_1.png");
        albums.add(album);
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", 1);
        banner.put("img", "resource/banner_1.png");
        banner.put("status", 1);
        banner.put("sort", 1);
        banners.add(banner);
        questions.add(entry("name", "How do I download a pack?", "answer", "Tap a building."));
        contacts.add(entry("name", "QQ group", "image", "contact_qq.png", "code", "10001"));
        contacts.add(entry("name", "WeChat", "image", "contact_wechat.png", "code", "sample"));
        contacts.add(entry("name", "Account", "image", "contact_account.png", "code", "sample"));
        protocolPages.put("privacy", "<html><body><h1>Privacy policy</h1></body></html>");
        protocolPages.put("user", "<html><body><h1>User agreement</h1></body></html>");
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Key with which AES-encrypted request bodies are read (the app's secured server key). */
    public void setAesKey(String key) {
        aesKey = key;
    }

    /** Holds a file served at /resource/name (config items point at such files); returns its URL. */
    public String resource(String name, byte[] bytes) throws IOException {
        File file = new File(dataDir, "resource/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return getBaseUrl() + "/resource/" + name;
    }

    /** The pack of key, zipped on first use: "<key>/pack.json" plus the given files under "<key>/". */
    public synchronized Pack pack(String key, Map<String, byte[]> files) throws IOException {
        Pack pack = packsByKey.get(key);
        if (pack != null) {
            return pack;
        }
        File zip = new File(dataDir, key + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            out.putNextEntry(new ZipEntry(key + "/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry(key + "/pack.json"));
            out.write(("{\"key\":\"" + key + "\",\"verID\":1}").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            if (files != null) {
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    out.putNextEntry(new ZipEntry(key + "/" + file.getKey()));
                    out.write(file.getValue());
                    out.closeEntry();
                }
            }
        }
        byte[] bytes = Files.readAllBytes(zip.toPath());
        pack = new Pack(packsByKey.size() + 1, key, zip, md5(bytes), bytes.length);
        packsByKey.put(key, pack);
        packsById.put(pack.id, pack);
        return pack;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String lower = path.toLowerCase(Locale.ROOT);
            Map<String, Object> p = params(ex);
            if (videos.handle(ex, lower, p)) {
                return;
            }
            AccountHandler.Answer answer = account.handle(lower, p, ex.getRequestHeaders().getFirst("loginSign"));
            if (answer != null) {
                json(ex, 200, answer.body);
                return;
            }
            switch (lower) {
                case "packagedata/getpackagelangdatalist":
                    packResult(ex, one("packageDataList", packInfos(list(p.get("packageIdentList")))));
                    return;
                case "packagedata/getpackagefileinfodata":
                    List<Object> fileData = new ArrayList<>();
                    for (String key : list(p.get("packageIdentList"))) {
                        fileData.add(fileData(pack(key, null)));
                    }
                    packResult(ex, one("packageFileResultList", fileData));
                    return;
                case "packagedata/getpackagefiledata":
                    Pack pack = packsById.get(toInt(p.get("packageID")));
                    if (pack == null) {
                        json(ex, 200, entry("resultCode", "1", "resultMessage", "unknown package " + p.get("packageID")));
                    } else {
                        packResult(ex, one("fileDataInfo", downloadInfo(pack)));
                    }
                    return;
                case "v4/city/getalbumlist":
                    ok(ex, albums);
                    return;
                case "v4/city/getcinemabanner":
                    ok(ex, banners);
                    return;
                case "v4/city/getalbumcontent":
                    ok(ex, albumVideos.getOrDefault(String.valueOf(p.get("id")), new ArrayList<>()));
                    return;
                case "v2/parentscenter/getquestion":
                    ok(ex, questions);
                    return;
                case "v2/parentscenter/getcontact":
                    ok(ex, contacts);
                    return;
                case "v2/feedback/add":
                    Map<String, String> form = new LinkedHashMap<>();
                    p.forEach((k, v) -> form.put(k, String.valueOf(v)));
                    feedback.add(form);
                    ok(ex, null);
                    return;
                case "v4/get_protocol_update":
                    List<Object> protocols = new ArrayList<>();
                    int id = 1;
                    for (String name : protocolPages.keySet()) {
                        protocols.add(entry("id", String.valueOf(id++), "url", base(ex) + "/protocol/" + name + ".html",
                                "type", "user".equals(name) ? "2" : "1", "starttime", "0"));
                    }
                    ok(ex, protocols);
                    return;
                case "v4/get_force_update":
                    List<Object> updates = new ArrayList<>();
                    if (toInt(p.get("version")) < latestVersionCode) {
                        updates.add(entry("isUpdate", "1", "isForce", forceUpdate ? "1" : "0",
                                "versionCode", String.valueOf(latestVersionCode)));
                    }
                    ok(ex, updates);
                    return;
                case "pay_file_upload":
                    File saved = saveUpload(ex);
                    ok(ex, entry("path", base(ex) + "/uploads/" + saved.getName()));
                    return;
                case "remote_config":
                    json(ex, 200, new LinkedHashMap<>(remoteConfig));
                    return;
                case "aiolos/event":
                case "sharjah/event":
                    if (!"POST".equals(ex.getRequestMethod())) {
                        json(ex, 405, entry("status", "0", "info", "POST only"));
                        return;
                    }
                    (lower.startsWith("aiolos") ? aiolosEvents : sharjahEvents).add(p);
                    ok(ex, null);
                    return;
                case MatrixConfigHandler.PATH:
                    ok(ex, matrix.answer(p));
                    return;
                case "areadata/domain":
                case "oauthapi/domain":
                    json(ex, 200, entry("code", "0", "message", "", "data", entry("domain", region)));
                    return;
                default:
                    break;
            }
            if (lower.startsWith("files/packs/") && lower.endsWith(".zip")) {
                Pack zipPack = packsByKey.get(path.substring("files/packs/".length(), path.length() - 4));
                file(ex, zipPack == null ? null : zipPack.zip, "application/zip");
            } else if (lower.startsWith("protocol/") && lower.endsWith(".html")) {
                String page = protocolPages.get(path.substring("protocol/".length(), path.length() - 5));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "" : page).getBytes(StandardCharsets.UTF_8));
            } else if (lower.startsWith("uploads/") || lower.startsWith("resource/")) {
                file(ex, new File(dataDir, path), "application/octet-stream");
            } else if (lower.startsWith("user/") || lower.startsWith("v2/user/") || lower.startsWith("activity/")
                    || lower.startsWith("talkhome/") || lower.equals("v2/parentstime/getlist")) {
                // Account services: nobody is logged in, so every list is empty.
                ok(ex, new ArrayList<>());
            } else {
                json(ex, 404, entry("status", "0", "info", "not found: " + path));
            }
        } catch (Exception e) {
            json(ex, 500, entry("status", "0", "info", String.valueOf(e)));
        }
    }

    // ---------------------------------------------------------------- pack data

    private List<Object> packInfos(List<String> keys) throws IOException {
        List<Object> infos = new ArrayList<>();
        for (String key : keys) {
            Pack pack = pack(key, null);
            Map<String, Object> info = entry("packageID", String.valueOf(pack.id), "packageIdent", key,
                    "title", key, "appIconDefaultUrl", "", "packageScence", "");
            info.put("isNeedBanner", 0);
            info.put("fileData", fileData(pack));
            infos.add(info);
        }
        return infos;
    }

    private Map<String, Object> fileData(Pack pack) {
        Map<String, Object> fileInfo = new LinkedHashMap<>();
        fileInfo.put("verID", 1);
        fileInfo.put("dimensionID", 1);
        fileInfo.put("packageType", 1);
        fileInfo.put("fileSize", pack.size);
        fileInfo.put("fileMD5", pack.md5);
        fileInfo.put("fileUrlData", Arrays.asList(entry("cloudID", 1, "fileUrl", zipUrl(pack))));
        Map<String, Object> data = entry("packageIdent", pack.key, "isForcedUpdate", 0);
        data.put("packageFileInfo", fileInfo);
        return data;
    }

    private Map<String, Object> downloadInfo(Pack pack) {
        Map<String, Object> fileInfo = entry("dimensionID", 1, "fileID", pack.id, "verID", 1,
                "fileUrl", zipUrl(pack), "fileMD5", pack.md5);
        fileInfo.put("fileSize", pack.size);
        fileInfo.put("packageType", 1);
        Map<String, Object> info = entry("resourceTypeCode", "0", "cloudID", 1, "packageID", pack.id,
                "level", 0, "readCloudID", 1, "canRetry", 1);
        info.put("packageFileInfo", fileInfo);
        return info;
    }

    private String zipUrl(Pack pack) {
        return getBaseUrl() + "/files/packs/" + pack.key + ".zip";
    }

    // ---------------------------------------------------------------- requests

    /** Query and body parameters; the body may be a form, JSON, or AES-encrypted JSON. */
    private Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            return params;
        }
        byte[] bytes = readAll(ex.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) {
            return params;
        }
        if (!body.startsWith("{") && !body.startsWith("[") && aesKey != null) {
            String plain = decrypt(body);
            if (plain != null) {
                body = plain.trim();
            }
        }
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                params.put(e.getKey(), gson.fromJson(e.getValue(), Object.class));
            }
        } else {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String text, Map<String, Object> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            params.put(k, v);
        }
    }

    /** Saves the first file part of a multipart body under uploads/. */
    private File saveUpload(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] content = body;
        int b = type.indexOf("boundary=");
        if (b >= 0) {
            byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            int part = latin.indexOf("filename=");
            int start = part < 0 ? -1 : latin.indexOf("\r\n\r\n", part);
            int end = start < 0 ? -1 : latin.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start);
            if (start >= 0 && end > start) {
                content = Arrays.copyOfRange(body, start + 4, end - 2);
            }
        }
        File dir = new File(dataDir, "uploads");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".bin");
        Files.write(file.toPath(), content);
        return file;
    }

    private String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                    Arrays.copyOf(aesKey.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- responses

    private void ok(HttpExchange ex, Object data) throws IOException {
        Map<String, Object> body = entry("status", "1", "info", "ok");
        body.put("data", data);
        json(ex, 200, body);
    }

    private void packResult(HttpExchange ex, Object data) throws IOException {
        Map<String, Object> body = entry("resultCode", "0", "resultMessage", "");
        body.put("data", data);
        json(ex, 200, body);
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, File file, String type) throws IOException {
        if (file == null || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from > 0 && from < bytes.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                send(ex, 206, type, Arrays.copyOfRange(bytes, from, bytes.length));
                return;
            }
        }
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String base(HttpExchange ex) {
        return "http://127.0.0.1:" + ex.getLocalAddress().getPort();
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> entry(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> one(String key, Object value) {
        return entry(key, value);
    }

    private static List<String> list(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                out.add(String.valueOf(o));
            }
        } else if (value != null && !String.valueOf(value).isEmpty()) {
            out.addAll(Arrays.asList(String.valueOf(value).split(",")));
        }
        return out;
    }

    private static int toInt(Object value) {
        try {
            return (int) Double.parseDouble(String.valueOf(value));
        } catch (Exception e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
