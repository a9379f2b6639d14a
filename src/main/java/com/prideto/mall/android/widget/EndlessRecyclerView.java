/*
 * Extends RecyclerView into a paged list: setIAdapter wraps the caller's adapter in an
 * EndlessWrapAdapter with an optional head view and one foot FrameLayout whose children show the
 * loading, no-more and empty states. Scrolling down near the end, or calling loadMore, sets
 * onLoading, shows the loading foot and calls the EndlessListener. The caller fetches getNextPage
 * and passes the result to notifyLoadMore, which resets or appends data and picks the next foot
 * state. Two adapter observers shift positions by the head count and switch the foot to empty when
 * no items remain.
 */
package com.prideto.mall.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.adapter.EndlessWrapAdapter;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.LinkedList;
import java.util.List;

public class EndlessRecyclerView extends RecyclerView {

    private static final String TAG = "EndlessRecyclerView";

    /**
     * Foot states passed to changeFootStatus; the loading, no-more and empty states are also keys
     * into statusAndViewArray, while FOOT_HIDE has no view of its own.
     */
    public static final int FOOT_HIDE = 0;
    public static final int FOOT_LOADING = 1;
    public static final int FOOT_LOADING_NOMORE = 2;
    public static final int FOOT_DATA_EMPTY = 3;


    /**
     * When true, an empty result also removes the head row, but only if the wrapper reports view
     * type -1 at position 0.
     */
    private boolean hideHeadWhenEmpty = false;

    /**
     * When false, no loading or no-more foot views are built, and changeFootStatus ignores every
     * state except FOOT_HIDE and FOOT_DATA_EMPTY; init reads it to decide whether to add the
     * scroll listener.
     */
    private boolean endlessAble = true;

    private EndlessWrapAdapter wrapAdapter;

    private View headView;

    /**
     * One foot row shared by all foot states, built on the first setIAdapter, so emptyView and the
     * layout ids must be set before that call.
     */
    private FrameLayout footFrameLayout;
    private View emptyView;
    /**
     * Layout ids read in init, -1 when the attribute is absent; addFootView skips any id not above
     * zero.
     */
    private int loadingLayoutRes;
    private int nomoreLayoutRes;
    private int emptyLayoutRes;

    /**
     * Expected page size: a later page with fewer items than this ends paging with the no-more
     * foot. Styled attribute 4 can override the default of 10.
     */
    private int pageCnt = Integer.parseInt("10");//分页大小
    private PageManager pageManager;

    /**
     * The caller's adapter before wrapping; notifyLoadMore and clear cast it to EndlessAdapter to
     * reset, append or empty its data.
     */
    private RecyclerView.Adapter<? extends EndlessAdapter> originalAdapter;

    public EndlessRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Read only when setIAdapter builds the wrapper, so it must be called before that.
     */
    public void setHeadView(View view) {
        headView = view;
    }

    /**
     * @return 1 if a head view has been set, otherwise 0
     */
    public int getHeadViewCnt() {
        return headView != null ? 1 : 0;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Builds a centered TextView with the icon above the text and 16 dp between them; like
     * setEmptyView it only takes effect if called before the foot container is created.
     */
    public void setEmptyViewInfo(CharSequence text, @DrawableRes int iconRes) {
        TextView emptyView = new TextView(getContext());
        emptyView.setText(text);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        emptyView.setCompoundDrawablePadding(ScreenUtil.dip2px(16.0F));

        setEmptyView(emptyView);
    }

    /**
     * call first on setting adapter
     *
     * @param iAdapter iAdapter
     */
    public void setIAdapter(BaseAdapter iAdapter) {
        // The container is built once; a later setIAdapter reuses the same frame and state views.
        if (footFrameLayout == null)
            createFootContainer();
        wrapAdapter = new EndlessWrapAdapter(this, headView, footFrameLayout, iAdapter);
        originalAdapter = iAdapter;

        // Changes to the caller's adapter are forwarded to the wrapper with a head offset, and
        // full refreshes of the wrapper drive the empty or hidden foot state.
        iAdapter.registerAdapterDataObserver(oriAdapterDataObserver);
        wrapAdapter.registerAdapterDataObserver(wrapAdapterDataObserver);
        // Calling super skips this class's setAdapter override, so originalAdapter keeps pointing
        // at iAdapter.
        super.setAdapter(wrapAdapter);
    }

    /**
     * Maps each foot state to its view inside footFrameLayout; changeFootStatus hides every entry,
     * then shows the one for the new state.
     */
    private SparseArray<View> statusAndViewArray;

    private void createFootContainer() {
        footFrameLayout = new FrameLayout(getContext());
        statusAndViewArray = new SparseArray<>();
        footFrameLayout.setVisibility(GONE);
        // Height comes from footHeight (attribute 5, default 160 px); the frame starts GONE.
        footFrameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, footHeight));

