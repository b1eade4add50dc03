package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

/**
 * Pull-down reloads the user info; pull-up (b) does nothing.
 */
public class SpringRefreshListener implements SpringView.g_2 {
	public final MainFragment fragment;

	public SpringRefreshListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		fragment.loadUserInfo();
		Log.i("onRefresh000", "refrresh");
		// springView.g() runs after a fixed one second, whether or not loading has finished.
		G.mainHandler.postDelayed(new Runnable(){

				@Override
				public void run() {
					fragment.springView.g();
				}


			}, 1000);
	}

	@Override
	public void b() {
	}

	
}
