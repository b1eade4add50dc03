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
 * Binds TrackInfo rows to item_variant. name, likesCount and singerName fill the text views, and cover
 * goes with photoView to the Glide chain.
 */
public class VariantListAdapter extends RecyclerView.Adapter {

    public ArrayList<TrackInfo> items;

    public VariantListAdapter(ArrayList<TrackInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variant, parent, false);
        return new VariantViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VariantViewHolder viewHolder = (VariantViewHolder) holder;
        TrackInfo item = items.get(position);
        viewHolder.titleView.setText(item.name);
        // likesCount becomes text through StringBuilder, so 245 becomes "245". A bare int passed to
        // setText would be read as a resource id.
        viewHolder.detailView.setText(
                new StringBuilder().append(item.likesCount).append("").toString());
        viewHolder.singerView.setText(item.singerName);
        Glide.with(G.appContext).load(item.imageUrl).into(viewHolder.photoView);
        // Each bind hands HomeCarClickListener this adapter, whose whole list can become
        // G.playQueue on tap.
        viewHolder.container.setOnClickListener(new HomeCarClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }

    public static class VariantViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public TextView titleView, singerView, detailView;
        public ViewGroup container;

        public VariantViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.variant_title);
            singerView = view.findViewById(R.id.variant_price);
            detailView = view.findViewById(R.id.variant_detail);
            photoView = view.findViewById(R.id.variant_photo);
            container = view.findViewById(R.id.variant_container);
        }
    }
}
