// Replacement for the merchant's server: the plain URLs the app's HttpConnector calls and downloads reach
// (web-panel login, order status, receipts, last prices, attachments, invoices, the payment page); PROTOCOL.md section 3.
package com.pellaro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.pellaro.server.Store.d;
import static com.pellaro.server.Store.fail;
import static com.pellaro.server.Store.i;
import static com.pellaro.server.Store.ok;
import static com.pellaro.server.Store.s;

/**
 * Registers handlers on the given CatalogueServer for the web-panel pages, receipt and status
 * changes, payment data and the payment page, last price, feedback, attachments and generated
 * documents. The handlers read and change the Store's seed lists and orders. Some refusals are
 * thrown as Store.Refused, while others are caught and turned into text or HTML answers. The pdf
 * method writes a one-page Courier PDF, building its cross-reference table from the byte offsets
 * of its objects.
 */
class Web {
    static void register(CatalogueServer s) {
        Store st = s.store;
        Orders ord = s.orders;
        Map<String, String> notified = new HashMap<>();

        // web-panel login: "adminpanel.jsp" and a session cookie when the pair is right; with redirect, on to that page
        s.route(r -> {
            try {
                String key = st.openSession(st.login(r.get("username"), r.str("password", "")));
                CatalogueServer.Reply to = r.get("redirect") == null ? new CatalogueServer.Reply(200, "adminpanel.jsp", "text/plain")
                        : new CatalogueServer.Reply(302, "", "text/plain").header("Location", r.get("redirect"));
                return to.header("Set-Cookie", "JSESSIONID=" + key + "; Path=/");
            } catch (Store.Refused e) {
                return new CatalogueServer.Reply(200, e.getMessage(), "text/plain");
            }
        }, "loginvalidation.jsp");

        // product page of the web panel (AdminWebActivity, signed in by the redirect above): the product's name, item code,
        // first price and status; a POST from staff saves them
        s.route(r -> {
            JsonObject u = st.session(r), p = s.cat.product(r.num("productId", 0));
            if (p == null) return page(st, "<p>Unknown product " + esc(r.str("productId", "")) + "</p>");
            String said = "";
            if (r.ex.getRequestMethod().equals("POST")) {
                if (!Store.staff(u)) throw new Store.Refused("Not allowed for " + s(u, "role"));
                JsonObject other = Store.find(st.list("products"), "itemCode", r.str("itemCode", ""));
                if (r.str("name", "").trim().isEmpty() || r.str("itemCode", "").trim().isEmpty()) said = "Name and item code are required";
                else if (other != null && other != p) said = "Item code " + r.get("itemCode") + " is already used by " + s(other, "name");
                else synchronized (st) {
                    p.addProperty("name", r.get("name").trim());
                    p.addProperty("itemCode", r.get("itemCode").trim());
                    p.addProperty("displayStatus", Api.status(r.str("displayStatus", "")));
                    for (JsonElement v : p.getAsJsonArray("productDataList"))
                        if (r.dbl("price1", 0) > 0) v.getAsJsonObject().addProperty("price1", r.dbl("price1", 0));
                    said = "Saved";
                }
            }
            double price = Catalogue.price(p.getAsJsonArray("productDataList").get(0).getAsJsonObject(), 1);
            boolean active = "Active".equalsIgnoreCase(s(p, "displayStatus"));
            return page(st, "<p>" + esc(said) + "</p><form method='post'><input type='hidden' name='productId' value='" + i(p, "productId") + "'>"
                    + "<p>Name <input name='name' value='" + esc(s(p, "name")).replace("'", "&#39;") + "'></p>"
                    + "<p>Item code <input name='itemCode' value='" + esc(s(p, "itemCode")).replace("'", "&#39;") + "'></p>"
                    + "<p>Price <input name='price1' value='" + price + "'></p><p>Status <select name='displayStatus'>"
                    + "<option" + (active ? " selected" : "") + ">Active</option><option" + (active ? "" : " selected") + ">Inactive</option></select></p>"
                    + "<button>Save</button></form>");
        }, "add-product.jsp");

        // customer form of the web panel (AddUserWeviewActivity, signed in by the redirect above): a POST from staff adds
        // the customer under them through the sign-up call (registerUser), the mobile number being the login ID
        s.route(r -> {
            JsonObject u = st.session(r);
            String said = "";
            if (r.ex.getRequestMethod().equals("POST")) {
                if (!Store.staff(u)) throw new Store.Refused("Not allowed for " + s(u, "role"));
                r.params.put("username", s(u, "loginId"));
                r.params.put("loginId", r.str("mobile", ""));
                try {
                    JsonObject added = (JsonObject) s.handler("ws/registerUser").handle(r);
                    said = "Customer " + r.get("name").trim() + " added (user " + s(added, "data") + ")";
                } catch (Store.Refused e) {
                    said = e.getMessage();
                }
            }
            StringBuilder form = new StringBuilder("<p>" + esc(said) + "</p><form method='post'>");
            for (String[] f : new String[][]{{"name", "Name"}, {"companyName", "Company"}, {"mobile", "Mobile (login ID)"}, {"password", "Password"},
                    {"email", "Email"}, {"address", "Address"}, {"city", "City"}, {"pincode", "Pincode"}, {"gst", "GST"}})
                form.append("<p>").append(f[1]).append(" <input name='").append(f[0]).append(f[0].equals("password") ? "' type='password'></p>" : "'></p>");
            return page(st, form + "<button>Add customer</button></form>");
        }, "add-customer.jsp");

        // points summary page (PointsSummaryFragment's web view): the signed-in user's points and their total
        s.route(r -> {
            JsonObject u;
            try {
                u = st.login(r.get("username"), r.str("password", ""));
            } catch (Store.Refused e) {
                return page(st, "<p>" + esc(e.getMessage()) + "</p>");
            }
            StringBuilder rows = new StringBuilder();
            int total = 0;
            for (JsonObject p : st.objects(st.list("points")))
                if (i(p, "userId") == i(u, "userId")) {
                    total += i(p, "points");
                    rows.append("<tr><td>").append(esc(s(p, "date"))).append("</td><td>").append(esc(s(p, "description")))
                            .append("</td><td>").append(i(p, "points")).append("</td></tr>");
                }
            return page(st, "<p>" + esc(s(u, "name")) + ": <b>" + total + " points</b></p><table>" + rows + "</table>");
        }, "pointssummary.jsp");

        // web order list (OrderDetailsWeviewActivity): signs in with lg_username / lg_password and lists that user's orders
        s.route(r -> {
            JsonObject u;
            try {
                u = st.login(r.get("lg_username"), r.str("lg_password", ""));
            } catch (Store.Refused e) {
                return page(st, "<p>" + esc(e.getMessage()) + "</p>");
            }
            StringBuilder rows = new StringBuilder();
            synchronized (st) {
                for (JsonObject o : st.objects(st.orders))
                    if (i(o, "registeredClientId") == i(u, "userId"))
                        rows.append("<tr><td>").append(esc(s(o, "orderNo"))).append("</td><td>").append(esc(s(o, "requestDate")))
                                .append("</td><td>").append(esc(s(o, "status"))).append("</td><td>").append(esc(s(o, "netTotal"))).append("</td></tr>");
            }
            return page(st, "<p>Orders of " + esc(s(u, "name")) + "</p><table>" + (rows.length() == 0 ? "<tr><td>No orders</td></tr>" : rows) + "</table>");
        }, "loginvalidation.php");

        s.route(r -> {
            JsonObject u = st.session(r), o = ord.byNumber(r.str("orderno", ""));
            if (o == null) throw new Store.Refused("No order " + r.get("orderno"));
            JsonObject buyer = st.user(s(o, "registeredClientId"));
            if (!s(buyer, "userId").equals(r.get("customerno")) && !s(buyer, "loginId").equalsIgnoreCase(r.str("customerno", "")))
                throw new Store.Refused("Order " + s(o, "orderNo") + " is not of customer " + r.get("customerno"));
            if (!s(o, "voucherNo").isEmpty()) throw new Store.Refused("Order " + s(o, "orderNo") + " already has receipt " + s(o, "voucherNo"));
            o.addProperty("voucherNo", r.str("invoiceno", ""));
            o.addProperty("paymentMode", "Received");
            return ok("Receipt " + r.get("invoiceno") + " saved for order " + s(o, "orderNo"));
        }, "api/receipt");

        // status change from the web panel: answers "true", or the reason as text
        s.route(r -> {
            try {
                JsonObject u = st.session(r), o = ord.find(r.num("quoteId", 0));
                if (o == null) throw new Store.Refused("No order " + r.get("quoteId"));
                if (!Store.staff(u) && i(o, "deliveryBoyID") != i(u, "userId")) throw new Store.Refused("Not allowed for " + s(u, "role"));
                if (r.get("formData") != null) o.addProperty("formData", r.get("formData"));
                if (r.get("voucherType") != null) o.addProperty("voucherType", r.get("voucherType"));
                // a voucher type sent as the status only changes the voucher type
                boolean voucher = st.list("voucherTypes").toString().contains("\"" + r.get("orderstatus") + "\"");
                if (r.get("orderstatus") != null && !voucher && !r.get("orderstatus").equalsIgnoreCase(s(o, "status"))) ord.move(o, r.get("orderstatus"), u);
                return new CatalogueServer.Reply(200, "true", "text/plain");
            } catch (Store.Refused e) {
                return new CatalogueServer.Reply(200, e.getMessage(), "text/plain");
            }
        }, "UpdateQuotationStatus");

        s.route(r -> {
            JsonObject u = Api.webUser(st, r), o = ord.find(r.num("quoteId", 0));
            if (o == null || i(o, "registeredClientId") != i(u, "userId")) throw new Store.Refused("No order " + r.get("quoteId") + " of yours");
            // the buyer's "Order received" on a delivered order (the only one that shows the button)
            if (!s(o, "status").equalsIgnoreCase("Delivered")) throw new Store.Refused("Order " + s(o, "orderNo") + " is " + s(o, "status") + ", not delivered");
            o.addProperty("status", "Received");
            ord.log(o, s(u, "name"), s(u, "role"), "Delivered", "Received");
            return ok("Order " + s(o, "orderNo") + " received");
        }, "ConfirmedDeliveredOrder");

        // payment data: the order's amount as Base64 JSON (no cipher), read back by the payment page
        s.route(r -> {
            JsonObject o = ord.find(r.num("quoteId", 0));
            if (o == null) return new CatalogueServer.Reply(200, "", "text/plain");
            JsonObject p = new JsonObject();
            for (String k : new String[]{"quoteId", "orderNo", "netTotal", "currencySymbol", "requestorName"}) p.add(k, o.get(k));
            return new CatalogueServer.Reply(200, Base64.getEncoder().encodeToString(p.toString().getBytes(StandardCharsets.UTF_8)), "text/plain");
        }, "GetEncryptedPaymentData");

        s.route(r -> {
            JsonObject o;
            try {
                o = JsonParser.parseString(new String(Base64.getDecoder().decode(r.str("d", "")), StandardCharsets.UTF_8)).getAsJsonObject();
                o = ord.find(i(o, "quoteId"));
            } catch (Exception e) {
                o = null;
            }
            if (o == null) return new CatalogueServer.Reply(400, "<html><body><h3>Unknown payment</h3></body></html>", "text/html");
            boolean paid = !s(o, "transactionId").isEmpty();
            if (!paid && r.ex.getRequestMethod().equals("POST")) {
                o.addProperty("transactionId", "TXN" + st.nextId());
                o.addProperty("paymentMode", "Online");
                paid = true;
            }
            String body = "<html><body style='font-family:sans-serif'><h3>" + st.merchantName() + "</h3><p>Order " + s(o, "orderNo")
                    + "</p><p>Amount " + s(o, "netTotal") + "</p>" + (paid ? "<p>Paid, reference " + s(o, "transactionId") + "</p>"
                    + "<script>if (window.Android) Android.close('success');</script>"
                    : "<form method='post'><input type='hidden' name='d' value='" + r.get("d") + "'><button>Pay now</button></form>"
                    + "<button onclick=\"if (window.Android) Android.close('cancelled');\">Cancel</button>") + "</body></html>";
            return new CatalogueServer.Reply(200, body, "text/html; charset=utf-8");
        }, "pay/onlinepayment/makepayment.jsp");

        s.route(r -> {
            int pd = r.num("pdid", 0), user = r.num("userId", 0);
            JsonObject[] pv = s.cat.variant(pd);
            if (pv == null) throw new Store.Refused("Unknown product " + pd);
            double last = Catalogue.price(pv[1], Math.max(1, r.num("priceType", 1)));
            int newest = 0;
            for (JsonElement e : st.orders) {
                JsonObject o = e.getAsJsonObject();
                if (i(o, "registeredClientId") == user && i(o, "quoteId") > newest)
                    for (JsonElement l : o.getAsJsonArray("quoteDetails"))
                        if (i(l.getAsJsonObject(), "pdId") == pd) { last = d(l.getAsJsonObject(), "price"); newest = i(o, "quoteId"); }
            }
            JsonObject res = ok("");
            res.addProperty("lastprice", last);
            return res;
        }, "GetLastPriceForPDID");

        s.route(r -> {
            synchronized (notified) {
                notified.put(r.str("nid", ""), r.str("type", ""));
            }
            return ok("Notification " + r.get("nid") + " marked " + r.get("type"));
        }, "SetNotificationStatus");

        // feedback from the login screen or a cancelled order (type 0), kept where getAllFeedback reads it
        s.route(r -> {
            String message = r.str("message", "").trim();
            if (message.isEmpty()) throw new Store.Refused("Feedback is empty");
            JsonObject f = new JsonObject();
            f.addProperty("id", st.nextId());
            f.addProperty("userId", r.str("userId", "0"));
            f.addProperty("type", r.num("type", 0));
            f.addProperty("creationDate", Orders.now());
            f.addProperty("message", message);
            synchronized (st) {
                st.list("feedback").add(f);
            }
            return ok("Thank you for your feedback", new com.google.gson.JsonPrimitive(i(f, "id")));
        }, "SendFeedback");

        s.route(r -> {
            String id = r.str("attachmentId", "");
            JsonObject a = Store.find(st.list("attachments"), "id", id);
            // a .pdf attachment is its text set as a PDF page
            byte[] body = a == null ? null : s(a, "filename").endsWith(".pdf") ? pdf(Arrays.asList(s(a, "text").split("\n")))
                    : s(a, "text").getBytes(StandardCharsets.UTF_8);
            Object file = a != null ? new CatalogueServer.Reply(200, body, Req.typeOf(s(a, "filename"))) : st.file(id);
            if (file == null) return new CatalogueServer.Reply(404, fail("No attachment " + id), null);
            return ((CatalogueServer.Reply) file).header("Content-Disposition", "attachment; filename=\"" + (a != null ? s(a, "filename") : id.replaceAll(".*/", "")) + "\"");
        }, "DownloadAttachment");

        // the sample page the order screens download to print (PDFFILES/DigitalCatalogue/<store>/sd.pdf)
        s.route(r -> new CatalogueServer.Reply(200, pdf(List.of(st.merchantName() + " - Print sample", "", "This page tests the printer.")), "application/pdf"),
                "PDFFILES/DigitalCatalogue");

        for (String[] doc : new String[][]{{"GeneratePDFInvoice", "Invoice"}, {"GetInvoice", "Tax Invoice"}, {"GetEstimate", "Estimate"}, {"GenerateThermalInvoice", "Packing Slip"}})
            s.route(r -> {
                JsonObject o = Store.find(st.orders, "quoteUID", r.str("id", ""));
                if (o == null) return new CatalogueServer.Reply(404, fail("No order " + r.get("id")), null);
                return new CatalogueServer.Reply(200, pdf(invoice(st, o, doc[1], r.get("parcelNo"))), "application/pdf")
                        .header("Content-Disposition", "inline; filename=\"" + s(o, "orderNo").replace('/', '-') + ".pdf\"");
            }, doc[0]);
    }

