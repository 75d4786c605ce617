package app.concurrent;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.Af;
import com.google.android.gms.internal.ads.Bf;
import com.google.android.gms.internal.ads.Gf;
import com.google.android.gms.internal.ads.L4_2;
import com.google.android.gms.internal.ads.MI;
import com.google.android.gms.internal.ads.Og;
import com.google.android.gms.internal.ads.Uf;
import com.google.android.gms.internal.ads.ko;
import com.google.android.gms.internal.ads.n8;
import com.google.android.gms.internal.ads.vJ;
import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.ads.xm;
import com.google.android.gms.internal.ads.zJ;
import com.google.android.gms.internal.ads.zx;

import java.util.concurrent.Future;

/**
 * Runs one action picked by kind. value is the int argument for every kind: a delay and
 * attempt count for 1, a count for 2, a visibility for 3 and 4, a focus change for 5, and an index
 * for 6.
 */
public final class DeferredTask implements Runnable {
    // field members
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * value comes before kind here, unlike the field order.
     */
    public DeferredTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * target must match the type expected by kind, or the cast throws ClassCastException.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((TaskRunner) target).runTask(this.value);
                return;
            case 1:
                {
                    // Loads the package data after an optional delay and resubmits itself
                    // while the result is incomplete, for attempts below 4.
                    int delay = this.value;
                    x5_2 loader = (x5_2) target;
                    if (delay > 0) {
                        try {
                            // Attempt n sleeps n seconds before loading. Attempt 0 runs at once.
                            Thread.sleep(delay * 1000);
                        } catch (InterruptedException e) {}
                    }
                    L4_2 result;
                    try {
                        Context context = loader.a;
                        // Any failure, including a missing package, leaves result null. The null
                        // result counts as incomplete and is retried.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        result = zx.b(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                    } catch (Throwable e) {
                        result = null;
                    }
                    x5_2 owner = (x5_2) target;
                    // The latest result is stored even when null or incomplete, replacing the
                    // previous one.
                    owner.h = result;
                    int attempt = this.value;
                    if (attempt < 4 && (result == null || !result.f0()
                            || result.q0().equals("0000000000000000000000000000000000000000000000000000000000000000")
                            || !result.g0() || !result.p0().D() || result.p0().z() == -2L)) {
                        // Attempts go 0 through 4, so there are at most five runs. The retries
                        // sleep 1 + 2 + 3 + 4 = 10 seconds in total.
                        attempt++;
                        // Retries are only submitted while owner.l is true.
                        if (owner.l) {
                            Future future = owner.b.submit(new DeferredTask(attempt, 1, owner));
                            if (attempt == 0) {
                                owner.i = future;
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    ko reporter = ((n8) target).A;
                    // Nothing is reported when reporter is null.
                    if (reporter != null) {
                        xm event = reporter.a();
                        event.m("action", "cct_nav");
                        event.m("cct_navs", String.valueOf(this.value));
                        event.v();
                    }
                    return;
                }
            case 3:
                {
                    Bf view = ((Af) target).O;
                    if (view != null) {
                        ((Gf) view).onWindowVisibilityChanged(this.value);
                    }
                    return;
                }
            case 4:
                {
                    Bf view = ((Uf) target).E;
                    if (view != null) {
                        ((Gf) view).onWindowVisibilityChanged(this.value);
                    }
                    return;
                }
            case 5:
                ((Og) target).b.onAudioFocusChange(this.value);
                return;
            default:
                {
                    // Kind 6 comes only from the second constructor. value must be a valid
                    // index into fragments.y, or the access throws.
                    MI fragments = (MI) target;
                    int trackValue = fragments.y[this.value].a.z;
                    zJ listener = fragments.S;
                    listener.i(listener.l(), 1033, new vJ(21));
                    return;
                }
        }
    }

    /**
     * Creates a kind 6 task with the index stored in value. The flag is not stored.
     */
    public DeferredTask(MI fragments,
                        int restoredTabStateIndex,
                        boolean flag) {
        kind = 6;
        target = fragments;
        value = restoredTabStateIndex;
    }
}
