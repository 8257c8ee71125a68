// Stand-in for the app's backend: accounts, codes, favourites, follows, cart, orders, payments and feedback, kept in memory.
package com.jalledor.mall.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.jalledor.mall.server.MallServer.CartLine;
import com.jalledor.mall.server.MallServer.Finance;

import static com.jalledor.mall.server.MallServer.fail;
import static com.jalledor.mall.server.MallServer.map;
import static com.jalledor.mall.server.MallServer.num;
import static com.jalledor.mall.server.MallServer.ok;
import static com.jalledor.mall.server.MallServer.toInt;

/** Every per-user job. The user key is issued at the first login and kept. */
final class Shop {

    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final String BAD_CODE = "验证码错误或已失效";

    /** Seeded from the data file's "users" by field name. */
    static final class User {
        int id;
        String account, password, mobile = "", email = "", paycode;
        double balance;
        boolean vip, supervip;
        Set<Integer> favourites = new LinkedHashSet<>(), follows = new LinkedHashSet<>();
        List<Finance> finance = new ArrayList<>();
        transient String key;
        transient Set<Integer> viewed = new HashSet<>();
        transient List<CartLine> cart = new ArrayList<>();

        int level() {
            return supervip ? 2 : vip ? 1 : 0;
        }
    }

    static final class Order {
        int id, user, status;
        String paymethod, comment, email, date;
        final List<CartLine> lines = new ArrayList<>();

        double total() {
            return lines.stream().mapToDouble(CartLine::price).sum();
        }
    }

    static final class Trade {
        String no, action;
        int user;
        double amount;
        boolean paid;
    }

    private final Catalogue cat;
    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    /** Every code sent, by username, kept after it is used. */
    final Map<String, String> sent = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    private int nextUser = 1, nextLine = 1, nextOrder = 1, nextTrade = 1;

    Shop(Catalogue cat) {
        this.cat = cat;
        for (JsonElement e : cat.data.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new Gson().fromJson(s, User.class);
            users.add(u);
            nextUser = Math.max(nextUser, u.id + 1);
            for (JsonElement c : s.has("cart") ? s.getAsJsonArray("cart") : new JsonArray()) {
                u.cart.add(line(c.getAsJsonArray()));
            }
            for (JsonElement o : s.has("orders") ? s.getAsJsonArray("orders") : new JsonArray()) {
                List<CartLine> lines = new ArrayList<>();
                o.getAsJsonObject().getAsJsonArray("lines").forEach(c -> lines.add(line(c.getAsJsonArray())));
                order(u, lines, o.getAsJsonObject().get("paymethod").getAsString(), null, u.email).status =
                        o.getAsJsonObject().get("status").getAsInt();
            }
        }
    }

    private CartLine line(JsonArray designAndBuy) {
        return newLine(cat.designs.get(designAndBuy.get(0).getAsInt()), designAndBuy.get(1).getAsString());
    }

    private CartLine newLine(JsonObject design, String buyAction) {
        boolean mine = "mine".equalsIgnoreCase(buyAction);
        return new CartLine(nextLine++, design.get("id").getAsInt(), mine ? "MINE" : "DOWNLOAD",
                design.get(mine ? "mine" : "download").getAsDouble(), LocalDateTime.now().format(DAY_TIME));
    }

    private Order order(User u, List<CartLine> lines, String paymethod, String comment, String email) {
        Order o = new Order();
        o.id = nextOrder++;
        o.user = u.id;
        o.paymethod = paymethod;
        o.comment = comment;
        o.email = email;
        o.date = LocalDateTime.now().format(DAY_TIME);
        o.lines.addAll(lines);
        orders.add(o);
        return o;
    }

    private void finance(User u, String action, double amount, String remark) {
        u.finance.add(new Finance(action, amount, 1, LocalDateTime.now().format(COMPACT), remark));
    }

    /** A stand-in Alipay order string; the trade stays unpaid. */
    private String trade(User u, String action, double amount, String subject) {
        Trade t = new Trade();
        t.no = "T" + LocalDateTime.now().format(COMPACT) + (nextTrade++);
        t.user = u.id;
        t.action = action;
        t.amount = amount;
        trades.add(t);
        // The string has no sign, sign_type, timestamp or biz_content, and total_amount and
        // subject sit at the top level. A real Alipay app-pay order string is signed and carries
        // those two fields inside biz_content, so the Alipay SDK would not accept this one.
        return "app_id=mall-stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + t.no
                + "&total_amount=" + String.format(Locale.ROOT, "%.2f", amount) + "&subject=" + subject;
    }

