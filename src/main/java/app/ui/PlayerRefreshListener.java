/*
 * Handles a pull-to-refresh on the fragment's SpringView by setting the fragment's currentPage to
 * 0 and calling bindNews, then ending the refresh after a fixed delay; load-more does nothing.
 */
package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.MainApplication;

public class PlayerRefreshListener implements SpringView.OnFreshListener {
        
        public final NewsDetailFragment fragment;
        
         public PlayerRefreshListener( NewsDetailFragment fragment) {
                this.fragment = fragment;
            }

        @Override
        public void onRefresh() {
                fragment.currentPage = 0;
                fragment.bindNews();
                Log.i("onRefresh000", "refrresh");
                // Finishes the SpringView's refresh and load state 1000 ms later on the main
                // handler, whether or not bindNews has finished its work.
                MainApplication.mainHandler.postDelayed(new Runnable() {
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
