package app.ui.click;

import android.view.View;

/** Forwards a view's click to an ItemClickListener together with a fixed position. */
public final class PositionClickListener implements View.OnClickListener {
    private final ItemClickListener listener;
    private final int position;

    public PositionClickListener(ItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(position, view);
    }
}
