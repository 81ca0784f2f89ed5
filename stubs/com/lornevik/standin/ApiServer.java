/*
 * STAND-IN: the app's backend (its sign-in/account, ad, task and billing services) cannot be had, so this
 * small server of our own takes its place for runs and tests on 127.0.0.1. In-memory state only.
 *
 * App API: POST /api/<action>, form field "params" = the JSON of com.lornevik.data.Parameter, signed with
 * the secret of its appKey (the placeholders in the code). Replies {"code","msg","data"}; getTaskAppList and
 * getRechargePackage reply their data alone (HTTP 400 with {"code","msg"} when refused).
 * The phone's side of the QR login: GET /phone/scan?session=S&user=U, then GET /phone/confirm?session=S.
 * Billing answers unpaid: GET /pay?order=O says paid false until a test's own GET /test/pay?order=O.
 * Files (task APKs, the ad video, images): GET /files/<name>.
 * Start: java -cp <classes+gson> com.lornevik.standin.ApiServer [port]   (default 8080)
 */
package com.lornevik.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static com.lornevik.net.response.LoginStatus.*;

public class ApiServer {

    static final Map<String, String> SECRETS = Map.of("YOUR_APP_KEY", "YOUR_APP_SECRET", "RULE_APP_KEY", "RULE_APP_SECRET",
            "AD_APP_KEY", "AD_APP_SECRET", "APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER");
    static final int SIGN_COIN = 5, AD_COIN = 10, AD_SECONDS = 15, MALL_COIN = 30;
    /** appId, name, package, coin */
    static final String[][] APPS = {{"1001", "Video", "com.lornevik.video", "20"}, {"1002", "Music", "com.lornevik.music", "20"},
            {"1003", "Weather", "com.lornevik.weather", "10"}};
    static final String[][] PACKAGES = {{"100 coins", "1.00"}, {"600 coins", "5.00"}, {"1300 coins", "10.00"}, {"7000 coins", "50.00"}};
    static final String RULE = "<p>Sign in once a day: +" + SIGN_COIN + " coins.</p><p>Watch an ad to the end: +" + AD_COIN
            + " coins.</p><p>Install a task app: its coins, once.</p>";
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    public static class Account {
        public final String uid;
        public String nickName, token, signDay;
        public int coin;
        final List<Map<String, Object>> details = new ArrayList<>(), thirdDetails = new ArrayList<>();
        final Set<String> appCoins = new HashSet<>();

        Account(String uid) {
            this.uid = uid;
            nickName = "User " + uid;
        }
    }

    static class Session {
        final long created = System.currentTimeMillis();
        int status;
        String uid, token;
    }

    static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** How long a login QR code stays valid; a test may shorten it. */
    public long sessionTtlMillis = 120_000;
    /** Every ad statistics upload, as received. */
    public final List<Map<String, String>> adStats = new ArrayList<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** ad order id -> {uid, score} until rewarded */
    final Map<String, Object[]> adOrders = new HashMap<>();
    final Map<String, Boolean> payOrders = new HashMap<>();
    final Gson gson = new Gson();
    final HttpServer http;
    int seq;

    ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API on http://127.0.0.1:" + server.port() + "/ (run the app with -Dlornevik.server=http://127.0.0.1:"
                + server.port() + "/)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The account of uid, made on first use (a user of the phone app). */
    public synchronized Account account(String uid) {
        return accounts.computeIfAbsent(uid, Account::new);
    }

    /** Adds coin (negative spends) with a coin record; returns the balance. */
    public synchronized int credit(String uid, int coin, String desc) {
        Account a = account(uid);
        a.coin += coin;
        a.details.add(0, record(desc, coin, 0));
        return a.coin;
    }

    /** Adds a third-party coin record (negative coin is an expense). */
    public synchronized void thirdCoin(String uid, int coin, String desc) {
        account(uid).thirdDetails.add(0, record(desc, Math.abs(coin), coin < 0 ? 2 : 1));
    }

