// Signature stand-in for ics-openvpn's internal profile: lets code no job reaches compile.
package model;

import java.util.UUID;

public class VpnProfile {
    public int state;
    public String alias;
    public String certFile;
    public String configHash;
    public String source;
    public boolean editable;
    public String name;
    public UUID uuid;
    public int version;

    public String key() {
        return null;
    }
}
