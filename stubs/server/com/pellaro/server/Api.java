// Replacement for the merchant's server: the REST calls of the app's Retrofit interfaces
// (APIInterface under <host><merchant>/api/..., APIInterfaceMcq under <host>mcq/...); see PROTOCOL.md section 1.
package com.pellaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.pellaro.server.Store.d;
import static com.pellaro.server.Store.fail;
import static com.pellaro.server.Store.i;
import static com.pellaro.server.Store.ok;
import static com.pellaro.server.Store.s;

class Api {
    static final String BAD_USER = "Invalid UserID/Password Received!";

    static void register(CatalogueServer s) {
        Store st = s.store;
        Catalogue cat = s.cat;
        Orders ord = s.orders;
        Map<String, String[]> trials = new HashMap<>();   // userId/pdId -> {start, end}
        Map<String, Integer> quizDone = new HashMap<>();  // userId/triviaId -> score

        s.route(r -> {
            if (!st.merchant.equalsIgnoreCase(r.str("merchant", ""))) return fail("Unknown merchant " + r.get("merchant"));
            if (!"client".equalsIgnoreCase(r.str("configType", "client"))) return fail("Unknown config type " + r.get("configType"));
            JsonObject res = ok("");
            String version = s(st.seed, "configVersion");
            if (!version.equals(r.str("version", "0"))) {
                JsonObject c = new JsonObject();
                c.addProperty("config", st.configText());
                c.addProperty("version", version);
                res.addProperty("message", c.toString());
            }
            return res;
        }, "api/config");

        s.route(r -> {
            JsonObject u = st.password(r.get("username"), r.str("password", ""));
            if (s(u, "status").equalsIgnoreCase("Pending")) {
                JsonObject wait = new JsonObject();
                wait.addProperty("userId", "-2");
                wait.addProperty("loginId", s(u, "loginId"));
                wait.addProperty("status", "Pending");
                return ok("Your registration is waiting for approval", wait);
            }
            st.active(u);
            if (!r.str("gcmKey", "").isEmpty()) u.addProperty("gcmKey", r.get("gcmKey"));
            u.addProperty("lastLogin", Orders.now());
            // a user holding change_order_status gets the statuses and voucher types it may set (UpdateQuotationStatus)
            JsonObject right = Store.find(st.list("permissions"), "permission_value", "change_order_status");
            String held = String.valueOf(u.get("permissions"));
            if (held.contains("\"change_order_status\"") || (right != null && held.matches(".*[\\[,\"]" + s(right, "permission_id") + "[\\],\"].*"))) {
                List<String> rights = new ArrayList<>();
                for (JsonElement e : st.list("orderStatuses")) rights.add(e.getAsString());
                for (JsonElement e : st.list("voucherTypes")) rights.add(e.getAsString());
                u.addProperty("updateOrderStatus", String.join(",", rights));
                u.add("voucherList", st.list("voucherTypes"));
            }
            String key = st.openSession(u);
            JsonObject data = userData(u);
            data.add("couriers", st.list("couriers"));
            return new CatalogueServer.Reply(200, ok("Login successful", data), null)
                    .header("session_key", key).header("Set-Cookie", "JSESSIONID=" + key + "; Path=/");
        }, "api/login");

        s.route(r -> {
            JsonObject u = st.session(r);
            int userId = r.num("userId", i(u, "userId"));
            st.mayActFor(u, userId);
            JsonArray data = new JsonArray(), rows = new JsonArray();
            Map<Integer, Double> qty = new LinkedHashMap<>();
            for (JsonElement e : st.carts.getOrDefault(userId, new JsonArray()))
                qty.merge(i(e.getAsJsonObject(), "productId"), d(e.getAsJsonObject(), "quantity"), Double::sum);
            for (Map.Entry<Integer, Double> e : qty.entrySet()) {
                data.add(cat.asData(cat.product(e.getKey()), Services.priceType(u)));
                JsonObject row = new JsonObject();
                row.addProperty("productId", e.getKey());
                row.addProperty("quantity", e.getValue());
                rows.add(row);
            }
            JsonObject res = ok("", data);
            res.add("cartdata", rows);
            return res;
        }, "api/cart");

        s.route(r -> {
            JsonObject u = st.session(r);
            int userId = r.num("userId", i(u, "userId")), productId = r.num("productId", 0), pdId = r.num("cartDataId", 0);
            st.mayActFor(u, userId);
            JsonObject p = cat.product(productId);
            if (p == null) throw new Store.Refused("Unknown product " + productId);
            JsonObject v = null;
            for (JsonElement e : p.getAsJsonArray("productDataList"))
                if (pdId == 0 || i(e.getAsJsonObject(), "id") == pdId) { v = e.getAsJsonObject(); break; }
            if (v == null) throw new Store.Refused("Product " + productId + " has no variant " + pdId);
            double q = r.dbl("qty", 0);
            if (q > d(v, "availableStock") && !p.get("outOfStockTakeOrder").getAsBoolean())
                throw new Store.Refused("Only " + (long) d(v, "availableStock") + " left of " + s(p, "name"));
            synchronized (st) {
                JsonArray cart = st.carts.computeIfAbsent(userId, k -> new JsonArray());
                int id = i(v, "id");
                for (int k = cart.size() - 1; k >= 0; k--)
                    if (i(cart.get(k).getAsJsonObject(), "pdId") == id) cart.remove(k);
                if (q > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("productId", productId);
                    row.addProperty("pdId", id);
                    row.addProperty("quantity", q);
                    cart.add(row);
                }
                JsonObject res = ok(q > 0 ? "Cart updated" : "Removed from cart");
                res.addProperty("data", String.valueOf(cart.size()));
                return res;
            }
        }, "api/cart/update");

        s.route(r -> users(st, st.session(r), r, null), "api/users/search");
        s.route(r -> users(st, st.session(r), r, r.str("role", "")), "api/users/searchOutstanding");

        s.route(r -> {
            JsonObject o = ord.byNumber(r.str("orderNo", ""));
            if (o == null) throw new Store.Refused("No order " + r.get("orderNo"));
            return ok("History of order " + s(o, "orderNo"), ord.history.getOrDefault(i(o, "quoteId"), new JsonArray()));
        }, "api/orders/history");

        s.route(r -> ok("", data(cat, cat.inCategory(r.num("categoryId", 0), true))), "api/products/hidden", "api/products/hiddenForHome");
        s.route(r -> ok("", data(cat, cat.inCategory(r.num("categoryId", 0), false))), "api/products/byCategory");
        s.route(r -> ok("", Store.page(data(cat, cat.inCategory(r.num("categoryId", 0), false)), r.num("offset", 0), r.num("limit", 20))),
                "api/products/home");

        s.route(r -> {
            JsonObject u = st.user(String.valueOf(r.num("userId", 0)));
            JsonArray out = new JsonArray();
            List<JsonObject> bills = new ArrayList<>();
            // the bills of the user's own parties: those whose parent chain reaches the user (all for the admin)
            for (JsonObject b : st.objects(st.list("bills")))
                if (u != null && (s(u, "role").equalsIgnoreCase("Admin") || under(st, st.user(s(b, "CustID")), u))) bills.add(b);
            bills.sort(java.util.Comparator.comparing((JsonObject b) -> s(st.user(s(b, "CustID")), "name").toLowerCase()).thenComparing(b -> s(b, "BillDate")));
            for (JsonObject b : bills) {
                JsonObject c = st.user(s(b, "CustID")), o = b.deepCopy();
                double receivable = 0, payable = 0;
                for (JsonObject x : bills)
                    if (s(x, "CustID").equals(s(b, "CustID"))) {
                        if (s(x, "BillType").equalsIgnoreCase("RECEIVABLE")) receivable += d(x, "Amount");
                        else payable += d(x, "Amount");
                    }
                boolean overdue = date(s(b, "DueDate")) < System.currentTimeMillis();
                o.addProperty("BillOverDue", overdue ? Orders.money(d(b, "Amount")) : "0.00");
                o.addProperty("TotalPayable", Orders.money(payable));
                o.addProperty("TotalReceivables", Orders.money(receivable));
                o.addProperty("ReceivableClosing", Orders.money(receivable));
                o.addProperty("PayableClosing", Orders.money(payable));
                o.addProperty("netBalanceAmount", Orders.money(receivable - payable));
                o.addProperty("CompanyName", s(c, "companyName"));
                o.addProperty("DisplayName", s(c, "name"));
                o.addProperty("SalesPersonIds", s(c, "parentId"));
                o.addProperty("type", 1);
                out.add(o);
            }
            return ok("", Store.page(out, r.num("offset", 0), 10));
        }, "api/reports/outstanding");

        s.route(r -> {
            boolean all = Boolean.parseBoolean(r.str("all", "false"));
            JsonArray out = new JsonArray();
            for (JsonObject c : cat.categories())
                if (all || (s(c, "parentCategory").isEmpty() && visible(c))) out.add(cat.asCategory(c));
            return ok("", out);
        }, "api/categories");

        s.route(r -> {
            if (cat.category(r.num("categoryId", 0)) == null) throw new Store.Refused("Unknown category " + r.get("categoryId"));
            JsonArray out = new JsonArray();
            for (JsonObject c : cat.children(r.num("categoryId", 0))) if (visible(c)) out.add(cat.asCategory(c));
            return ok("", out);
        }, "api/categories/sub");

        s.route(r -> {
            JsonArray out = new JsonArray();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()), user = String.valueOf(r.num("userId", 0));
            for (JsonObject p : st.objects(st.list("promos")))
                if (s(p, "validUpto").compareTo(today) >= 0 && (!p.has("users") || p.getAsJsonArray("users").toString().contains("\"" + user + "\""))) {
                    JsonObject o = p.deepCopy();
                    o.addProperty("image", cat.img(s(p, "image")));
                    out.add(o);
                }
            return ok("", out);
        }, "api/promos");

