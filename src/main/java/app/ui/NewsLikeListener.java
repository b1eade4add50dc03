/*
 * Click handler for the news detail like button: it posts to the selected news item's like or
 * unlike endpoint through NewsDetailFragment.sendDevicePost, choosing by the item's liked flag.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.MainApplication;

public class NewsLikeListener implements View.OnClickListener
{
    public final NewsDetailFragment owner;

    public NewsLikeListener(
        final NewsDetailFragment _owner
    ) {
        owner = _owner;
    }

    @Override
    public void onClick(
        final View _v
    ) {
        try
        {
            MainApplication.noOp();
            // The endpoint follows selectedNews.liked, which this listener never updates.
            if (MainApplication.selectedNews.liked)
            {
                // Example: selectedNews with id 7 and liked set to true posts to
                // .../news/7/unlike.
                NewsDetailFragment.sendDevicePost(
                    owner,
                    "https://media-portal.example/api/news/" +
                    MainApplication.selectedNews.id +
                    "/unlike"
                );
            }
            else
            {
                NewsDetailFragment.sendDevicePost(
                    owner,
                    "https://media-portal.example/api/news/" +
                    MainApplication.selectedNews.id +
                    "/like"
                );
            }
        }
        catch (IOException ex) {
            // An IOException from building or sending the request is only printed; the click has
            // no other effect.
            ex.printStackTrace();
        }
    }
}
