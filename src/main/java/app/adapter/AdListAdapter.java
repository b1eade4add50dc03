/*
 * Shows a list of TokenHolder words as tappable rows. Tapping a row shows an interstitial ad and
 * stores that row's word as MainApplication.lastSearchQuery. If a search screen is registered in
 * the static searchFragment field, the tap also asks it to restore its search box. The adapter
 * reads items directly, so after the caller changes that list it must notify the adapter.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.TokenHolder;
import app.ui.SearchFragment;
import app.widget.TouchMarker;
import project.controller.R;
import project.controller.main_app.MainApplication;

public class AdListAdapter extends RecyclerView.Adapter
{
    public ArrayList<TokenHolder> items;
    /**
     * Static, so every adapter instance and every row's click listener share it. Whatever is
     * stored here must be a SearchFragment, because the click handler casts it to one.
     */
    public static TouchMarker searchFragment;

    public AdListAdapter(ArrayList<TokenHolder> items)
    {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        AdListAdapter.AdViewHolder holder = (AdListAdapter.AdViewHolder) viewHolder;
        TokenHolder item = this.items.get(position);
        holder.titleView.setText(item.word);

        Log.i("result88u", "get ad=" + item.word);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_word, parent, false);

        return new AdListAdapter.AdViewHolder(v);

    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }



    public static class AdViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;

        /**
         * The listener is attached once, when the holder is created, not on each bind, so the same
         * listener serves every word this row shows over its life.
         */
        public AdViewHolder(View itemView)
        {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txtAWord);

            this.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MainApplication.showInterstitialAd();
                    // The word is read from the view when the click happens. It is therefore the
                    // text bound most recently to this recycled row, not the text present when the
                    // listener was attached.
                    MainApplication.lastSearchQuery = titleView.getText().toString();
                    // Without a registered search screen the click still saves the query and only
                    // the restore step is skipped.
                    if (AdListAdapter.searchFragment != null)
                        ((SearchFragment) AdListAdapter.searchFragment).restoreSearchBox();
                }
            });
        }


    }


}
