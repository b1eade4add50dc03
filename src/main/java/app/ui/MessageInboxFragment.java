/*
 * Builds the inbox list and loads it over the network. loadInbox empties G.inboxMessages, binds a
 * new ProfileListAdapter to that same list and asks loadPage for page 1. loadPage enqueues a
 * multipart POST whose InboxCallback reads the body on OkHttp's background thread and checks it
 * with G.parseResponse. It then posts InboxParseTask to G.mainHandler, which appends each message
 * to G.inboxMessages and notifies the adapter. Because the adapter and the parser share one list,
 * clearing it before binding is what drops the earlier messages.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.ProfileListAdapter;
import app.model.KeyValueInfo;
import app.util.FileHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Inbox screen. It lists messages fetched page by page into the shared G.inboxMessages list, with
 * pull-to-refresh and back-key handling.
 */
public class MessageInboxFragment extends BaseNavFragment {
    /**
     * Assigned in onCreateView. loadInbox dereferences it, so it must be set first.
     */
    public RecyclerView messageList;

    public SpringView refreshView;

    /**
     * Must run after messageList is assigned, or setLayoutManager throws NullPointerException. A
     * null G.inboxMessages is skipped by the clear, and the new adapter then wraps null.
     */
    public final void loadInbox(){
        ArrayList<KeyValueInfo> list = G.inboxMessages;
        if (list != null) {
            list.clear();
        }
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(G.activeActivity);
        messageList.setLayoutManager(layoutManager0);
        ProfileListAdapter carAdapter = new ProfileListAdapter(G.inboxMessages);
        messageList.setAdapter(carAdapter);
        try {
            // Always starts from page 1. An IOException from building the request is only printed,
            // and the list stays empty.
            loadPage("https://app.example/api/messages/inbox/list",carAdapter,1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_inbox, container, false);
        messageList = view.findViewById(R.id.artists_list);
        refreshView = view.findViewById(R.id.refresh);

        loadInbox();
        refreshView.setListener(new ListRefreshListener(this));

        // handle the back key
        view.setFocusableInTouchMode(true);
        // The root view must be focusable in touch mode and hold focus, or its OnKeyListener never
        // gets the back key.
        view.requestFocus();
        view.setOnKeyListener(new RefreshBackKeyListener(this));
        return view;
    }

    /**
     * Sends a multipart POST carrying the token, limit 30, sort by id DESC and the page number,
     * with the extra fields added by the FileHelper helpers. The hasMore array starts false and is
     * handed to the callback, which fills it in once the page is parsed.
     */
    public final void loadPage(String URL,final ProfileListAdapter carAdapter,int page) throws IOException {
        final boolean[] loadmore = {false};
        G.alwaysTrue();

        MultipartBody.Builder form1 = new MultipartBody.Builder();
        form1.setType(MultipartBody.FORM);
        form1.addFormDataPart("token",G.accessToken);
        form1.addFormDataPart("limit","30");
        Request request = FileHelper.buildRequest(URL,"POST",
                FileHelper.addPage(FileHelper.addParams(form1,"sort","id","sort_type","DESC"),"",page,form1,"page"));

        // enqueue returns at once, and the callback methods run later on OkHttp's worker thread.
        final Call call = G.httpClient.newCall(request);
        call.enqueue(new InboxCallback(this, carAdapter, loadmore));
    }

    public class InboxCallback implements Callback {
        private final ProfileListAdapter adapter;
        private final boolean[] hasMore;
        /**
         * Set in onResponse before the parse task is posted, because the response body can be read
         * only once.
         */
        private String body;

        public InboxCallback(MessageInboxFragment owner, ProfileListAdapter adapter, boolean[] hasMore) {
            this.adapter = adapter;
            this.hasMore = hasMore;
        }

        @Override
        public void onFailure(final Call call, IOException e) {
            Log.i("cont000", "controler endf");
            // Only logs and hands the call to FileHelper.handleFailure. The list and the adapter
            // are left as they were.
            FileHelper.handleFailure(call, e);
        }

        /**
         * Only a body accepted by G.parseResponse is parsed. The parse reads this response, not
         * G.resultJson, which a request sent beside it (Home's, the Library's) may have replaced.
         */
        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            Log.i("cont000", "controler endS");
            // The loading dialog is closed before the body check, so it also closes when
            // G.parseResponse rejects the body.
            G.dismissLoadingDialog();
            String response_msg = body = response.body().string();
            if (G.parseResponse(response_msg)) {
                Log.i("response5353", response_msg);
                // The parse and the adapter update are posted to the main thread, since Android
                // views may only be touched there.
                G.mainHandler.post(new InboxParseTask(this));
            }
        }

        private class InboxParseTask implements Runnable {
            private final InboxCallback owner;

            public InboxParseTask(InboxCallback owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                try {
                    // Every item needs id, user_id, subject, content, status, created_at_human and
                    // an admin_info object with name and UrlImage. The first missing one throws,
                    // ends the loop and keeps the items already added.
                    JSONArray transactionsList = new JSONObject(owner.body).getJSONObject("result").getJSONArray("data");

                    for (int i = 0; i < transactionsList.length(); i++) {
                        KeyValueInfo model = new KeyValueInfo();
                        JSONObject dataObj = transactionsList.getJSONObject(i);
                        int id = dataObj.getInt("id");
                        int user_id = dataObj.getInt("user_id");
                        String subject = dataObj.getString("subject");
                        String message = dataObj.getString("content");
                        int status = dataObj.getInt("status");
                        String date = dataObj.getString("created_at_human");
                        try {
                            String created_at = dataObj.getString("created_at");
                            String update_at = dataObj.getString("updated_at");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONObject admin_info = dataObj.getJSONObject("admin_info");
                        String author = admin_info.getString("name");
                        String pic_url = admin_info.getString("UrlImage");

                        // Only the message text, the human-readable date, the admin's name and the
                        // admin's image URL reach the model.
                        model.content = message;
                        model.date = date;
                        model.author = author;
                        model.imageUrl = pic_url;
                        G.inboxMessages.add(model);
                        Log.i("result0007", "get stutus=" + transactionsList);
                    }

                    // The adapter is notified once, after the loop.
                    adapter.notifyDataSetChanged();
                    // Example: a page of 30 messages, the requested limit, sets hasMore[0] true,
                    // while a page of 8 sets it false.
                    if (transactionsList.length() > 8) {
                        hasMore[0] = true;
                    } else {
                        hasMore[0] = false;
                    }
                } catch (JSONException e) {
                    // When this runs, the adapter is not notified for this page, even if some
                    // items were already added.
                    FileHelper.logError(e, "LOGError44555");
                }
            }
        }
    }
}
