/*
 * A deferred action that opens the browser screen with a query held since construction. The query
 * is passed in a Bundle under the key searchQuery.
 */
package app.handlers;

import android.os.Bundle;

import com.soldemex.proxy.secure.privatevpn.activities.BrowserActivity;
import com.soldemex.proxy.secure.privatevpn.activities.PreBrowserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose kind, fixed by the constructor used, picks the branch in invoke. Kind 0
 * opens the browser with the query.
 */
public final class SearchLaunchAction implements Function0 {
    public final int kind;
    public final String query;
    public final Object target;

    public SearchLaunchAction(String query, PreBrowserActivity activity) {
        this.kind = 0;
        this.query = query;
        this.target = activity;
    }

    @Override
    public Object invoke() {
        // The only constructor sets kind 0, so the default branch is the one that always runs.
        switch (this.kind) {

            default: {
                int resultCode = PreBrowserActivity.DEFAULT_RESULT_CODE;
                Bundle bundle = new Bundle();
                // SiteShortcutAction stores its addresses under this same key before launching the
                // same screen.
                bundle.putString("searchQuery", query);
                PreBrowserActivity activity = (PreBrowserActivity) target;
                activity.launchActivity(BrowserActivity.class, bundle);
                return Unit.INSTANCE;
            }
        }
    }
}
