/*
 * Binds ItemDetails entries to rows or grid cells that show a name and a circular image loaded by
 * Glide. Each cell's container gets a VideoClickListener built with this adapter and the row
 * position, and that listener opens the singer screen for the entry at that position in users.
 * gridMode picks the cell layout when holders are created, so it should be set before the list
 * first lays out.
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

import app.model.ItemDetails;
import project.controller.R;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

public class AvatarListAdapter extends RecyclerView.Adapter
{
    public ArrayList<ItemDetails> users;
    /**
     * Read only in onCreateViewHolder. Changing it later affects only holders created afterwards,
     * and rows already inflated keep their current layout.
     */
    public boolean gridMode = false;

    public AvatarListAdapter(ArrayList<ItemDetails> users)
    {
        this.users = users;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AvatarViewHolder holder = (AvatarViewHolder) viewHolder;
        ItemDetails item = this.users.get(position);
        holder.nameView.setText(item.name);
        Log.i("log990", "" + item.imageUrl);
        // Loading through the application context ties the image request to the application's
        // lifecycle rather than to this list's screen.
        Glide.with(MainApplication.appContext).load(item.imageUrl).into(holder.avatarView);


        // A new listener replaces the old one on every bind, so the stored position matches the
        // item now bound to this row.
        holder.container.setOnClickListener(new VideoClickListener(this, position));




    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        if (gridMode)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_singer_grid, parent, false);
        else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_singer_row, parent, false);

        return (new AvatarViewHolder(v));
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }



    public static class AvatarViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;
        public CircleImageView avatarView;
        public final ViewGroup container;

        public AvatarViewHolder(View itemView)
        {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txtASingerName);
            this.avatarView = itemView.findViewById(R.id.cimgAritistPic);
            // Clicks are attached to this container view, so the whole row or cell responds, not
            // only the image or the name.
            this.container = itemView.findViewById(R.id.lytRootNewSigers);
        }


    }


}
