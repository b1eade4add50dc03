package app.adapter;

import android.view.View;

import project.controller.main_app.G;

import app.model.Category;
import app.ui.MusicCategoriesFragment;

public class ColorSelectListener implements View.OnClickListener {

    public final ColorListAdapter adapter;
    public final Category item;
    public final int position;

    public ColorSelectListener(ColorListAdapter adapter, Category item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // clicked is set first so that, once rows rebind, the remembered position in G.selectedCategoryPosition
        // no longer forces a highlight.
        adapter.clicked = true;
        G.parentCategoryId = item.id;
        // A tap on the already selected id only records G.parentCategoryId. No refresh or rebind
        // follows.
        if (adapter.selectedId != item.id) {
            adapter.selectedId = item.id;
            G.selectedCategoryPosition = position;
            if (ColorListAdapter.listFragment != null) {
                ((MusicCategoriesFragment) ColorListAdapter.listFragment).refresh();
                android.util.Log.i("idHadList00=", "" + G.parentCategoryId);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
