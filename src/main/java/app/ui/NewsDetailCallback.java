package app.ui;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import project.controller.main_app.MainApplication;

public class NewsDetailCallback implements m.f_2
{
    public final NewsDetailFragment host;

    public NewsDetailCallback(NewsDetailFragment host)
    {
        this.host = host;
    }

    @Override
    public void a(m.e call, IOException e)
    {
        ((m.y) call).a();
        // Unlike FileHelper.handleFailure used by the other callbacks, this overload calls a() on
        // the call and then dismisses the loading dialog.
        MainApplication.dismissLoadingDialog();
    }

    @Override
    public void a(m.e call, m.d0 response)
    {
        MainApplication.dismissLoadingDialog();
        final String body = response.k.k();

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
                        // and loadRelatedNews.
                        host.titleView.setText(MainApplication.resultJson.getString("title"));
                        host.contentView.setText(MainApplication.resultJson.getString("content"));
                        host.commentsView.setText(MainApplication.resultJson.getString("comments_count") + "");
                        host.likesView.setText(MainApplication.resultJson.getString("likes_count") + "");
                        h.b.a.b.c(MainApplication.appContext).a(MainApplication.resultJson.getString("UrlImage")).a(host.coverImage);
                        host.loadRelatedNews();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
