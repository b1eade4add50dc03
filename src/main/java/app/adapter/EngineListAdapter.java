/*
 * Turns ItemDetails rows into item_engine rows that show a name, two counts and a Glide-loaded
 * image. Only the image view gets an EngineClickListener, so a tap elsewhere on the row does
 * nothing here. The listener reads items by the bound position and opens the singer screen.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import project.controller.R;
import project.controller.main_app.G;

import app.model.ItemDetails;
import com.bumptech.glide.Glide;

public class EngineListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy; both counting and binding read it.
     */
    public ArrayList<ItemDetails> items;

    public EngineListAdapter(ArrayList<ItemDetails> items) {
        this.items = items;
    }

    /**
     * Each created holder looks up its four child views once, for reuse across later binds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_engine, parent, false);
        return new EngineViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EngineViewHolder viewHolder = (EngineViewHolder) holder;
        ItemDetails item = items.get(position);
        viewHolder.titleView.setText(item.name);
        // followersCount and musicsLikesCount become text via StringBuilder, so 90 becomes "90". A bare int passed to
        // setText would be read as a resource id.
        viewHolder.subtitleView.setText(
                new StringBuilder().append(item.followersCount).append("").toString());
        // musicsLikesCount goes to the view found by engine_detail, while followersCount above
        // fills the one found by engine_subtitle.
        viewHolder.detailView.setText(
                new StringBuilder().append(item.musicsLikesCount).append("").toString());
        Glide.with(G.appContext).load(item.imageUrl).into(viewHolder.imageView);
        // EngineViewHolder keeps no container view, so the image is the only tap target set here.
        viewHolder.imageView.setOnClickListener(new EngineClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }

    public static class EngineViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public final TextView subtitleView;
        public final TextView detailView;
        public ImageView imageView;

        public EngineViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.engine_title);
            subtitleView = view.findViewById(R.id.engine_subtitle);
            detailView = view.findViewById(R.id.engine_detail);
            imageView = view.findViewById(R.id.engine_image);
        }
    }
}
