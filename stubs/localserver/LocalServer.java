// Stand-in for the app's outside servers (VPN server list, ip-info, public IP, speed test, the VPN servers' port 80 the app pings): a local HTTP server on 127.0.0.1 fed by servers.json.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocalServer {
    private final HttpServer server;
    private final String key;
    private final JSONObject fixture;

    public LocalServer(int port) throws IOException {
        this(port, System.getProperty("stubserver.key", "0123456789abcdef"));
    }

    public LocalServer(int port, String key) throws IOException {
        this.key = key;
        try {
            fixture = new JSONObject(readFixture());
        } catch (JSONException e) {
            throw new IOException("bad fixture", e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static void main(String[] args) throws IOException {
        LocalServer s = new LocalServer(args.length > 0 ? Integer.parseInt(args[0]) : 18181).start();
        System.out.println("LocalServer on " + s.getUrl());
    }

    public LocalServer start() {
        server.start();
        listenOnServerAddresses();
        return this;
    }

    /** Accepts TCP connections on port 80 of each fixture VPN server's address, so the app's ping measures a time. */
    private void listenOnServerAddresses() {
        try {
            JSONArray servers = fixture.getJSONArray("servers");
            for (int i = 0; i < servers.length(); i++) {
                ServerSocket socket = new ServerSocket();
                try {
                    socket.bind(new InetSocketAddress(InetAddress.getByName(servers.getJSONObject(i).getString("ipaddress")), 80));
                } catch (IOException e) {
                    System.err.println("LocalServer: no ping answer for " + servers.getJSONObject(i).getString("ipaddress") + ": " + e);
                    socket.close();
                    continue;
                }
                Thread t = new Thread(() -> {
                    while (true) {
                        try (Socket client = socket.accept()) {
                            // connected: the ping is timed; nothing is sent
                        } catch (IOException e) {
                            return;
                        }
                    }
                }, "local-server-ping");
                t.setDaemon(true);
                t.start();
            }
        } catch (JSONException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private static String readFixture() throws IOException {
        String path = System.getProperty("stubserver.fixture");
        if (path == null) {
            try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/servers.json")) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            path = "stubs/localserver/servers.json";
        }
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String caller = ex.getRemoteAddress().getAddress().getHostAddress();
        try {
            if (path.equals("/servers")) {
                send(ex, 200, "application/json", serverList().toString());
            } else if (path.equals("/ip")) {
                // Replies with the caller's socket address, which on this loopback-bound server is
                // always a loopback address, not a public one.
                send(ex, 200, "text/plain", caller);
            } else if (path.equals("/json")) {
                ipInfo(ex, caller);
            } else if (path.equals("/speedtest/servers")) {
                send(ex, 200, "application/json", speedTestServers(ex.getRequestHeaders().getFirst("Host")).toString());
            } else if (path.endsWith("/download")) {
                download(ex);
            } else if (path.endsWith("upload.php")) {
                long count = 0;
                byte[] buf = new byte[8192];
                for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) count += n;
                send(ex, 200, "text/plain", Long.toString(count));
            } else if (path.matches("/[^/]+/json")) {
                ipInfo(ex, path.substring(1, path.length() - "/json".length()));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (JSONException | GeneralSecurityException | RuntimeException e) {
            send(ex, 500, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    private JSONObject serverList() throws JSONException, GeneralSecurityException {
        JSONArray servers = fixture.getJSONArray("servers");
        JSONArray data = new JSONArray();
        for (int i = 0; i < servers.length(); i++) {
            JSONObject s = servers.getJSONObject(i);
            String ip = s.getString("ipaddress");
            String ovpn = "client\ndev tun\nproto " + s.getString("protocol").toLowerCase() + "\nremote " + ip + " 1194\n";
            data.put(new JSONObject().put("id", i + 1).put("country_name", s.getString("country_name"))
                    .put("flag", s.getString("flag")).put("ipaddress", encrypt(ip))
                    .put("city_name", s.getString("city_name")).put("type", s.getString("type"))
                    .put("protocol", s.getString("protocol")).put("tag", s.getString("tag"))
                    .put("category", s.getString("category")).put("server_content", encrypt(ovpn))
                    .put("lat_long", s.getString("loc")));
        }
        return new JSONObject().put("code", 200).put("data", data);
    }

    private String encrypt(String plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] ct = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + ct.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(ct, 0, out, iv.length, ct.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private void ipInfo(HttpExchange ex, String ip) throws IOException, JSONException {
        JSONObject entry = null;
        JSONArray servers = fixture.getJSONArray("servers");
        for (int i = 0; i < servers.length() && entry == null; i++) {
            JSONObject s = servers.getJSONObject(i);
            if (s.getString("ipaddress").equals(ip)) {
                entry = info(ip, s.getString("city_name"), s.getString("region"), s.getString("flag"), s);
            }
        }
        // Loopback addresses, the only callers this loopback-bound server sees, get the fixture's
        // home entry in place of a public location.
        if (entry == null && (ip.startsWith("127.") || ip.equals("::1") || ip.equals("0:0:0:0:0:0:0:1"))) {
            JSONObject h = fixture.getJSONObject("home");
            entry = info(ip, h.getString("city"), h.getString("region"), h.getString("country"), h);
        }
        // Any other address gets 404 here, whereas an ip-info service answers for any address.
        if (entry == null) {
            send(ex, 404, "application/json", new JSONObject().put("error", "unknown ip " + ip).toString());
        } else {
            send(ex, 200, "application/json", entry.toString());
        }
    }

    private static JSONObject info(String ip, String city, String region, String country, JSONObject src)
            throws JSONException {
        return new JSONObject().put("ip", ip).put("city", city).put("region", region).put("country", country)
                .put("loc", src.getString("loc")).put("postal", src.getString("postal"))
                .put("org", src.getString("org")).put("timezone", src.getString("timezone"));
    }

    private JSONObject speedTestServers(String host) throws JSONException {
        JSONObject home = fixture.getJSONObject("home");
        String[] loc = home.getString("loc").split(",");
        JSONObject provider = new JSONObject().put("isp", home.getString("org"))
                .put("providername", home.getString("org")).put("lat", loc[0]).put("lon", loc[1]);
        JSONArray list = fixture.getJSONArray("speedtest");
        JSONArray servers = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            String[] at = s.getString("loc").split(",");
            servers.put(new JSONObject().put("url", "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/")
                    .put("lat", at[0]).put("lon", at[1]).put("name", s.getString("name"))
                    .put("sponsor", s.getString("sponsor")));
        }
        return new JSONObject().put("provider", provider).put("servers", servers);
    }

    private static void download(HttpExchange ex) throws IOException {
        long size = 1 << 20;
        String query = ex.getRequestURI().getQuery();
        if (query != null && query.startsWith("size=")) size = Long.parseLong(query.substring(5));
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, size > 0 ? size : -1);
        OutputStream out = ex.getResponseBody();
        byte[] buf = new byte[8192];
        for (long left = size; left > 0; left -= buf.length) {
            ThreadLocalRandom.current().nextBytes(buf);
            out.write(buf, 0, (int) Math.min(buf.length, left));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length > 0 ? bytes.length : -1);
        ex.getResponseBody().write(bytes);
    }
}
