/*
 * Pairs an activity with one new, empty Bundle, which SiteShortcutAction fills with a string
 * before it launches the browser.
 */
package app.handlers;

import android.os.Bundle;

import com.soldemex.proxy.secure.privatevpn.activities.PreBrowserActivity;

public final class ShortcutBundle {

    public final PreBrowserActivity activity;
    public final Bundle bundle;

    public ShortcutBundle(PreBrowserActivity activity) {
        this.activity = activity;
        this.bundle = new Bundle();
    }
}
