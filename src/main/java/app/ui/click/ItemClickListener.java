package app.ui.click;

import android.view.View;

/** One click callback for all the clickable views of a binding, told apart by position. */
public interface ItemClickListener {
    void onItemClick(int position, View view);
}
