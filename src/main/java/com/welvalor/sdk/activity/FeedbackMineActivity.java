/*
 * Lists the user's past feedback entries page by page in a DropDownListView, with a footer tap to
 * load more and an empty layout when no items are held. onCreate runs initData, which creates the
 * item list and adapter, then initViews, which attaches that adapter, and then the first loadData;
 * swapping the first two would attach a null adapter. loadData stops on no network, on a finished
 * list and while a request is in flight, and otherwise asks FeedbackRequest for the next page.
 * Both callbacks feed applyResult, which appends items, advances the page and switches between the
 * list and the empty view.
 */
package com.welvalor.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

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

public class FeedbackMineActivity extends BaseActivity2 {

    private DropDownListView listView;
    private FeedbackAdapter adapter;
    private List<FeedbackItem> items;
    private View emptyView;
    private int page;
    /**
     * Set while a list request is outstanding and cleared only by that request's callbacks.
     */
    private boolean loading = false;



    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    private void loadData() {
        // Offline, the footer is stopped and applyResult(null) refreshes visibility without adding
        // items; the network message appears only when page is above zero, so a first open with no
        // items just shows the empty view.
        if (!FileUtils2.isNetworkAvailable(this)) {
            listView.onBottomComplete();
            applyResult(null);
            if (page > 0) {
                onFeedbackSubmitMessage(getString(R.string.feedback_network_disabled));
            }
            return;
        }
        // page is only reset to 0 by initData or set from getNextPage, so 0 with items already
        // held means the last reply gave a next page of 0, and that is treated as the end of the
        // list.
        if (page == 0 && null != items && items.size() > 0) {
            onFeedbackSubmitMessage(getString(R.string.feedback_no_more_data_text));
            listView.onBottomComplete();
            return;
        }
        // The first load asks for 5 entries and later loads ask for 30; for example, after a first
        // reply of 3 items every footer tap requests 30.
        int count = null != items && items.size() > 0 ? 30 : 5;

        // This check comes after the network and end-of-list checks, so those messages still show
        // while a request is running.
        if (loading) {
            return;
        }
        loading = true;
        FeedbackRequest.loadFeedbackList(this, page, count, 8194L, new FeedbackCallback2() {
            @Override
            public void onSuccess(long id, String result) {
                // Replies are matched on the id 8194L passed to loadFeedbackList; a reply with any
                // other id leaves loading set.
                if (8194L == id) {
                    loading = false;
                    listView.onBottomComplete();
                    applyResult(FeedbackListResult.parse(result));

                }
            }

            @Override
            public void onFailure(long id, Throwable t) {
                if (8194L == id) {
                    loading = false;
                    listView.onBottomComplete();
                    applyResult(null);

                }
            }
        });
    }

    private void applyResult(FeedbackListResult result) {
        if (null != result && result.isSuccess()) {
            // The page advances only when a successful reply has items, so an empty or failed
            // reply makes the next footer tap ask for the same page again.
            if (null != result.getItems() && result.getItems().size() > 0) {
                items.addAll(result.getItems());
                page = result.getNextPage();
                if (null != adapter) {
                    adapter.setData(items);
                }
            }

        }

        // Visibility is worked out again from the held items on every call, failures included, so
        // a failed load after an earlier success still shows the list.
        if (null == items || items.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setFooterDefaultText(getString(R.string.feedback_load_more_data));
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    protected void initViews(Bundle savedInstanceState) {
        listView = (DropDownListView) findViewById(R.id.feedback_content_drop_down_list_view);

        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        listView = (DropDownListView) findViewById(R.id.feedback_content_drop_down_list_view);
        //表示只有一个加载更多功能
        listView.setDropDownStyle(false);
        listView.setOnBottomStyle(true);
        // Auto load is off here; later pages are requested from the footer listener below, which
        // calls onBottomBegin and then loadData.
        listView.setAutoLoadOnBottom(false);
        listView.setAdapter(adapter);
        listView.setFooterDefaultText(getString(R.string.feedback_loading_data));
        listView.setFooterNoMoreText(getString(R.string.feedback_no_more_data));
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.onBottomBegin();
                loadData();
            }
        });
        listView.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {

                // Any change of scroll state hides the soft keyboard and clears focus from
                // whichever view holds it.
                View toHideView = getCurrentFocus();
                if (null != toHideView) {
                    FileUtils2.hideSoftInput(FeedbackMineActivity.this, toHideView);
                    toHideView.clearFocus();
                }
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        emptyView = findViewById(R.id.feedback_mine_feedback_empty_layout);
        emptyView.setVisibility(View.GONE);
    }

    protected void initData() {
        page = 0;
        items = new ArrayList<>();
        adapter = new FeedbackAdapter(this, items);
        adapter.setEditMode(false);
    }


    public static void start(Context context) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not just an Activity, and
            // launch exceptions are caught and printed.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setClass(context, FeedbackMineActivity.class);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_feedback_mine);
        if (FeedbackSdk.getInstance().isImmersiveStatusBar()) {
            setImmersiveStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setStatusBarStyle(FeedbackSdk.getInstance().getStatusBarStyle());
        }

        initData();
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
