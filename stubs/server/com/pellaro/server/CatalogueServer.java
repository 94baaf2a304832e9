// Replacement for the merchant's server: serves the app's Retrofit, HttpConnector, WebServices and SOAP calls
// on 127.0.0.1 from stubs/server/seed.json plus what the app sends (carts, orders, albums, uploads in memory).
package com.pellaro.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class CatalogueServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    // An answer with its own status code, type or headers
    static class Reply {
        final int code;
        final Object body;
        final String type;
        final Map<String, String> headers = new HashMap<>();
        Reply(int code, Object body, String type) { this.code = code; this.body = body; this.type = type; }
        Reply header(String k, String v) { headers.put(k, v); return this; }
    }

    private final HttpServer http;
    final Store store;
    final Catalogue cat;
    final Orders orders;
    private final Map<String, Handler> routes = new HashMap<>();

    private CatalogueServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        cat = new Catalogue(store);
        orders = new Orders(store, cat);
        Api.register(this);
        Services.register(this);
        Web.register(this);
        http.createContext("/", ex -> {
            try {
                dispatch(new Req(ex));
            } catch (Exception e) {
                e.printStackTrace();
                byte[] msg = Req.GSON.toJson(Store.fail(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
                try {
                    ex.getResponseHeaders().set("Content-Type", "application/json");
                    ex.sendResponseHeaders(500, msg.length);
                    ex.getResponseBody().write(msg);
                } catch (IOException ignored) {
                }
            } finally {
                ex.close();
            }
        });
    }

    void route(Handler h, String... names) {
        for (String n : names) routes.put(n.toLowerCase(), h);
    }

    Handler handler(String name) {
        return routes.get(name.toLowerCase());
    }

    public static CatalogueServer start(int port) throws IOException {
        String seed = System.getProperty("catalogue.seed", "stubs/server/seed.json");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "catalogue-server");
            t.setDaemon(true);
            return t;
        }));
        CatalogueServer s = new CatalogueServer(http, new Store(Path.of(seed)));
        s.store.baseUrl = s.baseUrl();
        http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CatalogueServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Catalogue server at " + s.baseUrl());
    }

    // Path: [merchant/]endpoint; the longest known endpoint name wins; other paths are files
    private void dispatch(Req r) throws Exception {
        List<String> segs = new ArrayList<>();
        for (String s : r.ex.getRequestURI().getPath().split("/"))
            if (!s.isEmpty()) segs.add(s);
        if (!segs.isEmpty() && segs.get(0).equalsIgnoreCase(store.merchant)) segs.remove(0);
        Handler h = null;
        int n = segs.size();
        for (; n > 0 && h == null; n--)
            h = routes.get(String.join("/", segs.subList(0, n)).toLowerCase());
        Object answer;
        if (h != null) {
            try {
                answer = h.handle(r);
            } catch (Store.Refused e) {
                answer = Store.fail(e.getMessage());
            } catch (NumberFormatException e) {
                answer = Store.fail("Not a number: " + e.getMessage());
            }
        } else {
            answer = store.file(String.join("/", segs));
            if (answer == null)
                answer = new Reply(404, Store.fail("Unknown address: " + r.ex.getRequestURI().getPath()), null);
        }
        if (answer instanceof Reply) {
            Reply rep = (Reply) answer;
            rep.headers.forEach((k, v) -> r.ex.getResponseHeaders().add(k, v));
            r.send(rep.code, rep.body, rep.type);
        } else {
            r.send(200, answer, null);
        }
    }
}
