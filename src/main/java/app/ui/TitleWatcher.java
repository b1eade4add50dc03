package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the player's title scrolling (marquee) when a new track's title is set.
 */
public class TitleWatcher implements TextWatcher {
    public final PlayerFragment owner;

    public TitleWatcher(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.titleText.setSelected(true);
    }
}
