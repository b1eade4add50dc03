package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;

import app.model.TrackInfo;
import project.controller.main_app.G;

public class SliderRefreshListener implements SpringView.OnFreshListener {
	public final HomeFragment fragment;

	public SliderRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		Log.i("onRefresh000", "refrresh");

		// Clearing homeSliderTracks before reloading keeps old sliders from mixing with new ones. A null
		// list is skipped.
		ArrayList<TrackInfo> sliderTracks = G.homeSliderTracks;
		if (sliderTracks != null) {
			sliderTracks.clear();
		}
		try {
			fragment.loadSliders("https://music.example/api/sliders/home/list");
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		// refreshLayout.onFinishFreshAndLoad() runs after a fixed one second, whether or not loading has finished.
		G.mainHandler.postDelayed(new Runnable(){

				@Override
				public void run() {
					fragment.refreshLayout.onFinishFreshAndLoad();
				}


			}, 1000);
	}

	/**
	 * Pull-up does nothing.
	 */
	@Override
	public void onLoadmore() {
	}
}