        if (emptyView != null) {
            addFootView(FOOT_DATA_EMPTY, emptyView);

            // Read after addView, which gives the view layout params of the frame's type, so the
            // cast holds.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.height = LayoutParams.WRAP_CONTENT;
            emptyView.setLayoutParams(lp);
        } else {
            // Without a caller-supplied empty view, one is inflated from emptyLayoutRes and stored
            // back into emptyView; with the -1 default nothing is inflated and emptyView stays
            // null.
            addFootView(FOOT_DATA_EMPTY, emptyLayoutRes);
            emptyView = statusAndViewArray.get(FOOT_DATA_EMPTY);
        }

        if (endlessAble) {
            addFootView(FOOT_LOADING, loadingLayoutRes);
            addFootView(FOOT_LOADING_NOMORE, nomoreLayoutRes);
        }
    }

    private void addFootView(int status, View view) {
        footFrameLayout.addView(view);
        statusAndViewArray.put(status, view);
    }

    @SuppressLint("ResourceType")
    private void addFootView(int status, @LayoutRes int id) {
        // Ids of zero or below, including init's -1 default, mean no layout was configured.
        if (id > 0)
            addFootView(status, LayoutInflater.from(getContext()).inflate(id, null));
    }

    /**
     * don't call it if don't know what it is
     * because we have already create a inner wrapapdater
     *
     * @param adapter adapter
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Only an EndlessAdapter replaces originalAdapter; any other adapter leaves the previous
        // one in place for notifyLoadMore and clear.
        if (adapter instanceof EndlessAdapter)
            originalAdapter = adapter;
    }

    public void createPageManager(int pageCnt) {
        // Creates the page counter only once; later calls with another size do nothing.
        if (pageManager == null)
            pageManager = new PageManager(pageCnt);
    }

    /**
     * call this method to check if the current request loads a page after the first one
     *
     * @return true if the current page number is greater than 1
     */
    public boolean isLoadMore() {
        return pageManager.pageNo > 1;
    }

    /**
     * use this method to get next page
     *
     * @return PageNO.
     */
    public String getNextPage() {
        // Pages start at 1; whether the number advances is decided by PageManager's gate.
        if (pageManager == null)
            createPageManager(pageCnt);
        return String.valueOf(pageManager.getNextPage());
    }

    /**
     * Reopens the page gate. A short page leaves the no-more foot; a full page hides the foot
     * after 300 ms, and the hide runnable is what clears onLoading so scrolling can request the
     * next page.
     */
    private void loadMoreResult(boolean success) {
        pageManager.requestOK = true;//control by ourself
        if (!success)
            changeFootStatus(FOOT_LOADING_NOMORE);
        else
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeFootStatus(FOOT_HIDE);
                }
            }, 300);
    }

    /**
     * Takes the result for the page last handed out by getNextPage. Empty data on page 2 or later
     * shows the no-more foot; empty data on the first page clears everything. A non-empty first
     * page replaces the adapter data, and later pages are appended and measured against pageCnt.
     */
    public void notifyLoadMore(List data) {
        // A parent implementing IRefresh is told its refresh has finished.
        if (getParent() != null && getParent() instanceof IRefresh)
            ((IRefresh) getParent()).refresh(false);
        if (originalAdapter == null)
            throw new IllegalStateException("you must call setIAdapter() before notifyLoadMore");
        // Count before appending, used as the start of the inserted range.
        int count = originalAdapter.getItemCount();

        if (data == null || data.size() == 0) {
            if (isLoadMore()) {
                changeFootStatus(FOOT_LOADING_NOMORE);
            } else {
                // In non-endless mode the foot is attached only to show the empty hint, and only
                // while it has no parent.
                if (!endlessAble && footFrameLayout.getParent() == null) {
                    //empty view hint
                    wrapAdapter.setFootView(footFrameLayout);
                }
                // When the adapter is an EndlessAdapter, clear's notifyDataSetChanged reaches
                // wrapAdapterDataObserver, which finds zero items and switches to FOOT_DATA_EMPTY.
                clear();
            }

        } else {
            if (originalAdapter instanceof EndlessAdapter) {
                EndlessAdapter endlessAdapter = (EndlessAdapter) originalAdapter;
                if (!isLoadMore()) {
                    // The notifyDataSetChanged below also reaches wrapAdapterDataObserver, which
                    // hides the foot again because the count is now above zero.
                    changeFootStatus(FOOT_HIDE);
                    if (!endlessAble)
                        wrapAdapter.setFootView(null);
                    endlessAdapter.resetData(data);
                    originalAdapter.notifyDataSetChanged();
                } else {
                    endlessAdapter.appendData(data);

                    // Reported against the caller's adapter; oriAdapterDataObserver adds the head
                    // count before telling the wrapper.
                    originalAdapter.notifyItemRangeInserted(count, data.size());

                    // With pageCnt 10, a page of 10 hides the foot and paging continues; a page of
                    // 7 leaves the no-more foot, whose onLoading flag stops further scroll
                    // triggers.
                    if (data.size() >= pageCnt)
                        loadMoreResult(true);
                    else
                        loadMoreResult(false);
                }
            } else
                throw new IllegalStateException("The adapter of your endless recyclerview must implements the interface EndlessAdapter>");
        }
    }


    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no attributes, page counter, animator or scroll listener are set
        // up.
        if (isInEditMode())
            return;
        // Attributes are read by index: 0 loading layout, 1 no-more layout, 2 empty layout, 3
        // endless flag, 4 page size, 5 foot height, 6 threshold.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EndlessRecyclerView, R.attr.EndlessRecyclerViewDefaultStyle, 0);
        endlessAble = array.getBoolean(3, endlessAble);
        loadingLayoutRes = array.getResourceId(0, -1);
        nomoreLayoutRes = array.getResourceId(1, -1);

        emptyLayoutRes = array.getResourceId(2, -1);

        pageCnt = array.getInt(4, pageCnt);

        footHeight = array.getDimensionPixelOffset(5, 160);
        visibleThreshold = array.getInt(6, visibleThreshold);

        array.recycle();

        // Created here with the styled page size, so isLoadMore and getNextPage work before any
        // setIAdapter.
        if (pageManager == null)
            createPageManager(pageCnt);

        setItemAnimator(new DefaultItemAnimator());


        if (endlessAble) {
            addOnScrollListener(onScrollListener);
        }
    }


    private EndlessListener endlessListener;

    /**
     * Gate for the scroll trigger and loadMore: set when a load starts or paging ends in the
     * no-more or empty state, cleared by the hide-foot runnable or clear.
     */
    private boolean onLoading = false;

    /**
     * Manual trigger with the same effect as reaching the scroll threshold; ignored while
     * onLoading is set.
     */
    public void loadMore() {
        if (!onLoading) {
            onLoading = true;
            changeFootStatus(FOOT_LOADING);
            if (endlessListener != null)
                endlessListener.onEndless();


        }
    }

    /**
     * Remaining rows below the attached ones at or under which a downward scroll starts loading;
     * set from attribute 6.
     */
    private int visibleThreshold = 0;

    /**
     * Only full refreshes of the wrapper are handled: zero items in the wrapped adapter shows the
     * empty foot, anything else hides it.
     */
    private RecyclerView.AdapterDataObserver wrapAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (wrapAdapter == null || wrapAdapter.getOriAdapter() == null)
                return;
            int count = wrapAdapter.getOriAdapter().getItemCount();
            if (count == 0)
                changeFootStatus(FOOT_DATA_EMPTY);
            else
                changeFootStatus(FOOT_HIDE);
        }


    };

    /**
     * Adds getHeadsCount to each position so it lines up with the wrapper's rows; with one head
     * view, an insert at 5 becomes an insert at 6.
     */
    private RecyclerView.AdapterDataObserver oriAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            wrapAdapter.notifyItemRangeChanged(wrapAdapter.getHeadsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            wrapAdapter.notifyItemRangeInserted(wrapAdapter.getHeadsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            wrapAdapter.notifyItemRangeRemoved(wrapAdapter.getHeadsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            wrapAdapter.notifyItemMoved(wrapAdapter.getHeadsCount() + fromPosition, wrapAdapter.getHeadsCount() + toPosition);
        }
    };

    /**
     * Page number plus a gate. Trace: 0 to 1 keeps the gate open, 1 to 2 closes it, later calls
     * return 2 until loadMoreResult or reset reopens it, then 3.
     */
    private static class PageManager {
        int pageNo;
        boolean requestOK;//If request is success,forbid pull-up continuous
        int pageCnt;

        public PageManager(int pageCnt) {
            requestOK = true;
            pageNo = 0;
            this.pageCnt = pageCnt;
        }

        public int getNextPage() {
            if (requestOK) {
                if (pageNo != 0)
                    requestOK = false;
                pageNo++;
            }

            return pageNo;

        }
    }

    /**
     * Returns the number of items that lie after the currently visible ones,
     * computed from the first visible position and the number of attached children.
     */
    private int getLastVisiblePosition(RecyclerView recyclerView) {
        int lastVisibleItemPosition = 0;
        int firstVisibleItemPosition = 0;

        // Attached children, not strictly on-screen rows, are subtracted from the total.
        int currentVisibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();


        // LinearLayoutManager and its subclasses, and the first span of a staggered grid, give the
        // first position; any other layout manager leaves it at 0.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            firstVisibleItemPosition = firstVisibleItemPositions[0];
        }
        lastVisibleItemPosition = totalItemCount - firstVisibleItemPosition - currentVisibleItemCount;//pull-up
        return lastVisibleItemPosition;
    }

    /**
     * Contract used by notifyLoadMore and clear: resetData for the first page, appendData for
     * later pages, and getData's list emptied in place by clear.
     */
    public interface EndlessAdapter<T> {
        void appendData(List<T> data);

        void resetData(List<T> data);

        LinkedList<T> getData();
    }

    /**
     * Posted for FOOT_HIDE: notifies a removal at the wrapper's item count, reopens the scroll
     * trigger, and restores footHeight if the empty state enlarged the foot.
     */
    private Runnable hideFootViewRunnable = new Runnable() {
        @Override
        public void run() {
            EndlessRecyclerView.this.wrapAdapter.notifyItemRemoved(wrapAdapter.getItemCount());
            onLoading = false;
            if (EndlessRecyclerView.this.footFrameLayout.getHeight() != footHeight) {
                LayoutParams params = (LayoutParams) footFrameLayout.getLayoutParams();
                params.height = footHeight;
                footFrameLayout.setLayoutParams(params);
            }
        }
    };
    /**
     * Posted for FOOT_LOADING: notifies an insert at the end of the wrapper and keeps onLoading
     * set.
     */
    private Runnable showFootViewRunnable = new Runnable() {
        @Override
        public void run() {
            EndlessRecyclerView.this.wrapAdapter.notifyItemInserted(wrapAdapter.getItemCount());
            onLoading = true;
        }
    };
    /**
     * Empty state: the foot takes the inner width and 80% of the inner height; a 1000 px list with
     * 20 px top and bottom padding gives (1000 - 40) * 0.8 = 768 px. Posted, so it reads the size
     * after the current message.
     */
    private Runnable changeFootHeightRunnable = new Runnable() {
        @Override
        public void run() {
            LayoutParams params = (LayoutParams) footFrameLayout.getLayoutParams();
            params.width = getWidth() - getPaddingRight() - getPaddingLeft();
            params.height = (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) * 0.8);
            footFrameLayout.setLayoutParams(params);
            footFrameLayout.setVisibility(VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(VISIBLE);
            onLoading = true;
        }
    };
    private int footHeight;

    /**
     * Hides every state view, then posts a runnable for loading, hide and empty, or only sets the
     * flag for no-more. FOOT_HIDE and FOOT_DATA_EMPTY return early, so their state views stay
     * hidden here; the empty view is shown by the height runnable.
     */
    private void changeFootStatus(int status) {
        //1.and not endless able,but ask for footview
        //2.endless able,and do not ask for empty view
        //in these cases nothing is done

        if (wrapAdapter == null)
            return;

        if (!endlessAble && status != FOOT_DATA_EMPTY && status != FOOT_HIDE)
            return;

        // statusAndViewArray is non-null here, because wrapAdapter is only set after
        // createFootContainer has run.
        int size = statusAndViewArray.size();
        for (int i = 0; i < size; i++) {
            statusAndViewArray.valueAt(i).setVisibility(GONE);
        }

        if (headView != null && wrapAdapter != null && status == FOOT_DATA_EMPTY && hideHeadWhenEmpty) {
            if (wrapAdapter.getItemViewType(0) == -1)
                wrapAdapter.notifyItemRemoved(0);
        }

        switch (status) {
            case FOOT_LOADING:
                post(showFootViewRunnable);
                break;
            case FOOT_LOADING_NOMORE:
                onLoading = true;
                break;

            case FOOT_HIDE:
                post(hideFootViewRunnable);
                return;
            case FOOT_DATA_EMPTY:
                onLoading = true;
                post(changeFootHeightRunnable);
                return;
        }
        footFrameLayout.setVisibility(VISIBLE);
        View view = statusAndViewArray.get(status);
        if (view != null)
            view.setVisibility(VISIBLE);
    }

    public boolean isEndlessAble() {
        return endlessAble;
    }

    public void setEndlessAble(boolean endlessAble) {
        this.endlessAble = endlessAble;
    }

    public void setEndlessListener(EndlessListener listener) {
        this.endlessListener = listener;
    }

    /**
     * Sets the threshold amount of items from the end of the list that
     * will trigger a call to onEndless.
     *
     * @param visibleThreshold The maximum distance from the end of the list to call
     *                         onEndless.
     */
    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public boolean getLoadingStatus() {
        return onLoading;
    }

    /**
     * Back to page 0 with the gate open, so the next getNextPage returns 1 and isLoadMore is
     * false.
     */
    public void reset() {
        if (pageManager != null) {
            pageManager.pageNo = 0;
            pageManager.requestOK = true;
        }
    }

    /**
     * Besides resetting paging and emptying the data list in place, it detaches and reattaches the
     * same layout manager, which forces a fresh layout.
     */
    public void clear() {
        reset();
        onLoading = false;

        if (originalAdapter != null && originalAdapter instanceof EndlessAdapter) {
            ((EndlessAdapter) originalAdapter).getData().clear();
            originalAdapter.notifyDataSetChanged();
        }
        LayoutManager layoutManager = EndlessRecyclerView.this.getLayoutManager();
        if (layoutManager != null) {
            super.setLayoutManager(null);
            setLayoutManager(layoutManager);
        }

    }

    public interface EndlessListener {
        void onEndless();
    }

    public interface IRefresh {
        void refresh(boolean loading);
    }

    private OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            // With threshold 2, 30 rows, first visible 20 and 8 attached leave 30 - 20 - 8 = 2
            // below, so loading starts; scrolling up never triggers.
            if (!onLoading && dy > 0) {
                if (getLastVisiblePosition(EndlessRecyclerView.this) <= visibleThreshold) {
                    onLoading = true;
                    changeFootStatus(FOOT_LOADING);
                    if (endlessListener != null)
                        endlessListener.onEndless();
                }
            }


        }
    };

    public interface WrapAdapter {

        int getHeadsCount();

        int getFootsCount();
    }
}