        s.route(r -> {
            JsonObject u = r.str("username", "").isEmpty() ? null : webUser(st, r);
            int priceType = u == null ? 1 : Math.max(1, i(u, "priceType"));
            JsonObject res = ok("");
            res.add("filterData", cat.filterData(cat.inCategory(r.num("categoryId", 0), false), priceType));
            return res;
        }, "api/filters", "GetFilterOptions");

        s.route(r -> {
            JsonObject[] pv = cat.variant(r.num("pdId", 0));
            if (pv == null || i(pv[0], "productId") != r.num("productId", 0)) throw new Store.Refused("Unknown product");
            JsonObject u = st.user(String.valueOf(r.num("userId", 0)));
            if (u == null || !"true".equalsIgnoreCase(s(u, "stockVisibility"))) throw new Store.Refused("Stock is not shown for this account");
            JsonArray list = new JsonArray();
            for (JsonElement e : pv[1].getAsJsonArray("godowns")) {
                JsonObject g = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("stock", String.valueOf((long) d(g, "stock")));
                o.addProperty("godownName", s(g, "godownName"));
                o.addProperty("rackName", s(g, "rackName"));
                o.addProperty("type", "Godown");
                list.add(o);
            }
            JsonObject stock = new JsonObject(), res = ok("");
            stock.add("stockList", list);
            res.add("stock", stock);
            return res;
        }, "api/godowns");

