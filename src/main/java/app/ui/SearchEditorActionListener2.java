/*
 * On the keyboard's Done action, clears focus from the owner's code input and hides the keyboard,
 * consuming the event. Any other action returns false so default handling runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import project.controller.activitys.HomeActivity;

public class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
  public final ProfileFragment owner;

  public SearchEditorActionListener2(ProfileFragment fragment) {
    this.owner = fragment;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      owner.codeInput.clearFocus();
        HomeActivity.hideKeyboard();
      return true;
    }
    return false;
  }
}
