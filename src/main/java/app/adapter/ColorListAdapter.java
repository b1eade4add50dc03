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

import app.model.Category;
import app.ui.MusicCategoriesFragment;
import app.widget.StateMarker;

/**
 * Category rows where the highlighted one follows G.parentCategoryId, or the position in
 * G.selectedCategoryPosition until the first tap.
 */
public class ColorListAdapter extends RecyclerView.Adapter {

    public static StateMarker listFragment;
    /**
     * Starts at 1, so a first tap on a category whose id is 1 counts as no change.
     */
    public int selectedId = 1;
    /**
     * Once set, it stays true; nothing in this adapter sets it back.
     */
    public boolean clicked = false;
    public ArrayList<Category> items;

    public ColorListAdapter(ArrayList<Category> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        Category item = items.get(position);
        viewHolder.labelView.setText(item.name);
        // Highlight the current category; the remembered position counts only until the first click
        if (item.id == G.parentCategoryId || (position == G.selectedCategoryPosition && !clicked)) {
            // Binding a matched row writes its id back to G.parentCategoryId, so a row matched by
            // position makes its id current. For example, G.selectedCategoryPosition 2 before any tap picks
            // items[2].id. Only a bind that changes it reloads the sub-categories.
            boolean changed = G.parentCategoryId != item.id;
            G.parentCategoryId = item.id;
            if (changed && ColorListAdapter.listFragment != null) {
                ((MusicCategoriesFragment) listFragment).refresh();
                android.util.Log.i("lognew897", G.parentCategoryId + "");
            }
            viewHolder.labelView.setTextColor(G.appContext.getResources().getColor(R.color.colorWhite));
            viewHolder.swatchView.setBackgroundResource(R.color.colorWhite);
            viewHolder.container.setBackgroundResource(R.drawable.rect_light);
            viewHolder.swatchView.setAlpha(1.0f);
            viewHolder.container.setClickable(false);
        } else {
            viewHolder.labelView.setTextColor(G.appContext.getResources().getColor(R.color.lightGray));
            viewHolder.swatchView.setBackgroundResource(R.color.lightGray);
            viewHolder.swatchView.setAlpha(0.2f);
            viewHolder.container.setBackground(null);
            viewHolder.container.setClickable(true);
        }
        viewHolder.container.setOnClickListener(new ColorSelectListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView, labelView;
        public final ImageView swatchView;
        public final ViewGroup container;

        public ColorViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.color_name);
            swatchView = view.findViewById(R.id.color_swatch);
            container = view.findViewById(R.id.color_container);
            labelView = view.findViewById(R.id.color_label);
        }
    }
}
