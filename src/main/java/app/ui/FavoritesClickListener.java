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
        MainFragment mainFragment = fragment;
        fragment.listPath = "favorites/categories";
        // G.favoriteCategories is cleared in place rather than replaced, so the new adapter wraps the same
        // shared list; a null list stays null and is passed on unchanged.
        ArrayList<Category> arrayList = G.favoriteCategories;
        if (arrayList != null) {
            arrayList.clear();
        }
        // Two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mainFragment.getActivity(), 2);
        mainFragment.categoriesList.setLayoutManager(gridLayoutManager);
        DetailListAdapter adapter = new DetailListAdapter(G.favoriteCategories);
        mainFragment.categoriesList.setAdapter(adapter);
        try {
            // Requests page 1 of favorites/categories; an IOException is only printed and leaves
            // the list empty.
            mainFragment.loadCategories("https://media.example/api/" + mainFragment.listPath, adapter, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
