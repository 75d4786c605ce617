/*
 * Handles the keyboard action key for a search field. On the search action it reads the field's
 * current text and hands it to the activity's submitQuery.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.soldemex.proxy.secure.privatevpn.activities.PreBrowserActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final PreBrowserActivity activity;
    public final EditText searchField;

    public SearchEditorActionListener(PreBrowserActivity activity, EditText searchField) {
        this.activity = activity;
        this.searchField = searchField;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int resultCode = PreBrowserActivity.DEFAULT_RESULT_CODE;
        // Returning true marks the event as consumed. Any other action id returns false, so the
        // default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = searchField.getText().toString();
            activity.submitQuery(query);
            return true;
        } else {
            return false;
        }
    }
}
