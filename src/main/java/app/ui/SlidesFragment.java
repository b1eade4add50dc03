package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.ModelListAdapter;
import app.adapter.ResultPagerAdapter;
import app.cache.CacheStore;
import app.model.Song;
import app.util.FileHelper;
import project.controller.helpers.PageIndicator;
import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * Slides pager filled from G.topNews, above a list of G.newsItems items loaded page by page
 * through a cache.
 */
public class SlidesFragment extends BaseNavFragment {

    public PageIndicator pageIndicator;
    public ViewPager viewPager;
    public RecyclerView itemList;
    public NestedScrollView scrollView;
    public ProgressBar progressBar;
    public ModelListAdapter adapter;
    public int pageNumber = 1;
    public SpringView refreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_slides, container, false);

        pageIndicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.view_pager);
        itemList = view.findViewById(R.id.images_list);
        refreshView = view.findViewById(R.id.refresh);
        progressBar = view.findViewById(R.id.progress_bar4);
        scrollView = view.findViewById(R.id.nestedScroll);
        LinearLayoutManager layoutManager = new LinearLayoutManager(G.activeActivity);
        itemList.setLayoutManager(layoutManager);
        // The scroll view may be missing from the layout, so scroll pagination is attached only
        // when it exists.
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new NewsScrollListener(this));
        }
        refreshView.setListener(new SlideRefreshListener(this));

        // slides
        viewPager.setAdapter(null);
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> contents = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> commentsCounts = new ArrayList<>();
        ArrayList<String> likesCounts = new ArrayList<>();

        // G.topNews is walked from last to first, so the pager shows it reversed. All six lists
        // stay index-aligned.
        for (int i = G.topNews.size() - 1; i >= 0; i--) {
            Song model = G.topNews.get(i);
            ids.add(model.id);
            titles.add(model.title);
            contents.add(model.content);
            images.add(model.imageUrl);
            commentsCounts.add("" + model.commentsCount);
            likesCounts.add("" + model.likesCount);

        }

        pageIndicator.setIndicatorsCount(G.topNews.size());
        pageIndicator.setCircleFillColor(getResources().getColor(R.color.color5));
        pageIndicator.setCircleStrokeColor(getResources().getColor(R.color.whiteColor));
        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
        // Argument order differs from fill order: likesCounts come before commentsCounts.
        ResultPagerAdapter pager = new ResultPagerAdapter(ids, titles, likesCounts, commentsCounts, images, contents);
        viewPager.setAdapter(pager);
        // ViewPager clamps getCount() to the last page, which holds G.topNews item 0.
        viewPager.setCurrentItem(pager.getCount());

        if (adapter != null) {
            adapter = null;
        }
        // A new adapter wraps the shared G.newsItems on every view creation, so items already
        // loaded show at once.
        adapter = new ModelListAdapter(G.newsItems);
        itemList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    /**
     * The cache gets the request's limit, sort and page values and a max age of 43200 s (12
     * hours). loadCache(url) decides whether the network is skipped. Pages hold 10, as Home's
     * first page, which the list starts with.
     */
    public static void loadItems(final SlidesFragment owner, String url, final int page) throws IOException {
        final boolean[] loadmore = {false};
        G.alwaysTrue();

        CacheStore cache = new CacheStore();
        cache.tag = "neus09009";
        cache.put("limit", "10");
        cache.put("sort", "id");
        cache.put("sort_type", "DESC");
        cache.maxAgeSeconds = 43200L;
        cache.put("page", "" + page);

        if (!cache.loadCache(url)) {
            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("limit", "10");
            Request request = FileHelper.buildRequest(url, "POST",
                    FileHelper.addPage(FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "", page, form, "page"));
            final Call call = G.httpClient.newCall(request);
            call.enqueue(new MusicListResponseCallback(owner, cache, loadmore));
        } else {
            // On a cache hit no callback runs, so the loading dialog is dismissed here.
            G.dismissLoadingDialog();

            String response_msg = cache.cachedData;
            // Cached text still has to pass G.parseResponse before it is parsed.
            if (G.parseResponse(response_msg)) {
                FileHelper.logData("cache", response_msg, "response5325");
                G.mainHandler.post(new ItemsParseTask(owner, response_msg, loadmore));
            }
        }
    }
}
