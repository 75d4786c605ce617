/*
 * Maps data-binding variable ids to their names; id 0, "_all", stands for every variable.
 */
package app.databinding;

import android.util.SparseArray;

public abstract class BindingVariables {
    public static final SparseArray<String> variableNames = new SparseArray<>(3);

    static {
        variableNames.put(0, "_all");
        variableNames.put(1, "drawerHandler");
        variableNames.put(2, "handler");
    }
}
