// Stand-in for ics-openvpn (not available): a VPN profile parsed from an .ovpn text.
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.UUID;

/**
 * Holds only server, login and bookkeeping fields, while ics-openvpn's profile carries the full
 * set of OpenVPN options.
 */
public class VpnProfile implements Serializable {
    public static final String EXTRA_PROFILEUUID = "de.blinkt.openvpn.profileUUID";
    public static final String EXTRA_PROFILE_VERSION = "de.blinkt.openvpn.profileVersion";

    public String mName;
    public String mUsername;
    public String mPassword;
    public String mServerName;
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public boolean mUseCustomConfig;
    public int mVersion;
    public int mAuthenticationType;
    public String mAlias;
    public String mClientCertFilename;
    public String importedProfileHash;
    public String mProfileCreator;
    public boolean mUserEditable = true;
    private UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }

    public void setUUID(UUID uuid) {
        mUuid = uuid;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    public String getName() {
        return mName;
    }
}
