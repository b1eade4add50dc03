/*
 * Shows TrackInfo rows with a title, artist, like count and image. Each bound row gets a
 * TrackClickListener holding this adapter and the row position. On tap that listener fills
 * MainApplication.playQueue from tracks in their order and opens or refreshes the player. The
 * listener reads tracks too, so the list must still hold the tapped position when a click arrives.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.TrackInfo;
import project.controller.R;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

public class TrackListAdapter extends RecyclerView.Adapter {
    /**
     * Used in place as the caller passed it. After changing it, the caller must call notify before
     * rows update.
     */
    public ArrayList<TrackInfo> tracks;
    // Id of the most recently bound track
    public int selectedId = -1;

    public TrackListAdapter(ArrayList<TrackInfo> tracks) {
        this.tracks = tracks;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrackListAdapter.TrackViewHolder holder = (TrackViewHolder) viewHolder;
        Log.w("position000", "" + position);
        TrackInfo item = tracks.get(position);
        // Overwritten on every bind. For example, after rows 0 to 7 are bound in order it holds
        // row 7's id, whichever row the user taps.
        selectedId = item.id;

        holder.titleView.setText(item.name);
        Log.i("result000557", item.name);
        // Concatenating with "" passes text to setText, so a number is never taken as a
        // resource id.
        holder.likesCountView.setText(item.likesCount + "");
        holder.artistView.setText(item.singerName);
        Glide.with(MainApplication.appContext).load(item.imageUrl).into(holder.imageView);

        // Replaced on every bind, so the position matches the item this recycled row now shows.
        holder.container.setOnClickListener(new TrackClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses item_track.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false);
        return (new TrackListAdapter.TrackViewHolder(itemView));
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    /**
     * Static, so unlike SectionListAdapter's inner holder it keeps no adapter reference, and the
     * click listener receives the adapter directly.
     */
    public static class TrackViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView artistView;
        public TextView likesCountView;
        public ImageView imageView;
        public ViewGroup container;
        public TrackViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txtAMMusicName);
            this.artistView = itemView.findViewById(R.id.txtAMSinger);
            this.likesCountView = itemView.findViewById(R.id.txtAMlikeCunt);
            this.imageView = itemView.findViewById(R.id.imgAMMusic);
            this.container = itemView.findViewById(R.id.lytAMRoot);
        }
    }

}
