/*
 * Stand-in for the Wi-Fi/LTE router ("the device"), not the device itself: a small HTTP server on
 * loopback that keeps the device's state in memory, answers the pages the app GETs with XML built
 * from that state and applies the forms the app POSTs, so that the app's own code runs here.
 * Port 80 (pages) and 61726 (uploads). Each area registers its pages in its own *Pages class.
 * Start: java -cp target/test-classes device.Device [address]   (default 127.0.0.1)
 */
package device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Device {

    /** One request as a page sees it. */
    public static class Request {
        public String method;
        public String path;
        public String client;
        public byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        public String get(String name) {
            return params.get(name);
        }
    }

    /** A page: answers a request with its body, a String (XML or HTML) or a byte[] sent as it is (a file). */
    public interface Page {
        Object answer(Request request) throws IOException;
    }

    /** The device's state: what a form sets is what the next read returns. */
    public final Map<String, String> state = new ConcurrentHashMap<>();
    /** Clients (by address) that are logged in. */
    public final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
    /** Page names the device was asked for, newest last. */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Requests with their forms, newest last. */
    public final java.util.List<Request> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** While true the device drops every connection unanswered (switched off / out of reach). */
    public volatile boolean down;
    /**
     * How long a reboot keeps the device away, in ms (-Ddevice.reboot.ms; reset() sets it back).
     * The update page takes the device as restarting after 10 failed polls, one a second.
     */
    public volatile long rebootMs = REBOOT_MS;
    static final long REBOOT_MS = Long.getLong("device.reboot.ms", 12000L);
    private final java.util.concurrent.atomic.AtomicInteger boots = new java.util.concurrent.atomic.AtomicInteger();
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final Set<String> protectedPages = new HashSet<>();
    private final String address;
    private HttpServer web;
    private HttpServer upload;

    /** The head of every XML page; the page closes it with </xml>. */
    static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml>";

    static String tag(String name, String value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }

    public static final String LOGIN_FORM =
            "<html><script>window.open(\"login.htm\",\"_self\")</script></html>";

    public Device(String address) {
        this.address = address;
        register(this);
    }

    /** Each area's pages. */
    static void register(Device d) {
        HomePages.register(d);
        PagesPages.register(d);
        AdvancedPages.register(d);
        FilterPages.register(d);
        SettingsPages.register(d);
        FilePages.register(d);
    }

    /** Registers a page by its name (the path without leading slashes). */
    public void page(String name, Page page) {
        pages.put(name, page);
    }

    /** Registers a page that answers with the login form while the client is logged out. */
    public void loginPage(String name, Page page) {
        pages.put(name, page);
        protectedPages.add(name);
    }

    public String get(String key) {
        return state.getOrDefault(key, "");
    }

    public void set(String key, String value) {
        state.put(key, value);
    }

    public void setDefault(String key, String value) {
        defaults.put(key, value);
        state.putIfAbsent(key, value);
    }

    /** Back to the start state: defaults, nobody logged in, no requests seen, answering. */
    public void reset() {
        state.clear();
        state.putAll(defaults);
        loggedIn.clear();
        requests.clear();
        received.clear();
        boots.incrementAndGet();
        rebootMs = REBOOT_MS;
        down = false;
    }

    /** Reboots once this answer is sent: answers nothing for rebootMs, then comes back with its state. */
    public void reboot() {
        int boot = boots.incrementAndGet();
        down = true;
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(rebootMs);
            } catch (InterruptedException e) {
                return;
            }
            if (boots.get() == boot) down = false;
        }, "device reboot");
        t.setDaemon(true);
        t.start();
    }

    /** Whether a page was asked for (by name, as in {@link #requests}). */
    public boolean asked(String name) {
        return requests.contains(name);
    }

    public Device start() throws IOException {
        web = HttpServer.create(new InetSocketAddress(address, 80), 0);
        web.createContext("/", this::handle);
        web.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        web.start();
        upload = HttpServer.create(new InetSocketAddress(address, 61726), 0);
        upload.createContext("/", this::handle);
        upload.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        upload.start();
        return this;
    }

    public void stop() {
        if (web != null) web.stop(0);
        if (upload != null) upload.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.client = ex.getRemoteAddress().getAddress().getHostAddress();
        String raw = (ex.getRequestURI().getRawAuthority() == null ? "" : "/" + ex.getRequestURI().getRawAuthority()) + ex.getRequestURI().getRawPath();
        r.path = raw.replaceAll("^/+", "").replaceAll("/+", "/");
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        r.body = readAll(ex.getRequestBody());
        parse(ex.getRequestURI().getRawQuery(), r.params);
        String type = r.headers.getOrDefault("content-type", "");
        if ("POST".equals(r.method) && !type.startsWith("multipart/")) {
            parse(new String(r.body, StandardCharsets.UTF_8), r.params);
        }
        if (ex.getLocalAddress().getPort() == 61726) {
            r.path = "upload:" + r.path;
        }
        requests.add(r.path);
        received.add(r);
        Page page = pages.get(r.path);
        Object answer;
        int code = 200;
        if (page == null) {
            code = 404;
            answer = "not found";
        } else if (protectedPages.contains(r.path) && !loggedIn.contains(r.client)) {
            answer = LOGIN_FORM;
        } else {
            try {
                answer = page.answer(r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                answer = String.valueOf(e);
            }
        }
        String text = answer instanceof String ? (String) answer : "";
        byte[] out = answer instanceof byte[] ? (byte[]) answer : text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                text.startsWith("<?xml") || text.startsWith("<xml") ? "text/xml" : "text/html");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(k, v);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "127.0.0.1";
        new Device(address).start();
        System.out.println("device stand-in on " + address + ":80 and :61726");
    }
}