    static <T> List<T> newestFirst(Collection<T> all) {
        List<T> out = new ArrayList<>(all);
        java.util.Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- accounts

    /** The user whose login account, mobile or e-mail is the given name, or null. */
    User find(String name) {
        String n = name == null ? "" : name.trim();
        for (User u : users) {
            if (!n.isEmpty() && (n.equalsIgnoreCase(u.account) || n.equals(u.mobile) || n.equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    /** The user whose id and key are both given and match, or null. */
    User auth(MallServer.Params p) {
        String id = p.get("userID"), key = p.get("userKey");
        for (User u : users) {
            if (id != null && key != null && String.valueOf(u.id).equals(id.trim()) && key.equals(u.key)) {
                return u;
            }
        }
        return null;
    }

    Map<String, Object> profile(User u) {
        return map("userID", u.id, "mobile", u.mobile, "email", u.email, "hasPaycode", u.paycode != null,
                "balance", num(u.balance), "is_vip", u.vip, "is_supervip", u.supervip);
    }

    Map<String, Object> sendCode(MallServer.Params p) {
        String name = p.get("username") == null ? "" : p.get("username").trim();
        if (name.isEmpty()) {
            return fail(400, "请输入手机号或邮箱", null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(name, code);
        sent.put(name, code);
        System.out.println("MallServer: code for " + name + " is " + code);
        return ok(Map.of(), "验证码已发送");
    }

    private boolean codeMatches(MallServer.Params p) {
        String name = p.get("username"), code = p.get("code");
        return name != null && code != null && code.trim().equals(codes.get(name.trim()));
    }

    Map<String, Object> checkCode(MallServer.Params p) {
        return codeMatches(p) ? ok(Map.of("success", true), "验证成功") : fail(400, BAD_CODE, Map.of("success", false));
    }

    /** Register, or reset a forgotten password: the checked code creates the user or sets its password. */
    Map<String, Object> setPassword(MallServer.Params p) {
        if (!codeMatches(p)) {
            return fail(400, BAD_CODE, null);
        }
        Map<String, Object> refused = tooShort(p);
        if (refused != null) {
            return refused;
        }
        String name = p.get("username").trim();
        User u = find(name);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.account = name;
            u.email = name.contains("@") ? name : "";
            u.mobile = name.contains("@") ? "" : name;
            users.add(u);
        }
        u.password = p.get("password");
        codes.remove(name);
        return ok(Map.of(), "设置成功");
    }

    Map<String, Object> login(MallServer.Params p) {
        User u = find(p.get("username"));
        if (u == null) {
            return fail(400, "用户不存在", null);
        }
        if (!u.password.equals(p.get("password"))) {
            return fail(400, "密码错误", null);
        }
        if (u.key == null) {
            u.key = String.format("%016x%016x", random.nextLong(), random.nextLong());
        }
        Map<String, Object> m = map("userKey", u.key);
        m.putAll(profile(u));
        return ok(m, "登录成功");
    }

    private static Map<String, Object> tooShort(MallServer.Params p) {
        return p.get("password") == null || p.get("password").length() < 6 ? fail(400, "密码不能少于6位", null) : null;
    }

    Map<String, Object> newPassword(User u, MallServer.Params p) {
        Map<String, Object> refused = tooShort(p);
        if (refused != null) {
            return refused;
        }
        u.password = p.get("password");
        return ok(Map.of(), "密码修改成功");
    }

    /** setnewusername: the value is the user's e-mail (delivery address), not the login account. */
    Map<String, Object> newEmail(User u, MallServer.Params p) {
        String email = p.get("username") == null ? "" : p.get("username").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(400, "邮箱格式不正确", null);
        }
        u.email = email;
        return ok(Map.of(), "修改成功");
    }

    Map<String, Object> checkPayCode(User u, MallServer.Params p) {
        if (u.paycode == null) {
            return fail(400, "未设置支付密码", Map.of("success", false));
        }
        return u.paycode.equals(p.get("code")) ? ok(Map.of("success", true), "验证成功")
                : fail(400, "支付密码错误", Map.of("success", false));
    }

    // ---------------------------------------------------------------- favourites, follows, big images

    /** GET /api/studios/fav: action=check answers one studio, otherwise the followed list. */
    Map<String, Object> follows(User u, MallServer.Params p, String base) {
        if ("check".equals(p.get("action"))) {
            return ok(Map.of("followed", u.follows.contains(toInt(p.get("to"), -1))), "");
        }
        List<Object> list = new ArrayList<>();
        newestFirst(u.follows).forEach(id -> list.add(cat.studio(cat.studios.get(id), base)));
        return ok(MallServer.page(list, p), "");
    }

    /** POST /api/designs/fav and /api/studios/fav: action "1" adds the id to the set, "0" takes it out. */
    Map<String, Object> toggle(Set<Integer> set, Map<Integer, JsonObject> known, String id, String action, Object data) {
        int key = toInt(id, -1);
        if (!known.containsKey(key) || !"1".equals(action) && !"0".equals(action)) {
            return fail(400, known.containsKey(key) ? "未知操作" : "对象不存在", null);
        }
        if ("1".equals(action)) {
            set.add(key);
        } else {
            set.remove(key);
        }
        return ok(data, "成功");
    }

    /** Big-image views: each user may open a number of distinct designs set by its level. */
    Map<String, Object> viewBig(User u, MallServer.Params p, String base) {
        JsonObject d = cat.designs.get(toInt(p.get("designID"), -1));
        if (d == null) {
            return fail(400, "作品不存在", null);
        }
        int id = d.get("id").getAsInt();
        int allowed = cat.data.getAsJsonArray("viewQuota").get(u.level()).getAsInt();
        boolean may = u.viewed.contains(id) || u.viewed.size() < allowed;
        if (may) {
            u.viewed.add(id);
        }
        Map<String, Object> m = map("msg", may ? "" : "查看大图次数已用完", "remaining", allowed - u.viewed.size(),
                "viewed", u.viewed.size(), "allowed", allowed, "imageLarge", may ? cat.design(d, base, null, false).get("imageLarge") : List.of());
        return may ? ok(m, "") : fail(403, "查看大图次数已用完", m);
    }

    // ---------------------------------------------------------------- cart, orders, payments

    /** The cart as [{ds:[...]}], one group per studio. */
    List<Object> cart(User u, String base) {
        Map<Object, List<Object>> groups = new LinkedHashMap<>();
        for (CartLine l : u.cart) {
            Map<String, Object> design = cat.design(cat.designs.get(l.designID()), base, null, false);
            design.keySet().retainAll(List.of("id", "imageSquare", "designer_org", "mine", "download", "mineAllow", "downloadAllow"));
            groups.computeIfAbsent(design.get("designer_org"), k -> new ArrayList<>()).add(map("cartID", l.cartID(), "price", num(l.price()),
                    "priceOriginal", num(l.price()), "addDate", l.addDate(), "buyType", l.buyType(), "design", design));
        }
        List<Object> out = new ArrayList<>();
        groups.values().forEach(ds -> out.add(Map.of("ds", ds)));
        return out;
    }

    /** POST /api/mall/cart: action 1 adds, 0 deletes one line, 2 checks the given lines out into an order. */
    Map<String, Object> cartAction(User u, MallServer.Params p, String base) {
        String action = p.get("action");
        if ("1".equals(action)) {
            JsonObject d = cat.designs.get(toInt(p.get("designID"), -1));
            String buy = p.get("buyAction") == null ? "" : p.get("buyAction").toLowerCase(Locale.ROOT);
            if (d == null || !buy.equals("mine") && !buy.equals("download")) {
                return fail(400, d == null ? "作品不存在" : "请选择购买方式", null);
            }
            if (!d.get(buy + "Allow").getAsBoolean()) {
                return fail(400, buy.equals("mine") ? "该作品不支持买断" : "该作品不支持授权", null);
            }
            CartLine l = newLine(d, buy);
            if (u.cart.stream().noneMatch(c -> c.designID() == l.designID() && c.buyType().equals(l.buyType()))) {
                u.cart.add(l);
            }
            return ok(cart(u, base), "添加成功");
        }
        if ("0".equals(action)) {
            int id = toInt(p.get("cartID"), -1);
            return u.cart.removeIf(l -> l.cartID() == id) ? ok(cart(u, base), "删除成功") : fail(400, "购物车中没有该商品", null);
        }
        if (!"2".equals(action)) {
            return fail(400, "未知操作", null);
        }
        String paymethod = p.get("paymethod");
        if (!"alipayapp".equals(paymethod) && !"walanpay".equals(paymethod)) {
            return fail(400, "请选择支付方式", null);
        }
        List<CartLine> lines = new ArrayList<>();
        for (String id : String.valueOf(p.get("cartIDs")).split(",")) {
            CartLine l = u.cart.stream().filter(c -> c.cartID() == toInt(id, -1)).findFirst().orElse(null);
            if (l == null) {
                return fail(400, "购物车中没有该商品", null);
            }
            if (!lines.contains(l)) {
                lines.add(l);
            }
        }
        u.cart.removeAll(lines);
        Order o = order(u, lines, paymethod, p.get("comment"), p.get("email") == null ? u.email : p.get("email"));
        return ok(map("ID", String.valueOf(o.id), "alipayapp_app_pay_string",
                "alipayapp".equals(paymethod) ? trade(u, "order", o.total(), "订单" + o.id) : ""), "下单成功");
    }

    Map<String, Object> orders(User u, MallServer.Params p, String base) {
        int status = toInt(p.get("status"), 0);
        List<Object> out = new ArrayList<>();
        for (Order o : newestFirst(orders)) {
            if (o.user == u.id && o.status == status) {
                List<Object> details = new ArrayList<>();
                for (CartLine l : o.lines) {
                    Map<String, Object> design = cat.design(cat.designs.get(l.designID()), base, null, false);
                    details.add(Map.of("detailPrice", String.valueOf(num(l.price())), "design", Map.of("id", l.designID(),
                            "imageSquare", design.get("imageSquare"), "designer_org", design.get("designer_org"))));
                }
                out.add(Map.of("ID", o.id, "addDate", o.date, "status", o.status, "details", details));
            }
        }
        return ok(MallServer.page(out, p), "");
    }

    private Order pendingOrder(User u, MallServer.Params p) {
        int id = toInt(p.get("ID"), -1);
        return orders.stream().filter(o -> o.id == id && o.user == u.id && o.status == 0).findFirst().orElse(null);
    }

    /** POST /api/mall/order: only "cancel" of an unpaid order; it is then status -1 and listed nowhere. */
    Map<String, Object> orderAction(User u, MallServer.Params p) {
        Order o = pendingOrder(u, p);
        if (!"cancel".equals(p.get("action")) || o == null) {
            return fail(400, o == null ? "订单不存在或无法取消" : "未知操作", null);
        }
        o.status = -1;
        return ok(List.of(), "订单已取消");
    }

    /**
     * POST /api/mall/pay: from the balance when any paymethod sent is walanpay or the order was
     * checked out with walanpay, otherwise an Alipay order string (the order stays unpaid).
     */
    Map<String, Object> pay(User u, MallServer.Params p) {
        Order o = pendingOrder(u, p);
        if (o == null) {
            return fail(400, "订单不存在或已支付", null);
        }
        if (!p.all("paymethod").contains("walanpay") && !"walanpay".equals(o.paymethod)) {
            return ok(map("ID", String.valueOf(o.id), "alipayapp_app_pay_string", trade(u, "order", o.total(), "订单" + o.id)), "");
        }
        if (u.balance < o.total()) {
            return fail(400, "余额不足", null);
        }
        u.balance -= o.total();
        o.status = 1;
        o.paymethod = "walanpay";
        finance(u, "余额支付", o.total(), "订单号" + o.id);
        return ok(map("ID", String.valueOf(o.id), "alipayapp_app_pay_string", ""), "支付成功");
    }

    Map<String, Object> recharge(User u, MallServer.Params p) {
        String action = p.get("action");
        int amount = "vip1year".equals(action) ? cat.data.get("vipPrice").getAsInt() : toInt(p.get("amount"), 0);
        if (!"recharge".equals(action) && !"vip1year".equals(action) || amount <= 0) {
            return fail(400, "recharge".equals(action) ? "请输入正确的充值金额" : "未知操作", null);
        }
        return ok(Map.of("alipayapp_app_pay_string", trade(u, action, amount, "recharge".equals(action) ? "余额充值" : "VIP年费")), "");
    }

    Map<String, Object> financeList(User u, MallServer.Params p) {
        List<Object> out = new ArrayList<>();
        for (Finance f : newestFirst(u.finance)) {
            out.add(Map.of("status", f.status(), "action", f.action(), "amount", num(f.amount()), "adddate", f.adddate(), "remark", f.remark()));
        }
        return ok(MallServer.page(out, p), "");
    }

    Map<String, Object> feedback(MallServer.Params p) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return fail(400, "反馈内容不能为空", null);
        }
        feedback.add(content);
        return ok(Map.of(), "反馈成功");
    }
}
