package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search field of the song list: an edit clears the field's error and shows the clear icon,
 * which closes the search.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SongListFragment owner;

    public SearchTextWatcher(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.searchInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.clearIcon.setVisibility(View.VISIBLE);
    }
}
