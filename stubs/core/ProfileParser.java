// Signature stand-in for ics-openvpn's internal config parser: lets code no job reaches compile.
package core;

import java.io.IOException;
import java.io.Reader;

import de.blinkt.openvpn.core.ConfigParser.ConfigParseError;
import model.VpnProfile;

public class ProfileParser {
    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
    }

    public VpnProfile getParsedProfile() {
        return null;
    }
}