        s.route(r -> {
            JsonObject c = cat.category(r.num("categoryId", 0));
            if (c == null) throw new Store.Refused("Unknown category " + r.get("categoryId"));
            JsonObject f = r.str("filter", "").isEmpty() ? new JsonObject() : JsonParser.parseString(r.get("filter")).getAsJsonObject();
            List<JsonObject> found = cat.search(cat.inCategory(i(c, "categoryId"), false), r.str("search", ""), "");
            found.removeIf(p -> !within(p, f));
            double min = Double.MAX_VALUE, max = 0, stock = 0;
            int variants = 0;
            Set<String> brands = new LinkedHashSet<>();
            for (JsonObject p : found) {
                min = Math.min(min, Catalogue.price(p, 1, false));
                max = Math.max(max, Catalogue.price(p, 1, true));
                stock += Catalogue.stock(p);
                variants += p.getAsJsonArray("productDataList").size();
                brands.add(s(p, "brand"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("categoryId", s(c, "categoryId"));
            data.addProperty("Category", s(c, "categoryName"));
            data.addProperty("Description", s(c, "categoryDescription"));
            data.addProperty("Products", String.valueOf(found.size()));
            data.addProperty("Variants", String.valueOf(variants));
            data.addProperty("In stock", String.valueOf((long) stock));
            data.addProperty("Price range", found.isEmpty() ? "" : Orders.money(min) + " - " + Orders.money(max));
            data.addProperty("Brands", String.join(", ", brands));
            JsonObject res = ok("");
            res.add("data", data);
            return res;
        }, "api/categories/info");

        s.route(r -> trial(st, cat, ord, trials, r, false), "api/tryNow/check");
        s.route(r -> trial(st, cat, ord, trials, r, true), "api/tryNow/add");

        s.route(r -> {
            JsonObject u = st.session(r);
            int userId = r.num("userId", i(u, "userId"));
            st.mayActFor(u, userId);
            String name = r.str("albumName", ""), tag = r.str("tag", ""), category = r.str("category", "");
            List<JsonObject> found = new ArrayList<>();
            synchronized (st) {
                for (JsonObject a : st.objects(st.albums))
                    if ((s(a, "userId").equals("0") || i(a, "userId") == userId) && (name.isEmpty() || s(a, "albumName").equalsIgnoreCase(name))
                            && (tag.isEmpty() || s(a, "tag").equalsIgnoreCase(tag)) && (category.isEmpty() || s(a, "categoryName").equalsIgnoreCase(category)))
                        for (JsonObject p : cat.byIds(s(a, "productIds"))) if (!found.contains(p)) found.add(p);
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : found) out.add(cat.asOpening(p));
            return ok("", Store.page(out, r.num("offset", 0), r.num("limit", 20)));
        }, "api/albums/products");

        s.route(r -> {
            JsonObject n = JsonParser.parseString(r.str("product", "{}")).getAsJsonObject();
            return ok("Product added", new com.google.gson.JsonPrimitive(String.valueOf(addProduct(st, cat, n))));
        }, "api/products/add");

        s.route(r -> {
            mcqMerchant(st, r);
            JsonObject t = Store.find(st.list("trivia"), "groupCode", r.str("groupCode", ""));
            if (t == null) throw new Store.Refused("No questions for " + r.get("groupCode"));
            JsonObject q = new JsonObject();
            q.addProperty("triviaId", s(t, "triviaId"));
            q.add("questions", t.get("questions"));
            return ok(q.toString());
        }, "mcq/questions");

        s.route(r -> {
            mcqMerchant(st, r);
            JsonObject u = st.user(String.valueOf(r.num("userId", 0)));
            if (u == null || !s(u, "password").equals(r.str("password", ""))) throw new Store.Refused(BAD_USER);
            JsonObject t = Store.find(st.list("trivia"), "triviaId", r.str("triviaId", ""));
            if (t == null) throw new Store.Refused("Unknown questionnaire " + r.get("triviaId"));
            String key = s(u, "userId") + "/" + s(t, "triviaId");
            synchronized (quizDone) {
                if (quizDone.containsKey(key)) throw new Store.Refused("You have already submitted this questionnaire");
                int right = 0;
                for (JsonElement a : JsonParser.parseString(r.str("answers", "[]")).getAsJsonArray()) {
                    JsonObject q = Store.find(t.getAsJsonArray("questions"), "question", s(a.getAsJsonObject(), "question"));
                    if (q != null && s(q, "correctAnswer").equalsIgnoreCase(s(a.getAsJsonObject(), "answer").trim())) right++;
                }
                quizDone.put(key, right);
                return ok("You answered " + right + " of " + t.getAsJsonArray("questions").size() + " correctly");
            }
        }, "mcq/submit");
    }

    static JsonObject userData(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"password", "parentId", "gcmKey", "adminGcmKey", "lastLogin"}) o.remove(k);
        o.addProperty("billingAddress", addresses(u, "billingAddresses"));
        o.addProperty("shippingAddress", addresses(u, "shippingAddresses"));
        return o;
    }

