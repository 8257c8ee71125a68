// Stand-in for the app's backend: an HTTP server on 127.0.0.1 (JDK httpserver + Gson) answering every endpoint the app sends.
package com.jalledor.mall.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()}, point the app's setting {@code mall.http} at {@link #url()}, stop
 * with {@link #stop()}. Replies are the app's ApiModel envelope
 * {@code {"returnCode":200,"returnMsg":"...","data":...,"filters":""}}; a business error is HTTP
 * 200 with another returnCode. Doubled and trailing slashes in paths are ignored; unknown paths
 * (images included) answer 404.
 */
public final class MallServer {

    /** A snapshot of one account. */
    public record Account(int userID, String account, String password, String mobile, String email, double balance,
                          boolean vip, boolean supervip, boolean hasPaycode, List<Integer> favourites, List<Integer> follows) {
    }

    /** A cart or order line; buyType MINE (buy-out) or DOWNLOAD (licence). */
    public record CartLine(int cartID, int designID, String buyType, double price, String addDate) {
    }

    /** status: 0 unpaid, 1 paid, -1 cancelled. */
    public record Order(int id, int status, String paymethod, String comment, String email, List<Integer> designIDs, double total) {
    }

    public record Finance(String action, double amount, int status, String adddate, String remark) {
    }

    /** An Alipay trade handed out by checkout, pay, recharge or VIP purchase; it stays unpaid. */
    public record Trade(String tradeNo, String action, double amount, boolean paid) {
    }

    private static final String PREFIX = "/mall";
    private static final Set<String> PER_USER = Set.of("/api/auth/profile", "/api/auth/setnewpassword",
            "/api/auth/setnewusername", "/api/auth/checkpaycode", "/api/designs/viewbig", "/api/designs/fav",
            "/api/studios/fav", "/api/mall/cart", "/api/mall/orders", "/api/mall/order", "/api/mall/pay",
            "/api/payments/recharge", "/api/mall/payments/list");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Catalogue cat = new Catalogue();
    private final Shop shop = new Shop(cat);
    private HttpServer http;
    private ExecutorService pool;

    private MallServer() {
    }

    /** Starts on a free port of 127.0.0.1. */
    public static MallServer start() {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = a free one). */
    public static MallServer start(int port) {
        MallServer s = new MallServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    /**
     * {@code http://127.0.0.1:<port>/mall/}. The JDK's server refuses a request path that starts
     * with "//", which the app's joining of this url and "/api/..." would give at the root, so the
     * url carries a first segment and requests arrive as {@code /mall//api/...}. Paths without it
     * are answered too.
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- what tests read

    /** The last code sent to that username (mobile number or e-mail), or null. */
    public synchronized String lastCode(String account) {
        return shop.sent.get(account == null ? null : account.trim());
    }

    /** The account whose login name, mobile or e-mail is given, or null. */
    public synchronized Account account(String name) {
        Shop.User u = shop.find(name);
        return u == null ? null : new Account(u.id, u.account, u.password, u.mobile, u.email, u.balance, u.vip,
                u.supervip, u.paycode != null, List.copyOf(u.favourites), List.copyOf(u.follows));
    }

    public synchronized List<CartLine> cart(String name) {
        return List.copyOf(user(name).cart);
    }

    /** The user's orders, oldest first. */
    public synchronized List<Order> orders(String name) {
        int id = user(name).id;
        return shop.orders.stream().filter(o -> o.user == id).map(o -> new Order(o.id, o.status, o.paymethod, o.comment,
                o.email, o.lines.stream().map(CartLine::designID).toList(), o.total())).toList();
    }

    /** The user's finance records, oldest first. */
    public synchronized List<Finance> finance(String name) {
        return List.copyOf(user(name).finance);
    }

    public synchronized List<Trade> trades(String name) {
        int id = user(name).id;
        return shop.trades.stream().filter(t -> t.user == id).map(t -> new Trade(t.no, t.action, t.amount, t.paid)).toList();
    }

    /** Feedback texts in the order received. */
    public synchronized List<String> feedback() {
        return List.copyOf(shop.feedback);
    }

    private Shop.User user(String name) {
        Shop.User u = shop.find(name);
        if (u == null) {
            throw new IllegalArgumentException("no account " + name);
        }
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    /** Query and form pairs; a key sent twice keeps both values. */
    static final class Params {
        final Map<String, List<String>> values = new LinkedHashMap<>();

        void parse(String raw) {
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    values.computeIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        /** The last value sent under the key, or null. */
        String get(String key) {
            List<String> l = values.get(key);
            return l == null ? null : l.get(l.size() - 1);
        }

        List<String> all(String key) {
            return values.getOrDefault(key, List.of());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replaceAll("(.)/$", "$1");
            path = path.equals(PREFIX) || path.startsWith(PREFIX + "/") ? path.substring(PREFIX.length()) : path;
            Params p = new Params();
            p.parse(ex.getRequestURI().getRawQuery());
            p.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> reply;
            try {
                synchronized (this) {
                    reply = route(ex.getRequestMethod(), path, p);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail(500, "服务器错误", null);
            }
            int status = reply == null ? 404 : (int) reply.get("returnCode") == 500 ? 500 : 200;
            byte[] body = gson.toJson(status == 404 ? fail(404, "Not Found", null) : reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private Map<String, Object> route(String method, String path, Params p) {
        String base = url();
        boolean post = "POST".equalsIgnoreCase(method);
        Shop.User u = shop.auth(p);
        if (PER_USER.contains(path) && u == null) {
            return fail(401, "登录已失效，请重新登录", null);
        }
        Set<Integer> favs = u == null ? null : u.favourites;
        int level = u == null ? 0 : u.level();
        switch (path) {
            case "/api/auth/sendcode": return shop.sendCode(p);
            case "/api/auth/checkcode": return shop.checkCode(p);
            case "/api/auth/setpassword": return shop.setPassword(p);
            case "/api/auth/login": return shop.login(p);
            case "/api/help/comment": return shop.feedback(p);
            case "/api/auth/profile": return ok(shop.profile(u), "");
            case "/api/auth/setnewpassword": return shop.newPassword(u, p);
            case "/api/auth/setnewusername": return shop.newEmail(u, p);
            case "/api/auth/checkpaycode": return shop.checkPayCode(u, p);
            case "/api/designs/viewbig": return shop.viewBig(u, p, base);
            case "/api/designs/fav":
                return post ? shop.toggle(u.favourites, cat.designs, p.get("designID"), p.get("action"), Map.of())
                        : ok(page(cat.designs(Shop.newestFirst(u.favourites).stream().map(cat.designs::get).toList(), base, favs), p), "");
            case "/api/studios/fav":
                return post ? shop.toggle(u.follows, cat.studios, p.get("studioID"), p.get("action"), List.of())
                        : shop.follows(u, p, base);
            case "/api/mall/cart": return post ? shop.cartAction(u, p, base) : ok(shop.cart(u, base), "");
            case "/api/mall/orders": return shop.orders(u, p, base);
            case "/api/mall/order": return shop.orderAction(u, p);
            case "/api/mall/pay": return shop.pay(u, p);
            case "/api/payments/recharge": return shop.recharge(u, p);
            case "/api/mall/payments/list": return shop.financeList(u, p);
            case "/api/pages/homeall": return ok(cat.home(base), "");
            case "/api/designers": {
                List<Object> studios = new ArrayList<>();
                cat.studios.values().forEach(s -> studios.add(cat.studio(s, base)));
                return ok(page(studios, p), "");
            }
            case "/api/designer/designs": {
                int id = toInt(p.get("ID"), -1);
                return cat.studios.containsKey(id) ? ok(page(cat.designs(cat.studioDesigns(id), base, favs), p), "")
                        : fail(400, "工作室不存在", null);
            }
            case "/api/designs/album/list": return ok(page(cat.albums(p.get("filter_id"), base), p), "");
            case "/api/designs/album": {
                // An album above the user's level answers an empty list: the app shows its not-VIP panel.
                JsonObject a = cat.byId("albums", p.get("ID"));
                return a == null ? fail(400, "专题不存在", null) : ok(a.get("level").getAsInt() > level ? List.of()
                        : cat.designs(cat.byIds(a.getAsJsonArray("designs")), base, favs), "");
            }
            case "/api/designs/list": {
                // Filters above the user's level: an empty list and the filters echoed, the app's not-VIP signal.
                int[] needs = new int[1];
                List<JsonObject> list = cat.filter(p.get("filters"), needs);
                boolean above = needs[0] > level;
                Map<String, Object> m = ok(above ? List.of() : page(cat.designs(list, base, favs), p), above ? "开通会员后可查看" : "");
                m.put("filters", above ? p.get("filters") : "");
                return m;
            }
            case "/api/designs/search": return ok(page(cat.designs(cat.search(p.get("keyword")), base, favs), p), "");
            case "/api/designs/csearch": {
                List<JsonObject> list = ImageSearch.search(cat, p.get("image"));
                return list == null ? fail(400, "图片无法识别", null) : ok(page(cat.designs(list, base, favs), p), "");
            }
            case "/api/designs/detail": {
                JsonObject d = cat.designs.get(toInt(p.get("ID"), -1));
                return d == null ? fail(400, "作品不存在", null) : ok(cat.design(d, base, favs, true), "");
            }
            case "/api/designs/collections/list": {
                List<Object> out = new ArrayList<>();
                for (var e : cat.data.getAsJsonArray("recommends")) {
                    JsonObject r = e.getAsJsonObject();
                    out.add(map("id", r.get("id").getAsInt(), "title", r.get("title").getAsString(),
                            "photos", cat.designs(cat.byIds(r.getAsJsonArray("designs")), base, favs)));
                }
                return ok(out, "");
            }
            case "/api/designs/collections/detail": {
                JsonObject r = cat.byId("recommends", p.get("ID"));
                return r == null ? fail(400, "推荐不存在", null) : ok(cat.designs(cat.byIds(r.getAsJsonArray("designs")), base, favs), "");
            }
            case "/pages/list": // news by categoryid, or a store's fitting-room models by storeID
                return p.get("categoryid") != null ? ok(cat.news(p.get("categoryid"), base), "")
                        : p.get("storeID") != null ? ok(cat.modelGroups(p.get("storeID"), false), "") : fail(400, "参数错误", null);
            case "/shows/all/page1":
                return ok(page(cat.shows(map("season", p.get("season"), "gender", p.get("gender"), "city", p.get("city"),
                        "brand", p.get("brand"), "type", p.get("showindex__type__name")), base), p), "");
            default: return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    /** An ordered map of the given key, value pairs. */
    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], (V) kv[k + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object data, String msg) {
        return fail(200, msg, data);
    }

    /** The envelope; returnCode 200 is success, anything else a failure the app shows returnMsg of. */
    static Map<String, Object> fail(int code, String msg, Object data) {
        return map("returnCode", code, "returnMsg", msg, "data", data, "filters", "");
    }

    /** A whole amount as an integer, so int fields on the app side take it. */
    static Number num(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Number) (long) v : (Number) v;
    }

    static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Page pageNum (from 1) of pageSize items; past the end an empty list. */
    static <T> List<T> page(List<T> all, Params p) {
        int num = Math.max(1, toInt(p.get("pageNum"), 1)), size = toInt(p.get("pageSize"), 10);
        size = size < 1 ? 10 : size;
        long from = (long) (num - 1) * size;
        return from >= all.size() ? List.of() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }
}
