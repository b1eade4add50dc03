/*
 * Turns ItemDetails rows into item_detail rows with a name, two counts and a circular avatar
 * loaded by Glide. Each row's header container gets a YearClickListener, which reads items by the
 * bound position and opens the singer screen. It shows the same model as EngineListAdapter, but
 * puts the two counts in swapped views and makes the whole header the tap target.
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
import project.controller.main_app.G;

import app.model.ItemDetails;
import com.bumptech.glide.Glide;

public class VersionListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy; counting and binding both need it to be non-null.
     */
    public ArrayList<ItemDetails> items;

    public VersionListAdapter(ArrayList<ItemDetails> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false);
        return new VersionViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VersionViewHolder viewHolder = (VersionViewHolder) holder;
        ItemDetails item = items.get(position);
        viewHolder.titleView.setText(item.name);
        // followersCount and musicsLikesCount pass through StringBuilder to become text, so 1500 becomes "1500". A
        // bare int passed to setText would be read as a resource id.
        viewHolder.detailView.setText(
                new StringBuilder().append(item.followersCount).append("").toString());
        // musicsLikesCount goes to the view found by version_subtitle, while followersCount above
        // fills the one found by version_detail.
        viewHolder.subtitleView.setText(
                new StringBuilder().append(item.musicsLikesCount).append("").toString());
        // item.imageUrl is both logged, as text, and used as the image source.
        Log.i("log990", "" + item.imageUrl);
        Glide.with(G.appContext).load(item.imageUrl).into(viewHolder.avatarView);
        // The listener goes on the header view found by version_header, so a tap there selects
        // this row's singer.
        viewHolder.container.setOnClickListener(new YearClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }

    public static class VersionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, subtitleView, detailView;
        /**
         * A CircleImageView is still an ImageView, so Glide can load into it directly.
         */
        public CircleImageView avatarView;
        public ViewGroup container;

        public VersionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.version_title);
            subtitleView = view.findViewById(R.id.version_subtitle);
            detailView = view.findViewById(R.id.version_detail);
            avatarView = view.findViewById(R.id.version_avatar);
            container = view.findViewById(R.id.version_header);
        }
    }
}