    // The buyer's addresses as the app's address tabs read them: the JSON text of a list of
    // {name, company, address, city, state, email, contact}; the seed's list, else the profile's address
    static String addresses(JsonObject u, String key) {
        if (u.has(key)) return u.get(key).toString();
        JsonObject a = new JsonObject();
        String[][] m = {{"name", "name"}, {"company", "companyName"}, {"address", "address"}, {"city", "city"},
                {"state", "state"}, {"email", "email"}, {"contact", "mobile"}};
        for (String[] f : m) a.addProperty(f[0], s(u, f[1]));
        JsonArray list = new JsonArray();
        list.add(a);
        return list.toString();
    }

    static boolean visible(JsonObject c) {
        return "Active".equalsIgnoreCase(s(c, "status")) && !"true".equalsIgnoreCase(s(c, "hiddenCategory"));
    }

    static JsonArray data(Catalogue cat, List<JsonObject> products) {
        JsonArray out = new JsonArray();
        for (JsonObject p : products) out.add(cat.asData(p, 1));
        return out;
    }

    static long date(String ymd) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(ymd).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    // username/password given with the request (plain, as the app sends them)
    static JsonObject webUser(Store st, Req r) throws Store.Refused {
        try {
            return st.login(r.get("username"), r.str("password", ""));
        } catch (Store.Refused e) {
            throw new Store.Refused(BAD_USER);
        }
    }

