/*
 * Builds a news detail screen. onCreateView binds the views, wires the back, like and refresh
 * listeners, and calls bindNews, which fills the views from MainApplication.selectedNews and then
 * calls loadRelatedNews. loadRelatedNews empties MainApplication.relatedNews and asks loadNewsList
 * for page 1. loadNewsList takes the answer from CacheStore when loadCache finds one and otherwise
 * posts a form request; either way the JSON becomes Song items on the main thread, which are
 * appended to relatedNews and shown through relatedAdapter, which wraps that same list. The static
 * methods sendTokenPost and sendDevicePost post forms whose answers go to NewsDetailCallback and
 * LikeCallback.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ModelListAdapter;
import app.cache.CacheStore;
import app.model.Song;
import app.util.FileHelper;
import app.widget.ScrollMarker;
import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import com.bumptech.glide.Glide;

/**
 * Shows one news item taken from MainApplication.selectedNews, then a related-news list held in
 * MainApplication.relatedNews, filled from cache or from the network.
 */
public class NewsDetailFragment extends BaseNavFragment implements ScrollMarker
{
    /**
     * Heart button whose drawable is gold_heart when the item is liked and heart otherwise;
     * bindNews sets it, and NewsDetailCallback sets it again after a reload.
     */
    public ImageView favoriteButton;
    public TextView titleView;
    public TextView contentView;
    public TextView commentsView;
    public TextView likesView;
    /**
     * Glide fills this from the item's imageUrl; the request is cleared in onStop and in
     * onDestroyView.
     */
    public ImageView coverImage;
    public ImageView backButton;
    public RecyclerView relatedList;
    /**
     * Pull-to-refresh container, handled by PlayerRefreshListener.
     */
    public SpringView springView;
    public NestedScrollView scrollView;
    public int currentPage;
    /**
     * Recreated on each loadRelatedNews call; a parse task from loadNewsList notifies whichever
     * adapter is current when that task runs.
     */
    public ModelListAdapter relatedAdapter;
    /**
     * Hidden when the view is created and again at the start of each loadNewsList call.
     */
    public ProgressBar loadingBar;

    /**
     * Posts only the access token. NewsDetailCallback refills the views from its answer and
     * reloads the related list.
     */
    public static void sendTokenPost(final NewsDetailFragment host, String endPoint) throws IOException
    {
        MultipartBody.Builder form = new MultipartBody.Builder();
        form.setType(MultipartBody.FORM);
        form.addFormDataPart("token", MainApplication.accessToken);

        Request request = FileHelper.buildRequest(endPoint, "POST", form.build());
        Call call = MainApplication.httpClient.newCall(request);
        call.enqueue(new NewsDetailCallback(host));
    }

    /**
     * Posts the access token and MainApplication.deviceId as a multipart form to endPoint, and
     * hands the answer to a LikeCallback bound to this host; no view is changed here.
     */
    public static void sendDevicePost(final NewsDetailFragment host, String endPoint) throws IOException
    {
        Log.i("falwo00000", endPoint);
        MainApplication.alwaysTrue();

        MultipartBody.Builder form = new MultipartBody.Builder();
        form.setType(MultipartBody.FORM);
        form.addFormDataPart("token", MainApplication.accessToken);
        form.addFormDataPart("device_id", MainApplication.deviceId);

        Request request = FileHelper.buildRequest(endPoint, "POST", form.build());
        Call call = MainApplication.httpClient.newCall(request);
        call.enqueue(new LikeCallback(host));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as a fragment's view must be; the container attaches it
        // later.
        View rootView = inflater.inflate(R.layout.news_detail_fragment, container, false);
        // Registers this instance in a static field of ModelListAdapter, and each new view
        // replaces the instance stored before.
        ModelListAdapter.newsDetailFragment=this;
        coverImage = rootView.findViewById(R.id.image);
        titleView = rootView.findViewById(R.id.title);
        contentView = rootView.findViewById(R.id.content);
        commentsView = rootView.findViewById(R.id.comments);
        likesView = rootView.findViewById(R.id.likes);
        relatedList = rootView.findViewById(R.id.relatedList);
        springView = rootView.findViewById(R.id.spring);
        backButton = rootView.findViewById(R.id.back);
        favoriteButton = rootView.findViewById(R.id.favorite);
        scrollView = rootView.findViewById(R.id.scrollView);
        loadingBar = rootView.findViewById(R.id.load_new);
        loadingBar.setVisibility(View.GONE);

        // Listeners are set only after every findViewById above, because they are built on this
        // fragment and its fields.
        backButton.setOnClickListener(new NewsClickListener(this));
        favoriteButton.setOnClickListener(new NewsLikeListener(this));
        springView.setListener(new PlayerRefreshListener(this));

        // bindNews must run after all views are found, since it writes to titleView, contentView,
        // the counters, favoriteButton and coverImage and then builds the list in relatedList.
        bindNews();
        // The root view must be focusable and hold focus to receive key events, which lets
        // BackKeyListener3 see the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener3(this));
        return rootView;
    }

