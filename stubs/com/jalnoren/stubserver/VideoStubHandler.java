/*
 * Stand-in for the app's video servers (part of StubServer, on the same 127.0.0.1 port): the video
 * lists by app key (and job category), the album lists (held in StubServer.albumVideos), the play
 * URL lookups (get_super_video, v4/city/getVideoInfo, v4/city/getVideoItem) and the video files.
 * Every answer is computed from the videos it holds; callers may add or change them. The files are
 * placeholder bytes named by video id, not real video.
 */
package com.jalnoren.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoStubHandler {

    private final Gson gson = new Gson();
    private final StubServer server;
    /** Videos by app key ("app_key" of the list request); each a VideoItemBean-shaped map. */
    public final Map<String, List<Map<String, Object>>> appVideos = new ConcurrentHashMap<>();

    VideoStubHandler(StubServer server, String appKey) {
        this.server = server;
        List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
        list.add(video(101, "Counting song", "song", "1", 1));
        list.add(video(102, "Color story", "story", "2", 1));
        list.add(video(103, "Animal song", "song", "", 3));
        appVideos.put(appKey, list);
        List<Map<String, Object>> album = new CopyOnWriteArrayList<>();
        album.add(withUrls(video(201, "Album video one", "album", "", 1)));
        album.add(withUrls(video(202, "Album video two", "album", "", 3)));
        server.albumVideos.put("1", album);
    }

    /** A video entry: free (pay type 1) or paid (3); tag "1" new, "2" hot. */
    public static Map<String, Object> video(int id, String name, String jobCategory, String tag, int payType) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("video_id", String.valueOf(id));
        v.put("video_name", name);
        v.put("cn_name", name);
        v.put("img_l", "resource/video_" + id + ".png");
        v.put("tag", tag);
        v.put("job_category", jobCategory);
        v.put("type", 1);
        v.put("and_pay_type", payType);
        v.put("google_pay_type", payType);
        v.put("oversea_pay_type", payType);
        v.put("cn_pay_type", payType);
        return v;
    }

    /** Answers the video paths; false leaves the request to StubServer. */
    boolean handle(HttpExchange ex, String path, Map<String, Object> p) throws IOException {
        switch (path) {
            case "v4/city/getalbumcontent":
                if (p.get("id") != null) {
                    // a numeric album id arrives as a JSON number (1 reads as 1.0)
                    Object id = p.get("id");
                    String key = id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
                    ok(ex, server.albumVideos.getOrDefault(key, new ArrayList<>()));
                    return true;
                }
                if (p.get("app_key") == null) {
                    return false;
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> v : appVideos.getOrDefault(String.valueOf(p.get("app_key")), new ArrayList<>())) {
                    list.add(withUrls(v));
                }
                ok(ex, list);
                return true;
            case "get_super_video":
            case "v4/city/getvideoitem":
            case "v4/city/getvideoinfo":
                Map<String, Object> v = find(String.valueOf(p.get("video_id")));
                if (v == null) {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(
                            body("0", "unknown video " + p.get("video_id"), null)).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("v4/city/getvideoinfo")) {
                    ok(ex, info(v));
                } else {
                    ok(ex, Arrays.asList(info(v)));
                }
                return true;
            default:
                break;
        }
        if (path.startsWith("files/videos/") && path.endsWith(".mp4")) {
            String name = path.substring("files/videos/".length(), path.length() - 4);
            String id = name.replaceAll("_(ali|standby)$", "");
            if (find(id) == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "video/mp4", media(name));
            }
            return true;
        }
        return false;
    }

    private Map<String, Object> find(String videoId) {
        List<List<Map<String, Object>>> lists = new ArrayList<>(appVideos.values());
        lists.addAll(server.albumVideos.values());
        for (List<Map<String, Object>> list : lists) {
            for (Map<String, Object> v : list) {
                if (String.valueOf(v.get("video_id")).equals(videoId)) {
                    return v;
                }
            }
        }
        return null;
    }

    private String fileUrl(Map<String, Object> v, String suffix) {
        return server.getBaseUrl() + "/files/videos/" + v.get("video_id") + suffix + ".mp4";
    }

    /** The entry with its play addresses filled in when it holds none. */
    private Map<String, Object> withUrls(Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>(v);
        out.putIfAbsent("ali_url", fileUrl(v, "_ali"));
        out.putIfAbsent("standby_url", fileUrl(v, "_standby"));
        return out;
    }

    private Map<String, Object> info(Map<String, Object> v) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("video_id", v.get("video_id"));
        info.put("url", fileUrl(v, ""));
        info.put("ali_url", fileUrl(v, "_ali"));
        info.put("video_list", Arrays.asList(fileUrl(v, ""), fileUrl(v, "_standby")));
        return info;
    }

    /** Placeholder media: an mp4 "ftyp" header followed by the name, so each file differs. */
    private static byte[] media(String name) {
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        byte[] tail = name.getBytes(StandardCharsets.UTF_8);
        byte[] out = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, out, head.length, tail.length);
        return out;
    }

    private static Map<String, Object> body(String status, String info, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("info", info);
        body.put("data", data);
        return body;
    }

    private void ok(HttpExchange ex, Object data) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body("1", "ok", data)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
