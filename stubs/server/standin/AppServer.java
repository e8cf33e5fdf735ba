/*
 * Stand-in for the app's server, which can't be had here: a small working replacement that holds
 * its state in memory, loaded from data.json beside it. Every answer is {code, msg, data}; code 0
 * is success, any other code is a refusal whose msg says why. Sending an SMS is itself a stand-in:
 * the code is printed on the console. Sign-in is a stand-in too: the system property server.owner
 * names the signed-in member's mobile number (by default the first member in data.json).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AppServer {
    public static final int PAGE_SIZE = 5;

    private final JsonObject data;
    private final HttpServer server;
    private final String baseUrl;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> checkedNumbers = new HashSet<>();
    private final Map<String, Integer> trackIndex = new HashMap<>();
    private final Random random = new Random();

    /** A refusal: its message reaches the app's onError. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        baseUrl = "http://localhost:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with the data file's state, on the port that the app's server_url names. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.equals("images/tip.png")) {
            try (InputStream in = AppServer.class.getResourceAsStream("tip.png")) {
                write(exchange, "image/png", in.readAllBytes());
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", answer(path, params));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "成功");
        } catch (Refusal refusal) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", refusal.getMessage());
        }
        write(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void write(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "sms/captcha": return smsCaptcha(Integer.parseInt(p.get("type")), p.get("mobile"));
            case "sms/check": return smsCaptchaCheck(p.get("mobile"), p.get("code"));
            case "member/register": return register(p.get("mobile"), p.get("name"), p.get("nickName"), p.get("password"));
            case "member/resetPasswd": return resetPasswd(p.get("mobile"), p.get("password"));
            case "member/changePasswd": return changePasswd(p.get("mobile"), p.get("password"));
            case "member/owner": return view(owner());
            case "vehicle/binds": return memberById(p.get("userId")).get("memberVehicles");
            case "vehicle/info": return vehicleInfo(p.get("sn"));
            case "vehicle/name": return vehicleNameSet(p.get("userId"), p.get("sn"), p.get("name"));
            case "vehicle/unbind": return vehicleUnbind(p.get("userId"), p.get("sn"));
            case "vehicle/gps": return gpsInfo(p.get("sn"));
            case "vehicle/messages": return page(vehicle(p.get("sn")).getAsJsonArray("messages"), p.get("pageIndex"));
            case "weather": return weather(p.get("city"));
            case "sites": return sites(Double.parseDouble(p.get("lon")), Double.parseDouble(p.get("lat")), p.get("pageIndex"));
            case "notices": return page(data.getAsJsonArray("notices"), p.get("pageIndex"));
            case "tips": return tips(p.get("pageIndex"));
            case "repairs": return page(data.getAsJsonArray("repairs"), p.get("pageIndex"));
            default: throw new Refusal("没有这个接口：" + path);
        }
    }

    private JsonObject member(String mobile) {
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject memberById(String id) {
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("id").getAsString().equals(id)) {
                return member.getAsJsonObject();
            }
        }
        throw new Refusal("用户不存在");
    }

    private JsonObject owner() {
        String mobile = System.getProperty("server.owner");
        return mobile == null ? data.getAsJsonArray("members").get(0).getAsJsonObject() : member(mobile);
    }

    /** A member as the app sees it: without the password. */
    private static JsonObject view(JsonObject member) {
        JsonObject view = member.deepCopy();
        view.remove("password");
        return view;
    }

    private JsonElement smsCaptcha(int type, String mobile) {
        if (type == 1 && member(mobile) != null) {
            throw new Refusal("该手机号码已注册");
        }
        if (type == 2 && member(mobile) == null) {
            throw new Refusal("该手机号码未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        checkedNumbers.remove(mobile);
        System.out.println("SMS " + mobile + ": " + code);
        return null;
    }

    private JsonElement smsCaptchaCheck(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            throw new Refusal("验证码错误");
        }
        checkedNumbers.add(mobile);
        return null;
    }

    /** A number passes once, after its code was checked. */
    private void takeCheckedNumber(String mobile) {
        if (!checkedNumbers.remove(mobile)) {
            throw new Refusal("请先验证手机号码");
        }
        codes.remove(mobile);
    }

    private JsonElement register(String mobile, String name, String nickName, String password) {
        if (member(mobile) != null) {
            throw new Refusal("该手机号码已注册");
        }
        takeCheckedNumber(mobile);
        JsonObject member = new JsonObject();
        member.addProperty("id", "m" + (data.getAsJsonArray("members").size() + 1));
        member.addProperty("mobile", mobile);
        member.addProperty("name", name);
        member.addProperty("nickName", nickName);
        member.addProperty("password", password);
        member.add("memberVehicles", new JsonArray());
        data.getAsJsonArray("members").add(member);
        return view(member);
    }

    private JsonElement resetPasswd(String mobile, String password) {
        JsonObject member = member(mobile);
        if (member == null) {
            throw new Refusal("该手机号码未注册");
        }
        takeCheckedNumber(mobile);
        member.addProperty("password", password);
        return null;
    }

    private JsonElement changePasswd(String mobile, String password) {
        JsonObject member = member(mobile);
        if (member == null) {
            throw new Refusal("该手机号码未注册");
        }
        member.addProperty("password", password);
        return new Gson().toJsonTree(true);
    }

    /** The last SMS code made for a number, as its phone would show it. */
    public synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    /** The password that the server keeps for a number, or null for an unknown number. */
    public synchronized String password(String mobile) {
        JsonObject member = member(mobile);
        return member == null ? null : member.get("password").getAsString();
    }

    private JsonObject vehicle(String sn) {
        JsonObject vehicle = sn == null ? null : data.getAsJsonObject("vehicles").getAsJsonObject(sn);
        if (vehicle == null) {
            throw new Refusal("车辆不存在");
        }
        return vehicle;
    }

    private JsonElement vehicleInfo(String sn) {
        JsonObject info = new JsonObject();
        info.addProperty("sn", sn);
        info.add("motorNumber", vehicle(sn).get("motorNumber"));
        return info;
    }

    private JsonArray boundVehicles(String userId) {
        return memberById(userId).getAsJsonArray("memberVehicles");
    }

    private JsonObject binding(String userId, String sn) {
        for (JsonElement binding : boundVehicles(userId)) {
            if (binding.getAsJsonObject().get("vehicleSn").getAsString().equals(sn)) {
                return binding.getAsJsonObject();
            }
        }
        throw new Refusal("该车辆未绑定");
    }

    private JsonElement vehicleNameSet(String userId, String sn, String name) {
        binding(userId, sn).addProperty("vehicleName", name);
        return null;
    }

    private JsonElement vehicleUnbind(String userId, String sn) {
        boundVehicles(userId).remove(binding(userId, sn));
        return null;
    }

    /** The vehicle's latest record: each request moves it on to the next point of its track. */
    private JsonElement gpsInfo(String sn) {
        JsonArray track = vehicle(sn).getAsJsonArray("track");
        int index = trackIndex.merge(sn, 1, Integer::sum) - 1;
        JsonObject record = track.get(index % track.size()).getAsJsonObject().deepCopy();
        record.addProperty("vehicleSn", sn);
        record.addProperty("createOn", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        return record;
    }

    private JsonElement weather(String city) {
        JsonObject weather = city == null ? null : data.getAsJsonObject("weather").getAsJsonObject(city);
        if (weather == null) {
            throw new Refusal("没有该城市的天气");
        }
        JsonObject answer = new JsonObject();
        answer.add("weatherinfo", weather);
        return answer;
    }

    /** Sites nearest first, each with its distance in km from the given point. */
    private JsonElement sites(double lon, double lat, String pageIndex) {
        List<JsonObject> sites = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("sites")) {
            JsonObject site = element.getAsJsonObject().deepCopy();
            double km = distance(lat, lon, site.get("lat").getAsDouble(), site.get("lon").getAsDouble());
            site.addProperty("distance", Math.round(km * 10) / 10.0);
            sites.add(site);
        }
        sites.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray sorted = new JsonArray();
        sites.forEach(sorted::add);
        return page(sorted, pageIndex);
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private JsonElement tips(String pageIndex) {
        JsonArray tips = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("tips")) {
            JsonObject tip = element.getAsJsonObject().deepCopy();
            tip.addProperty("titleImage", baseUrl + "images/tip.png");
            tips.add(tip);
        }
        return page(tips, pageIndex);
    }

    /** Page pageIndex (from 1) of PAGE_SIZE items; past the last page, an empty list. */
    private static JsonArray page(JsonArray items, String pageIndex) {
        int from = (Integer.parseInt(pageIndex) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, items.size()); i++) {
            page.add(items.get(i));
        }
        return page;
    }
}
