package app.ui;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import app.model.Song;

import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.bumptech.glide.Glide;

public class NewsDetailCallback implements Callback
{
    public final NewsDetailFragment host;

    public NewsDetailCallback(NewsDetailFragment host)
    {
        this.host = host;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        call.cancel();
        // Unlike FileHelper.handleFailure used by the other callbacks, this overload calls a() on
        // the call and then dismisses the loading dialog.
        MainApplication.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        MainApplication.dismissLoadingDialog();
        final String body = response.body().string();

        Log.i("response1", body);
        if (MainApplication.parseResponse(body))
        {
            // Views change only after parseResponse accepts the body. The Runnable reads
            // MainApplication.resultJson when it runs, not when it is posted.
            MainApplication.mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // A missing key throws JSONException, which skips the remaining setters
                        // and loadRelatedNews. The heart then likes the item shown.
                        Song news = new Song();
                        news.id = MainApplication.resultJson.getInt("id");
                        news.title = MainApplication.resultJson.getString("title");
                        news.content = MainApplication.resultJson.getString("content");
                        news.imageUrl = MainApplication.resultJson.getString("UrlImage");
                        news.likesCount = MainApplication.resultJson.getInt("likes_count");
                        news.commentsCount = MainApplication.resultJson.getInt("comments_count");
                        news.liked = MainApplication.resultJson.getBoolean("ILiked");
                        MainApplication.eventBus = news;
                        host.favoriteButton.setImageResource(news.liked ? R.drawable.gold_heart : R.drawable.heart);
                        host.titleView.setText(MainApplication.resultJson.getString("title"));
                        host.contentView.setText(MainApplication.resultJson.getString("content"));
                        host.commentsView.setText(MainApplication.resultJson.getString("comments_count") + "");
                        host.likesView.setText(MainApplication.resultJson.getString("likes_count") + "");
                        Glide.with(MainApplication.appContext).load(MainApplication.resultJson.getString("UrlImage")).into(host.coverImage);
                        host.loadRelatedNews();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
