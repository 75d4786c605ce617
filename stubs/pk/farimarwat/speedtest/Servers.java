// Stand-in for the pk.farimarwat.speedtest library (not available): fetches the speed-test server list from the local stand-in server.
package pk.farimarwat.speedtest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import pk.farimarwat.speedtest.models.STProvider;
import pk.farimarwat.speedtest.models.STServer;
import pk.farimarwat.speedtest.models.ServersResponse;

public class Servers {
    public ServersResponse getServers() throws IOException {
        // Unlike the real library, which gets its server list from a public speed-test service
        // over the internet, this stub asks a local server whose base URL comes from the
        // stubserver.url system property.
        String base = System.getProperty("stubserver.url", "http://127.0.0.1:18181/");
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(base), "speedtest/servers").openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            JSONObject json = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
            JSONObject p = json.getJSONObject("provider");
            STProvider provider = new STProvider(p.optString("isp"), p.optString("providername"),
                    p.optString("lat"), p.optString("lon"));
            JSONArray list = json.getJSONArray("servers");
            List<STServer> servers = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                STServer server = new STServer(s.getString("url"), s.optString("lat"), s.optString("lon"),
                        s.optString("name"), s.optString("sponsor"));
                server.setDistance(distanceKm(provider.getLat(), provider.getLon(), server.getLat(), server.getLon()));
                servers.add(server);
            }
            servers.sort(Comparator.comparingInt(STServer::getDistance));
            return new ServersResponse(provider, servers);
        } catch (JSONException e) {
            throw new IOException("bad server list", e);
        } finally {
            connection.disconnect();
        }
    }

    private static int distanceKm(String lat1, String lon1, String lat2, String lon2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            double c = Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(dl);
            return (int) Math.round(6371 * Math.acos(Math.max(-1, Math.min(1, c))));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