    public final void bindNews()
    {
        Log.i("selected00", FileHelper.startBuilder("h:").append(MainApplication.newsIndex).toString());

        // newsId is copied before loadRelatedNews, whose URL is built from it.
        MainApplication.newsId = MainApplication.selectedNews.id;
        titleView.setText(MainApplication.selectedNews.title);
        contentView.setText(MainApplication.selectedNews.content);

        FileHelper.setNumber(new StringBuilder(), MainApplication.selectedNews.commentsCount, "", commentsView);
        FileHelper.setNumber(new StringBuilder(), MainApplication.selectedNews.likesCount, "", likesView);

        if (MainApplication.selectedNews.liked)
            favoriteButton.setImageResource(R.drawable.gold_heart);

        else
            favoriteButton.setImageResource(R.drawable.heart);

        // Glide is given the application context, so the load isn't tied to this fragment's
        // lifecycle; onStop and onDestroyView clear it themselves.
        Glide.with(MainApplication.appContext).load(MainApplication.selectedNews.imageUrl).into(coverImage);

        loadRelatedNews();
    }

    public final void loadRelatedNews()
    {
        // The shared list is emptied before a new adapter wraps it, so a reload replaces items
        // instead of appending them. If relatedNews is null, the adapter receives null.
        if (MainApplication.relatedNews != null)
            MainApplication.relatedNews.clear();

        // A new layout manager and adapter are set on every call, so a refresh rebinds the list
        // from scratch.
        relatedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        relatedAdapter = new ModelListAdapter(MainApplication.relatedNews);
        relatedList.setAdapter(relatedAdapter);

        try
        {
            loadNewsList("https://music.example/api/news/" + MainApplication.newsId + "/related_list", 1);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // previousNewsIds is cleared after the superclass step.
        MainApplication.previousNewsIds.clear();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.i("omdistroy0", "disdtroy");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any pending or shown Glide load on coverImage when the fragment stops.
        Glide.with(coverImage).clear(coverImage);
        Log.i("omdistroy0", "stop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("omdistroy0", "disdtroy view");
        // Cleared here as well, so no load stays bound to coverImage once the view is torn down.
        Glide.with(coverImage).clear(coverImage);
    }

    /**
     * The same parameters (limit 10, sort by id, DESC, page) go both into the CacheStore and into
     * the network form. The network answer arrives later on an OkHttp thread, while a cached
     * answer is handled before this method returns.
     */
    public final void loadNewsList(final String url, int page) throws IOException
    {
        Log.i("log234343", url + " " + page);
        // Posted, so the bar is hidden on the main thread whichever thread calls this method.
        MainApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
            }
        });

        final boolean[] hasMore = {false};
        final CacheStore cache = new CacheStore();
        cache.put("limit","10");
        cache.put("sort","id");
        cache.put("sort_type","DESC");
        cache.put("page",""+page);
        // 43200 seconds is 12 hours.
        cache.maxAgeSeconds = 43200L;

