/*
 * Shows a list of songs as rows, each with a title and a cover image that Glide loads from the
 * song's image URL. The adapter reads from the list it is given and never copies it, so changes
 * the caller makes to that list are shown after the next notify. Each bound row gets a fresh
 * SelectClickListener that receives this adapter and the row's position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.Song;
import project.controller.R;
import project.controller.main_app.G;
import com.bumptech.glide.Glide;

public class MediaListAdapter extends RecyclerView.Adapter {

	/**
	 * Holds the caller's own list, not a copy. It must be non-null, because getItemCount and
	 * onBindViewHolder read it directly.
	 */
	public ArrayList<Song> items;
	
	public MediaListAdapter(ArrayList<Song> items) {
		super();
		this.items = items;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
		ViewHolder viewHolder = (ViewHolder) holder;
		Song song = items.get(position);
		
		viewHolder.title.setText(song.title);
		Glide.with(G.appContext)
			.load(song.imageUrl)
			.into(viewHolder.cover);
		// The position is fixed when the row is bound, so the listener keeps that index even if
		// the list later changes without a rebind.
		viewHolder.container.setOnClickListener(new SelectClickListener(this, position));
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; passing parent still
		// lets the layout params be resolved.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	
	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView title;
		public ImageView cover;
		public final ViewGroup container;

		public ViewHolder(View view) {
			super(view);
			title = view.findViewById(R.id.txtAHtitleMusic);
			cover = view.findViewById(R.id.imgAHNews);
			container = view.findViewById(R.id.lytAHnewsRoot);
			
		}
		
		
	}

}
