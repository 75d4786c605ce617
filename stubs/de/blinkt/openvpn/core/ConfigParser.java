// Stand-in for ics-openvpn (not available): parses the remote/proto/dev lines of an .ovpn text.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ConfigParser {
    private String host;
    private String port = "1194";
    private String proto = "udp";
    private int options;

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        String block = null;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (block != null) {
                if (line.equals("</" + block + ">")) block = null;
                continue;
            }
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            options++;
            if (line.startsWith("<") && line.endsWith(">")) {
                // Inline blocks are skipped to their closing tag here, while ics-openvpn keeps
                // their contents, such as certificates.
                block = line.substring(1, line.length() - 1);
                continue;
            }
            String[] args = line.split("\\s+");
            switch (args[0]) {
                case "remote":
                    if (args.length < 2) throw new ConfigParseError("remote needs a host");
                    host = args[1];
                    if (args.length > 2) port = args[2];
                    if (args.length > 3) proto = args[3];
                    break;
                case "proto":
                    if (args.length > 1) proto = args[1];
                    break;
                case "dev":
                    if (args.length < 2 || !args[1].startsWith("tun"))
                        throw new ConfigParseError("Sorry. Only tun mode is supported.");
                    break;
                // Other options are dropped here; ics-openvpn's parser carries most of them into
                // the profile.
                default:
                    break;
            }
        }
        if (options == 0) throw new ConfigParseError("No configuration found");
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (host == null) throw new ConfigParseError("No remote found in the configuration");
        VpnProfile profile = new VpnProfile("converted Profile");
        profile.mServerName = host;
        profile.mServerPort = port;
        profile.mUseUdp = !proto.startsWith("tcp");
        return profile;
    }

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String reason) {
            super(reason);
        }
    }
}
