/*
 * Turns RecordInfo rows into item_car rows with two counts, a name, a singer name and a
 * Glide-loaded image. Binding reads items by position and attaches a BrandClickListener. On a tap,
 * that listener reads the same list again and hands the record to the album screen through
 * G.selectedAlbum.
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

import project.controller.R;
import project.controller.main_app.G;

import app.model.RecordInfo;
import com.bumptech.glide.Glide;

public class CarListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy.
     */
    public ArrayList<RecordInfo> items;

    public CarListAdapter(ArrayList<RecordInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
        return new CarViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarViewHolder viewHolder = (CarViewHolder) holder;
        RecordInfo item = items.get(position);
        // musicsCount goes to the view found by car_title and likes to car_subtitle. StringBuilder
        // turns each int into text, because a bare int given to setText is taken as a resource id.
        viewHolder.musicsCountView.setText(
                new StringBuilder().append(item.musicsCount).append("").toString());
        viewHolder.subtitleView.setText(
                new StringBuilder().append(item.musicsLikesCount).append("").toString());
        // The name goes to the view found by car_price and the singer name to the one found by
        // car_year.
        viewHolder.titleView.setText(item.name);
        viewHolder.singerView.setText(item.singerName);
        Log.i("response5235", item.id + "");
        // Each bind starts a Glide load of imageUrl into the row's image view, using the
        // application context.
        Glide.with(G.appContext).load(item.imageUrl).into(viewHolder.imageView);
        viewHolder.container.setOnClickListener(new BrandClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of our data array
        return this.items.size();
    }

    public static class CarViewHolder extends RecyclerView.ViewHolder {

        public TextView musicsCountView, titleView, singerView, subtitleView;
        public ViewGroup container;
        public ImageView imageView;

        public CarViewHolder(View view) {
            super(view);
            musicsCountView = view.findViewById(R.id.car_title);
            subtitleView = view.findViewById(R.id.car_subtitle);
            titleView = view.findViewById(R.id.car_price);
            singerView = view.findViewById(R.id.car_year);
            imageView = view.findViewById(R.id.car_image);
            container = view.findViewById(R.id.car_container);
        }
    }
}
