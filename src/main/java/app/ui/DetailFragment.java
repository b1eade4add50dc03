/*
 * Builds a detail screen for one song taken from shared G state: it binds the layout's views,
 * fills the title, artist line and content, loads the cover with Glide, then takes focus so
 * ExitKeyListener gets key presses.
 */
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
    public TextView dateText;
    public TextView contentText;
    public TextView artistText;
    public ImageView coverImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.details_fragment, container, false);
        coverImage = view.findViewById(R.id.detail_image);
        titleText = view.findViewById(R.id.detail_title);
        dateText = view.findViewById(R.id.detail_date);
        artistText = view.findViewById(R.id.detail_artist);
        contentText = view.findViewById(R.id.detail_content);

        // The song comes from G.newsItems at the selected tab index, which must be in range here.
        song = G.newsItems.get(G.newsIndex);


        titleText.setText(song.title);
        // Appending an empty string shows a null date or content as the text "null".
        artistText.setText(song.createdAtHuman + "");

        contentText.setText(song.content + "");
        // Loading with the application context ties the image request to the app's lifetime rather
        // than this fragment's.
        Glide.with(G.appContext).load(song.imageUrl).into(coverImage);

        // A view only gets key events while it holds focus, so it is made focusable in touch mode
        // and asked for focus before the key listener is set.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new ExitKeyListener(this));

        return view;
    }

}
