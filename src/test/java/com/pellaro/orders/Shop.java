/*
 * Test helper that creates orders and changes order statuses directly against the server. order
 * builds a SOAP quote request in memory and submits it through the app's own
 * WebServices.createQuoteRequest, then returns the new quote id. setStatus logs into the web panel
 * with a form post, keeps the session cookie, and posts a status change with it. Both helpers rely
 * on ClientConfig pointing at a reachable server.
 */
package com.pellaro.orders;

import android.util.Xml;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.WebServices;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Places orders for the logged-in buyer through the app's own order call, and moves them as the web panel does. */
public final class Shop {
    /**
     * Private constructor: the class only has static helpers.
     */
    private Shop() {
    }

    /** Pairs of (variant id, quantity) for the buyer (0: the logged-in user); op is createQuotationRequest or
     *  createQuotationRequestForStock. Answers the order's quote id. */
    public static int order(int buyer, String op, int... pdIdQty) throws Exception {
        // The namespace and op together name the SOAP body element, so op chooses which server
        // operation the envelope calls.
        SoapObject quote = new SoapObject("http://webservices.digitalcatalog.pellaro.com/", op);
        SoapObject data = new SoapObject(null, "quoteData");
        data.addProperty("paymentType", "Cash On Delivery");
        // When buyer is 0, registeredClientId is left out.
        if (buyer > 0) data.addProperty("registeredClientId", buyer);
        // The varargs are read two at a time. For example, (1011, 1, 2021, 1) becomes two
        // quoteDetails lines. An odd count throws ArrayIndexOutOfBoundsException on pdIdQty[k +
        // 1].
        for (int k = 0; k < pdIdQty.length; k += 2) {
            SoapObject line = new SoapObject(null, "quoteDetails");
            line.addProperty("pdId", pdIdQty[k]);
            // pdId is sent as an int and quantity as a string.
            line.addProperty("quantity", String.valueOf(pdIdQty[k + 1]));
            data.addSoapObject(line);
        }
        quote.addSoapObject(data);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(quote);
        // Serializes the envelope to UTF-8 XML in memory so the text can be handed to the app's
        // own order call.
        XmlSerializer xml = Xml.newSerializer();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        xml.setOutput(out, "UTF-8");
        envelope.write(xml);
        // Flushing pushes any buffered XML into out before it is read as a string.
        xml.flush();
        return new WebServices().createQuoteRequest(out.toString("UTF-8"));
    }

    /** Sets an order's status as staff do on the web panel; answers the server's text ("true" when done). */
    static String setStatus(String login, String password, int quoteId, String status) throws Exception {
        // Every web-panel URL is built from the configured host and merchant path.
        String base = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/";
        HttpURLConnection in = post(base + "loginvalidation.jsp", "username=" + login + "&password=" + password, null);
        // Keeps only the name=value part of the first Set-Cookie header, before the first ';', and
        // drops attributes such as the path.
        String cookie = in.getHeaderField("Set-Cookie").split(";")[0];
        // Reading and closing the login response finishes that request before the second post
        // reuses its session.
        in.getInputStream().close();
        // The status is URL-encoded for the form body; for example, "Stock Replied" becomes
        // "Stock+Replied".
        HttpURLConnection c = post(base + "UpdateQuotationStatus", "quoteId=" + quoteId + "&orderstatus=" + URLEncoder.encode(status, "UTF-8"), cookie);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * setDoOutput makes the connection send a POST. The form body is written and closed here, and
     * the caller reads the response.
     */
    private static HttpURLConnection post(String url, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }
}
