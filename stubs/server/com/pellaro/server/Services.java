// Replacement for the merchant's server: the WebServices calls (form POSTs to <host><merchant>/ws/<name>,
// answering {status, message, data}); see PROTOCOL.md section 2.
package com.pellaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.pellaro.server.Store.d;
import static com.pellaro.server.Store.fail;
import static com.pellaro.server.Store.i;
import static com.pellaro.server.Store.ok;
import static com.pellaro.server.Store.s;

/**
 * Builds one table of web-service handlers, each a lambda over the same Store, Catalogue and
 * Orders taken from the CatalogueServer, and routes each one at "ws/" plus its name. Handlers
 * identify the caller through who, check rights with staff, order or mineAlbum and with
 * Store.mayActFor, and answer through Store.ok or fail, or throw Store.Refused. Changes to users,
 * carts and albums are made while holding the Store's lock, and reading or removing orders holds
 * the Orders lock. The three account handlers check the login themselves; every other route is
 * wrapped so that who runs first.
 */
class Services {
    private final Store st;
    private final Catalogue cat;
    private final Orders ord;

    private Services(CatalogueServer s) {
        st = s.store;
        cat = s.cat;
        ord = s.orders;
    }

    // The caller named by username/password (null for a guest); a wrong pair is refused
    private JsonObject who(Req r, boolean required) throws Store.Refused {
        if (r.str("username", "").isEmpty()) {
            if (required) throw new Store.Refused("Please login first");
            return null;
        }
        return Api.webUser(st, r);
    }

    private JsonObject staff(Req r) throws Store.Refused {
        JsonObject u = who(r, true);
        if (!Store.staff(u)) throw new Store.Refused("Not allowed for " + s(u, "role"));
        return u;
    }

    static int priceType(JsonObject u) {
        return u == null ? 1 : Math.max(1, i(u, "priceType"));
    }

    private JsonObject products(List<JsonObject> found, Req r) throws Store.Refused {
        int pt = priceType(who(r, false));
        JsonArray out = new JsonArray();
        for (JsonObject p : found) out.add(cat.asProduct(p, pt));
        return ok("", out);
    }

    private JsonObject page(List<JsonObject> found, Req r) throws Store.Refused {
        return ok("", Store.page(products(found, r).getAsJsonArray("data"), r.num("offset", 0), r.num("limit", 0)));
    }

