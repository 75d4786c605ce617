// Stand-in for ics-openvpn (not available): asks for the VPN permission, then starts OpenVPNService with the chosen profile.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final int START_VPN_PROFILE = 70;
    private VpnProfile mSelectedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra(EXTRA_KEY);
        mSelectedProfile = uuid == null ? null : ProfileManager.get(this, uuid);
        if (mSelectedProfile == null) {
            finish();
            return;
        }
        Intent prepare = VpnService.prepare(this);
        if (prepare == null) {
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null);
        } else {
            startActivityForResult(prepare, START_VPN_PROFILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != START_VPN_PROFILE) return;
        if (resultCode == RESULT_OK) {
            // Starts the service at once; ics-openvpn's LaunchVPN first checks the profile and
            // asks for any missing username or password.
            startService(new Intent(this, OpenVPNService.class)
                    .putExtra(VpnProfile.EXTRA_PROFILEUUID, mSelectedProfile.getUUIDString())
                    .putExtra(VpnProfile.EXTRA_PROFILE_VERSION, mSelectedProfile.mVersion));
        } else {
            sendBroadcast(new Intent("STATUS_CHANGE").setPackage(getPackageName())
                    .putExtra("STATUS_STRING", "USER_VPN_PERMISSION_CANCELLED"));
        }
        finish();
    }
}
