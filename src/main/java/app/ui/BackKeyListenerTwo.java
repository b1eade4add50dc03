/*
 * Handles the back key on the album screen: it calls G.navigateBack and then pops the whole
 * fragment back stack.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import project.controller.main_app.G;

public class BackKeyListenerTwo implements View.OnKeyListener {
	public final AlbumFragment host;
	
	public BackKeyListenerTwo(AlbumFragment host) {
		this.host = host;
	}
	
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.v("kyback", "keyCode: " + keyCode);
		// Only ACTION_UP is acted on, so the down and up events of one press do not trigger this
		// twice.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==  KeyEvent.ACTION_UP) {
			Log.i("kyback", "onKey Back listener is working!!!");
			G.navigateBack();
			// A null name with POP_BACK_STACK_INCLUSIVE clears every back stack entry.
			host.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			return true;
		}
		return false;
	}
	
	
}