    private List<JsonObject> listed() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : cat.products()) if (Catalogue.listed(p)) out.add(p);
        return out;
    }

    // The value of a SOAP child that may repeat (ModifyOrders sends quantity twice): the last one
    private static String last(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonArray() ? e.getAsJsonArray().get(e.getAsJsonArray().size() - 1).getAsString() : e.getAsString();
    }

    private static JsonArray array(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private JsonObject order(Req r, JsonObject u) throws Store.Refused {
        JsonObject o = ord.find(r.num("quoteId", 0));
        if (o == null) throw new Store.Refused("No order " + r.get("quoteId"));
        JsonObject buyer = st.user(s(o, "registeredClientId"));
        boolean mine = i(o, "registeredClientId") == i(u, "userId") || Store.staff(u) || i(o, "deliveryBoyID") == i(u, "userId")
                || (buyer != null && s(buyer, "parentId").equals(s(u, "userId")));
        if (!mine) throw new Store.Refused("Order " + s(o, "orderNo") + " is not yours");
        return o;
    }

    // Orders newest first, of one status ("All" or "" = any, "Pending" = not yet shipped), paged
    private JsonObject orders(Req r, Predicate<JsonObject> keep) {
        String status = r.str("status", "All");
        List<JsonObject> found = new ArrayList<>();
        synchronized (ord) {
            for (JsonObject o : st.objects(st.orders))
                if (keep.test(o) && (status.isEmpty() || status.equalsIgnoreCase("All") || s(o, "status").equalsIgnoreCase(status)
                        || (status.equalsIgnoreCase("Pending") && Orders.OPEN_UNTIL_SHIPPED.contains(s(o, "status"))))) found.add(o);
        }
        found.sort(Comparator.comparingInt((JsonObject o) -> i(o, "quoteId")).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return ok("", Store.page(out, r.num("offset", 0), r.num("limit", 10)));
    }

    // dclist.Customer of a user
    private JsonObject customer(JsonObject u) {
        JsonObject c = Store.find(st.list("customers"), "custUserId", s(u, "userId")), o = new JsonObject();
        String[][] map = {{"custUserId", "userId"}, {"custLoginID", "loginId"}, {"custName", "name"}, {"custCompanyName", "companyName"},
                {"custContact", "mobile"}, {"custEmail", "email"}, {"custLandmark", "landmark"}, {"custUserAddress", "address"},
                {"custUserCity", "city"}, {"custUserState", "state"}, {"custUserCountry", "country"}, {"custUserRole", "role"},
                {"custUserStatus", "status"}, {"custPriceType", "priceType"}, {"custShowStock", "stockVisibility"}, {"pincode", "pincode"}};
        for (String[] m : map) o.addProperty(m[0], s(u, m[1]));
        o.addProperty("custId", s(c, "custId"));
        o.addProperty("latitude", d(c, "latitude"));
        o.addProperty("longitude", d(c, "longitude"));
        o.addProperty("subUsers", st.subUsers(u));
        return o;
    }

    private JsonObject album(Req r, JsonObject a) {
        for (String k : new String[]{"albumName", "description", "imageUrl", "productIds", "categoryName", "tag"})
            if (r.get(k) != null) a.addProperty(k, r.get(k).replace(st.baseUrl + "images/", ""));
        return a;
    }

    private JsonObject mineAlbum(Req r, JsonObject u) throws Store.Refused {
        JsonObject a = Store.find(st.albums, "id", r.num("id", 0));
        if (a == null) throw new Store.Refused("No album " + r.get("id"));
        if (i(a, "userId") != i(u, "userId") && !Store.staff(u)) throw new Store.Refused("Album " + s(a, "albumName") + " is not yours");
        return a;
    }

    static void register(CatalogueServer server) {
        Services v = new Services(server);
        Store st = v.st;
        Catalogue cat = v.cat;
        Orders ord = v.ord;
        Map<String, CatalogueServer.Handler> ws = new HashMap<>();

        ws.put("changePasswordRequest", r -> {
            JsonObject u;
            try {
                u = v.who(r, true);
            } catch (Store.Refused e) {
                JsonObject res = fail(e.getMessage());
                res.addProperty("data", 0);
                return res;
            }
            String pwd = r.str("newPassword", "");
            if (pwd.length() < 4 || pwd.equals(s(u, "password"))) {
                JsonObject res = fail(pwd.length() < 4 ? "The new password needs at least 4 characters" : "The new password must differ from the old one");
                res.addProperty("data", -1);
                return res;
            }
            u.addProperty("password", pwd);
            if (s(u, "status").equalsIgnoreCase("PwdReset")) u.addProperty("status", "Active");
            return ok("Password changed", new JsonPrimitive(i(u, "userId")));
        });
        // forgot password: the login ID or mobile number gets a one-time password (sent by SMS, here printed),
        // which becomes the password until the user sets a new one at the next login (status "PwdReset")
        ws.put("forgotPassword", r -> {
            String who = r.str("loginId", "").trim();
            JsonObject u = st.user(who);
            if (u == null) u = Store.find(st.list("users"), "mobile", who);
            if (u == null || i(u, "userId") <= 0) throw new Store.Refused("Unknown login ID " + r.get("loginId"));
            st.active(u);
            u.addProperty("password", String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000)));
            u.addProperty("status", "PwdReset");
            System.out.println("SMS to " + (s(u, "mobile").isEmpty() ? s(u, "loginId") : s(u, "mobile")) + ": your " + st.merchantName() + " one-time password is " + s(u, "password"));
            return ok("A one-time password was sent to " + (s(u, "mobile").isEmpty() ? s(u, "email") : s(u, "mobile")));
        });
        // sign-up: a new buyer waits as "Pending" until its code (sent by SMS, here printed) comes back or an admin approves it
        ws.put("registerUser", r -> {
            String login = r.str("loginId", "").trim();
            JsonObject u = Store.find(st.list("users"), "loginId", login);
            if (r.get("verifyCode") != null) {
                if (u == null || !s(u, "status").equalsIgnoreCase("Pending")) throw new Store.Refused("No registration waiting for " + login);
                if (!s(u, "verifyCode").equals(r.get("verifyCode").trim())) throw new Store.Refused("Wrong verification code");
                u.addProperty("status", "Active");
                u.remove("verifyCode");
                return ok("Registration verified", new JsonPrimitive(i(u, "userId")));
            }
            if (login.isEmpty() || r.str("password", "").length() < 4 || r.str("name", "").trim().isEmpty())
                throw new Store.Refused("Login ID, name and a password of at least 4 characters are required");
            if (u != null) throw new Store.Refused("Login ID " + login + " is already registered");
            // staff adding a customer: it goes under them (the form's password is the new customer's,
            // so the staff login is known by the username the app sends with every call)
            JsonObject by = r.str("username", "").isEmpty() ? null : Store.find(st.list("users"), "loginId", r.get("username"));
            if (by != null && !Store.staff(by)) by = null;
            JsonObject role = new JsonObject();
            role.addProperty("role", r.str("role", ""));
            if (Store.staff(role)) throw new Store.Refused("Role " + r.get("role") + " can't be chosen at sign-up");
            JsonObject referrer = r.str("referral", "").isEmpty() ? null : Store.find(st.list("users"), "mobile", r.get("referral").trim());
            if (!r.str("referral", "").isEmpty() && referrer == null) throw new Store.Refused("Unknown referral number " + r.get("referral"));
            synchronized (st) {
                u = st.seed.getAsJsonObject("newUser").deepCopy();
                int id = 0;
                for (JsonObject x : st.objects(st.list("users"))) id = Math.max(id, i(x, "userId"));
                u.addProperty("userId", String.valueOf(id + 1));
                u.addProperty("loginId", login);
                for (String k : new String[]{"password", "name", "companyName", "mobile", "email", "address", "city", "pincode", "gst", "profilePic", "images"})
                    u.addProperty(k, r.str(k, ""));
                if (!r.str("role", "").isEmpty()) u.addProperty("role", r.get("role"));
                if (referrer != null) u.addProperty("referredBy", s(referrer, "userId"));
                u.addProperty("latitude", r.dbl("latitude", 0));
                u.addProperty("longitude", r.dbl("longitude", 0));
                u.addProperty("status", "Pending");
                u.addProperty("verifyCode", String.valueOf(1000 + new java.security.SecureRandom().nextInt(9000)));
                st.list("users").add(u);
                if (by != null) {
                    u.addProperty("parentId", s(by, "userId"));
                    JsonObject link = new JsonObject();
                    link.addProperty("custUserId", s(u, "userId"));
                    link.addProperty("custId", "C-" + s(u, "userId"));
                    link.addProperty("salesPersonId", s(by, "userId"));
                    st.list("customers").add(link);
                }
            }
            System.out.println("SMS to " + (s(u, "mobile").isEmpty() ? login : s(u, "mobile")) + ": your " + st.merchantName() + " code is " + s(u, "verifyCode"));
            return ok("Registered, waiting for approval", new JsonPrimitive(i(u, "userId")));
        });
        ws.put("updateUser", r -> {
            JsonObject by = v.who(r, true), u = st.user(r.str("userId", ""));
            if (u == null) throw new Store.Refused("Unknown user " + r.get("userId"));
            st.mayActFor(by, i(u, "userId"));
            String login = r.str("loginId", s(u, "loginId")).trim();
            JsonObject other = Store.find(st.list("users"), "loginId", login);
            if (other != null && other != u) throw new Store.Refused("Login ID " + login + " is already registered");
            if (r.str("name", "").trim().isEmpty()) throw new Store.Refused("Name is required");
            synchronized (st) {
                u.addProperty("loginId", login);
                for (String k : new String[]{"name", "companyName", "mobile", "email", "address", "city", "pincode", "gst"})
                    if (r.get(k) != null) u.addProperty(k, r.get(k));
                if (!r.str("newPassword", "").isEmpty()) u.addProperty("password", r.get("newPassword"));
            }
            return ok("Customer updated", new JsonPrimitive(i(u, "userId")));
        });
        ws.put("getLatestAppVersion", r -> ok("", st.seed.get("appVersion")));
        CatalogueServer.Handler gcm = r -> {
            JsonObject u = v.who(r, true);
            st.mayActFor(u, r.num("userId", 0));
            if (r.str("gcmKey", "").isEmpty()) throw new Store.Refused("No device key");
            st.user(r.get("userId")).addProperty(r.ex.getRequestURI().getPath().endsWith("ForAdmin") ? "adminGcmKey" : "gcmKey", r.get("gcmKey"));
            return ok("Device registered");
        };
        ws.put("registerDeviceGCMId", gcm);
        ws.put("registerDeviceGCMIdForAdmin", gcm);
        ws.put("getAllPermissions", r -> ok("", st.list("permissions")));
        ws.put("getAllDepartments", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : st.objects(st.list("departments"))) {
                JsonObject o = d.deepCopy();
                o.addProperty("imageURL", cat.img(s(d, "image")));
                out.add(o);
            }
            return ok("", out);
        });
        ws.put("getAllSubCategoriesForNavigation", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : cat.children(r.num("categoryId", 0))) if (Api.visible(c)) out.add(cat.asCategory(c));
            return ok("", out);
        });
        ws.put("getAllLandings", r -> ok("", r.num("id", 0) == 0 ? st.list("landings")
                : Store.filter(st.list("landings"), l -> i(l, "id") == r.num("id", 0))));

        ws.put("getAllProductsByIds", r -> v.products(cat.byIds(r.get("productIds")), r));
        ws.put("getAllProductsBySearch", r -> v.page(cat.search(v.listed(), r.get("text"), r.get("searchBy")), r));
        ws.put("getAllProductsByBarcode", r -> {
            String code = r.str("barcode", "").trim();
            boolean exact = Boolean.parseBoolean(r.str("exact", "true"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : v.listed())
                for (JsonElement e : p.getAsJsonArray("productDataList")) {
                    String b = s(e.getAsJsonObject(), "barcode");
                    if (!code.isEmpty() && (exact ? b.equals(code) : b.contains(code)) && !found.contains(p)) found.add(p);
                }
            return v.products(found, r);
        });
        ws.put("getAllProductsWithPagination", r -> {
            int pt = v.priceType(v.who(r, false));
            List<JsonObject> found = cat.inCategory(r.num("categoryId", 0), false);
            Map<String, List<JsonObject>> groups = new HashMap<>();
            for (JsonObject f : Catalogue.filters(r.get("filters")))
                groups.computeIfAbsent(s(f, "type") + "/" + s(f, "requestKey"), k -> new ArrayList<>()).add(f);
            double min = r.num("minPrice", 0), max = r.num("maxPrice", 0);
            found.removeIf(p -> {
                for (List<JsonObject> g : groups.values())
                    if (g.stream().noneMatch(f -> Catalogue.matches(p, f))) return true;
                double price = Catalogue.price(p, pt, false);
                return price < min || (max > 0 && price > max);
            });
            Catalogue.sort(found, r.get("sortBy"), r.get("sortType"), pt);
            return v.page(found, r);
        });
        ws.put("getFilterProductsByCategoryId", r -> {
            // all of the category: a filter category's products are hidden from the catalogue
            List<JsonObject> all = cat.inCategory(r.num("categoryId", 0), false);
            all.addAll(cat.inCategory(r.num("categoryId", 0), true));
            return v.products(all, r);
        });
        ws.put("getProductsForFilter", r -> {
            List<JsonObject> found = v.listed();
            for (JsonObject f : Catalogue.filters(r.get("filter"))) found.removeIf(p -> !Catalogue.matches(p, f));
            return v.products(found, r);
        });
        ws.put("getAllProductsSuggestion", r -> {
            JsonObject p = cat.product(r.num("productId", 0));
            if (p == null) throw new Store.Refused("Unknown product " + r.get("productId"));
            List<JsonObject> found = cat.byIds(s(p, "productSuggestion"));
            if (found.isEmpty()) found = cat.inCategory(i(p, "categoryId"), false);
            found.removeIf(x -> x == p || !Catalogue.listed(x));
            double price = Catalogue.price(p, 1, false);
            if (Boolean.parseBoolean(r.str("sortSimilar", "false")))
                found.sort(Comparator.comparingDouble(x -> Math.abs(Catalogue.price(x, 1, false) - price)));
            return v.page(found, r);
        });
        ws.put("getNFCData", r -> ok("", st.seed.get("nfc")));
        ws.put("getAllPinCodes", r -> ok("", st.list("pincodes")));
        ws.put("getAllActiveStores", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : st.objects(st.list("stores")))
                if ("Active".equalsIgnoreCase(s(s, "status"))) {
                    JsonObject o = s.deepCopy(), ll = new JsonObject();
                    ll.add("latitude", s.get("latitude"));
                    ll.add("longitude", s.get("longitude"));
                    o.add("latLng", ll);
                    out.add(o);
                }
            return ok("", out);
        });
        ws.put("modifyProductNew", r -> {
            v.staff(r);
            JsonObject n = JsonParser.parseString(r.str("product", "{}")).getAsJsonObject();
            JsonObject p = Store.find(st.list("products"), "itemCode", s(n, "itemCode"));
            if (p == null || s(n, "itemCode").isEmpty()) throw new Store.Refused("No product with item code " + s(n, "itemCode"));
            synchronized (st) {
                for (String k : new String[]{"name", "description", "keywords", "videoUrl", "multiImageUrls", "imageSource", "additionalDetails", "displayStatus"})
                    if (n.has(k) && !n.get(k).isJsonNull()) p.add(k, n.get(k));
                if (n.has("displayStatus") && !n.get("displayStatus").isJsonNull()) p.addProperty("displayStatus", Api.status(s(n, "displayStatus")));
                if (i(n, "categoryId") > 0 && cat.category(i(n, "categoryId")) != null) p.addProperty("categoryId", i(n, "categoryId"));
                JsonArray info = n.has("productInfoList") && n.get("productInfoList").isJsonArray() ? n.getAsJsonArray("productInfoList") : new JsonArray();
                for (JsonElement e : p.getAsJsonArray("productDataList")) {
                    JsonObject var = e.getAsJsonObject(), src = Store.find(info, "id", i(var, "id"));
                    if (src == null && info.size() == 0 && d(n, "price1") > 0) src = n;
                    if (src != null) for (int k = 1; k <= 3; k++) if (d(src, "price" + k) > 0) var.addProperty("price" + k, d(src, "price" + k));
                }
            }
            return ok("Product updated");
        });
        ws.put("updateProductStatus", r -> {
            v.staff(r);
            JsonObject p = cat.product(r.num("productId", 0));
            if (p == null) throw new Store.Refused("Unknown product " + r.get("productId"));
            String status = Api.status(r.str("status", ""));
            if (!status.equalsIgnoreCase("Active") && !status.equalsIgnoreCase("Inactive")) throw new Store.Refused("Unknown status " + status);
            p.addProperty("displayStatus", status);
            return ok("Product is now " + status);
        });

        ws.put("createQuoteRequest", r -> {
            JsonObject u = v.who(r, true);
            if (r.soapOp == null || r.json == null || !r.json.getAsJsonObject().has("quoteData")) throw new Store.Refused("No quotation in the request");
            JsonObject q = r.json.getAsJsonObject().getAsJsonObject("quoteData");
            JsonObject buyer = u;
            if (!last(q, "registeredClientId").isEmpty() && Integer.parseInt(last(q, "registeredClientId")) != i(u, "userId")) {
                st.mayActFor(u, Integer.parseInt(last(q, "registeredClientId")));
                buyer = st.user(last(q, "registeredClientId"));
            }
            List<double[]> items = new ArrayList<>();
            for (JsonElement e : array(q.get("quoteDetails")))
                items.add(new double[]{Double.parseDouble(last(e.getAsJsonObject(), "pdId")), Double.parseDouble(last(e.getAsJsonObject(), "quantity"))});
            String status = r.soapOp.endsWith("ForStock") ? "Stock Requested" : r.soapOp.endsWith("ForSample") ? "Sampling" : "Ordered";
            JsonObject o = ord.place(buyer, u, items, q, status);
            synchronized (st) {
                JsonArray cart = st.carts.get(i(buyer, "userId"));
                for (int k = cart == null ? -1 : cart.size() - 1; k >= 0; k--)
                    for (double[] it : items) if (i(cart.get(k).getAsJsonObject(), "pdId") == (int) it[0]) { cart.remove(k); break; }
            }
            return ok("Order " + s(o, "orderNo") + " placed", new JsonPrimitive(i(o, "quoteId")));
        });
        ws.put("getQuoteRequests", r -> {
            JsonObject u = v.who(r, true);
            int userId = r.num("userId", i(u, "userId"));
            st.mayActFor(u, userId);
            boolean all = userId == i(u, "userId") && s(u, "role").equalsIgnoreCase("Admin");
            return v.orders(r, o -> all || i(o, "registeredClientId") == userId || i(o, "deliveryBoyID") == userId);
        });
        ws.put("getQuoteRequestsForBranch", r -> {
            JsonObject u = v.who(r, true);
            int userId = r.num("userId", i(u, "userId"));
            st.mayActFor(u, userId);
            return v.orders(r, o -> i(o, "branchID") == userId);
        });
        ws.put("getQuoteRequestsForPendingOrdersofSubUsers", r -> {
            JsonObject u = v.who(r, true);
            String parent = String.valueOf(r.num("parentId", i(u, "userId")));
            st.mayActFor(u, Integer.parseInt(parent));
            return v.orders(r, o -> s(st.user(s(o, "registeredClientId")), "parentId").equals(parent));
        });
        ws.put("getQuoteDetails", r -> ok("", v.order(r, v.who(r, true))));
        ws.put("cancelOrder", r -> {
            JsonObject u = v.who(r, true), o = v.order(r, u);
            ord.move(o, "Cancelled", u);
            return ok("Order " + s(o, "orderNo") + " cancelled");
        });
        ws.put("deleteOrder", r -> {
            JsonObject u = v.who(r, true), o = v.order(r, u);
            if (!s(o, "status").equalsIgnoreCase("Cancelled")) throw new Store.Refused("Only cancelled orders can be deleted");
            synchronized (ord) {
                st.orders.remove(o);
            }
            return ok("Order " + s(o, "orderNo") + " deleted");
        });
        ws.put("rescheduleQuote", r -> {
            JsonObject u = v.who(r, true), o = v.order(r, u);
            long at = (long) r.dbl("deliveryTime", 0);
            if (at < System.currentTimeMillis()) throw new Store.Refused("Pick a delivery time in the future");
            if (!Orders.OPEN_UNTIL_SHIPPED.contains(s(o, "status"))) throw new Store.Refused("Order " + s(o, "orderNo") + " is already " + s(o, "status"));
            o.addProperty("preferredDeliveryTime", at);
            o.addProperty("preferredDeliveryTimeToDisplay", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at)));
            return ok("Delivery moved to " + s(o, "preferredDeliveryTimeToDisplay"));
        });
        ws.put("createQuoteRequestAfterStockReply", r -> {
            JsonObject u = v.who(r, true), old = v.order(r, u);
            if (!s(old, "status").equalsIgnoreCase("Stock Replied") && !s(old, "status").equalsIgnoreCase("Stock Requested"))
                throw new Store.Refused("Order " + s(old, "orderNo") + " is " + s(old, "status") + ", not waiting for stock");
            List<double[]> items = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.str("cart", "[]")).getAsJsonArray())
                items.add(new double[]{i(e.getAsJsonObject(), "cartDataId"), d(e.getAsJsonObject(), "cartQty")});
            JsonObject q = new JsonObject();
            q.addProperty("requestorAddress", s(old, "requestorAddress"));
            q.addProperty("paymentType", s(old, "paymentType"));
            JsonObject o = ord.place(st.user(s(old, "registeredClientId")), u, items, q, "Ordered");
            o.addProperty("oldQuoteId", i(old, "quoteId"));
            o.addProperty("oldPoNumber", i(old, "poNumber"));
            ord.move(old, "Converted", u);
            return ok("Order " + s(o, "orderNo") + " placed", new JsonPrimitive(i(o, "quoteId")));
        });
        ws.put("applyPromo", r -> {
            JsonObject u = v.who(r, true);
            JsonObject buyer = r.num("userId", 0) > 0 ? st.user(r.get("userId")) : u;
            String[] pd = r.str("pdIds", "").split(","), qty = r.str("qtys", "").split(",");
            List<JsonObject> lines = new ArrayList<>();
            for (int k = 0; k < pd.length; k++)
                if (!pd[k].trim().isEmpty()) lines.add(ord.line(Integer.parseInt(pd[k].trim()), k < qty.length ? Double.parseDouble(qty[k]) : 1, v.priceType(buyer), false));
            if (lines.isEmpty()) {
                JsonObject whole = new JsonObject();
                whole.addProperty("totalAmount", r.str("amount", "0"));
                lines.add(whole);
            }
            return ok("Promo applied", new JsonPrimitive(Orders.money(ord.promo(r.str("promoCode", ""), buyer, lines))));
        });
        CatalogueServer.Handler assign = r -> {
            JsonObject u = v.staff(r), o = v.order(r, u), a = st.user(String.valueOf(r.num("assigneeId", 0)));
            boolean branch = r.ex.getRequestURI().getPath().endsWith("assignToBranch");
            String role = branch ? "Branch" : "Delivery Boy";
            if (a == null || !s(a, "role").equalsIgnoreCase(role)) throw new Store.Refused("User " + r.get("assigneeId") + " is not a " + role);
            o.addProperty(branch ? "branchID" : "deliveryBoyID", i(a, "userId"));
            return ok("Order " + s(o, "orderNo") + " assigned to " + s(a, "name"));
        };
        ws.put("assignToDeliveryBoy", assign);
        ws.put("assignToBranch", assign);
        ws.put("createOrderForCustomPayment", r -> {
            JsonObject u = v.who(r, true), p = JsonParser.parseString(r.str("product", "{}")).getAsJsonObject();
            st.mayActFor(u, r.num("customerId", 0));
            JsonObject o = ord.custom(st.user(r.get("customerId")), u, p, r.dbl("price", 0), r.str("voucherType", ""), s(p, "name"));
            o.addProperty("requestorComment", r.str("remarks", ""));
            o.addProperty("imageList", r.str("images", ""));
            return ok("Order " + s(o, "orderNo") + " created", new JsonPrimitive(i(o, "quoteId")));
        });
        ws.put("createOrderForOutstanding", r -> {
            JsonObject u = v.who(r, true), p = JsonParser.parseString(r.str("product", "{}")).getAsJsonObject();
            st.mayActFor(u, r.num("customerId", 0));
            JsonObject o = ord.custom(st.user(r.get("customerId")), u, p, r.dbl("price", 0), r.str("voucherType", ""), r.str("name", ""));
            return ok("Order " + s(o, "orderNo") + " created", new JsonPrimitive(i(o, "quoteId")));
        });
        ws.put("getSavedOrder", r -> {
            JsonObject u = v.who(r, true);
            st.mayActFor(u, r.num("userId", 0));
            return ok("", Store.filter(st.list("savedOrders"), o -> i(o, "userId") == r.num("userId", 0)));
        });
        ws.put("deleteSavedOrder", r -> {
            JsonObject u = v.who(r, true), o = Store.find(st.list("savedOrders"), "id", r.num("id", 0));
            if (o == null || (i(o, "userId") != i(u, "userId") && !Store.staff(u))) throw new Store.Refused("No saved order " + r.get("id"));
            st.list("savedOrders").remove(o);
            return ok("Saved order deleted");
        });

        ws.put("getUsersByParentId", r -> {
            JsonObject u = v.who(r, true);
            st.mayActFor(u, r.num("parentId", 0));
            JsonArray out = new JsonArray();
            for (JsonObject x : st.objects(st.list("users")))
                if (i(x, "parentId") == r.num("parentId", 0) && !s(x, "status").equalsIgnoreCase("Deleted")) out.add(v.customer(x));
            return ok("", out);
        });
        CatalogueServer.Handler customers = r -> {
            JsonObject u = v.who(r, true);
            JsonArray out = new JsonArray();
            for (JsonObject c : st.objects(st.list("customers")))
                if (s(u, "role").equalsIgnoreCase("Admin") || s(c, "salesPersonId").equals(s(u, "userId")))
                    out.add(v.customer(st.user(s(c, "custUserId"))));
            return ok("", out);
        };
        ws.put("getAllCustomers", customers);
        ws.put("getAllCustomerstoSync", customers);
        ws.put("getAllUsers", r -> {
            v.staff(r);
            JsonArray out = new JsonArray();
            for (JsonObject x : st.objects(st.list("users"))) out.add(Api.customer(st, x));
            return ok("", out);
        });
        ws.put("deleteCustomer", r -> {
            JsonObject u = v.who(r, true), c = Store.find(st.list("customers"), "custUserId", r.num("customerId", 0));
            JsonObject user = st.user(String.valueOf(r.num("customerId", 0)));
            boolean mine = c != null && (s(u, "role").equalsIgnoreCase("Admin") || s(c, "salesPersonId").equals(s(u, "userId")));
            if (mine) st.list("customers").remove(c);
            if (mine && user != null) user.addProperty("status", "Deleted");
            return mine ? ok("Customer removed", new JsonPrimitive(1)) : ok("Not your customer", new JsonPrimitive(0));
        });
        ws.put("getAllFeedback", r -> {
            JsonObject u = v.who(r, true);
            return ok("", Store.filter(st.list("feedback"), f -> Store.staff(u) || s(f, "userId").equals(s(u, "userId"))));
        });
        ws.put("deleteFeedbackRequest", r -> {
            JsonObject u = v.who(r, true), f = Store.find(st.list("feedback"), "id", r.num("id", 0));
            boolean mine = f != null && (Store.staff(u) || s(f, "userId").equals(s(u, "userId")));
            if (mine) st.list("feedback").remove(f);
            return ok(mine ? "Feedback deleted" : "No such feedback", new JsonPrimitive(mine ? 1 : 0));
        });
        ws.put("getAllMessages", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : st.objects(st.list("messages"))) {
                JsonObject o = m.deepCopy();
                o.addProperty("image", cat.img(s(m, "image")));
                out.add(o);
            }
            return ok("", out);
        });

        ws.put("getAllAlbums", r -> {
            JsonObject u = v.who(r, false);
            String userId = String.valueOf(r.num("userId", u == null ? 0 : i(u, "userId")));
            JsonArray out = new JsonArray();
            synchronized (st) {
                for (JsonObject a : st.objects(st.albums))
                    if (s(a, "userId").equals("0") || s(a, "userId").equals(userId)) {
                        JsonObject o = a.deepCopy();
                        o.addProperty("imageUrl", cat.img(s(a, "imageUrl")));
                        out.add(o);
                    }
            }
            return ok("", Store.page(out, r.num("offset", 0), r.num("limit", 0)));
        });
        ws.put("createNewAlbum", r -> {
            JsonObject u = v.who(r, true);
            if (r.str("albumName", "").trim().isEmpty()) throw new Store.Refused("Album name is required");
            synchronized (st) {
                for (JsonObject a : st.objects(st.albums))
                    if (s(a, "userId").equals(s(u, "userId")) && s(a, "albumName").equalsIgnoreCase(r.get("albumName"))
                            && s(a, "categoryName").equalsIgnoreCase(r.str("categoryName", "")) && s(a, "tag").equalsIgnoreCase(r.str("tag", "")))
                        throw new Store.Refused("Album " + r.get("albumName") + " already exists");
                JsonObject a = new JsonObject();
                a.addProperty("id", st.nextId());
                a.addProperty("userId", s(u, "userId"));
                st.albums.add(v.album(r, a));
                return ok("Album created", new JsonPrimitive(i(a, "id")));
            }
        });
        CatalogueServer.Handler update = r -> {
            JsonObject u = v.who(r, true);
            synchronized (st) {
                v.album(r, v.mineAlbum(r, u));
            }
            return ok("Album updated");
        };
        // adding from the product list: the sent products join the album's own, each once, after them
        ws.put("updateAlbum", r -> {
            JsonObject u = v.who(r, true);
            synchronized (st) {
                JsonObject a = v.mineAlbum(r, u);
                java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>();
                for (String id : (s(a, "productIds") + "," + r.str("productIds", "")).split(","))
                    if (!id.trim().isEmpty()) ids.add(id.trim());
                v.album(r, a).addProperty("productIds", String.join(",", ids));
            }
            return ok("Album updated");
        });
        ws.put("updateAlbumDelete", update);
        ws.put("updateAlbumName", update);
        ws.put("deleteAlbum", r -> {
            JsonObject u = v.who(r, true);
            synchronized (st) {
                st.albums.remove(v.mineAlbum(r, u));
            }
            return ok("Album deleted");
        });

        ws.put("getQuestions", r -> {
            JsonObject t = Store.find(st.list("trivia"), r.str("triviaId", "").isEmpty() ? "groupCode" : "triviaId",
                    r.str("triviaId", "").isEmpty() ? r.str("groupCode", "") : r.get("triviaId"));
            if (t == null) throw new Store.Refused("No questions for " + r.get("groupCode"));
            JsonObject q = new JsonObject();
            q.addProperty("triviaId", s(t, "triviaId"));
            q.add("questions", t.get("questions"));
            return q;
        });
        CatalogueServer.Handler upload = r -> {
            String name = r.str("fileName", "").replaceAll("[^A-Za-z0-9._-]", "_");
            if (name.isEmpty() || r.str("data", "").isEmpty()) throw new Store.Refused("No file");
            byte[] data = Base64.getMimeDecoder().decode(r.get("data"));
            return ok("Uploaded", new JsonPrimitive(st.saveUpload(r.str("folder", ""), name, data)));
        };
        ws.put("uploadFile", upload);
        ws.put("uploadAttachmentFile", upload);

        // a wrong username/password pair is refused everywhere; guests (no username) may read the catalogue, sign up and upload
        for (Map.Entry<String, CatalogueServer.Handler> e : ws.entrySet()) {
            boolean own = List.of("changePasswordRequest", "forgotPassword", "registerUser").contains(e.getKey());
            server.route(own ? e.getValue() : r -> {
                v.who(r, false);
                return e.getValue().handle(r);
            }, "ws/" + e.getKey());
        }
    }
}
