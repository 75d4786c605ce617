/*
 * Concrete binding for a list screen with no variables, so each binding pass only clears a dirty
 * flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it and
 * hasPendingBindings reports it, each under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.soldemex.proxy.secure.privatevpn.R;

public final class ListScreenBindingImpl extends ListScreenBinding {

    /**
     * Maps seven view ids to slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 when no pass is due, 1 after invalidateAll.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_lang_back, 1);
        sViewsWithIds.put(R.id.tv_choose_language, 2);
        sViewsWithIds.put(R.id.btn_done, 3);
        sViewsWithIds.put(R.id.rv_language, 4);
        sViewsWithIds.put(R.id.ad_card, 5);
        sViewsWithIds.put(R.id.ad_loading, 6);
        sViewsWithIds.put(R.id.ad_placeholder, 7);
    }

    /**
     * Forwards every view to ListScreenBinding in the same order: container, card, done button,
     * list.
     */
    public ListScreenBindingImpl(final Object dataBindingComponent,
                                 final View view,
                                 final FrameLayout container,
                                 final CardView cardView,
                                 final AppCompatButton doneButton,
                                 final RecyclerView recyclerView) {


        super(dataBindingComponent,
                view, container, cardView, doneButton, recyclerView);
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    /**
     * No variables are bound to views, so the pass only clears the flag. hasPendingBindings then
     * returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
