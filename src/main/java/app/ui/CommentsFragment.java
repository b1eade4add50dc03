/*
 * Shows and posts comments for one item. onCreateView binds the views, then loadComments empties
 * the shared G.comments list, attaches a new SpecListAdapter over that same list and requests page
 * 1. Scrolling, pull-to-refresh, send and back are handled by listener classes that receive this
 * fragment. fetchComments posts a multipart form through G.httpClient and, on success, parses the
 * reply on G.mainHandler, appending to G.comments and notifying the adapter. postComment sends the
 * typed text and leaves the reply to SearchCallback.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.controller.main_app.G;
import app.adapter.SpecListAdapter;
import app.model.UserInfo;
import app.util.FileHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Comment list for the track or news item (G.commentsSection "musics/" or "news/") whose id is in
 * G.commentsItemId, with paging, refresh and posting.
 */
public class CommentsFragment extends Fragment {
    public RecyclerView recyclerView;
    public EditText commentInput;
    public ImageView sendButton;
    public ImageView backButton;
    public SpringView springView;
    public LinearLayoutManager layoutManager;
    public boolean isLoading;
    public SpecListAdapter adapter;
    /**
     * Page counter starting at 1; in this class it is written only on a failed fetch, where it
     * becomes pageNumber - 1.
     */
    public int page = 1;
    public ProgressBar progressBar;


    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume records this fragment as G.pendingFragment.
        G.pendingFragment = this;
        Log.d("List_fragment000",G.currentFragment.getClass().getSimpleName());
    }


    public final void loadComments(){

        // The list is cleared, not replaced, so the adapter built below and the fetch callback
        // share one list object.
        if(G.comments != null) {
            G.comments.clear();
        }

        layoutManager = new LinearLayoutManager(G.activeActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SpecListAdapter(G.comments);
        recyclerView.setAdapter(adapter);

        // G.commentsSection carries its own trailing slash, so section "news/" with item id 12
        // gives .../api/news/12/comments_list.
        String url = "https://music-api.example/api/" + G.commentsSection + G.commentsItemId + "/comments_list";
        try {
        // fetchComments only enqueues the call, so network errors reach onFailure rather than this
        // catch.
        fetchComments(url,1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comments, container, false);
        recyclerView = view.findViewById(R.id.albumItemsRecyclerView);
        commentInput = view.findViewById(R.id.comment_input);
        sendButton = view.findViewById(R.id.send_button);
        backButton = view.findViewById(R.id.back_btn);
        springView = view.findViewById(R.id.comments_spring_view);
        progressBar =  view.findViewById(R.id.loading_progress);
        progressBar.setVisibility(View.GONE);

        // Must run after the views are bound, since it sets the layout manager and adapter on
        // recyclerView.
        loadComments();

        recyclerView.addOnScrollListener(new CommentsScrollListener(this));
        springView.setListener(new RefreshListener2(this));
        sendButton.setOnClickListener(new CommentSubmitListener(this));
        backButton.setOnClickListener(new MusicBackClickListener(this));
        return view;
    }

    /**
     * Fetches one page of comments (30, newest id first) with no cache and appends them to
     * G.comments.
     */
    public final void fetchComments(String url, int pageNumber) throws IOException {

        final boolean[] hasMorePages = {false};

        G.alwaysTrue();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", G.accessToken);

        formBuilder.addFormDataPart("limit","30");

        // The sort pair and the page number go through the FileHelper helpers, and the body they
        // return is the POST body.
        Request request = FileHelper.buildRequest(url, "POST",
                FileHelper.addPage(FileHelper.addParams(formBuilder, "sort", "id", "sort_type", "DESC"), "", pageNumber, formBuilder, "page"));

        Call call = G.httpClient.newCall(request);

        // OkHttp runs these methods on a background thread, so every view change is posted to
        // G.mainHandler.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("cont000", "controler endf");
                FileHelper.handleFailure(call, e);
                // The bar goes and page steps back, so the next scroll to the end asks for this
                // page again.
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        page = pageNumber - 1;
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("cont000", "controler endS");

                // The loading dialog is dismissed on every response, even one parseResponse
                // rejects, but not on failure.
                G.dismissLoadingDialog();

                // string() consumes the body, which can be read only once, so it is kept in a
                // final local for the Runnable.
                final String body = response.body().string();
                // When parseResponse returns false nothing is posted, and the list, adapter and
                // progress bar stay as they are.
                if (G.parseResponse(body)) {
                    Log.i("response5353", body);
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reply must have the shape {"result":{"data":[...]}}, and
                                // each element becomes one UserInfo row.
                                JSONArray items = new JSONObject(body).getJSONObject("result").getJSONArray("data");

                                for (int j = 0; j < items.length(); j++) {
                                    final JSONObject item = items.getJSONObject(j);
                                    UserInfo comment = new UserInfo();

                                    // id, user_id, music_id and status are read only as checks. A
                                    // missing or non-integer value throws, and the catch below
                                    // only logs. Rows added before the error stay in G.comments,
                                    // but notifyDataSetChanged is not called and the bar is not
                                    // hidden.
                                    final int id = item.getInt("id");
                                    final int user_id = item.getInt("user_id");
                                    final int music_id = item.getInt("music_id");
                                    comment.comment = item.getString("comment");
                                    final int status = item.getInt("status");
                                    JSONObject userInfo = item.getJSONObject("user_info");
                                    comment.name = userInfo.getString("name");
                                    comment.imageUrl = userInfo.getString("UrlImage");

                                    // The timestamps are optional: if either is missing the row is
                                    // still added with date left unset. The shown date comes from
                                    // updated_at.
                                    try{
                                        final String created_at = item.getString("created_at");
                                        comment.date = item.getString("updated_at");

                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }

                                    G.comments.add(comment);

                                    Log.i("result0007", "get stutus=" + items);
                                }
                                adapter.notifyDataSetChanged();

                                progressBar.setVisibility(View.GONE);

                                    if (items.length() > 8 )
                                    {
                                        hasMorePages[0] = true;
                                    }
                                    else {
                                        hasMorePages[0] = false;
                                    }


                            } catch (JSONException e) {
                                    Log.i("response5353", e.toString());
                                    e.printStackTrace();
                            }
                        }
                    });
                }

            }
        };

        // enqueue returns at once; the rows arrive later through the callback.
        call.enqueue(callback);
    }

    /**
     * Sends the token and the current text of commentInput to url, and the reply goes to a
     * SearchCallback built with the fragment. The input is read when this method is called, not
     * when the reply arrives.
     */
    public static void postComment(final CommentsFragment fragment, String url) {
        G.alwaysTrue();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", G.accessToken);
        formBuilder.addFormDataPart("comment", fragment.commentInput.getText().toString());

        Request request = FileHelper.buildRequest(url, "POST", formBuilder.build());

        Call call = G.httpClient.newCall(request);

        SearchCallback callback = new SearchCallback(fragment);

        call.enqueue(callback);
    }

    /**
     * Instance form of the static postComment, passing this fragment.
     */
    public void postComment(String url) throws IOException { postComment(this, url); }
}
