/*
 * Concrete binding over StatsBindingBase's five text views that registers seven view IDs.
 * invalidateAll sets a single dirty bit, hasPendingBindings reports it, and executeBindings clears
 * it without writing any text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.soldemex.proxy.secure.privatevpn.R;

public final class StatsBinding extends StatsBindingBase {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Indexes follow listing order, not the numbering in the names: first_text is 5,
        // second_text 6, third_text 4, fourth_text 7 and fifth_text 3.
        viewIdIndex.put(R.id.tv_dialog_title, 1);
        viewIdIndex.put(R.id.tv_title, 2);
        viewIdIndex.put(R.id.fifth_text, 3);
        viewIdIndex.put(R.id.third_text, 4);
        viewIdIndex.put(R.id.first_text, 5);
        viewIdIndex.put(R.id.second_text, 6);
        viewIdIndex.put(R.id.fourth_text, 7);
    }

    public long dirtyFlags;

    public StatsBinding(Object _bindingComponent, View _root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        // The constructor takes the views in name order, first to fifth, which is unrelated to the
        // index order above.
        super(_bindingComponent, _root, firstText, secondText, thirdText, fourthText, fifthText);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // This class doesn't use variables
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class doesn't use fields
        return false;
    }

    @Override
    public final void invalidateAll() {
        // 0x1 is the only bit used, so this marks everything stale.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is reset. All five TextViews keep whatever text other code gave them.
            dirtyFlags = 0;
        }
    }
}
