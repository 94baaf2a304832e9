// Replaces the missing HTTP helper: form POSTs and GETs over HttpURLConnection, answering the body text;
// session cookies go through UILApplication's cookie manager.
package com.milalor.util;

import com.pellaro.digitalcatalogue.UILApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpConnector {

    /**
     * Installs the application's cookie manager as the JVM-wide default. Every HttpURLConnection,
     * from any instance, then sends and stores the same session cookies.
     */
    public HttpConnector() {
        if (UILApplication.cookieManager != null && CookieHandler.getDefault() != UILApplication.cookieManager)
            CookieHandler.setDefault(UILApplication.cookieManager);
    }

    /**
     * data must already be form-encoded; it is sent as UTF-8 bytes.
     */
    public String sendPost(String url, String data) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = con.getOutputStream();
        out.write(data.getBytes("UTF-8"));
        out.close();
        return read(con);
    }

    public String sendPost(String url, HashMap<String, Object> params) throws Exception {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (data.length() > 0) data.append('&');
            // Keys and values are URL-encoded, so a space becomes "+". A null value is sent as
            // "null", and pairs follow HashMap iteration order.
            data.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sendPost(url, data.toString());
    }

    public String sendGet(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("GET");
        return read(con);
    }

    private String read(HttpURLConnection con) throws Exception {
        int code = con.getResponseCode();
        // An error status reads the error body instead of throwing. Callers get the server's error
        // text but never the status code.
        InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // With no body stream the result is an empty string.
        if (in != null) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            in.close();
        }
        con.disconnect();
        // The body is always decoded as UTF-8, whatever charset the response declares.
        return buf.toString("UTF-8");
    }
}
