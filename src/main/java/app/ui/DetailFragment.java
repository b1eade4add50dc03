package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.model.Song;
import project.controller.main_app.G;
import project.controller.main_app.R;

public class DetailFragment extends BaseNavFragment {

    public Song song;
    public TextView titleText;
    public TextView durationText;
    public TextView subtitleText;
    public TextView artistText;
    public ImageView coverImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment, container, false);
        coverImage = (ImageView) view.findViewById(R.id.detail_image);
        titleText = (TextView) view.findViewById(R.id.detail_title);
        durationText = (TextView) view.findViewById(R.id.detail_date);
        artistText = (TextView) view.findViewById(R.id.detail_artist);
        subtitleText = (TextView) view.findViewById(R.id.detail_content);

        // The song comes from G.newsItems at the selected tab index, which must be in range here.
        song = G.newsItems.get(G.selectedTabIndex);

        Integer id = song.id;

        titleText.setText(song.title);
        // Appending an empty string shows a null artist as the text "null".
        artistText.setText(song.createdAtHuman + "");

        subtitleText.setText(song.content + "");
        Glide.with(G.appContext).load(song.imageUrl).into(coverImage);

        // Focus is taken so that key events reach the exit key listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new ExitKeyListener(this));

        return view;
    }

}
