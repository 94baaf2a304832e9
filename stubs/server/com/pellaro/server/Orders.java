// Replacement for the merchant's server: orders (quotations). Prices come from the catalogue for the buyer's
// price type; it checks stock, minimums and promos, numbers orders, keeps stock and moves orders through statuses.
package com.pellaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.pellaro.server.Store.d;
import static com.pellaro.server.Store.i;
import static com.pellaro.server.Store.s;

class Orders {
    static final List<String> OPEN_UNTIL_SHIPPED = List.of("Ordered", "On Hold", "Packing", "Approved", "Stock Requested", "Stock Replied", "Sampling");
    private final Store st;
    private final Catalogue cat;
    final Map<Integer, JsonArray> history = new HashMap<>();
    private int lastNo;

    Orders(Store st, Catalogue cat) {
        this.st = st;
        this.cat = cat;
        for (JsonElement e : st.orders) {
            lastNo = Math.max(lastNo, i(e.getAsJsonObject(), "poNumber"));
            log(e.getAsJsonObject(), s(e.getAsJsonObject(), "requestorName"), "Customer", "", s(e.getAsJsonObject(), "status"));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    JsonObject find(int quoteId) {
        return Store.find(st.orders, "quoteId", quoteId);
    }

    JsonObject byNumber(String no) {
        JsonObject o = Store.find(st.orders, "orderNo", no);
        return o != null ? o : Store.find(st.orders, "poNumber", no);
    }

    // An order line: {productId, pdId, quantity}; answers a QuoteDetails priced for the price type (price1 too, as the app reads it)
    JsonObject line(int pdId, double qty, int priceType, boolean check) throws Store.Refused {
        JsonObject[] pv = cat.variant(pdId);
        if (pv == null) throw new Store.Refused("Product " + pdId + " is no longer available");
        JsonObject p = pv[0], v = pv[1];
        String label = s(p, "name") + " (" + s(v, "itemCode") + ")";
        if (!check) {
        } else if (qty <= 0) throw new Store.Refused("Quantity of " + label + " must be more than 0");
        else if (qty < i(p, "minQuantity")) throw new Store.Refused("Minimum order for " + label + " is " + i(p, "minQuantity"));
        else if (i(p, "multiplexer") > 1 && qty % i(p, "multiplexer") != 0)
            throw new Store.Refused(label + " is sold in multiples of " + i(p, "multiplexer"));
        else if (qty > d(v, "availableStock") && !p.get("outOfStockTakeOrder").getAsBoolean())
            throw new Store.Refused("Only " + (long) d(v, "availableStock") + " left of " + label);
        double price = Catalogue.price(v, priceType);
        double net = price * qty * (1 - d(v, "discount") / 100);
        JsonObject q = new JsonObject();
        q.addProperty("productId", i(p, "productId"));
        q.addProperty("pdId", pdId);
        q.addProperty("catId", i(p, "categoryId"));
        q.addProperty("quantity", qty);
        q.addProperty("price", price);
        q.addProperty("price1", price);
        for (int k = 2; k <= 7; k++) if (v.has("price" + k)) q.addProperty("price" + k, Catalogue.price(v, k));
        q.addProperty("productName", s(p, "name"));
        q.addProperty("productDesc", s(p, "description"));
        q.addProperty("productImage", s(p, "imageSource"));
        q.addProperty("productBrand", s(p, "brand"));
        q.addProperty("style", s(p, "style"));
        q.addProperty("GST", s(p, "GST"));
        q.addProperty("HSNCode", s(p, "HSNCode"));
        for (String k : new String[]{"sizeUnit", "sizeUnitValue", "color", "itemCode"}) q.addProperty(k, s(v, k));
        q.addProperty("availableStock", d(v, "availableStock"));
        q.addProperty("totalAmount", money(net));
        return q;
    }

    // Discount of a promo code for the lines ([QuoteDetails]) of a buyer; refuses with the reason
    double promo(String code, JsonObject user, List<JsonObject> lines) throws Store.Refused {
        JsonObject p = Store.find(st.list("promos"), "promoCode", code.trim());
        if (p == null) throw new Store.Refused("Invalid promo code " + code);
        if (s(p, "validUpto").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0)
            throw new Store.Refused("Promo code " + code + " expired on " + s(p, "validUpto"));
        if (p.has("users") && !p.getAsJsonArray("users").toString().contains("\"" + s(user, "userId") + "\""))
            throw new Store.Refused("Promo code " + code + " is not valid for your account");
        double total = 0, eligible = 0;
        for (JsonObject l : lines) {
            double amount = d(l, "totalAmount");
            total += amount;
            if (applies(p, i(l, "catId"), i(l, "productId"))) eligible += amount;
        }
        if (eligible <= 0) throw new Store.Refused("Promo code " + code + " does not apply to the items in your cart");
        if (total < d(p, "minAmount"))
            throw new Store.Refused("Add items worth " + money(d(p, "minAmount") - total) + " more to use " + code);
        double off = "percent".equalsIgnoreCase(s(p, "promoType")) ? eligible * d(p, "value") / 100 : d(p, "value");
        if (d(p, "maxDiscount") > 0) off = Math.min(off, d(p, "maxDiscount"));
        return Math.round(Math.min(off, eligible) * 100) / 100.0;
    }

    private boolean applies(JsonObject promo, int catId, int productId) {
        JsonArray cats = promo.getAsJsonArray("categories"), prods = promo.getAsJsonArray("products");
        if (cats.size() == 0 && prods.size() == 0) return true;
        for (JsonElement c : cats)
            if (cat.subtree(c.getAsInt()).contains(catId)) return true;
        for (JsonElement p : prods)
            if (p.getAsInt() == productId) return true;
        return false;
    }

    // Places an order for the buyer from lines {pdId, quantity}; quoteData gives the requestor's details
    synchronized JsonObject place(JsonObject buyer, JsonObject by, List<double[]> items, JsonObject quoteData, String status) throws Store.Refused {
        int priceType = Math.max(1, i(buyer, "priceType"));
        List<JsonObject> lines = new ArrayList<>();
        for (double[] it : items) {
            JsonObject l = null;
            for (JsonObject x : lines)
                if (i(x, "pdId") == (int) it[0]) l = x;
            double qty = it[1] + (l == null ? 0 : d(l, "quantity"));
            if (l != null) lines.remove(l);
            lines.add(line((int) it[0], qty, priceType, true));
        }
        // A custom order names items the catalogue doesn't hold in its remarks; the merchant prices it later
        boolean custom = "Custom Order".equalsIgnoreCase(s(quoteData, "orderType")) && !s(quoteData, "requestorRemarks").trim().isEmpty();
        if (lines.isEmpty() && !custom) throw new Store.Refused("The cart is empty");
        double sub = 0, gst = 0, qty = 0;
        double[] amt = new double[8];
        for (JsonObject l : lines) {
            double a = d(l, "totalAmount");
            sub += a;
            gst += a * d(l, "GST") / 100;
            qty += d(l, "quantity");
            for (int k = 1; k <= 7; k++) amt[k] += d(l, "price" + k) * d(l, "quantity");
        }
        if (sub > 0 && sub < d(buyer, "minOrderValue")) throw new Store.Refused("Minimum order value is " + money(d(buyer, "minOrderValue")));
        String code = s(quoteData, "promo");
        double off = code.isEmpty() ? 0 : promo(code, buyer, lines);
        JsonObject cfg = st.seed.getAsJsonObject("config");
        double delivery = cfg.get("calculateDeliveryCharge").getAsBoolean() && sub < d(cfg, "deliveryChargeLimit") ? d(cfg, "deliveryCharge") : 0;
        JsonObject courier = Store.find(st.list("couriers"), "courierId", s(quoteData, "courierId"));
        if (courier != null) delivery += d(courier, "amount");
        // stock leaves the godowns only once every line passed
        for (JsonObject l : lines) take(i(l, "pdId"), d(l, "quantity"));
        JsonObject o = new JsonObject();
        String[][] copy = {{"requestorAddress", "requestorAddress"}, {"requestorComment", "requestorRemarks"}, {"landmark", "landmark"},
                {"paymentType", "paymentType"}, {"preferredDeliveryTimeToDisplay", "preferredDeliveryTimeToDisplay"}, {"orderType", "orderType"},
                {"modeOfTransport", "modeOfTransport"}, {"requestorPAN", "requestorTIN"}, {"requestorVAT", "requestorVAT"},
                {"requestorCST", "requestorCST"}, {"clientGCMKey", "clientGCMKey"}, {"voucherType", "voucherType"}};
        for (String[] c : copy) o.addProperty(c[0], s(quoteData, c[1]));
        if (s(o, "requestorAddress").isEmpty()) o.addProperty("requestorAddress", s(buyer, "address"));
        o.addProperty("preferredDeliveryTime", (long) d(quoteData, "preferredDeliveryTime"));
        o.addProperty("sellerId", i(quoteData, "sellerId"));
        o.addProperty("priceType", priceType);
        o.addProperty("totalQty", (int) qty);
        for (int k = 1; k <= 7; k++) o.addProperty("totalAmt" + k, Math.round(amt[k] * 100) / 100.0);
        o.addProperty("totalProductGST", money(gst));
        o.addProperty("promoCode", code);
        o.addProperty("promoDiscount", money(off));
        o.addProperty("deliveryCharges", money(delivery));
        o.addProperty("netTotal", money(sub + gst - off + delivery));
        return save(o, buyer, by, lines, status);
    }

    // A one-line order at a price the caller names (custom payments, outstanding amounts)
    synchronized JsonObject custom(JsonObject buyer, JsonObject by, JsonObject product, double price, String voucher, String name) throws Store.Refused {
        if (price <= 0) throw new Store.Refused("Amount must be more than 0");
        JsonObject p = cat.product(i(product, "productId"));
        if (p == null) throw new Store.Refused("Unknown product " + s(product, "productId"));
        JsonObject l = line(i(p.getAsJsonArray("productDataList").get(0).getAsJsonObject(), "id"), 1, 1, false);
        l.addProperty("price", price);
        l.addProperty("price1", price);
        l.addProperty("totalAmount", money(price));
        JsonObject o = new JsonObject();
        o.addProperty("voucherType", voucher);
        o.addProperty("orderName", name);
        o.addProperty("priceType", Math.max(1, i(buyer, "priceType")));
        o.addProperty("totalQty", 1);
        o.addProperty("totalAmt1", price);
        o.addProperty("promoDiscount", "0.00");
        o.addProperty("deliveryCharges", "0.00");
        o.addProperty("netTotal", money(price));
        return save(o, buyer, by, List.of(l), "Ordered");
    }

    // Numbers the order (quoteId = poNumber, never reused), fills the buyer's details and keeps it
    private JsonObject save(JsonObject o, JsonObject buyer, JsonObject by, List<JsonObject> lines, String status) {
        int no = ++lastNo;
        o.addProperty("quoteId", no);
        o.addProperty("poNumber", no);
        o.addProperty("orderNo", "PI/" + new SimpleDateFormat("yyyy").format(new Date()) + "/" + String.format("%04d", no));
        o.addProperty("quoteUID", UUID.randomUUID().toString());
        o.addProperty("registeredClientId", i(buyer, "userId"));
        // the buyer and the invoice a receipt is taken against (api/receipt); the invoice bears the order number
        o.addProperty("customerNo", s(buyer, "userId"));
        o.addProperty("invoiceNo", s(o, "orderNo"));
        String[][] map = {{"requestorName", "name"}, {"requestorCompanyName", "companyName"}, {"requestorEmail", "email"},
                {"requestorPhone", "mobile"}, {"requestorCity", "city"}, {"requestorState", "state"}, {"requestorGSTNo", "gst"}, {"requestorRole", "role"}};
        for (String[] m : map) o.addProperty(m[0], s(buyer, m[1]));
        o.addProperty("requestDate", now());
        o.addProperty("status", status);
        o.addProperty("currencySymbol", s(buyer, "currency"));
        // where the order goes, for the order map (the buyer's customer record)
        JsonObject place = Store.find(st.list("customers"), "custUserId", s(buyer, "userId"));
        if (place != null) {
            o.addProperty("latitude", s(place, "latitude"));
            o.addProperty("longitude", s(place, "longitude"));
        }
        JsonArray details = new JsonArray();
        lines.forEach(details::add);
        o.add("quoteDetails", details);
        st.orders.add(o);
        log(o, s(by, "name"), s(by, "role"), "", status);
        return o;
    }

    // Stock out of (qty > 0) or back into (qty < 0) a variant, godown by godown
    private void take(int pdId, double qty) {
        JsonObject v = cat.variant(pdId)[1];
        double left = Math.max(0, d(v, "availableStock") - qty);
        v.addProperty("availableStock", qty > 0 ? left : d(v, "availableStock") - qty);
        JsonArray godowns = v.getAsJsonArray("godowns");
        double rest = qty;
        for (int k = 0; k < godowns.size() && rest != 0; k++) {
            JsonObject g = godowns.get(k).getAsJsonObject();
            double n = rest > 0 ? Math.min(rest, d(g, "stock")) : rest;
            g.addProperty("stock", d(g, "stock") - n);
            rest -= n;
        }
    }

    void log(JsonObject order, String by, String role, String from, String to) {
        JsonObject h = new JsonObject();
        h.addProperty("modifiedBy", by);
        h.addProperty("creationDate", now());
        h.addProperty("voucherType", s(order, "voucherType"));
        h.addProperty("userRole", role);
        h.addProperty("status", from);
        h.addProperty("tostatus", to);
        history.computeIfAbsent(i(order, "quoteId"), k -> new JsonArray()).add(h);
    }

    // Moves an order to a status: closed orders stay closed, shipped ones can't be cancelled, cancelled ones give stock back
    synchronized void move(JsonObject order, String to, JsonObject by) throws Store.Refused {
        String from = s(order, "status");
        List<String> known = new ArrayList<>();
        st.list("orderStatuses").forEach(e -> known.add(e.getAsString().toLowerCase()));
        known.addAll(List.of("stock replied", "converted"));
        if (!known.contains(to.toLowerCase())) throw new Store.Refused("Unknown order status " + to);
        if (from.equalsIgnoreCase("Delivered") || from.equalsIgnoreCase("Received") || from.equalsIgnoreCase("Cancelled") || from.equalsIgnoreCase("Converted"))
            throw new Store.Refused("Order " + s(order, "orderNo") + " is already " + from);
        if (to.equalsIgnoreCase("Cancelled") && !OPEN_UNTIL_SHIPPED.contains(from))
            throw new Store.Refused("Order " + s(order, "orderNo") + " is " + from + " and can no longer be cancelled");
        if (to.equalsIgnoreCase("Cancelled"))
            for (JsonElement e : order.getAsJsonArray("quoteDetails"))
                if (cat.variant(i(e.getAsJsonObject(), "pdId")) != null) take(i(e.getAsJsonObject(), "pdId"), -d(e.getAsJsonObject(), "quantity"));
        order.addProperty("status", to);
        log(order, s(by, "name"), s(by, "role"), from, to);
    }
}