    static CatalogueServer.Reply page(Store st, String body) {
        return new CatalogueServer.Reply(200, "<html><body style='font-family:sans-serif'><h3>" + esc(st.merchantName()) + "</h3>" + body + "</body></html>", "text/html; charset=utf-8");
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static List<String> invoice(Store st, JsonObject o, String title, String parcel) {
        List<String> t = new ArrayList<>();
        t.add(st.merchantName() + " - " + title);
        t.add("Order " + s(o, "orderNo") + "   Date " + s(o, "requestDate") + "   Status " + s(o, "status") + (parcel == null ? "" : "   Parcel " + parcel));
        t.add("Buyer: " + s(o, "requestorName") + ", " + s(o, "requestorCompanyName") + ", " + s(o, "requestorCity"));
        t.add("");
        for (JsonElement e : o.getAsJsonArray("quoteDetails")) {
            JsonObject l = e.getAsJsonObject();
            t.add(String.format("%-34s %-10s %6s x %9s = %10s", s(l, "productName"), s(l, "itemCode"), s(l, "quantity"), Orders.money(d(l, "price")), s(l, "totalAmount")));
        }
        t.add("");
        t.add("GST " + s(o, "totalProductGST") + "   Promo -" + s(o, "promoDiscount") + "   Delivery " + s(o, "deliveryCharges"));
        t.add("Net total " + s(o, "netTotal"));
        return t;
    }

    // A one-page PDF of text lines (Courier)
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
        for (String l : lines)
            text.append('(').append(l.replace("₹", "Rs.").replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        text.append("ET");
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Courier>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        for (int k = 0; k < objs.length; k++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.writeBytes(((k + 1) + " 0 obj\n" + objs[k] + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
        int start = out.size();
        out.writeBytes((xref + "trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n" + start + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
