/*
 * Stand-in for the app's ad config server (part of the local StubServer): answers
 * GET /ads/getplaces with the ad config built from the placements it holds. By default it holds
 * the interstitial (21), reward video (23) and banner (17) placements, each with one DT Exchange
 * unit (advertiser id 6); callers may change or empty the list (an empty list turns ads off).
 */
package com.jalnoren.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdConfigHandler implements HttpHandler {

    public static final String PATH = "/ads/getplaces";

    /** The placements the config lists, as the server sends them. */
    public final List<Map<String, Object>> places = new CopyOnWriteArrayList<>();
    public volatile int trafficPlatFormID = 1;

    public AdConfigHandler() {
        places.add(placement("21", 2, unit("dt-interstitial")));
        places.add(placement("23", 3, unit("dt-reward")));
        Map<String, Object> banner = placement("17", 1, unit("dt-banner"));
        banner.put("refreshInterval", 30000);
        places.add(banner);
    }

    /** A placement of one format with the given units and default request settings. */
    public static Map<String, Object> placement(String placementId, int format, Map<String, Object>... units) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("placementId", placementId);
        place.put("format", format);
        place.put("hierarchyLimit", 1);
        place.put("hierarchyIntervalMs", 2000);
        place.put("totalOverLoadTimeMs", 30000);
        place.put("requestMode", 1);
        place.put("enableCache", true);
        place.put("biddingTotalTimeoutMs", 3000);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> unit : units) {
            list.add(unit);
        }
        place.put("adUnitList", list);
        return place;
    }

    /** A DT Exchange waterfall unit. */
    public static Map<String, Object> unit(String unitId) {
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("adVertiserID", 6);
        unit.put("styleID", 1);
        unit.put("appId", "stub-app");
        unit.put("unitId", unitId);
        unit.put("price", 1.0);
        unit.put("priority", 0);
        unit.put("biddingType", 0);
        unit.put("unitOverLoadTimeMs", 10000);
        unit.put("cacheTime", 30);
        return unit;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trafficPlatFormID", trafficPlatFormID);
        data.put("places", new ArrayList<>(places));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "1");
        body.put("data", data);
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
