/*
 * Turns Song rows into item_trim rows with a title and a Glide-loaded image. A tap goes to
 * TrimClickListener, which reads the Song by the bound position and opens the news detail screen.
 * Unlike ModelClickListener, it neither pushes G.newsId nor sets G.newsIndex.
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
import com.bumptech.glide.Glide;

public class TrimListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy.
     */
    public ArrayList<Song> items;

    public TrimListAdapter(ArrayList<Song> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trim, parent, false);
        return new TrimViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrimViewHolder viewHolder = (TrimViewHolder) holder;
        Song item = items.get(position);
        // Only title and imageUrl are bound; other Song fields, such as createdAtHuman, are not
        // shown in this row.
        viewHolder.nameView.setText(item.title);
        Glide.with(G.appContext).load(item.imageUrl).into(viewHolder.imageView);
        // Each bind makes a fresh listener that keeps the current position for recycled holders.
        viewHolder.container.setOnClickListener(new TrimClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }


    public static class TrimViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public final ViewGroup container;
        public ImageView imageView;

        public TrimViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.trim_name);
            imageView = view.findViewById(R.id.trim_image);
            container = view.findViewById(R.id.trim_container);
        }
    }
}
