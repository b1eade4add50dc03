/*
 * Turns UserInfo rows into read-only item_spec rows: date, name and comment fill three text views,
 * and Glide loads the picture. No click listener is attached anywhere, so these rows have no tap
 * action from this adapter.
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

import app.model.UserInfo;
import com.bumptech.glide.Glide;

public class SpecListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy; it must not be null.
     */
    public ArrayList<UserInfo> items;

    public SpecListAdapter(ArrayList<UserInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_spec without attaching it to the parent, and RecyclerView
        // attaches it later.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec, parent, false);
        return new SpecViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecViewHolder viewHolder = (SpecViewHolder) holder;
        UserInfo item = items.get(position);
        // date goes to the view found by spec_label, name to spec_code and comment to spec_value.
        viewHolder.labelView.setText(item.date);
        viewHolder.authorView.setText(item.name);
        viewHolder.valueView.setText(item.comment);
        // item.imageUrl, the commenter's picture, is the value handed to the Glide chain
        // for iconView.
        Glide.with(G.appContext).load(item.imageUrl).into(viewHolder.iconView);
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }

    public static class SpecViewHolder extends RecyclerView.ViewHolder {

        public TextView labelView, authorView, valueView;
        public ImageView iconView;

        /**
         * The four child views are looked up once for each inflated row and reused across binds.
         */
        public SpecViewHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.spec_label);
            authorView = view.findViewById(R.id.spec_code);
            valueView = view.findViewById(R.id.spec_value);
            iconView = view.findViewById(R.id.spec_icon);
        }
    }
}
