package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.adapter.AvatarListAdapter;
import app.adapter.DetailListAdapter;
import app.adapter.TrackListAdapter;
import app.model.TrackInfo;
import app.util.FileHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import com.bumptech.glide.Glide;

/**
 * Account screen holding three lists (musics, singers, categories) switched by tabs, plus a
 * profile header and a drawer. Music lists are also cached in preferences under "saveJson" or
 * "likeJson" and replayed when isOfflineMode is set.
 */
public class MainFragment extends BaseNavFragment {
    public RecyclerView singersList;
    public RecyclerView categoriesList;
    public RecyclerView musicsList;

    public TrackListAdapter musicAdapter;


    public Button loginButton;
    public TextView nameLabel;
    public TextView headerTitle;
    public ViewGroup tabSaved;
    public ViewGroup tabMusics;
    public ViewGroup tabLikes;
    public ViewGroup tabSingers;
    public SpringView springView;
    public ImageView searchButton;
    public ImageView iconSaved;
    public ImageView iconMusics;
    public ImageView iconSingers;
    public ImageView iconAlbums;
    public ImageView iconLikes;
    public ImageView iconPlaylists;
    public ImageView iconDownloads;
    public ImageView iconHistory;
    public TextView labelOne;
    public TextView labelFour;
    public TextView labelTwo;
    public TextView labelThree;
    /**
     * Static, so it holds the drawer of whichever instance most recently inflated its view, while
     * that view lasts.
     */
    public static DrawerLayout drawerLayout;

    public ViewGroup navFirst;
    public ViewGroup navSecond;
    public ViewGroup navThird;
    public ViewGroup navFourth;
    public ViewGroup navFifth;

    public TextView nameView;
    public TextView phoneView;
    public ImageView avatarView;
    public TextView pageTitle;
    /**
     * Appended to the API base by refreshMusicList. It also chooses the cache key parseMusics
     * writes. It is empty by default.
     */
    public String listPath = "";

