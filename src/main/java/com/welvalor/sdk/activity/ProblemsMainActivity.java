/*
 * Shows the feedback problem types as a list, first from a JSON cache in preferences and then from
 * a network request that refreshes both the list and the cache. readIntent creates the adapter and
 * keeps the launch extras, initViews attaches that adapter and the click handlers, and
 * loadCachedTypes and fetchTypes then fill it through showTypes. showTypes always appends an
 * "other" entry with id 0. Tapping a row opens the edit screen with the row's type id and the
 * saved extras; the title bar opens the user's own feedback list or closes the screen.
 */
package com.welvalor.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvalor.sdk.FeedbackSdk;
import com.welvalor.sdk.R;
import com.welvalor.sdk.base.BaseActivity2;
import com.welvalor.sdk.request.FeedbackCallback2;
import com.welvalor.sdk.request.FeedbackRequest;
import com.welvalor.sdk.model.ProblemType;
import com.welvalor.sdk.model.ProblemTypesResponse;

import java.util.ArrayList;
import java.util.List;

import adapter.ProblemTypeAdapter;

import feedback.settings.PreferenceHelper;

/**
 * 反馈问题类型列表页面
 */
public class ProblemsMainActivity extends BaseActivity2 {

	public ListView problemTypeListView;
	public ProblemTypeAdapter adapter;

	/**
	 * Read from the launching intent in readIntent and passed on under the same extra keys to the
	 * edit screen in startEdit.
	 */
	public String from;// 来源
	public String memo;
	public String extend;// 反馈扩展参数1
	public String extendTwo;// 反馈扩展参数2

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback_activity_problems_main);
		if (FeedbackSdk.getInstance().isEnabled()) {
			initTitleBar();
			setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
			setTitleColor(FeedbackSdk.getInstance().getTitleColor());
		}

		// readIntent must run before initViews because it creates the adapter that initViews sets
		// on the list; cached types are shown first so the list is filled before any network
		// reply.
		readIntent();
		initViews(savedInstanceState);

		loadCachedTypes();
		fetchTypes();
	}

	public final void readIntent() {
		// The adapter starts with no data; showTypes fills it later.
		adapter = new ProblemTypeAdapter(this, null);
		Intent intent = getIntent();
		if (null != intent) {
			from = intent.getStringExtra("extra_from");
			memo = intent.getStringExtra("extra_memo");
			extend = intent.getStringExtra("extra_extend");
			extendTwo = intent.getStringExtra("extra_extend_two");
		}

	}

	/**
	 * 启动反馈编辑界面
	 */
	public final void startEdit(int typeId) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Id 0 is the fixed "other" entry that showTypes adds.
			intent.putExtra("extra_problem_type_id", typeId);
			intent.putExtra("extra_memo", memo);
			intent.putExtra("extra_from", from);
			intent.putExtra("extra_extend", extend);
			intent.putExtra("extra_extend_two", extendTwo);
			intent.setClass(ProblemsMainActivity.this, ProblemsEditActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void startMine() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(this, ProblemsMineActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 刷新问题类型数据列表
	 */
	public final void showTypes(List<ProblemType> types) {
		// A null list becomes empty so the "other" entry below is still shown; with no usable
		// cache and a bad reply that is the only row.
		if (null == types) {
			types = new ArrayList<ProblemType>();
		}

		ProblemType otherType = new ProblemType();
		otherType.setName(getString(R.string.feedback_problem_other_type));
		otherType.setId(0);
		// Added to the end of the given list itself, so the "other" row is last.
		types.add(otherType);

		adapter.setData(types);
	}

	public final void initViews(Bundle savedInstanceState) {
		findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ProblemsMainActivity.this.finish();
			}
		});
		findViewById(R.id.feedback_top_title_mine).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startMine();
			}
		});

		problemTypeListView = (ListView) findViewById(R.id.feedback_problem_type_listview);
		problemTypeListView.setAdapter(adapter);
		problemTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 报错统一try/catch，防止有错误导致程序崩溃
				try {
					// Only ProblemType items open the editor; any other item, or an exception, is
					// ignored.
					Object selectItem = parent.getItemAtPosition(position);
					if (null != selectItem) {
						if (selectItem instanceof ProblemType) {
							ProblemType selectType = (ProblemType) selectItem;
							int problemTypeId = selectType.getId();
							startEdit(problemTypeId);// 直接跳转到编辑界面
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 从缓存中读取问题类型
	 */
	public final void loadCachedTypes() {
		// Reads the raw JSON saved by fetchTypes; if nothing parses as a success, showTypes(null)
		// still shows the "other" row.
		String feedbackTypesJson = PreferenceHelper.getString(ProblemsMainActivity.this,
				"sp_feedback_types_key", null);
		ProblemTypesResponse response = ProblemTypesResponse.parse(feedbackTypesJson);
		if (null != response && response.isSuccess()) {
			showTypes(response.getTypes());
		} else {
			showTypes(null);
		}
	}

	/**
	 * 从网络获取问题类型
	 */
	public final void fetchTypes() {
		// Request id 12289 tags this call; both callbacks ignore replies with any other id.
		FeedbackRequest.requestProblemTypes(ProblemsMainActivity.this,
				12289L, new FeedbackCallback2() {

					@Override
					public void onSuccess(long requestId, String response) {
						if (12289L == requestId) {
							ProblemTypesResponse typesResponse = ProblemTypesResponse
									.parse(response);
							if (null != typesResponse && typesResponse.isSuccess()) {
								// The raw response string is cached only after it parses as a
								// success, so a bad reply never overwrites a good cache.
								setTypes(ProblemsMainActivity.this, typesResponse.getTypes());

								// 缓存问题列表数据
								PreferenceHelper.putString(ProblemsMainActivity.this,
										"sp_feedback_types_key", response);
							} else {
								// A reply that does not parse as success leaves only the "other"
								// row and, unlike onFailure, does not fall back to the cache.
								setTypes(ProblemsMainActivity.this, null);
							}
						}
					}

					@Override
					public void onFailure(long requestId, Throwable e) {
						if (12289L == requestId) {
							// 网络取不到的时候，使用缓存中的数据
							fallbackToCache(ProblemsMainActivity.this);
						}
					}
				});
	}

	/**
	 * 设置问题列表
	 */
	public static void setTypes(ProblemsMainActivity problemsMainActivity, List<ProblemType> types) {
		problemsMainActivity.showTypes(types);
	}

	/**
	 * 失败的时候，使用缓存中的数据
	 */
	public static void fallbackToCache(ProblemsMainActivity problemsMainActivity) {
		problemsMainActivity.loadCachedTypes();
	}

}
