/*
 * Drives a paged RecyclerView inside a SwipeRefreshLayout: refresh and scrolling to the end both
 * go through load, which asks the subclass's callApi for a page and passes the reply to onRefresh
 * or onLoadMore. The shared state is the data list, the server's total, the last page received and
 * a generation counter; a reply changes any of them only when it answers the newest request.
 * Headers sit before the data rows, and after them come two footers, an empty placeholder and a
 * load-more row, which updateFooters reconciles after every change. onCreateView must run before
 * setDividerHeight and addHeaderView, because they use the view and adapter it creates.
 */
package com.galnovex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.base.BaseFragment;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list that loads from the server page by page: pull down (or autoRefresh) reloads the first page,
 * reaching the end of the list (or tapping its footer) loads the next one while the server's total
 * says there is more. Subclasses make the request in callApi, which gets the page size first and
 * the 1-based page number second, the order in which every list API takes them.
 */
public abstract class PtrListFragment<R extends BaseResponse, T> extends BaseFragment {
    /**
     * None: no pull-down, but more pages; Refresh: pull-down only; Both (the default): pull-down
     * and more pages.
     */
    public enum PTRMode {
        None, Refresh, Both
    }

    /**
     * Passed to callApi as the page size of every request.
     */
    protected static final int PAGE_SIZE = 10;
    /**
     * Header view types count down from here, one per header: the first header gets -1000, the
     * second -1001.
     */
    private static final int TYPE_HEADER = -1000;
    /**
     * Fixed view types for the placeholder and the load-more row, kept negative so they differ
     * from the 0 that resolvingViewType returns by default.
     */
    private static final int TYPE_EMPTY = -2000;
    private static final int TYPE_MORE = -2001;

    protected List<T> mDataList = new ArrayList<>();
    /**
     * The row count the server reports; when the response is not a PageResponse it is set to the
     * loaded size, which ends paging.
     */
    protected int mTotal;

    private PTRMode mPtrMode = PTRMode.Both;
    /**
     * The last page whose reply has arrived, 0 before any; loadMore asks for the page after it,
     * and hasMore needs it above 0.
     */
    private int mPageNo;
    /**
     * True from sending a request until its onFinished runs; it stops loadMore from starting a
     * second page request.
     */
    private boolean mLoading;
    /** Raised by every refresh, so a reply to an older request is dropped. */
    private int mGeneration;
    @LayoutRes
    private int mEmptyRes = 0;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private RecyclerViewAdapter.ExtraItem mEmptyItem;
    private RecyclerViewAdapter.ExtraItem mMoreItem;
    /**
     * The footers now in the adapter; showFooter checks this list so that each footer is added or
     * removed only when its state changes.
     */
    private final List<RecyclerViewAdapter.ExtraItem> mShownFooters = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new Adapter(context);
        // the footers of an earlier view belong to its list
        mShownFooters.clear();
        mEmptyItem = null;
        mMoreItem = null;
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The last row, often a footer, is on screen; loadMore ignores this while a
                // request runs or no page remains, so a burst of scroll events sends only one
                // request.
                if (manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Pull-down is off in None mode; setPtrMode applies any later change to the same layout.
        mRefreshLayout.setEnabled(mPtrMode != PTRMode.None);
        return mRefreshLayout;
    }

    @Override
    public void onDestroyView() {
        // Makes any reply still on its way stale, so it cannot touch views that are gone; clearing
        // mLoading lets the next view start loading at once.
        mGeneration++;
        mLoading = false;
        super.onDestroyView();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setPtrMode(PTRMode mode) {
        mPtrMode = mode;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(mode != PTRMode.None);
        }
    }

    /**
     * The layout shown below the headers while the list is empty; -1 shows nothing.
     */
    public void setEmptyRes(@LayoutRes int emptyRes) {
        mEmptyRes = emptyRes;
        mEmptyItem = null;
    }