    /**
     * The back stack is cleared and this is made current before super.onResume(). Then profile info is
     * refreshed and a tab is re-selected from libraryTab.
     */
    @Override
    public void onResume() {
        ArrayList<Fragment> arrayList = MainApplication.fragmentBackStack;
        if (arrayList != null) {
            arrayList.clear();
        }
        MainApplication.currentFragment = this;
        super.onResume();
        loadUserInfo();
        if ("main_user".equals(MainApplication.userRole)) {
            headerTitle.setText("حساب کاربری");
        } else {
            headerTitle.setText("ورود / ثبت نام");
        }
        Log.i("log5666", "" + MainApplication.libraryTab);
        // 1 clicks likes and 2 clicks saved. Any other value, including 0 or a negative one,
        // clicks musics. Clicking runs that tab's listener as if tapped.
        int i = MainApplication.libraryTab;
        if (i == 1) {
             MainApplication.clickView(tabLikes);
        }  else if (i == 2) {
             MainApplication.clickView(tabSaved);
        } else {
             MainApplication.clickView(tabMusics);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of this view's drawer, unless a newer view has taken the static already.
        if (drawerLayout == getView().findViewById(R.id.drawerLayout)) {
            drawerLayout = null;
        }
    }

    public final void loadUserInfo() {
        // With isOfflineMode set no request is made. Only the stored phone number is shown, or an
        // empty string when none is stored.
        if (MainApplication.isOfflineMode) {
            phoneView.setText(MainApplication.getPreference("userPhoneNumber", ""));
        } else {
            try {
                loadProfile("https://music.example/api/profile/get_info");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the layout, binds every view and attaches tab, drawer and back-key listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connection, container, false);
        headerTitle = view.findViewById(R.id.headerTitle);
        musicsList = view.findViewById(R.id.musicsList);
        singersList = view.findViewById(R.id.singersList);
        categoriesList = view.findViewById(R.id.categoriesList);

        tabMusics = view.findViewById(R.id.tabMusics);
        tabLikes = view.findViewById(R.id.tabLikes);
        tabSingers = view.findViewById(R.id.tabSingers);
        tabSaved =view.findViewById(R.id.tabSaved);

        navFifth =  view.findViewById(R.id.nav_five);

        this.iconMusics = view.findViewById(R.id.iconMusics);
        this.iconSingers = view.findViewById(R.id.iconSingers);
        this.iconAlbums = view.findViewById(R.id.iconAlbums);
        this.iconSaved = view.findViewById(R.id.iconSaved);
        this.iconPlaylists = view.findViewById(R.id.iconPlaylists);
        this.iconLikes = view.findViewById(R.id.iconLikes);
        this.iconDownloads = view.findViewById(R.id.iconDownloads);
        this.iconHistory = view.findViewById(R.id.iconHistory);

        this.labelOne  = view.findViewById(R.id.labelOne);
        this.labelTwo = view.findViewById(R.id.labelTwo);
        this.labelThree = view.findViewById(R.id.labelThree);
        this.labelFour  = view.findViewById(R.id.labelFour);

        nameView = view.findViewById(R.id.nameView);
        phoneView = view.findViewById(R.id.phoneView);
        pageTitle = view.findViewById(R.id.pageTitle);
        nameLabel = view.findViewById(R.id.nameLabel);

        avatarView = view.findViewById(R.id.avatarView);
        searchButton =  view.findViewById(R.id.searchButton);
        drawerLayout = view.findViewById(R.id.drawerLayout);

        navFirst =view.findViewById(R.id.nav_first);
        navSecond = view.findViewById(R.id.nav_second);

        navThird =  view.findViewById(R.id.nav_third);
        navFourth =  view.findViewById(R.id.nav_four);
        springView = view.findViewById(R.id.spring_view);
        loginButton = view.findViewById(R.id.loginButton);

        // INVISIBLE keeps the button's space in the layout while hiding it.
        if (!MainApplication.isOfflineMode) {
            loginButton.setVisibility(View.INVISIBLE);
        }
        // The native ad is requested only when adPage5UnderProfile is 1.
        if (MainApplication.adPage5UnderProfile == 1) {
            new MainApplication().loadNativeAd(view,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", R.id.adFrame6);
        }
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // A view holds a single OnKeyListener, so this one is replaced by the
        // DialogBackKeyListener set at the end of this method.
        view.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                FileHelper.logInt("keyCode: ", keyCode, "kyback");
                // Only the back-key release is consumed; everything else returns false and passes
                // on.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                Log.i("kyback", "onKey Back listener is working!!!");
                MainApplication.handleExitPress();
                MainFragment.this.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            }
        });

        loginButton.setOnClickListener(new ConnectionStatusClickListener(this));
        springView.setListener(new SpringRefreshListener(this));
        searchButton.setOnClickListener(new DrawerOpenListener(this));
        tabSaved.setOnClickListener(new SingerMoreClickListener(this));
        tabLikes.setOnClickListener(new FavoritesClickListener(this));
        tabMusics.setOnClickListener(new SavedMusicsClickListener(this));
        tabSingers.setOnClickListener(new LikedClickListener(this));
        navFifth.setOnClickListener(new PostClickListener(this));
        navFourth.setOnClickListener(new OpenDialogClickListener(this));
        navFirst.setOnClickListener(new ProfileClickListener(this));
        navSecond.setOnClickListener(new NavigateClickListener3(this));
        navThird.setOnClickListener(new OpenCameraClickListener(this));
        // Focus is requested again so the view can receive key events for the listener set next.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new DialogBackKeyListener(this));

        return view;
    }

