// Stand-in for ics-openvpn (not available): a VPN service without a tunnel that reports its state, a 1 s timer and the app's byte counts.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import de.blinkt.openvpn.VpnProfile;

import java.util.Locale;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long connectedAt;
    private long rxBase;
    private long txBase;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long s = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
            sendBroadcast(new Intent("TIMER_TICK").setPackage(getPackageName())
                    .putExtra("TIME_STRING", String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)));
            // These counts are the app's whole traffic since CONNECTED, not the tunnel's traffic
            // that ics-openvpn counts.
            VpnStatus.updateByteCount(Math.max(0, rx() - rxBase), Math.max(0, tx() - txBase));
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable connected = () -> {
        connectedAt = SystemClock.elapsedRealtime();
        rxBase = rx();
        txBase = tx();
        sendStatus("CONNECTED");
        handler.postDelayed(tick, 1000);
    };

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            boolean wasRunning = halt();
            stopSelf();
            return wasRunning;
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) return START_NOT_STICKY;
        String uuid = intent == null ? null : intent.getStringExtra(VpnProfile.EXTRA_PROFILEUUID);
        VpnProfile profile = uuid == null ? null : ProfileManager.get(this, uuid);
        if (profile == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        handler.removeCallbacks(connected);
        handler.removeCallbacks(tick);
        running = true;
        sendStatus("CONNECTING");
        // Reports CONNECTED after a fixed 500 ms with no tunnel, while ics-openvpn's service
        // builds an interface and runs OpenVPN.
        handler.postDelayed(connected, 500);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) return binder;
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        halt();
        super.onDestroy();
    }

    private boolean halt() {
        handler.removeCallbacks(connected);
        handler.removeCallbacks(tick);
        boolean wasRunning = running;
        running = false;
        if (wasRunning) {
            // the app keeps the engine's state in its Application class, which lives in this package
            Global.connectionStatus = app.billing.ConnectionStatus.DISCONNECTED;
            sendStatus("DISCONNECTED");
        }
        return wasRunning;
    }

    private void sendStatus(String state) {
        sendBroadcast(new Intent("STATUS_CHANGE").setPackage(getPackageName()).putExtra("STATUS_STRING", state));
    }

    private static long rx() {
        return Math.max(0, TrafficStats.getUidRxBytes(Process.myUid()));
    }

    private static long tx() {
        return Math.max(0, TrafficStats.getUidTxBytes(Process.myUid()));
    }
}