    /**
     * Needs onCreateView to have run, since it decorates the current RecyclerView; each call adds
     * one more decoration.
     */
    public void setDividerHeight(Context context, @DimenRes int dimen) {
        final int height = context.getResources().getDimensionPixelSize(dimen);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only data rows get the bottom gap: headers give negative positions here, and
                // footers give positions past the data.
                int position = parent.getChildAdapterPosition(view) - mAdapter.getHeaderCount();
                if (position >= 0 && position < mDataList.size()) {
                    outRect.set(0, 0, 0, height);
                }
            }
        });
    }

    public void addHeaderView(View view) {
        // Each header takes its own view type, so the RecyclerView never shares one holder between
        // two header views.
        mAdapter.addHeaderView(-1, new RecyclerViewAdapter.ExtraItem(TYPE_HEADER - mAdapter.getHeaderCount(), view));
    }

    /**
     * Shows the spinner and reloads the first page.
     */
    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        refresh();
    }

    public void refresh() {
        // Before onCreateView there is no list to fill, so the call is dropped, not queued.
        if (mRecyclerView == null) {
            return;
        }
        load(1);
    }

    private void loadMore() {
        if (!mLoading && hasMore()) {
            load(mPageNo + 1);
        }
    }

    private boolean hasMore() {
        // With mTotal at 25 and pages of 10, the list holds 10, then 20, then 25 rows, and only at
        // 25 does paging stop; Refresh mode never pages.
        return mPtrMode != PTRMode.Refresh && mPageNo > 0 && mDataList.size() < mTotal;
    }

    private void load(final int pageNo) {
        // Every request takes a new generation, so a refresh sent while a page is loading makes
        // the older reply stale.
        final int generation = ++mGeneration;
        mLoading = true;
        // Switches the load-more row to its loading text before the reply arrives.
        updateFooters();
        callApi(PAGE_SIZE, pageNo, new HttpCallback<R>(false) {
            @Override
            protected Type getReturnType() {
                // The parser's target type is the declared superclass of the subclass instance,
                // which keeps R's type arguments.
                return getModelClass().getClass().getGenericSuperclass();
            }

            @Override
            public void onDataReturn(R result) {
                if (generation != mGeneration) {
                    return;
                }
                if (result instanceof PageResponse && result.data != null) {
                    // The total is read before the rows are applied, so hasMore in updateFooters
                    // sees the new value.
                    mTotal = ((PageResponse.Page) result.data).total;
                }
                List<T> list = extractList(result);
                // Page 1 replaces the list, and any later page is added to the end.
                if (pageNo == 1) {
                    onRefresh(list);
                } else {
                    onLoadMore(list);
                }
                // The page number advances only once its rows arrive here, so a request that never
                // reaches onDataReturn leaves it unchanged, and the next loadMore asks for the
                // same page again.
                mPageNo = pageNo;
                if (!(result instanceof PageResponse)) {
                    // Without a paged response there is no total, so the current size becomes the
                    // total and hasMore turns false.
                    mTotal = mDataList.size();
                }
                updateFooters();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // When a request has been replaced, its end leaves mLoading and the spinner to the
                // request that replaced it.
                if (generation != mGeneration) {
                    return;
                }
                mLoading = false;
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                updateFooters();
            }
        });
    }

    /**
     * The first page arrived: it replaces the list.
     */
    protected void onRefresh(List<T> list) {
        // A subclass that overrides this must keep mDataList and the adapter in step; a null page
        // empties the list.
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A further page arrived: it is appended.
     */
    protected void onLoadMore(List<T> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void remove(T item) {
        // Matches by equals; only the first match is removed, and an item not in the list is
        // ignored.
        int index = mDataList.indexOf(item);
        if (index >= 0) {
            removeAt(index);
        }
    }

    public void removeAt(int index) {
        mDataList.remove(index);
        // The total shrinks along with the list: with 25 in total and 20 loaded, removing one
        // leaves 19 of 24, so paging continues as before.
        mTotal--;
        mAdapter.notifyDataSetChanged();
        updateFooters();
    }

    private void updateFooters() {
        if (mAdapter == null) {
            return;
        }
        // The placeholder appears only after a reply has come in, so an empty list before the
        // first load shows nothing.
        boolean empty = mDataList.isEmpty() && mPageNo > 0 && mEmptyRes != -1;
        if (empty && mEmptyItem == null) {
            View view = mEmptyRes != 0
                    ? LayoutInflater.from(getContext()).inflate(mEmptyRes, mRecyclerView, false)
                    : footerText("暂无数据");
            mEmptyItem = new RecyclerViewAdapter.ExtraItem(TYPE_EMPTY, view);
        }
        showFooter(mEmptyItem, empty);
        if (mMoreItem == null) {
            View more = footerText("加载更多");
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            mMoreItem = new RecyclerViewAdapter.ExtraItem(TYPE_MORE, more);
        }
        ((TextView) mMoreItem.view.itemView).setText(mLoading ? "正在加载…" : "加载更多");
        // The row stays while hasMore holds, and tapping it runs the same loadMore that scrolling
        // does.
        showFooter(mMoreItem, hasMore());
    }

    private TextView footerText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        // 16 dp in pixels: at a density of 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Adds or removes a footer only when it changes: its one view must not be removed and added back
     * at once, which would ask the RecyclerView for a second holder of a view still attached.
     */
    private void showFooter(RecyclerViewAdapter.ExtraItem item, boolean show) {
        // contains(item) == show means the footer is already where it should be, so nothing
        // changes.
        if (item == null || mShownFooters.contains(item) == show) {
            return;
        }
        if (show) {
            mAdapter.addFooterView(-1, item);
            mShownFooters.add(item);
        } else {
            mAdapter.removeFooterView(item);
            mShownFooters.remove(item);
        }
    }

    /**
     * The view type of each data row, passed on to onCreateView; it must avoid -1000 and below,
     * which headers and footers use.
     */
    protected int resolvingViewType(T item) {
        return 0;
    }

    protected void onItemClick(View view, T obj, int position) {
    }

    protected boolean onItemLongClick(View view, T obj, int position) {
        return false;
    }

    protected abstract PtrListViewHolder onCreateView(ViewGroup parent, int viewType);

    /**
     * Requests one page: pageSize rows of the 1-based page pageNo.
     */
    protected abstract void callApi(int pageSize, int pageNo, HttpCallback<R> callback);

    /**
     * May return null; onRefresh and onLoadMore both treat null as an empty page.
     */
    protected abstract List<T> extractList(R response);

    /**
     * An instance of an anonymous subclass of the response type, which keeps its type arguments
     * for the parser.
     */
    protected abstract Object getModelClass();

    private class Adapter extends RecyclerViewAdapter {
        Adapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public int getViewType(int position) {
            // position indexes mDataList directly, because getCount counts only data rows.
            return resolvingViewType(mDataList.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            final PtrListViewHolder holder = PtrListFragment.this.onCreateView(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives -1 while the holder has no position, and header
                    // rows come out negative, so the range check drops those taps.
                    int position = holder.getAdapterPosition() - getHeaderCount();
                    if (position >= 0 && position < mDataList.size()) {
                        onItemClick(v, mDataList.get(position), position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - getHeaderCount();
                    // The long click is consumed only when onItemLongClick returns true.
                    return position >= 0 && position < mDataList.size() && onItemLongClick(v, mDataList.get(position), position);
                }
            });
            return holder;
        }

        /**
         * The unchecked cast relies on the holder from onCreateView taking T; position indexes
         * mDataList, as in getViewType.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            ((PtrListViewHolder) holder).onBindView(position, mDataList.get(position));
        }
    }

    /**
     * Subclasses bind one data row; each holder comes from the fragment's abstract onCreateView.
     */
    public static abstract class PtrListViewHolder<T> extends RecyclerView.ViewHolder {
        public PtrListViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position, T data);
    }
}
