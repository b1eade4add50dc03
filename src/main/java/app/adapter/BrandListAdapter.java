/*
 * Turns RecordInfo rows into item_brand list rows. onCreateViewHolder inflates the layout and
 * caches its child views in BrandViewHolder. onBindViewHolder copies one record into those views
 * and attaches a BrandSelectListener, which reads the same list again by the captured position
 * when the row is tapped.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import project.controller.R;

import app.model.RecordInfo;

/**
 * Binds RecordInfo rows to item_brand with name, musicsPlaysCount and musicsLikesCount. No image is bound, so
 * logoView keeps what the layout gives it.
 */
public class BrandListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, not a copy, and must not be null, since both counting and
     * binding read it.
     */
    public ArrayList<RecordInfo> items;

    public BrandListAdapter(ArrayList<RecordInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false);
        return new BrandViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        RecordInfo item = items.get(position);
        viewHolder.titleView.setText(item.name);
        // Plays go to the view found by brand_detail and likes to the one found by brand_subtitle,
        // so the holder's field names do not follow the counts they show.
        viewHolder.detailView.setText(
                new StringBuilder().append(item.musicsPlaysCount).append("").toString());
        viewHolder.subtitleView.setText(
                new StringBuilder().append(item.musicsLikesCount).append("").toString());
        // item.imageUrl is only logged here, as text, so a row without an image url still binds.
        Log.i("log990", "" + item.imageUrl);
        // Each bind makes a fresh listener that keeps the current position, so a recycled holder
        // never keeps an earlier row's target.
        viewHolder.container.setOnClickListener(new BrandSelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, subtitleView, detailView;
        public CircleImageView logoView;
        public ViewGroup container;

        /**
         * Child views are looked up once for each inflated row and reused across later binds.
         */
        public BrandViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.brand_title);
            subtitleView = view.findViewById(R.id.brand_subtitle);
            detailView = view.findViewById(R.id.brand_detail);
            logoView = view.findViewById(R.id.brand_logo);
            container = view.findViewById(R.id.brand_header);
        }
    }
}
