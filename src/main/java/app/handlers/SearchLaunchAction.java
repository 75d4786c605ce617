package app.handlers;

import android.os.Bundle;

import com.soldemex.proxy.secure.privatevpn.activities.BrowserActivity;
import com.soldemex.proxy.secure.privatevpn.activities.PreBrowserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose kind, fixed by the constructor used, picks the branch in invoke. Kind 0
 * opens the browser with the query; kinds 1 and 2 build values from target.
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

    public SearchLaunchAction(w5.x_2 holder, String query) {
        this.kind = 1;
        this.target = holder;
        this.query = query;
    }

    public SearchLaunchAction(w5.Y_2 value) {
        this.kind = 2;
        // This kind has no query of its own, so the fixed text is passed as the first argument of
        // the default branch.
        this.query = "kotlin.Unit";
        this.target = value;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {

            case 1: {
                w5.x_2 holder = (w5.x_2) target;
                Enum[] values = holder.a;
                // The result is sized to the number of enum constants, and each constant's name is
                // added in declaration order.
                w5.c0_2 result = new w5.w_2(query, values.length);
                for (Enum value : values) {
                    result.h(value.name(), false);
                }
                return result;
            }

            case 0: {
                int resultCode = PreBrowserActivity.DEFAULT_RESULT_CODE;
                Bundle bundle = new Bundle();
                // Uses the same "searchQuery" key the site shortcuts use.
                bundle.putString("searchQuery", query);
                PreBrowserActivity activity = (PreBrowserActivity) target;
                activity.launchActivity(BrowserActivity.class, bundle);
                return Unit.INSTANCE;
            }

            // Covers kind 2 and any other kind. Target must then be a w5.Y_2, or the cast throws.
            default:
                return H4.n_2.c(query, u5.h_2.i, new u5.f[0], new H4.a_2((w5.Y_2) target, 13));
        }
    }
}
