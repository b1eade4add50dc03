/*
 * Handles the hardware back key on the home screen: G.handleExitPress runs and the whole fragment
 * back stack is popped.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import project.controller.main_app.G;

public class BackKeyListener implements View.OnKeyListener {
	public final HomeFragment host;
	
	public BackKeyListener(HomeFragment host) {
		this.host = host;
	}
	
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.v("kyback", "keyCode: " + keyCode);
		// Key down and key up both arrive here; acting only on ACTION_UP makes one press act once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==  KeyEvent.ACTION_UP) {
			Log.i("kyback", "onKey Back listener is working!!!");
			G.handleExitPress();
			// A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
			host.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			// Returning true consumes the key, so the default back handling does not also run.
			return true;
		}
		return false;
	}
	
	
}
