/*
 * Switches a MainFragment to its favorite categories. It shows an ad, highlights the likes tab,
 * leaves only the categories list visible, then loads page 1 of favorites/categories into a
 * two-column grid backed by G.favoriteCategories.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.DetailListAdapter;
import app.model.Category;
import project.controller.main_app.G;

public class FavoritesClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public FavoritesClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        MainFragment.highlightTab(fragment, fragment.tabLikes, fragment.iconSingers, fragment.iconLikes, fragment.labelOne);
        MainFragment.showOnlyView(fragment, fragment.categoriesList);
        // listPath is stored on the fragment and also forms the request URL below.
        fragment.listPath = "favorites/categories";
        // G.favoriteCategories is cleared in place rather than replaced, so the new adapter wraps the same
        // shared list; a null list stays null and is passed on unchanged.
        ArrayList<Category> arrayList = G.favoriteCategories;
        if (arrayList != null) {
            arrayList.clear();
        }
        fragment.categoriesList.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2));
        DetailListAdapter adapter = new DetailListAdapter(G.favoriteCategories);
        fragment.categoriesList.setAdapter(adapter);
        try {
            fragment.loadCategories("https://media.example/api/" + fragment.listPath, adapter, 1);
        } catch (IOException e) {
            // An IOException is only printed; the grid stays bound to the emptied list.
            e.printStackTrace();
        }
    }
}