        // When loadCache returns false, the request goes out over the network; when it returns
        // true, the else branch parses cache.cachedData instead.
        if(!cache.loadCache(url))
        {
            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", MainApplication.accessToken);
            form.addFormDataPart("limit", "10");

            // Before it becomes the request body, the form passes through FileHelper.addParams
            // with the sort fields and through FileHelper.addPage with the page number.
            Request request = FileHelper.buildRequest(url, "POST",
                    FileHelper.addPage(FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "", page, form, "page"));
            Call call = MainApplication.httpClient.newCall(request);
            call.enqueue(new Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    Log.i("cont000", "controler endf");
                    // On a failed call relatedNews is left as it was.
                    FileHelper.handleFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    Log.i("cont000", "controler endS");
                    MainApplication.dismissLoadingDialog();
                    // onResponse runs off the main thread, so the body is read once here and
                    // captured for the posted parse task.
                    final String body = response.body().string();

                    // If parseResponse rejects the body, the body is dropped and the list stays
                    // unchanged.
                    if (MainApplication.parseResponse(body))
                    {
                        Log.i("response5324", body);
                        MainApplication.mainHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    JSONArray newsArray = new JSONObject(body)
                                            .getJSONObject("result")
                                            .getJSONArray("data");

                                    // Each element becomes one Song appended to relatedNews; for
                                    // example, a data array of 10 adds 10 items after the clear
                                    // done in loadRelatedNews.
                                    for(int x = 0; x< newsArray.length(); x++)
                                    {
                                        Song news=new Song();
                                        JSONObject info =newsArray.getJSONObject(x);

                                        news.id = info.getInt("id");
                                        news.title = info.getString("title");
                                        news.content = info.getString("content");
                                        news.createdAtHuman = info.getString("created_at_human");
                                        // The values of image and IFavorite are discarded, but a
                                        // missing key still throws and ends the loop. Items
                                        // already added stay in relatedNews, while saveData and the
                                        // adapter call are skipped.
                                        info.getString("image");
                                        news.imageUrl = info.getString("UrlImage");
                                        news.likesCount = info.getInt("likes_count");
                                        news.commentsCount = info.getInt("comments_count");
                                        news.liked = info.getBoolean("ILiked");
                                        info.getBoolean("IFavorite");

                                        try
                                        {
                                            // If created_at or updated_at is missing, the error is
                                            // only printed and the item is still added.
                                            info.getString("created_at");
                                            info.getString("updated_at");
                                        }

                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }

                                        MainApplication.relatedNews.add(news);
                                        Log.i("result0007", "get stutus=" + newsArray);
                                    }

                                    // Only a body whose items all parsed is saved to the cache,
                                    // stamped with the current time in milliseconds.
                                    cache.saveData(System.currentTimeMillis(),body);
                                    // The adapter wraps relatedNews itself, so notifying it is
                                    // enough to show the new items.
                                    relatedAdapter.notifyDataSetChanged();

                                    if(newsArray.length() > 8)
                                        hasMore[0] = true;
                                    else
                                        hasMore[0] = false;
                                } catch (JSONException e)
                                {
                                    // JSON errors are logged, and items added before the error
                                    // stay in the list.
                                    FileHelper.logError(e, "LOGError44558");
                                }
                            }
                        });
                    }
                }
            });
        }


        else
        {
            // On the cache path nothing is fetched, and the loading dialog is dismissed on the
            // calling thread.
            Log.i("cont000", "controler endS");
            MainApplication.dismissLoadingDialog();
            final String cachedData = cache.cachedData;

            // The cached body goes through the same parseResponse check as a network answer.
            if (MainApplication.parseResponse(cachedData))
            {
                FileHelper.logData("cache",cachedData,"response5324");
                MainApplication.mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // Parsing is the same as on the network path, but the cached body
                            // isn't saved again.
                            JSONArray newsArray = new JSONObject(cachedData)
                                    .getJSONObject("result")
                                    .getJSONArray("data");

                            for(int x = 0; x< newsArray.length(); x++)
                            {
                                Song news=new Song();
                                JSONObject info =newsArray.getJSONObject(x);

                                news.id = info.getInt("id");
                                news.title = info.getString("title");
                                news.content = info.getString("content");
                                news.createdAtHuman = info.getString("created_at_human");
                                info.getString("image");
                                news.imageUrl = info.getString("UrlImage");
                                news.likesCount = info.getInt("likes_count");
                                news.commentsCount = info.getInt("comments_count");
                                news.liked = info.getBoolean("ILiked");
                                info.getBoolean("IFavorite");

                                try
                                {
                                    info.getString("created_at");
                                    info.getString("updated_at");
                                }

                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                                MainApplication.relatedNews.add(news);
                                Log.i("result0007", "get stutus=" + newsArray);
                            }

                            relatedAdapter.notifyDataSetChanged();

                            if(newsArray.length() > 8)
                                hasMore[0] = true;
                            else
                                hasMore[0] = false;
                        } catch (JSONException e)
                        {
                            FileHelper.logError(e, "LOGError44558");
                        }
                    }
                });
            }
        }

    }
}
