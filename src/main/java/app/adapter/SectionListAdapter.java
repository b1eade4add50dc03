/*
 * Lists TrackInfo entries as track rows. getItemViewType maps entries whose type is ItemType.ITEM
 * to 0 and anything else, including a null entry, to 1. onBindViewHolder fills only type 0 rows,
 * so type 1 rows are inflated from the same layout but left unbound. Each bound row gets a
 * SectionClickListener carrying its holder and position. That listener reaches this adapter
 * through the inner holder's getListAdapter to read items and fill the play queue.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cache.ItemType;
import app.model.TrackInfo;
import project.controller.R;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

public class SectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final LayoutInflater inflater;
    /**
     * Public and replaceable. getItemCount treats null as empty, and getItemViewType catches the
     * resulting NullPointerException and returns 1.
     */
    public List<TrackInfo> items;
    // Id of the most recently bound track
    public int selectedId = -1;

    public SectionListAdapter(Activity activity) {
        super();
        this.activity = activity;
        // Created once here and reused for every row in onCreateViewHolder.
        this.inflater = LayoutInflater.from(activity);
        this.items = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so both view types get the item_track layout.
        View itemView = this.inflater.inflate(R.layout.item_track, parent, false);
        return new SectionListAdapter.SectionViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int pos) {
        // Example: items [ITEM, another type, null] yield view types 0, 1 and 1; the null entry
        // throws, is caught and falls through.
        try {
            if (items.get(pos).type == ItemType.ITEM) {
                return 0;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only case 0 writes to the holder. Type 1 holders are never bound, so they keep the
        // layout's default contents.
        switch (this.getItemViewType(position)) {
            // Track
            case 0:
                SectionViewHolder holder = (SectionViewHolder) viewHolder;

                Log.w("position000", "" + position);
                final TrackInfo item = this.items.get(position);
                // Overwritten on every bind, so it holds the id of the last row RecyclerView
                // bound, not the row the user tapped.
                selectedId = item.id;
                holder.titleView.setText(item.name);
                Log.i("result000557", item.name);
                holder.likesCountView.setText(item.likesCount + "");
                holder.artistView.setText(item.singerName);
                Glide.with(MainApplication.appContext).load(item.imageUrl).into(holder.imageView);

                // The listener keeps the holder rather than the adapter, and gets the adapter back
                // through getListAdapter when clicked.
                holder.container.setOnClickListener(new SectionClickListener(holder, position));

                break;
        }
    }



    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        } else {

            return this.items.size();
        }
    }


    /**
     * A non-static inner class, so each holder carries a reference to the adapter that created it,
     * which getListAdapter returns.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView artistView;
        public TextView likesCountView;
        public ImageView imageView;
        public ViewGroup container;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txtAMMusicName);
            this.artistView = itemView.findViewById(R.id.txtAMSinger);
            this.likesCountView = itemView.findViewById(R.id.txtAMlikeCunt);
            this.imageView = itemView.findViewById(R.id.imgAMMusic);
            this.container = itemView.findViewById(R.id.lytAMRoot);
        }

        // The adapter that owns this holder
        SectionListAdapter getListAdapter() {
            return SectionListAdapter.this;
        }
    }

}
