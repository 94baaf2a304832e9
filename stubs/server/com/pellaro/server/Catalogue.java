// Replacement for the merchant's server: the catalogue (categories, products, their variants and stock),
// its queries (category trees, search, filters, sorting, paging) and the shapes the app's models read.
package com.pellaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static com.pellaro.server.Store.d;
import static com.pellaro.server.Store.i;
import static com.pellaro.server.Store.s;

class Catalogue {
    private final Store st;

    Catalogue(Store st) {
        this.st = st;
    }

    String img(String rel) {
        return rel == null || rel.isEmpty() || rel.startsWith("http") ? String.valueOf(rel == null ? "" : rel) : st.baseUrl + "images/" + rel;
    }

    List<JsonObject> categories() {
        return st.objects(st.list("categories"));
    }

    JsonObject category(int id) {
        return Store.find(st.list("categories"), "categoryId", id);
    }

    List<JsonObject> children(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : categories())
            if (s(c, "parentCategory").equals(String.valueOf(id))) out.add(c);
        out.sort(Comparator.comparingInt(c -> i(c, "sequence")));
        return out;
    }

    // The category and every category below it
    Set<Integer> subtree(int id) {
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(id);
        for (JsonObject c : children(id)) ids.addAll(subtree(i(c, "categoryId")));
        return ids;
    }

    List<JsonObject> products() {
        return st.objects(st.list("products"));
    }

    JsonObject product(int id) {
        return Store.find(st.list("products"), "productId", id);
    }

    // [product, variant] for a variant id (pdId)
    JsonObject[] variant(int pdId) {
        for (JsonObject p : products())
            for (JsonElement v : p.getAsJsonArray("productDataList"))
                if (i(v.getAsJsonObject(), "id") == pdId) return new JsonObject[]{p, v.getAsJsonObject()};
        return null;
    }

    static boolean listed(JsonObject p) {
        return "Active".equalsIgnoreCase(s(p, "displayStatus")) && !p.get("isHidden").getAsBoolean();
    }

    // Listed products of the category tree, of all categories for id 0 (hidden=true: the hidden ones instead)
    List<JsonObject> inCategory(int id, boolean hidden) {
        Set<Integer> ids = id > 0 ? subtree(id) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products())
            if ((ids == null || ids.contains(i(p, "categoryId"))) && "Active".equalsIgnoreCase(s(p, "displayStatus"))
                    && p.get("isHidden").getAsBoolean() == hidden) out.add(p);
        return out;
    }

    List<JsonObject> byIds(String csv) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : csv == null ? new String[0] : csv.split(",")) {
            JsonObject p = id.trim().matches("\\d+") ? product(Integer.parseInt(id.trim())) : null;
            if (p != null && !out.contains(p)) out.add(p);
        }
        return out;
    }

    static double price(JsonObject variant, int priceType) {
        double p = d(variant, "price" + priceType);
        return p > 0 ? p : d(variant, "price1");
    }

    // Lowest variant price for the price type (the price a product is sorted and filtered by)
    static double price(JsonObject p, int priceType, boolean max) {
        double best = max ? 0 : Double.MAX_VALUE;
        for (JsonElement v : p.getAsJsonArray("productDataList")) {
            double x = price(v.getAsJsonObject(), priceType);
            best = max ? Math.max(best, x) : Math.min(best, x);
        }
        return best == Double.MAX_VALUE ? 0 : best;
    }

    static double stock(JsonObject p) {
        double n = 0;
        for (JsonElement v : p.getAsJsonArray("productDataList")) n += d(v.getAsJsonObject(), "availableStock");
        return n;
    }

    List<JsonObject> search(List<JsonObject> in, String text, String searchBy) {
        String t = text == null ? "" : text.trim().toLowerCase();
        String by = searchBy == null ? "" : searchBy.toLowerCase().replace(" ", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : in) {
            String hay;
            if (by.equals("modelno") || by.equals("itemcode")) {
                StringBuilder b = new StringBuilder(s(p, "itemCode"));
                for (JsonElement v : p.getAsJsonArray("productDataList")) b.append(' ').append(s(v.getAsJsonObject(), "itemCode"));
                hay = b.toString();
            } else if (by.equals("brand")) hay = s(p, "brand");
            else if (by.equals("name")) hay = s(p, "name");
            else hay = s(p, "name") + " " + s(p, "keywords") + " " + s(p, "itemCode") + " " + s(p, "brand");
            if (hay.toLowerCase().contains(t)) out.add(p);
        }
        return out;
    }

    // A filter is FilterType {value, requestKey, type}: a variant field, a product field or an additional detail
    static boolean matches(JsonObject p, JsonObject f) {
        String value = s(f, "value"), key = s(f, "requestKey"), type = s(f, "type");
        if (value.isEmpty()) return true;
        if (type.equalsIgnoreCase("additionalData")) {
            JsonObject extra = details(p);
            if (extra.has(key)) return s(extra, key).equalsIgnoreCase(value);
            for (String k : extra.keySet())
                if (s(extra, k).equalsIgnoreCase(value)) return true;
            return false;
        }
        if (p.has(type) && !p.get(type).isJsonArray()) return s(p, type).equalsIgnoreCase(value);
        for (JsonElement v : p.getAsJsonArray("productDataList"))
            if (s(v.getAsJsonObject(), type).equalsIgnoreCase(value)) return true;
        return false;
    }

    static JsonObject details(JsonObject p) {
        try {
            JsonElement e = JsonParser.parseString(s(p, "additionalDetails"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    // Filters given as a JSON array of FilterType objects or of JSON texts holding one
    static List<JsonObject> filters(String json) {
        List<JsonObject> out = new ArrayList<>();
        if (json == null || json.isEmpty()) return out;
        JsonElement e = JsonParser.parseString(json);
        for (JsonElement f : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
            JsonElement o = f.isJsonPrimitive() ? JsonParser.parseString(f.getAsString()) : f;
            if (o.isJsonObject()) out.add(o.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static void sort(List<JsonObject> list, String by, String type, int priceType) {
        Comparator<JsonObject> c;
        switch (by == null ? "" : by.toLowerCase()) {
            case "name": c = Comparator.comparing(p -> s(p, "name").toLowerCase()); break;
            case "itemcode": c = Comparator.comparing(p -> s(p, "itemCode").toLowerCase()); break;
            case "stock": c = Comparator.comparingDouble(Catalogue::stock); break;
            case "price": c = Comparator.comparingDouble(p -> price(p, priceType, false)); break;
            default: c = Comparator.comparing((JsonObject p) -> s(p, "creationDate")).reversed(); // new arrivals first
        }
        list.sort("desc".equalsIgnoreCase(type) ? c.reversed() : c);
    }

    // Filter groups of the products: price bounds, colours, sizes, brands and every additional detail
    JsonObject filterData(List<JsonObject> in, int priceType) {
        JsonObject out = new JsonObject();
        double min = Double.MAX_VALUE, max = 0;
        Set<String> colors = new TreeSet<>(), sizes = new TreeSet<>(), brands = new TreeSet<>();
        JsonObject extra = new JsonObject();
        for (JsonObject p : in) {
            min = Math.min(min, price(p, priceType, false));
            max = Math.max(max, price(p, priceType, true));
            if (!s(p, "brand").isEmpty()) brands.add(s(p, "brand"));
            for (JsonElement e : p.getAsJsonArray("productDataList")) {
                JsonObject v = e.getAsJsonObject();
                if (!s(v, "color").isEmpty()) colors.add(s(v, "color"));
                if (!s(v, "sizeUnitValue").isEmpty()) sizes.add(s(v, "sizeUnitValue"));
            }
            JsonObject det = details(p);
            for (String k : det.keySet()) {
                if (!extra.has(k)) extra.add(k, group(k, "additionalData", new TreeSet<>()));
                JsonArray vals = extra.getAsJsonObject(k).getAsJsonArray("value");
                if (!vals.contains(det.get(k))) vals.add(det.get(k));
            }
        }
        out.add("minprice", price(in.isEmpty() ? 0 : min));
        out.add("maxprice", price(max));
        out.add("color", group("Color", "color", colors));
        out.add("size", group("Size", "sizeUnitValue", sizes));
        out.add("brand", group("Brand", "brand", brands));
        for (String k : extra.keySet()) out.add(k, extra.get(k));
        return out;
    }

    private static JsonObject price(double v) {
        JsonObject o = new JsonObject();
        o.addProperty("value", String.valueOf((int) Math.floor(v)));
        return o;
    }

    private static JsonObject group(String title, String type, Set<String> values) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("type", type);
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        o.add("value", a);
        return o;
    }

    // ---- shapes of the app's models

    JsonObject asCategory(JsonObject c) {
        JsonObject o = c.deepCopy();
        int id = i(c, "categoryId");
        o.remove("image");
        o.addProperty("imageSource", s(c, "image"));
        o.addProperty("imageURL", img(s(c, "image")));
        o.addProperty("productCount", String.valueOf(inCategory(id, false).size()));
        o.addProperty("subCatCount", children(id).size());
        o.addProperty("noOfSubCategories", children(id).size());
        return o;
    }

    // Text fields the app reads without a null check get "" when the seed leaves them out
    private static void blank(JsonObject o, String... keys) {
        for (String k : keys) if (!o.has(k)) o.addProperty(k, "");
    }

    // dclist.Product with its variants as [ProductData]; price1 and priceToShow are the caller's, at its price type
    JsonObject asProduct(JsonObject p, int priceType) {
        JsonObject o = p.deepCopy();
        blank(o, "videoUrl", "levels", "taxType", "templates", "layouts", "supplierName", "supplierMobile", "supplierEmail",
                "avlPrice", "priceToShow", "scope", "sellerName", "fabric", "style", "brand", "keywords", "description");
        JsonObject cat = category(i(p, "categoryId"));
        o.addProperty("category", s(cat, "categoryName"));
        o.addProperty("imageURL", img(s(p, "imageSource")));
        o.addProperty("multiImageUrl", s(p, "multiImageUrls"));
        o.addProperty("stock", String.valueOf((long) stock(p)));
        o.addProperty("totalAvailableStock", stock(p));
        o.addProperty("minPrice", price(p, 1, false));
        o.addProperty("maxPrice", price(p, 1, true));
        Set<String> sizes = new LinkedHashSet<>(), colors = new LinkedHashSet<>();
        JsonArray data = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("productDataList")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.remove("godowns");
            v.addProperty("catId", i(p, "categoryId"));
            v.addProperty("dataName", s(p, "name"));
            v.addProperty("imageUrl", img(s(p, "imageSource")));
            v.addProperty("additionalDetails", s(p, "additionalDetails"));
            JsonObject prices = new JsonObject();
            for (int k = 1; k <= 7; k++) if (v.has("price" + k)) prices.add("price" + k, v.get("price" + k));
            v.add("prices", prices);
            v.addProperty("price1", price(e.getAsJsonObject(), priceType));
            blank(v, "color", "sizeUnit", "sizeUnitValue", "itemCode", "barcode", "discount", "rebate", "field_to_show_on_grid");
            if (!v.has("priceSlabList")) v.add("priceSlabList", new JsonArray());
            sizes.add(s(v, "sizeUnitValue"));
            colors.add(s(v, "color"));
            data.add(v);
        }
        o.add("productDataList", data);
        // the price the list shows: the variants' one price1 (as the cart and detail read it), else "Multiple"
        if (s(o, "priceToShow").isEmpty())
            o.addProperty("priceToShow", price(p, priceType, false) == price(p, priceType, true) ? Orders.money(price(p, priceType, false)) : "Multiple");
        o.addProperty("avlSizes", String.join(",", sizes));
        o.addProperty("avlColors", String.join(",", colors));
        return o;
    }

    // dclist.admin.Data / dclist.PaymentProduct / dclist.CartProduct: flat text fields, variants as productInfoList
    // (price1 at the given price type)
    JsonObject asData(JsonObject p, int priceType) {
        JsonObject o = new JsonObject();
        for (String k : p.keySet())
            if (p.get(k).isJsonPrimitive()) o.addProperty(k, p.get(k).getAsString());
        JsonObject att = p.has("attachment") ? p.getAsJsonObject("attachment") : null;
        o.addProperty("attachment", att == null ? "" : s(att, "id"));
        o.addProperty("category", s(category(i(p, "categoryId")), "categoryName"));
        o.addProperty("categoryIds", s(p, "categoryId"));
        o.addProperty("isHidden", s(p, "isHidden"));
        o.addProperty("barcode", s(p.getAsJsonArray("productDataList").get(0).getAsJsonObject(), "barcode"));
        JsonArray info = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("productDataList")) {
            JsonObject v = new JsonObject();
            for (String k : e.getAsJsonObject().keySet())
                if (e.getAsJsonObject().get(k).isJsonPrimitive()) v.add(k, e.getAsJsonObject().get(k));
            v.addProperty("imageUrl", img(s(p, "imageSource")));
            v.addProperty("price1", price(e.getAsJsonObject(), priceType));
            info.add(v);
        }
        o.add("productInfoList", info);
        return o;
    }

    // OpeningProduct of an album: name, style, productId, categoryName, itemCode, attachment, [ProductInfo]
    JsonObject asOpening(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "style", "itemCode"}) o.addProperty(k, s(p, k));
        o.addProperty("productId", i(p, "productId"));
        o.addProperty("categoryName", s(category(i(p, "categoryId")), "categoryName"));
        o.addProperty("attachment", p.has("attachment") ? s(p.getAsJsonObject("attachment"), "id") : "");
        o.add("productInfoList", asData(p, 1).get("productInfoList"));
        return o;
    }
}
