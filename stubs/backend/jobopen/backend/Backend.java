// Stand-in for the app's backend server (not available): a small HTTP server on this machine that keeps
// its state in memory and answers each UrlConfig path in the app's envelope {errid, code, errdes, retvalue}.
package jobopen.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start alone with `Backend [port]` (8080 by default); the app finds it through the system property
 * "jobopen.server". Each area of the app has its own class that registers its paths and keeps its
 * state; reset() starts every area afresh.
 */
public class Backend {

    /** A path's handler: the request's parameters in, the reply out. */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    private static Backend running;

    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();

    public Users users;
    public SystemApi system;
    public AccountApi account;
    public WxApi wx;
    public HomeApi home;
    public PeopleApi people;
    public ImApi im;
    public DynamicApi dynamic;
    public DemandApi demand;
    public PhoneApi phone;
    public ProfileApi profile;
    public WalletApi wallet;
    public UploadApi upload;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newSingleThreadExecutor());
        reset();
        server.start();
    }

    /** Starts the stand-in once and points the app at it. */
    public static synchronized Backend start(int port) throws IOException {
        if (running == null) {
            running = new Backend(port);
            System.setProperty("jobopen.server", running.url());
        }
        return running;
    }

    public static Backend get() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Forgets everything the app stored; the seed data stays. */
    public synchronized void reset() {
        routes.clear();
        users = new Users();
        system = new SystemApi(this);
        account = new AccountApi(this);
        wx = new WxApi(this);
        home = new HomeApi(this);
        people = new PeopleApi(this);
        im = new ImApi(this);
        dynamic = new DynamicApi(this);
        demand = new DemandApi(this);
        phone = new PhoneApi(this);
        profile = new ProfileApi(this);
        wallet = new WalletApi(this);
        upload = new UploadApi(this);
    }

    /** A push's extras as the app reads them: {"msg": "{\"type\": \"...\"}"}. */
    String pushExtras(int type) {
        return gson.toJson(Reply.obj("msg", gson.toJson(Reply.obj("type", String.valueOf(type)))));
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Object reply;
        int status = 200;
        synchronized (this) {
            Api api = routes.get(path);
            if (api == null) {
                status = 404;
                reply = Reply.fail("404", "no such path: " + path);
            } else {
                try {
                    reply = api.handle(new Req(params, body));
                } catch (Exception e) {
                    status = 500;
                    reply = Reply.fail("500", String.valueOf(e));
                }
            }
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        if (reply instanceof Reply.Raw) {
            out = ((Reply.Raw) reply).bytes;
            contentType = ((Reply.Raw) reply).contentType;
        } else {
            out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("backend stand-in at " + start(port).url());
    }
}
