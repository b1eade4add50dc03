package app.ui;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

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
        // Unlike FileHelper.handleFailure used by the other callbacks, this overload calls cancel() on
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
            // Views change only after parseResponse accepts the body. The Runnable reads this
            // body, not MainApplication.resultJson, which another answer may have replaced by now.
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
                        JSONObject result = new JSONObject(body).getJSONObject("result");
                        news.id = result.getInt("id");
                        news.title = result.getString("title");
                        news.content = result.getString("content");
                        news.imageUrl = result.getString("UrlImage");
                        news.likesCount = result.getInt("likes_count");
                        news.commentsCount = result.getInt("comments_count");
                        news.liked = result.getBoolean("ILiked");
                        MainApplication.selectedNews = news;
                        host.favoriteButton.setImageResource(news.liked ? R.drawable.gold_heart : R.drawable.heart);
                        host.titleView.setText(result.getString("title"));
                        host.contentView.setText(result.getString("content"));
                        host.commentsView.setText(result.getString("comments_count") + "");
                        host.likesView.setText(result.getString("likes_count") + "");
                        Glide.with(MainApplication.appContext).load(result.getString("UrlImage")).into(host.coverImage);
                        host.loadRelatedNews();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
