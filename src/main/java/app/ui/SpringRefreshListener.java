package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

/**
 * Pull-down reloads the user info; pull-up (onLoadmore) does nothing.
 */
public class SpringRefreshListener implements SpringView.OnFreshListener {
	public final MainFragment fragment;

	public SpringRefreshListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadUserInfo();
		Log.i("onRefresh000", "refrresh");
		// springView.onFinishFreshAndLoad() runs after a fixed one second, whether or not loading has finished.
		G.mainHandler.postDelayed(new Runnable(){

				@Override
				public void run() {
					fragment.springView.onFinishFreshAndLoad();
				}


			}, 1000);
	}

	@Override
	public void onLoadmore() {
	}

	
}