    // FilterOptions {brand[], color[], sizeUnitValue[], sizeUnit[], minPrice, maxPrice}
    static boolean within(JsonObject p, JsonObject f) {
        for (String k : new String[]{"brand", "color", "sizeUnitValue", "sizeUnit"}) {
            if (!f.has(k) || !f.get(k).isJsonArray() || f.getAsJsonArray(k).size() == 0) continue;
            boolean any = false;
            for (JsonElement v : f.getAsJsonArray(k)) {
                JsonObject t = new JsonObject();
                t.addProperty("value", v.getAsString());
                t.addProperty("type", k);
                any |= Catalogue.matches(p, t);
            }
            if (!any) return false;
        }
        double price = Catalogue.price(p, 1, false);
        return price >= d(f, "minPrice") && (d(f, "maxPrice") <= 0 || price <= d(f, "maxPrice"));
    }

    // Users the caller may see: staff all (sales persons their own buyers), buyers their sub-users
    static Object users(Store st, JsonObject caller, Req r, String role) {
        String q = r.str("query", "").toLowerCase();
        JsonArray all = new JsonArray();
        for (JsonObject u : st.objects(st.list("users"))) {
            boolean mine = s(caller, "role").equalsIgnoreCase("Admin") || under(st, u, caller);
            String hay = (s(u, "name") + " " + s(u, "loginId") + " " + s(u, "companyName") + " " + s(u, "mobile") + " " + s(u, "city")).toLowerCase();
            if (!mine || !hay.contains(q) || i(u, "userId") == i(caller, "userId")) continue;
            if (role != null && (outstanding(st, u) <= 0 || (!role.isEmpty() && !role.equalsIgnoreCase(s(u, "role"))))) continue;
            all.add(customer(st, u));
        }
        JsonObject res = ok("");
        res.addProperty("totalUsers", String.valueOf(all.size()));
        res.add("customer", Store.page(all, r.num("offset", 0), r.num("limit", 20)));
        return res;
    }

    // Whether the user is the boss or stands below it (parent, parent's parent, ...)
    static boolean under(Store st, JsonObject u, JsonObject boss) {
        for (int depth = 0; u != null && depth < 10; depth++, u = st.user(s(u, "parentId")))
            if (s(u, "userId").equals(s(boss, "userId"))) return true;
        return false;
    }

    static double outstanding(Store st, JsonObject u) {
        double n = 0;
        for (JsonObject b : st.objects(st.list("bills"))) if (s(b, "CustID").equals(s(u, "userId"))) n += d(b, "Amount");
        return n;
    }

    // UserResponse.Customer
    static JsonObject customer(Store st, JsonObject u) {
        JsonObject o = new JsonObject();
        String[][] map = {{"userId", "userId"}, {"loginId", "loginId"}, {"displayName", "name"}, {"companyName", "companyName"},
                {"address", "address"}, {"landmark", "landmark"}, {"city", "city"}, {"state", "state"}, {"country", "country"},
                {"pincode", "pincode"}, {"contactNumber", "mobile"}, {"emailId", "email"}, {"userStatus", "status"}, {"userRole", "role"}};
        for (String[] m : map) o.addProperty(m[0], s(u, m[1]));
        o.addProperty("lastLogin", s(u, "lastLogin"));
        o.addProperty("subUsers", String.valueOf(st.subUsers(u)));
        return o;
    }

