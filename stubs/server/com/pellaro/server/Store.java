// Replacement for the merchant's server: its data. The seed file gives the catalogue, users and config;
// carts, orders, albums, uploads, sessions and statuses live in memory and start again with each run.
package com.pellaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Holds the data read once from a JSON seed file, together with in-memory sessions, uploads, carts
 * and copies of the seed's orders and albums. Static helpers look up, filter and page JSON arrays,
 * and read fields so that null or unparsable values become "" or 0. Login, session lookup and
 * permission checks signal a refusal by throwing Refused.
 */
class Store {
    final JsonObject seed;
    final String merchant;
    String baseUrl;
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Req.Upload> uploads = new HashMap<>();
    final JsonArray orders = new JsonArray();
    final JsonArray albums;
    final Map<Integer, JsonArray> carts = new HashMap<>();
    private int lastId = 1000;

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        merchant = seed.get("merchantPath").getAsString();
        albums = list("albums").deepCopy();
        for (JsonElement o : list("orders")) orders.add(o.deepCopy());
    }

    synchronized int nextId() {
        return ++lastId;
    }

    JsonArray list(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all)
            if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static JsonObject find(JsonArray all, String field, Object value) {
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value)))
                return o;
        }
        return null;
    }

    static JsonArray page(JsonArray all, int offset, int limit) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(offset, 0); i < all.size() && (limit <= 0 || out.size() < limit); i++) out.add(all.get(i));
        return out;
    }

    static String s(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static double d(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String f) {
        return (int) d(o, f);
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = ok(message);
        o.add("data", data);
        return o;
    }

    // The config text the app applies: the seed's config with {host} pointed at this server
    String configText() {
        return seed.getAsJsonObject("config").toString().replace("{host}", baseUrl);
    }

    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    static final String BAD_LOGIN = "Invalid Login ID or Password";

    // Users: a login checks the password and the status; a session key names the user afterwards
    JsonObject login(String loginId, String password) throws Refused {
        JsonObject u = password(loginId, password);
        active(u);
        return u;
    }

    JsonObject password(String loginId, String password) throws Refused {
        JsonObject u = find(list("users"), "loginId", loginId == null ? "" : loginId.trim());
        if (u == null || !s(u, "password").equals(password)) throw new Refused(BAD_LOGIN);
        return u;
    }

    void active(JsonObject u) throws Refused {
        if (!s(u, "status").equalsIgnoreCase("Active") && !s(u, "status").equalsIgnoreCase("PwdReset"))
            throw new Refused("Your account is " + s(u, "status").toLowerCase() + ". Please contact " + merchantName());
    }

    String merchantName() {
        return s(seed.getAsJsonObject("config"), "brandName");
    }

    JsonObject user(String loginOrId) {
        JsonObject u = find(list("users"), "loginId", loginOrId);
        return u != null ? u : find(list("users"), "userId", loginOrId);
    }

    synchronized String openSession(JsonObject u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, i(u, "userId"));
        return key;
    }

    // Who is asking: the session (cookie JSESSIONID or header session_key) if any, else null
    synchronized JsonObject caller(Req r) {
        for (String k : new String[]{"session_key", "JSESSIONID"}) {
            String key = r.cookie(k);
            if (key != null && sessions.containsKey(key)) return user(String.valueOf(sessions.get(key)));
        }
        return null;
    }

    JsonObject session(Req r) throws Refused {
        JsonObject u = caller(r);
        if (u == null) throw new Refused("Session expired. Please login again.");
        return u;
    }

    int subUsers(JsonObject u) {
        return filter(list("users"), x -> s(x, "parentId").equals(s(u, "userId"))).size();
    }

    // Staff act for any buyer; a buyer only for itself and its sub-users
    static boolean staff(JsonObject u) {
        return List.of("admin", "sales executive", "agent", "branch", "manager").contains(s(u, "role").toLowerCase());
    }

    void mayActFor(JsonObject caller, int userId) throws Refused {
        JsonObject u = user(String.valueOf(userId));
        if (u == null) throw new Refused("Unknown user " + userId);
        if (i(caller, "userId") != userId && !staff(caller) && !s(u, "parentId").equals(s(caller, "userId")))
            throw new Refused("Not allowed for user " + userId);
    }

    // Files: uploads by their path (under images/), else a generated PNG for any image name (products, banners)
    Object file(String path) {
        Req.Upload u = uploads.get(key(path));
        if (u != null) return new CatalogueServer.Reply(200, u.data, u.type);
        String p = path.toLowerCase();
        if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp"))
            return new CatalogueServer.Reply(200, Req.png(path, 64, 64), "image/png");
        return null;
    }

    private String key(String path) {
        String k = path.toLowerCase();
        while (k.startsWith("images/") || k.startsWith(merchant.toLowerCase() + "/")) k = k.substring(k.indexOf('/') + 1);
        return k;
    }

    // Keeps an uploaded file; answers its path relative to <host>images/
    synchronized String saveUpload(String folder, String name, byte[] data) {
        String path = merchant.toUpperCase() + "/" + (folder.isEmpty() ? "Images" : folder) + "/" + nextId() + "_" + name;
        uploads.put(key(path), new Req.Upload(name, Req.typeOf(name), data));
        return path;
    }

    List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
