// Stand-in for ics-openvpn (not available): the profile store, kept in memory for the process.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProfileManager {
    private static ProfileManager instance;
    /**
     * Profiles live only in memory here and vanish with the process; ics-openvpn also writes each
     * one to a file.
     */
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    public static VpnProfile get(Context context, String profileUUID) {
        ProfileManager manager = getInstance(context);
        synchronized (manager) {
            return manager.profiles.get(profileUUID);
        }
    }

    public static void saveProfile(Context context, VpnProfile profile) {
        profile.mVersion += 1;
        getInstance(context).addProfile(profile);
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public synchronized VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : profiles.values()) {
            if (profile.getName() != null && profile.getName().equals(name)) return profile;
        }
        return null;
    }

    public synchronized void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.getUUIDString());
        saveProfileList(context);
    }

    public synchronized void saveProfileList(Context context) {
        context.getSharedPreferences("VPNList", Context.MODE_PRIVATE).edit()
                .putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }
}
