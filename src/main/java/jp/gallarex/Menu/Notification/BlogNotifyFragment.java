/*
 * Shows one category of notices as a paged list that loads more as the user scrolls toward its
 * end. parseData fetches page pageIndex of PAGE_LIMIT items and appends them to blogTitleList. The
 * scroll listener raises pageIndex and calls parseData again while isLoading is false and
 * haveNextPage is true. reloadData runs on pull to refresh or a reload event and resets all of
 * that state to page 0. A tap marks an item read and opens its detail screen, except for two
 * titles that only show a toast.
 */
package jp.gallarex.Menu.Notification;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.BlogModel.BlogModel;
import jp.gallarex.API.BlogModel.BlogTitleModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.Notification.Adapter.BlogNotifyAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventReloadDataNotify;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogNotifyFragment extends BaseFragment {

    /**
     * Number of items asked for in each blogList call.
     */
    public static final int PAGE_LIMIT = 8;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.informationListView)
    ListView listView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.iconImage)
    IconicsImageView iconImage;
    @BindView(R.id.btnAddNew)
    CircleButton btnAddNew;
    /**
     * Zero-based page sent to blogList; it is stepped back by one when a later page fails, so the
     * next scroll asks for the same page again.
     */
    private int pageIndex = 0;
    /**
     * Set true after any non-empty page and false after an empty one, so paging continues until
     * the server returns no items.
     */
    private boolean haveNextPage = false;
    /**
     * Holds every page loaded so far; each response appends to it, with no removal of duplicates.
     */
    private List<BlogTitleModel> blogTitleList = new ArrayList<>();
    private BlogNotifyAdapter adapter;
    /**
     * Progress footer, inflated once and reused; it is shown while more pages may follow.
     */
    private View footerView = null;
    private String category;
    /**
     * Stops the scroll listener from firing several requests at once, since onScroll is called
     * repeatedly while the list moves.
     */
    private boolean isLoading = false;

    public BlogNotifyFragment() {
        // Required empty public constructor
    }

    /**
     * The category ends up under the "category" key in the arguments, which onCreateView reads
     * back.
     */
    public static BlogNotifyFragment newInstance(String category) {
        BlogNotifyFragment fragment = new BlogNotifyFragment();
        Bundle args = getBundle(category);
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle getBundle(String key) {
        Bundle args = new Bundle();
        args.putString("category", key);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_blog_notify, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            category = getArguments().getString("category");
        }
        btnAddNew.setVisibility(View.GONE);
        // Registers for reload events only when not already registered; onDestroyView unregisters,
        // so events arrive only while the view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSwipeRefresh();
        setEmptyView(false);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        setListViewAdapter();
        // When the view is rebuilt with items already loaded, the held list is shown again without
        // a new request.
        if (blogTitleList.size() == 0) {
            parseData();
        } else {
            notifyListViewChanged();
        }

        return view;
    }

    /**
     * A notice written, edited, resent or deleted elsewhere reloads the list.
     */
    @Subscribe
    public void onEvent(BusEventReloadDataNotify event) {
        if (event.getBusEventBusEventNotifyReloadData()) {
            reloadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void setSwipeRefresh() {
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE
                , R.color.BASE_PURPPLE
                , R.color.BASE_RED
                , R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    private void setListViewAdapter() {
        adapter = new BlogNotifyAdapter(this.getContext());
        listView.setAdapter(this.adapter);
        listView.setOnScrollListener(new ListViewOnScrollListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    BlogTitleModel blogTitleModel = adapter.getItem(i);
                    //update unRead list
                    blogTitleModel.setReadStatus("true");
                    adapter.notifyDataSetChanged();

                    // Items whose title equals either of these two strings open no detail screen;
                    // the title is shown in a toast instead.
                    if (blogTitleModel.getTitle().equals(getString(R.string.exit_notification))
                            || blogTitleModel.getTitle().equals(getString(R.string.attendance_notification))) {
                        Toast.makeText(BlogNotifyFragment.this.getContext(), blogTitleModel.getTitle(), Toast.LENGTH_SHORT).show();
                    } else {
                        startBlogDetailsActivity(blogTitleModel);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    private void startBlogDetailsActivity(BlogTitleModel blogTitleModel) {
        // The detail screen gets the tapped item's own category; the tab keeps its own.
        startActivity(BlogNotifyDetailActivity.createIntent(this.getContext(),
                blogTitleModel.getCategory(),
                blogTitleModel.getArticleId()
        ));
    }

    /**
     * Empties the adapter first so the old rows vanish before page 0 arrives again, and hides the
     * footer until that page shows there are items.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        setFooterView(false);
        blogTitleList = new ArrayList<>();
        pageIndex = 0;
        haveNextPage = false;
        parseData();
    }

    /**
     * isLoading is set before the request and cleared in both callbacks, which is what lets the
     * scroll listener ask for the next page.
     */
    private void parseData() {
        isLoading = true;
        Client.API.blogList(pageIndex, PAGE_LIMIT, category).enqueue(new Callback<BlogModel>() {
            @Override
            public void onResponse(Call<BlogModel> call, Response<BlogModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                // A non-200 response changes nothing except the loading flags and the page counter.
                if (response.code() == 200) {
                    BlogModel blogModel = response.body();

                    // For example, a page of 8 items is appended, the footer shown and
                    // haveNextPage set; a page of 0 items hides the footer and stops further
                    // scroll requests.
                    if (response.body().getList().size() != 0) {
                        blogTitleList.addAll(blogModel.getList());
                        notifyListViewChanged();
                        setFooterView(true);
                        haveNextPage = true;
                    } else {
                        setFooterView(false);
                        haveNextPage = false;
                    }
                } else if (pageIndex > 0) {
                    // Undoes the increment the scroll listener made: if page 2 fails, pageIndex
                    // returns to 1 and the next scroll asks for page 2 again.
                    pageIndex--;
                }

                isLoading = false;
            }

            @Override
            public void onFailure(Call<BlogModel> call, Throwable t) {
                // Same rollback on a network failure; the list keeps what it already shows.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }
        });
    }

    /**
     * Hands the whole accumulated list to the adapter each time, then switches to the empty view
     * only when that list has no items.
     */
    private void notifyListViewChanged() {
        adapter.setItems(blogTitleList);
        adapter.notifyDataSetChanged();
        setEmptyView(blogTitleList.size() == 0);
    }

    /**
     * The empty text and icon are always shown opposite the list; onCreateView calls this with
     * false so the list is visible before data arrives.
     */
    private void setEmptyView(Boolean visible) {
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        iconImage.setVisibility(visible ? View.VISIBLE : View.GONE);

        listView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void setFooterView(Boolean visible) {

        if (visible) {
            if (footerView == null) {
                try {
                    // requireContext throws when the fragment is not attached; that is caught
                    // here, the footer stays null and is not added.
                    footerView = LayoutInflater.from(requireContext()).inflate(R.layout.progress_bar, null);
                } catch (IllegalStateException e) {
                    Log.e("BLOG_NOTIFY_FRAGMENT", "Cannot inflate footerView in null context");
                    e.printStackTrace();
                }
            }
            // Adds the footer only once, so later pages reuse the one already attached.
            if (listView.getFooterViewsCount() == 0 && footerView != null) {
                listView.addFooterView(footerView);
            }
        } else {
            // Hides the footer after an empty page or on reload.
            listView.removeFooterView(footerView);
        }

    }

    private class ListViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            // For example, with 16 items and a threshold of 3, a last visible position of 13 or
            // more requests the next page.
            int last = absListView.getLastVisiblePosition();
            // An empty list never requests a page here; the first page comes from onCreateView or
            // reloadData.
            if (adapter.getCount() == 0) return;

            int threshold = 3;
            if (last >= (adapter.getCount() - threshold) && !isLoading && haveNextPage) {
                pageIndex++;
                parseData();
            }
        }
    }
}
