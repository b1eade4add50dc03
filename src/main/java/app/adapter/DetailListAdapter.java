/*
 * Lists Category entries as rows, each with a name, three counters and a Glide-loaded image. Each
 * row's container gets a DetailClickListener carrying this adapter and the bound position. That
 * listener stores the tapped Category in MainApplication and opens the music list screen. It reads
 * items again at click time, so the list must still hold that position when the user taps.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.Category;
import project.controller.R;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

public class DetailListAdapter extends RecyclerView.Adapter
{
    /**
     * DetailClickListener indexes into this list on click. Replacing or shrinking the list without
     * notifying the adapter can leave rows pointing at positions that no longer exist.
     */
    public ArrayList<Category> items;

    public DetailListAdapter(ArrayList<Category> items)
    {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        Category item = this.items.get(position);
        holder.titleView.setText(item.name);
        // Prepending "" turns each count into a String, so setText shows it as text; a bare int
        // would be looked up as a string resource id. For example, 12 becomes "12".
        holder.likesCountView.setText("" + item.musicsLikesCount);
        holder.musicsCountView.setText("" + item.musicsCount);
        holder.playsCountView.setText("" + item.musicsPlaysCount);

        Glide.with(MainApplication.appContext).load(item.imageUrl).into(holder.imageView);

        // Rebinding replaces the listener, so a recycled row never keeps the position of the item
        // it showed before.
        holder.container.setOnClickListener(new DetailClickListener(this, position));


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);

        return new DetailViewHolder(v);

    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }



    public static class DetailViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView likesCountView;
        public final TextView titleView;
        public final TextView musicsCountView;
        public final TextView playsCountView;
        public final ImageView imageView;
        public final ViewGroup container;

        /**
         * findViewById returns null for any id missing from item_category_list, and binding would
         * then fail the first time that view is used.
         */
        public DetailViewHolder(View itemView) {
            super(itemView);
            this.likesCountView = itemView.findViewById(R.id.txtALFalowCunt);
            this.titleView = itemView.findViewById(R.id.txtALListName);
            this.musicsCountView = itemView.findViewById(R.id.txtALmusicCunt);
            this.playsCountView = itemView.findViewById(R.id.txtALPlayCunt);
            this.imageView = itemView.findViewById(R.id.imgALListPic);
            this.container = itemView.findViewById(R.id.lytALRoot);
        }


    }


}