    // Try-now trials: a variant may be tried once for a few days; data 0 = none, 1 = running, 2 = over
    static Object trial(Store st, Catalogue cat, Orders ord, Map<String, String[]> trials, Req r, boolean add) throws Store.Refused {
        JsonObject u = st.session(r);
        int userId = r.num("userId", i(u, "userId"));
        st.mayActFor(u, userId);
        JsonObject[] pv = cat.variant(r.num("pdId", 0));
        if (pv == null || i(pv[0], "productId") != r.num("productId", 0)) throw new Store.Refused("Unknown product");
        String key = userId + "/" + r.num("pdId", 0);
        synchronized (trials) {
            String[] t = trials.get(key);
            if (add) {
                if (t != null) throw new Store.Refused("A trial of this product was already taken");
                long days = (long) d(st.seed, "tryNowDays") > 0 ? (long) d(st.seed, "tryNowDays") : 7;
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                t = new String[]{f.format(new Date()), f.format(new Date(System.currentTimeMillis() + days * 86400000L))};
                trials.put(key, t);
            }
            boolean bought = false;
            for (JsonElement e : st.orders) {
                JsonObject o = e.getAsJsonObject();
                if (i(o, "registeredClientId") == userId && (s(o, "status").equalsIgnoreCase("Delivered") || s(o, "status").equalsIgnoreCase("Received")))
                    for (JsonElement l : o.getAsJsonArray("quoteDetails"))
                        bought |= i(l.getAsJsonObject(), "productId") == r.num("productId", 0);
            }
            String state = t == null ? "0" : date(t[1]) + 86400000L > System.currentTimeMillis() ? "1" : "2";
            JsonObject res = t == null && !add ? fail("No trial taken") : ok(add ? "Trial added" : "Trial " + (state.equals("1") ? "running" : "over"));
            res.addProperty("data", state);
            res.addProperty("enddate", t == null ? "" : t[1]);
            res.addProperty("typeofpurchase", bought ? "1" : "0");
            return res;
        }
    }

    // ProductsServiceRequestNew: a new product, its variants from productInfoList (or one from price1..3)
    static int addProduct(Store st, Catalogue cat, JsonObject n) throws Store.Refused {
        if (s(n, "name").trim().isEmpty()) throw new Store.Refused("Product name is required");
        if (cat.category(i(n, "categoryId")) == null) throw new Store.Refused("Unknown category " + s(n, "categoryId"));
        synchronized (st) {
            for (JsonObject p : cat.products())
                if (!s(n, "itemCode").isEmpty() && s(p, "itemCode").equalsIgnoreCase(s(n, "itemCode")))
                    throw new Store.Refused("Item code " + s(n, "itemCode") + " is already used by " + s(p, "name"));
            int id = 0;
            for (JsonObject p : cat.products()) id = Math.max(id, i(p, "productId"));
            id++;
            JsonObject p = new JsonObject();
            for (String k : new String[]{"name", "itemCode", "description", "keywords", "videoUrl", "multiImageUrls", "imageSource", "additionalDetails"})
                p.addProperty(k, s(n, k));
            p.addProperty("productId", id);
            p.addProperty("categoryId", i(n, "categoryId"));
            p.addProperty("displayStatus", status(s(n, "displayStatus")));
            p.addProperty("isHidden", false);
            p.addProperty("outOfStockTakeOrder", false);
            p.addProperty("minQuantity", 1);
            p.addProperty("multiplexer", 1);
            p.addProperty("GST", "0");
            p.addProperty("creationDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            JsonArray variants = new JsonArray();
            JsonArray info = n.has("productInfoList") && n.get("productInfoList").isJsonArray() ? n.getAsJsonArray("productInfoList") : new JsonArray();
            if (info.size() == 0) info.add(n);
            for (JsonElement e : info) {
                JsonObject src = e.getAsJsonObject(), v = new JsonObject();
                v.addProperty("id", id * 10 + variants.size() + 1);
                for (String k : new String[]{"itemCode", "color", "sizeUnitValue"}) v.addProperty(k, s(src, k));
                for (int k = 1; k <= 3; k++) v.addProperty("price" + k, d(src, "price" + k));
                v.addProperty("availableStock", 0);
                v.addProperty("discount", "0");
                v.add("godowns", new JsonArray());
                variants.add(v);
            }
            p.add("productDataList", variants);
            st.list("products").add(p);
            return id;
        }
    }

    // The app's "Available" / "Unavailable" (AddProductDialog, UpdateProductDialog) are the listing's "Active" / "Inactive"
    static String status(String app) {
        return app.isEmpty() || app.equalsIgnoreCase("Available") ? "Active" : app.equalsIgnoreCase("Unavailable") ? "Inactive" : app;
    }

    static void mcqMerchant(Store st, Req r) throws Store.Refused {
        String m = r.ex.getRequestHeaders().getFirst("X-Merchant");
        if (m == null || !m.equalsIgnoreCase(st.merchant)) throw new Store.Refused("Unknown merchant " + m);
    }
}
