/*
 * Shows the user's submitted feedback as a paged list, loading each page over the network when the
 * list footer is tapped. initAdapter must run before initViews, which attaches the adapter.
 * loadData and handleResponse share three pieces of state: currentPage, the items list the adapter
 * also holds, and the loading flag. loadData decides whether a request may be sent and picks the
 * page size. handleResponse appends the returned rows and moves currentPage to the server's next
 * page. It then switches between the list and the empty layout depending on whether any rows
 * exist.
 */
package com.welvalor.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.welvalor.sdk.FeedbackSdk;
import com.welvalor.sdk.R;
import com.welvalor.sdk.base.BaseActivity2;
import com.welvalor.sdk.request.FeedbackCallback2;
import com.welvalor.sdk.request.FeedbackRequest;
import com.welvalor.sdk.model.FeedbackItem;
import com.welvalor.sdk.model.FeedbackListResult;
import com.welvalor.sdk.widget.DropDownListView;

import java.util.ArrayList;
import java.util.List;

import adapter.FeedbackAdapter;

import feedback.settings.FileUtils2;

/**
 * 我的反馈问题列表页面
 */
public class ProblemsMineActivity extends BaseActivity2 {

    /**
     * Page index sent with the next request; starts at 0 and is replaced by the server's next page
     * after each successful reply that has rows.
     */
    public int currentPage;
    public DropDownListView listView;
    public View emptyView;
    public FeedbackAdapter adapter;
    /**
     * Shared with the adapter and only appended to, so each page grows the same list.
     */
    public List<FeedbackItem> items;
    /**
     * Set while a request is in flight so extra footer taps do not start a second request; both
     * callbacks clear it.
     */
    public boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback_activity_problems_mine);
        if (FeedbackSdk.getInstance().isEnabled()) {
            initTitleBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setTitleColor(FeedbackSdk.getInstance().getTitleColor());
        }

        // Must come before initViews, which sets this adapter on the list.
        initAdapter();

        initViews(savedInstanceState);

        loadData();
    }

    /**
     * 初始化数据适配器
     */
    public final void initAdapter() {
        currentPage = 0;
        items = new ArrayList<>();

        adapter = new FeedbackAdapter(this, items);
        adapter.setShowIcon(false);
        adapter.setShowDivider(true);
    }


    public final void initViews(Bundle savedInstanceState) {
        listView = (DropDownListView) findViewById(R.id.feedback_content_drop_down_list_view);

        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ProblemsMineActivity.this.finish();
            }
        });

        listView = (DropDownListView) findViewById(R.id.feedback_content_drop_down_list_view);

        listView.setDropDownStyle(false);
        listView.setOnBottomStyle(true);
        // With auto load off, further pages load only when the footer is tapped, through the
        // bottom listener below.
        listView.setAutoLoadOnBottom(false);

        listView.setAdapter(adapter);
        listView.setFooterDefaultText(getString(R.string.feedback_problem_loading_data));
        listView.setFooterNoMoreText(getString(R.string.feedback_problem_no_more_data));
        listView.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listView.showFooterLoading();
                loadData();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any scroll state change hides the soft keyboard and clears focus from the
                // focused view.
                View view = getCurrentFocus();
                if (null != view) {
                    FileUtils2.hideKeyboard(ProblemsMineActivity.this, view);
                    view.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        emptyView = findViewById(R.id.feedback_mine_feedback_empty_layout);
        emptyView.setVisibility(View.GONE);
    }

    public final void loadData() {
        if (!FileUtils2.isNetworkConnected(ProblemsMineActivity.this)) {
            // Offline: the footer is reset and handleResponse(null) only refreshes visibility, so
            // rows already loaded stay shown while an empty list shows the empty layout.
            listView.onLoadComplete();
            handleResponse(null);

            //如果是加载更多，告诉用户网络已断开
            if (currentPage > 0) {
                showToast(
                        getString(R.string.feedback_network_disabled));
            }
            return;
        }

        // currentPage back at 0 after rows were loaded means the server gave no further page, so
        // this reports no more data instead of asking for page 0 again.
        if (currentPage == 0 && null != items && items.size() > 0) {
            showToast(getString(R.string.feedback_problem_no_more_data_text));
            listView.onLoadComplete();
            return;
        }

        // The first request asks for 5 items; once any rows exist, each further page asks for 30.
        int pageSize = 5;
        if (null != items && items.size() > 0) {
            pageSize = 30;
        }

        // Checked after the offline and no-more checks, so those paths still reset the footer and
        // show their toast while a request is pending.
        if (loading) {
            return;
        }

        loading = true;
        FeedbackRequest.requestFeedbackList(ProblemsMineActivity.this, currentPage, pageSize,
            20481L, new FeedbackCallback2() {

            @Override
            public void onSuccess(long requestId, String response) {
                if (20481L == requestId) {
                    loading = false;
                    listView.onLoadComplete();
                    FeedbackListResult result = FeedbackListResult.parse(response);
                    handleResponse(result);
                }
            }

            @Override
            public void onFailure(long requestId, Throwable e) {
                if (20481L == requestId) {
                    loading = false;
                    listView.onLoadComplete();
                    handleResponse(null);
                }
            }
        });
    }

    public final void handleResponse(FeedbackListResult result) {
        if (null != result && result.isSuccess()) {
            if (null != result.getItems() && result.getItems().size() > 0) {
                // Rows and currentPage change only for a successful reply with at least one item;
                // an empty or failed reply keeps currentPage, so the next tap asks for the same
                // page again.
                items.addAll(result.getItems());
                currentPage = result.getNextPage();
                if (null != adapter) {
                    adapter.setItems(items);
                }
            }
        }

        // Visibility depends on all rows gathered so far, not on this reply, so a failed later
        // page keeps the list visible.
        if (null != items && items.size() > 0) {
            listView.setFooterDefaultText(getString(R.string.feedback_problem_load_more_data));
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry that opens this screen from any Context; the NEW_TASK flag lets it start from a
     * context that is not an activity.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, ProblemsMineActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
