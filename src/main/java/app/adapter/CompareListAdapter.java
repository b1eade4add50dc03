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

import app.model.TrackInfo;
import com.bumptech.glide.Glide;

/**
 * Binds TrackInfo rows to item_compare with name, singerName and cover. A tap goes through
 * ModelSelectListener.
 */
public class CompareListAdapter extends RecyclerView.Adapter {

    public ArrayList<TrackInfo> items;

    public CompareListAdapter(ArrayList<TrackInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compare, parent, false);
        return new CompareViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompareViewHolder viewHolder = (CompareViewHolder) holder;
        TrackInfo item = items.get(position);
        viewHolder.titleView.setText(item.name);
        viewHolder.singerView.setText(item.singerName);
        Glide.with(G.appContext).load(item.imageUrl).into(viewHolder.imageView);
        // A tap copies this adapter's whole list into G.playQueue. The display order here
        // becomes the playlist order, and position is the track index into it.
        viewHolder.container.setOnClickListener(new ModelSelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }

    public static class CompareViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, singerView;
        public ViewGroup container;
        public ImageView imageView;

        public CompareViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.compare_title);
            singerView = view.findViewById(R.id.compare_price);
            imageView = view.findViewById(R.id.compare_image);
            container = view.findViewById(R.id.compare_container);
        }
    }
}
