/*
 * Watches the search field: each edit clears the field's error message, and after each change the
 * clear button is made clickable and the back button shown.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class InputTextWatcher implements TextWatcher
{
    public final SearchFragment owner;

    public InputTextWatcher(
        final SearchFragment _owner
    ) {
        owner = _owner;
    }

    @Override
    public void beforeTextChanged(
        final CharSequence s,
        final int start,
        final int count,
        final int after
    ) {
    }

    @Override
    public void onTextChanged(
        final CharSequence s,
        final int start,
        final int before,
        final int count
    ) {
        // Null removes a shown error, so a validation message goes away on the next keystroke.
        owner.searchInput.setError(null);
    }

    @Override
    public void afterTextChanged(
        final Editable s
    ) {
        owner.clearButton.setClickable(true);
        owner.backButton.setVisibility(View.VISIBLE);
    }
}
