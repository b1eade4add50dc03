/*
 * Stand-in for the load-more RecyclerView adapter wrapper the app was built with (its library can't
 * be told from the shortened names, and none is served); written from this app's calls. It wraps an
 * adapter, adds one footer row after its items (the loading layout, or an empty row once there is
 * nothing more), and calls its listener when loadMore() is asked at the end of the list.
 */
package loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_LOADING = Integer.MAX_VALUE - 2;
    public static final int TYPE_NO_MORE = Integer.MAX_VALUE - 4;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** The footer row: its layout, and what a tap on it does. */
    public static class Footer {
        public static class Builder {
            public int layoutId;
        }

        final int layoutId;
        final View.OnClickListener onClick;

        public Footer(Builder builder, View.OnClickListener onClick) {
            this.layoutId = builder.layoutId;
            this.onClick = onClick;
        }
    }

    public Footer footer;
    public OnLoadMoreListener listener;
    /** The footer row's view type: TYPE_LOADING or TYPE_NO_MORE. */
    public int footerType = TYPE_LOADING;
    public boolean enabled = true;
    public boolean loading;
    public boolean loadFailed;
    public boolean noMore;

    private final Context context;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

    @SuppressWarnings("unchecked")
    public LoadMoreAdapter(Context context, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> inner) {
        this.context = context;
        this.inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) inner;
        // Changes announced by the wrapped adapter reach the list through this wrapper.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** The position of the footer row. */
    public int getFooterPosition() {
        return inner.getItemCount();
    }

    /** Called when the end of the list is reached: shows the loading row and asks for more. */
    public void loadMore() {
        if (!enabled || noMore || listener == null) {
            return;
        }
        loading = true;
        loadFailed = false;
        footerType = TYPE_LOADING;
        notifyItemChanged(getFooterPosition());
        listener.onLoadMore();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getFooterPosition() ? footerType : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_LOADING && viewType != TYPE_NO_MORE) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        View row;
        if (viewType == TYPE_LOADING && footer != null && footer.layoutId != 0) {
            row = LayoutInflater.from(context).inflate(footer.layoutId, parent, false);
        } else {
            row = new View(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failed load a tap on the footer asks again.
                if (loadFailed) {
                    loadMore();
                } else if (footer != null && footer.onClick != null) {
                    footer.onClick.onClick(v);
                }
            }
        });
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position != getFooterPosition()) {
            inner.onBindViewHolder(holder, position);
        }
    }
}
