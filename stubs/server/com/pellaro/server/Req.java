// Replacement for the merchant's server: one request (query, form, JSON or SOAP body) and its answer.
package com.pellaro.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Parses one HttpExchange into a flat parameter map: query fields come first, then the body is
 * read as JSON when it starts with "{" or "[", as a SOAP envelope when it starts with "<", and as
 * form fields otherwise. Top-level JSON primitives are added only under names the query has not
 * already set. The send method writes byte arrays, strings or Gson-serialised objects with a
 * content type. The png and chunk methods build a small solid-colour PNG by hand.
 */
class Req {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final HttpExchange ex;
    final Map<String, String> params = new LinkedHashMap<>();  // query, form fields and top-level JSON/SOAP values
    JsonElement json;      // JSON body, or the SOAP operation element turned into JSON
    String soapOp;         // SOAP operation name, when the body is a SOAP envelope

    static class Upload {
        final String name, type;
        final byte[] data;
        Upload(String name, String type, byte[] data) { this.name = name; this.type = type; this.data = data; }
    }

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        form(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{") || body.startsWith("[")) json = JsonParser.parseString(body);
        else if (body.startsWith("<")) soap(body);
        else form(body);
        if (json != null && json.isJsonObject())
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) params.putIfAbsent(e.getKey(), e.getValue().getAsString());
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) params.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
            else if (!pair.isEmpty()) params.put(dec(pair), "");
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // SOAP: Envelope/Body/<operation> becomes soapOp; its children become json (repeated names give arrays)
    private void soap(String xml) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            Element bodyEl = child(root, "Body");
            Element op = bodyEl == null ? null : first(bodyEl);
            if (op == null) return;
            soapOp = op.getLocalName();
            json = toJson(op);
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad SOAP body: " + e.getMessage());
        }
    }

    private static Element child(Element e, String local) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && local.equals(n.getLocalName())) return (Element) n;
        return null;
    }

    private static Element first(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) return (Element) n;
        return null;
    }

    private static JsonElement toJson(Element e) {
        if (first(e) == null)
            return "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))
                    ? JsonNull.INSTANCE : new JsonPrimitive(e.getTextContent());
        JsonObject o = new JsonObject();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            String k = n.getLocalName();
            JsonElement v = toJson((Element) n);
            if (!o.has(k)) o.add(k, v);
            else {
                JsonElement old = o.get(k);
                JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (!old.isJsonArray()) { a.add(old); o.add(k, a); }
                a.add(v);
            }
        }
        return o;
    }

    String get(String name) {
        return params.get(name);
    }

    String str(String name, String def) {
        String v = get(name);
        return v == null ? def : v;
    }

    int num(String name, int def) {
        return (int) dbl(name, def);
    }

    double dbl(String name, double def) {
        String v = get(name);
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String cookie(String name) {
        List<String> all = ex.getRequestHeaders().get("Cookie");
        if (all != null)
            for (String line : all)
                for (String c : line.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
        return ex.getRequestHeaders().getFirst(name);
    }

    // Writes any answer: byte[] as a file (type from the name), String as text, the rest as JSON
    void send(int code, Object answer, String type) throws IOException {
        byte[] out;
        if (answer instanceof byte[]) out = (byte[]) answer;
        else if (answer instanceof String) out = ((String) answer).getBytes(StandardCharsets.UTF_8);
        else {
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        if (type == null) {
            String s = answer instanceof String ? ((String) answer).trim() : "";
            type = s.startsWith("{") || s.startsWith("[") ? "application/json; charset=utf-8"
                    : s.startsWith("<") ? "text/xml; charset=utf-8" : "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt") || n.endsWith(".csv")) return "text/plain";
        return "application/octet-stream";
    }

    // A small solid-colour PNG; the colour comes from the name, so each image differs but stays the same
    static byte[] png(String name, int w, int h) {
        int c = name.hashCode();
        byte r = (byte) (96 + (c & 0x7f)), g = (byte) (96 + ((c >> 8) & 0x7f)), b = (byte) (96 + ((c >> 16) & 0x7f));
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            rows.write(0);
            for (int x = 0; x < w; x++) { rows.write(r); rows.write(g); rows.write(b); }
        }
        Deflater d = new Deflater();
        d.setInput(rows.toByteArray());
        d.finish();
        byte[] buf = new byte[rows.size() + 64];
        byte[] z = Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array();
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
