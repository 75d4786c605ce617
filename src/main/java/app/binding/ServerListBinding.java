/*
 * Abstract binding for a searchable list screen with a back button, a search field and icon, a
 * title, a RecyclerView, empty-state text and an ad card with its container. It also carries a
 * mutable SplitTunnelingActivityHolder handler, and the constructor stores every view as a final
 * field.
 */
package app.binding;

import app.handlers.SplitTunnelingActivityHolder;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServerListBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final CardView card;
    public final ImageView backButton;
    public final FrameLayout container;
    /**
     * Not final and never set by the constructor, so it stays null until setHandler or a direct
     * write fills it.
     */
    public SplitTunnelingActivityHolder handler;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final EditText searchEdit;
    public final ImageView searchIcon;
    public final TextView titleText;
    public final TextView emptyText;

    public ServerListBinding(Object bindingComponent, View view, FrameLayout container,
                             CardView card, EditText searchEdit, ImageView backButton,
                             ImageView searchIcon, ConstraintLayout contentLayout,
                             RecyclerView recyclerView, TextView emptyText,
                             TextView titleText) {
        // No observed local fields.
        super(bindingComponent, view, 0);
        this.container = container;
        this.card = card;
        this.searchEdit = searchEdit;
        this.backButton = backButton;
        this.searchIcon = searchIcon;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    static {
        NO_ID = 0;
    }

    public abstract void setHandler(SplitTunnelingActivityHolder splitTunnelingActivityHolder);
}
