// Signature stand-in for ics-openvpn's internal profile manager: lets code no job reaches compile.
package core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ProfileStore {
    /**
     * A new instance on each call here, while ics-openvpn keeps one singleton.
     */
    public static ProfileStore getInstance(Context context) {
        return new ProfileStore();
    }

    public static void saveProfile(Context context, VpnProfile profile) {
    }

    public static VpnProfile findProfile(Context context, int tries, String uuid, int version) {
        return null;
    }

    public void addProfile(VpnProfile profile) {
    }

    public void commit(Context context) {
    }

    public Map<String, VpnProfile> getProfiles() {
        return new HashMap<>();
    }

    public void removeProfile(Context context, VpnProfile profile) {
    }
}
