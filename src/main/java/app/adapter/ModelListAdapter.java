/*
 * Turns Song rows into item_model rows with a title, a readable creation time and a Glide-loaded
 * image, and attaches a ModelClickListener to each row. The static newsDetailFragment is shared
 * with that listener. The listener compares it with G.currentFragment to choose between rebinding
 * the open detail screen and opening a new one.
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

import app.model.Song;
import app.widget.ScrollMarker;
import com.bumptech.glide.Glide;

public class ModelListAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every instance of this adapter shares one reference. It stays null until other
     * code sets it, and while it is null a tap always opens a new detail screen.
     */
    public static ScrollMarker newsDetailFragment;
    public ArrayList<Song> items;

    public ModelListAdapter(ArrayList<Song> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model, parent, false);
        return new ModelViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelViewHolder viewHolder = (ModelViewHolder) holder;
        Song item = items.get(position);
        // item.title is logged on every bind. Log.i throws on a null message, so a Song without a
        // name fails here before anything is shown.
        android.util.Log.i("test022", item.title);
        viewHolder.nameView.setText(item.title);
        // createdAtHuman is shown as given, with no date formatting here.
        viewHolder.detailView.setText(item.createdAtHuman);
        Glide.with(G.appContext).load(item.imageUrl).into(viewHolder.imageView);
        // The position captured at bind time becomes G.newsIndex when the row is tapped.
        viewHolder.container.setOnClickListener(new ModelClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }

    public static class ModelViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public final ViewGroup container;
        public final TextView detailView;
        public ImageView imageView;

        public ModelViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.model_name);
            detailView = view.findViewById(R.id.model_detail);
            imageView = view.findViewById(R.id.model_image);
            container = view.findViewById(R.id.model_container);
        }
    }
}