    /**
     * Parses a music list reply into MainApplication.libraryTracks in place of what it held, and caches
     * the raw string. The network reply thus replaces the rows that the cached reply showed
     * before it, instead of adding them again.
     */
    public final void parseMusics(final String json) {
        // When parseResponse rejects the string nothing is posted, so no items are added and no
        // cache is written.
        if (MainApplication.parseResponse(json)) {

            MainApplication.mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    try {
                        // This answer, not MainApplication.resultJson, which the profile answer may
                        // have replaced by now.
                        JSONArray jsonArray = new JSONObject(json).getJSONObject("result").getJSONArray("data");
                        MainApplication.libraryTracks.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TrackInfo trackInfo = new TrackInfo();
                            jsonArray.getJSONObject(i);
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            trackInfo.id = jsonObject.getInt("id");
                            // Values read here but not stored still require their keys. A missing
                            // key throws and ends the loop.
                            jsonObject.getString("name");
                            trackInfo.name = jsonObject.getString("name_fa");
                            jsonObject.getString("image");
                            trackInfo.lyric = jsonObject.getString("lyric");
                            trackInfo.downloadLink = jsonObject.getString("downoad_links");
                            trackInfo.liked = jsonObject.getBoolean("ILiked");
                            trackInfo.saved = jsonObject.getBoolean("ISaved");
                            trackInfo.likesCount = jsonObject.getInt("likes_count");
                            jsonObject.getInt("comments_count");
                            jsonObject.getInt("plays_count");
                            jsonObject.getInt("album_id");
                            trackInfo.singerId = jsonObject.getInt("singer_id");
                            // Timestamps are optional. A missing or non-int value is logged and
                            // the item is still added.
                            try {
                                jsonObject.getInt("created_at");
                                jsonObject.getInt("updated_at");
                            } catch (JSONException e) {
                                Log.i("LOGError44555", e.toString());
                                e.printStackTrace();
                            }
                            trackInfo.imageUrl = jsonObject.getString("UrlImage");
                            JSONObject singerInfo = jsonObject.getJSONObject("singer_info");
                            trackInfo.singerName = singerInfo.getString("name_fa");
                            // This replaces the singerId taken from singer_id above with
                            // singer_info.id.
                            trackInfo.singerId = singerInfo.getInt("id");
                            MainApplication.libraryTracks.add(trackInfo);
                            Log.i("response53530", "get stutus=");
                        }
                        // "saved/musics" writes saveJson. Every other listPath, including an empty
                        // one, writes likeJson.
                        if (MainFragment.this.listPath.equals("saved/musics")) {
                            MainApplication.savePreference("saveJson", json);
                        } else {
                            MainApplication.savePreference("likeJson", json);
                        }
                        // Runs once, after every item parsed without error.
                        MainFragment.this.musicAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // Items added before the failing entry stay in libraryTracks. The cache write and
                        // adapter call are skipped.
                        FileHelper.logError(e, "LOGError44555");
                    }
                }
            });
        }
    }

    /**
     * Posts the token and fills name, phone and avatar from the reply.
     */
    public final void loadProfile(String url) throws IOException {
        MainApplication.alwaysTrue();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", MainApplication.accessToken);
        Call call = MainApplication.httpClient.newCall(FileHelper.buildRequest(url, "POST", formBuilder.build()));
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // On failure only the dialog closes. Existing profile texts stay as they were.
                MainApplication.dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MainApplication.dismissLoadingDialog();
                String body = response.body().string();
                Log.i("response1", body);
                if (MainApplication.parseResponse(body)) {
                    MainApplication.mainHandler.post(new Runnable() {


                        @Override
                        public void run() {
                            try {
                                // name feeds both nameView and nameLabel. nullToEmpty is applied
                                // to the texts but not to the image URL. The list answer may have
                                // replaced MainApplication.resultJson by now: this answer is read.
                                JSONObject info = new JSONObject(body).getJSONObject("result");
                                nameView.setText(MainApplication.nullToEmpty(info.getString("name")));
                                nameLabel.setText(MainApplication.nullToEmpty(info.getString("name")));
                                phoneView.setText(MainApplication.nullToEmpty(info.getString("mobile")));
                                Glide.with(MainApplication.appContext).load(info.getString("UrlImage")).into(MainFragment.this.avatarView);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests a page sorted by id descending with limit 10000. SingersCallback appends the
     * results and writes the more-pages flag.
     */
    public final void loadSingers(String url, AvatarListAdapter avatarListAdapter, int page) throws IOException {
        // One-element array so the callback can write back the more-pages flag. This method
        // returns before that happens.
        final boolean[] hasMore = {false};
        MainApplication.alwaysTrue();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", MainApplication.accessToken);
        formBuilder.addFormDataPart("limit", "10000");
        Call call = MainApplication.httpClient.newCall(FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(formBuilder, "sort", "id", "sort_type", "DESC"), "", page, formBuilder, "page")));
        call.enqueue(new SingersCallback(this, avatarListAdapter, hasMore));
    }

    /**
     * Same request shape as loadSingers. CategoriesCallback appends the results and writes the
     * more-pages flag.
     */
    public final void loadCategories(String url, DetailListAdapter detailListAdapter, int page) throws IOException {
        final boolean[] hasMore = {false};
        MainApplication.alwaysTrue();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", MainApplication.accessToken);
        formBuilder.addFormDataPart("limit", "10000");
        Call call = MainApplication.httpClient.newCall(FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(formBuilder, "sort", "id", "sort_type", "DESC"), "", page, formBuilder, "page")));
        call.enqueue(new CategoriesCallback(this, detailListAdapter, hasMore));
    }

    /**
     * Requests a page of the music list at url. The request is built here rather than through
     * FileHelper.buildRequest so it can carry the "profile" tag.
     */
    public final void loadMusics(String url, int page) throws IOException {
        Log.i("response5353", url);
        MainApplication.alwaysTrue();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", MainApplication.accessToken);
        formBuilder.addFormDataPart("limit", "10000");
        MultipartBody requestBody = FileHelper.addPage(FileHelper.addParams(formBuilder, "sort", "id", "sort_type", "DESC"), "", page, formBuilder, "page");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // tags the request with "profile"
        requestBuilder.tag(Object.class, "profile");
        requestBuilder.method("POST", requestBody);
        Request request = requestBuilder.build();
        Call call = MainApplication.httpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("cont000", "controler endf");
                FileHelper.handleFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("cont000", "controler endS");
                MainApplication.dismissLoadingDialog();
                String body = response.body().string();
                Log.i("response5353", body);
                // parseMusics does its own posting to mainHandler, so the reply is handed over
                // directly.
                MainFragment.this.parseMusics(body);
            }
        });

    }

    /**
     * All three lists are hidden before view is shown, so passing one of them leaves exactly that
     * list visible.
     */
    public static void showOnlyView(MainFragment fragment, View view) {
        fragment.musicsList.setVisibility(View.GONE);
        fragment.categoriesList.setVisibility(View.GONE);
        fragment.singersList.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Clears libraryTracks and binds a new adapter. It replays cached JSON for the liked and saved paths
     * when isOfflineMode is set, then always fetches page 1.
     */
    public static void refreshMusicList(MainFragment fragment) {
        ArrayList<TrackInfo> arrayList = MainApplication.libraryTracks;
        if (arrayList != null) {
            arrayList.clear();
        }
        fragment.musicsList.setLayoutManager(new LinearLayoutManager(MainApplication.activeActivity));
        fragment.musicAdapter = new TrackListAdapter(MainApplication.libraryTracks);
        fragment.musicsList.setAdapter(fragment.musicAdapter);
        // Only these two paths have a cache. Any other path shows nothing until the network reply
        // arrives.
        if (MainApplication.isOfflineMode && fragment.listPath.equals("musics/list/latest_user_liked")) {
            fragment.parseMusics(MainApplication.getPreference("likeJson", ""));
        } else if (MainApplication.isOfflineMode && fragment.listPath.equals("saved/musics")) {
            fragment.parseMusics(MainApplication.getPreference("saveJson", ""));
        }
        try {
            fragment.loadMusics("https://music.example/api/" + fragment.listPath, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all four tabs, eight icons and four labels to the idle style, then styles the chosen
     * tab, icon, second image and label. The reset must come first or it would overwrite the
     * highlight.
     */
    public static void highlightTab(MainFragment fragment, View view, ImageView imageView, ImageView imageView2, TextView textView) {
        fragment.tabMusics.setBackground(null);
        fragment.tabLikes.setBackground(null);
        fragment.tabSingers.setBackground(null);
        fragment.tabSaved.setBackground(null);

        fragment.tabMusics.setClickable(true);
        fragment.tabLikes.setClickable(true);
        fragment.tabSingers.setClickable(true);
        fragment.tabSaved.setClickable(true);

        fragment.iconLikes.setColorFilter(fragment.getContext().getResources().getColor(R.color.color_drawer_text), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.iconPlaylists.setColorFilter(fragment.getContext().getResources().getColor(R.color.color_drawer_text), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.iconDownloads.setColorFilter(fragment.getContext().getResources().getColor(R.color.color_drawer_text), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.iconHistory.setColorFilter(fragment.getContext().getResources().getColor(R.color.color_drawer_text), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.iconMusics.setColorFilter(fragment.getContext().getResources().getColor(R.color.color_drawer_text), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.iconSingers.setColorFilter(fragment.getContext().getResources().getColor(R.color.color_drawer_text), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.iconAlbums.setColorFilter(fragment.getContext().getResources().getColor(R.color.color_drawer_text), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.iconSaved.setColorFilter(fragment.getContext().getResources().getColor(R.color.color_drawer_text), android.graphics.PorterDuff.Mode.SRC_IN);

        fragment.iconLikes.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.color_drawer_text));
        fragment.iconPlaylists.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.color_drawer_text));
        fragment.iconDownloads.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.color_drawer_text));
        fragment.iconHistory.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.color_drawer_text));

        fragment.iconLikes.setAlpha(0.2f);
        fragment.iconPlaylists.setAlpha(0.2f);
        fragment.iconDownloads.setAlpha(0.2f);
        fragment.iconHistory.setAlpha(0.2f);

        fragment.labelOne.setTextColor(fragment.getContext().getResources().getColor(R.color.color_drawer_text));
        fragment.labelFour.setTextColor(fragment.getContext().getResources().getColor(R.color.color_drawer_text));
        fragment.labelTwo.setTextColor(fragment.getContext().getResources().getColor(R.color.color_drawer_text));
        fragment.labelThree.setTextColor(fragment.getContext().getResources().getColor(R.color.color_drawer_text));
        imageView2.setBackgroundResource(R.color.button_small_btn);

        imageView2.setAlpha(1.0f);
        // The selected tab is made non-clickable so it cannot fire its listener again. The reset
        // above re-enables the others.
        view.setClickable(false);
        view.setBackgroundResource(R.drawable.shape_highlight);
        imageView.setAlpha(1.0f);
        imageView.setColorFilter(fragment.getContext().getResources().getColor(R.color.btn_border), android.graphics.PorterDuff.Mode.SRC_IN);

        textView.setTextColor(fragment.getContext().getResources().getColor(R.color.button_small_btn));
    }

}
