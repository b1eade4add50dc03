package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;

import app.model.ItemDetails;
import project.controller.main_app.G;

public class SliderRefreshListener2 implements SpringView.OnFreshListener {
    public final SingersFragment fragment;

    public SliderRefreshListener2(SingersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadmore() {
    }

    @Override
    public void onRefresh() {
        Log.i("onRefresh000", "refrresh");
        SingersFragment singersFragment = fragment;
        // A refresh resets all three page counters to 1 and empties G.sliderSingers before page 1 of
        // the sliders is fetched again.
        singersFragment.needsReload = true;
        singersFragment.monthlyPage = 1;
        singersFragment.followersPage = 1;
        singersFragment.currentPage = 1;
        ArrayList<ItemDetails> sliderSingers = G.sliderSingers;
        if (sliderSingers != null) {
            sliderSingers.clear();
        }
        try {
            singersFragment.loadSliders("https://media.example/api/sliders/singers/list", 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // refreshLayout.onFinishFreshAndLoad() runs after a fixed one-second delay, not when the fetch completes; an
        // IOException is only printed.
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.refreshLayout.onFinishFreshAndLoad();
            }
        }, 1000L);
    }
}