    static Map<String, Object> record(String desc, int coin, int type) {
        Map<String, Object> m = map("desc", desc, "timeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "coin", coin);
        if (type != 0) m.put("type", type);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/api/")) {
                String action = path.substring(5);
                Object data = api(action, params(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))), base);
                send(ex, 200, action.equals("getTaskAppList") || action.equals("getRechargePackage") ? data : map("code", 0, "msg", "ok", "data", data));
            } else if (path.startsWith("/files/")) {
                byte[] body = path.endsWith(".png") ? PNG : new byte[200 * 1024];
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            } else {
                send(ex, 200, map("code", 0, "msg", "ok", "data", page(path, q)));
            }
        } catch (Refused e) {
            boolean bare = path.equals("/api/getTaskAppList") || path.equals("/api/getRechargePackage") || !path.startsWith("/api/");
            send(ex, bare ? 400 : 200, map("code", e.code, "msg", e.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 500, map("code", 500, "msg", String.valueOf(e)));
        }
    }

    /** The phone's login steps and billing. */
    Object page(String path, Map<String, String> q) throws Refused {
        switch (path) {
            case "/phone/scan": {
                Session s = session(q.get("session"));
                if (s.status != WAITING) throw new Refused(1009, "already scanned");
                if (q.get("user") == null || q.get("user").isEmpty()) throw new Refused(1010, "no user");
                s.uid = account(q.get("user")).uid;
                s.status = SCANNED;
                return s.status;
            }
            case "/phone/confirm": {
                Session s = session(q.get("session"));
                if (s.status != SCANNED) throw new Refused(1009, "not scanned");
                s.status = CONFIRMED;
                accounts.get(s.uid).token = s.token = UUID.randomUUID().toString();
                return s.status;
            }
            case "/pay":
                if (!payOrders.containsKey(q.get("order"))) throw new Refused(1011, "no such order");
                return map("order", q.get("order"), "paid", payOrders.get(q.get("order")));
            case "/test/pay":
                if (!payOrders.containsKey(q.get("order"))) throw new Refused(1011, "no such order");
                payOrders.put(q.get("order"), true);
                return map("order", q.get("order"), "paid", true);
            default:
                throw new Refused(404, "not found: " + path);
        }
    }

    Session session(String id) throws Refused {
        Session s = sessions.get(id);
        if (s == null) throw new Refused(1007, "no such login session");
        if (s.status != CONFIRMED && System.currentTimeMillis() - s.created > sessionTtlMillis) {
            s.status = EXPIRED;
            throw new Refused(1008, "QR code expired");
        }
        return s;
    }

    Map<String, String> params(Map<String, String> body) throws Refused {
        Map<String, String> p = body.get("params") == null ? null
                : gson.fromJson(body.get("params"), new TypeToken<TreeMap<String, String>>() { }.getType());
        String secret = p == null ? null : SECRETS.get(String.valueOf(p.get("appKey")));
        if (secret == null || !sign(p, secret).equals(p.get("sign"))) throw new Refused(1001, "bad signature");
        return p;
    }

    static String sign(Map<String, String> p, String secret) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign")) text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + secret).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Account known(String uid) throws Refused {
        Account a = uid == null ? null : accounts.get(uid);
        if (a == null) throw new Refused(1004, "not logged in");
        return a;
    }

    static int number(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Object api(String action, Map<String, String> p, String base) throws Refused {
        if (!action.equals(p.get("action"))) throw new Refused(1002, "action " + p.get("action") + " sent to " + action);
        String today = LocalDate.now().toString();
        switch (action) {
            case "getLgpRule":
                return RULE;
            case "getCoinDetail":
            case "getThirdCoinDetail": {
                Account a = known(p.get("customer_id"));
                List<Map<String, Object>> all = action.equals("getCoinDetail") ? a.details : a.thirdDetails;
                int limit = Math.max(1, number(p.get("limit"), 20)), from = Math.max(0, number(p.get("page"), 1) - 1) * limit;
                return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
            }
            case "getTaskCoins": {
                Account a = known(p.get("uid"));
                String orderId = "ad" + (++seq);
                adOrders.put(orderId, new Object[]{a.uid, AD_COIN});
                int appCoin = 0;
                for (String[] app : APPS) if (!a.appCoins.contains(app[0])) appCoin += Integer.parseInt(app[3]);
                return map("signCoin", today.equals(a.signDay) ? -1 : SIGN_COIN, "installAppCoin", appCoin,
                        "adScore", map("watchAdsCoin", AD_COIN, "url", base + "files/ad.mp4", "orderId", orderId, "score", AD_COIN, "duration", AD_SECONDS),
                        "store", map("coin", MALL_COIN, "packageName", "com.lornevik.mall", "link", base + "files/mall.apk"));
            }
            case "signIn": {
                Account a = known(p.get("uid"));
                if (today.equals(a.signDay)) throw new Refused(1003, "Already signed in today");
                a.signDay = today;
                return credit(a.uid, SIGN_COIN, "Daily sign-in");
            }
            case "getTaskAppList": {
                Account a = known(p.get("uid"));
                List<Object> list = new ArrayList<>();
                for (String[] app : APPS) {
                    list.add(map("appId", app[0], "appName", app[1], "packageName", app[2], "coin", Integer.parseInt(app[3]),
                            "img", base + "files/" + app[0] + ".png", "url", base + "files/" + app[0] + ".apk", "hadGotCoin", a.appCoins.contains(app[0])));
                }
                return list;
            }
            case "receiveTaskAppCoin": {
                Account a = known(p.get("uid"));
                for (String[] app : APPS) {
                    if (app[0].equals(p.get("app_id"))) {
                        if (!a.appCoins.add(app[0])) throw new Refused(1006, "Coins of this app already received");
                        return credit(a.uid, Integer.parseInt(app[3]), "Installed " + app[1]);
                    }
                }
                throw new Refused(1005, "no such task app");
            }
            case "getRechargePackage": {
                String order = "pay" + (++seq);
                payOrders.put(order, false);
                List<Object> list = new ArrayList<>();
                for (String[] pk : PACKAGES) list.add(map("title", pk[0], "price", pk[1]));
                return map("list", list, "payUrl", base + "pay?order=" + order);
            }
            case "getLoginQrCode": {
                String id = UUID.randomUUID().toString();
                sessions.put(id, new Session());
                return map("sessionId", id, "url", base + "phone/scan?session=" + id, "expireSeconds", sessionTtlMillis / 1000);
            }
            case "checkLoginQrCode": {
                Session s;
                try {
                    s = session(p.get("session_id"));
                } catch (Refused e) {
                    if (e.code != 1008) throw e;
                    return map("status", EXPIRED);
                }
                if (s.status != CONFIRMED) return map("status", s.status);
                Account a = accounts.get(s.uid);
                return map("status", s.status, "token", s.token, "userId", a.uid, "nickName", a.nickName,
                        "headPortrait", base + "files/head.png", "coin", a.coin);
            }
            case "checkLoginState": {
                Account a = known(p.get("uid"));
                return !Objects.equals(a.token, p.get("token"));
            }
            case "getCoin":
                return known(p.get("uid")).coin;
            case "uploadAdsStatistics": {
                adStats.add(p);
                Account a = accounts.get(p.get("customer_id"));
                int score = 0;
                Object[] order = adOrders.get(p.get("order_id"));
                if (a != null && order != null && order[0].equals(a.uid) && "3".equals(p.get("type")) && "1".equals(p.get("finished"))) {
                    adOrders.remove(p.get("order_id"));
                    score = (Integer) order[1];
                    credit(a.uid, score, "Watched an ad");
                }
                return map("score", score, "coin", a == null ? 0 : a.coin);
            }
            case "logout": {
                Account a = known(p.get("uid"));
                if (Objects.equals(a.token, p.get("token"))) a.token = null;
                return true;
            }
            default:
                throw new Refused(404, "no such action: " + action);
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
