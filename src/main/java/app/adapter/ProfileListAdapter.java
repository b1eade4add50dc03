/*
 * Shows KeyValueInfo entries as message rows with a date, content, author and picture. A picture
 * is loaded with Glide only when MainApplication.userRole equals "main_user"; any other role gets
 * the local avatar_placeholder drawable. The role is read at each bind, so a role change shows
 * only on rows bound afterwards. userRole must be non-null when rows bind, since equals is called
 * on it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.KeyValueInfo;
import project.controller.R;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

public class ProfileListAdapter extends RecyclerView.Adapter
{
    /**
     * Read on every bind and by getItemCount, so changes to the list need a notify call before the
     * rows reflect them.
     */
    public ArrayList<KeyValueInfo> items;

    public ProfileListAdapter(ArrayList<KeyValueInfo> items)
    {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // Every view in the holder is set on each bind, the picture included, so a recycled row
        // keeps nothing from its previous item.
        ProfileViewHolder holder = (ProfileViewHolder) viewHolder;
        KeyValueInfo item = this.items.get(position);
        holder.dateView.setText(item.date);
        holder.subtitleView.setText(item.content);
        holder.authorView.setText(item.author);
        // Only the main user gets a loaded picture, others a placeholder
        if (MainApplication.userRole.equals("main_user"))
            Glide.with(MainApplication.appContext).load(item.imageUrl).into(holder.avatarView);
        else
            holder.avatarView.setImageResource(R.drawable.avatar_placeholder);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inbox_message, parent, false);

        return new ProfileViewHolder(v);

    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }



    public static class ProfileViewHolder extends RecyclerView.ViewHolder
    {
        public TextView dateView;
        public TextView subtitleView;
        public TextView authorView;
        public ImageView avatarView;

        /**
         * findViewById returns null for any id missing from item_inbox_message, and binding would
         * then fail on that view.
         */
        public ProfileViewHolder(View itemView)
        {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.txtACUDate);
            this.subtitleView = itemView.findViewById(R.id.txtACUDescribtion);
            this.authorView = itemView.findViewById(R.id.txtACUTitle);
            this.avatarView = itemView.findViewById(R.id.imgACUPic);
        }


    }


}
