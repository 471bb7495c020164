package com.quanonor.client.plugin.question.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.QuestionData;
import com.quanonor.client.api.vo.QuestionVo;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.service.QuestionService;
import com.quanonor.client.ui.HomeFragment2;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.FooterRefreshListener;
import com.quanonor.client.ui.common.HeaderRefreshListener;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.common.QuestionAdapter;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Pages are 0-based with pageSize 20; page N covers items N*20 up to (N+1)*20-1.
 */
@EActivity(R.layout.question_list_activity)
public class QuestionListUI extends BaseActivity implements HeaderRefreshListener, FooterRefreshListener {
	@Bean
	TitleBarView titleBar;
	ProgressDialog progressDialog;
	@Bean
	QuestionService questionService;
	@ViewById
	PullToRefreshView refreshView;
	@Bean
	QuestionAdapter adapter;
	@ViewById
	ListView listView;
	@ViewById
	LinearLayout emptyView;
	AppPreferences unreadCounter;
	
	QuestionListReplyReceiver newReplyReceiver;
	int page = 0;
	int pageSize = 20; 
	ArrayList<QuestionVo> questions = new ArrayList<QuestionVo>();
	/**
	 * Flag meant to block overlapping loads; it is set on a background thread and cleared on the
	 * UI thread.
	 */
	boolean loading = false;
    
	@AfterViews
	void initViews() {
		 // The receiver is created once but registered on every call to initViews.
		 IntentFilter replyFilter = new IntentFilter();
		 replyFilter.addAction("com.quanonor.client.action_new_question_reply");
		 if(newReplyReceiver == null){
			 newReplyReceiver = new QuestionListReplyReceiver(this);
		 }
		 this.registerReceiver(newReplyReceiver, replyFilter);		
		
		this.refreshView.setOnHeaderRefreshListener(this);
		this.refreshView.setOnFooterRefreshListener(this);
		this.titleBar.setTitle("提问");
		this.titleBar.addImage(R.drawable.top_button6,new QuestionListAskClickListener(this));
		
		// The dialog is shown here but not loaded from here; the first load comes from onResume.
		progressDialog = AndroidUtils.showProgressDialog(this.getContext(), "正在努力为您加载数据...");
	}

	@ItemClick(R.id.listView)
	void openReply(int position) {
		QuestionVo question = this.adapter.getItem(position);
		ReplyListUI_.builder(this.getContext()).putQuestion(question).startForResult(1023);
	}

	/**
	 * Resetting page is enough because onResume runs on return and reloads from page 0.
	 */
	@OnActivityResult(1023)
	void onReplyResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			this.page = 0;
		}
	}

	@UiThread
	void showQuestions(QuestionData data) {
		this.refreshView.finishRefresh();
		this.refreshView.finishLoadMore();
		loading = false;
		AndroidUtils.dismissDialog(progressDialog);
		if (data != null && data.list != null && data.list.size() > 0) {
			// Load-more is enabled again and turns off once this page reaches the total. Example:
			// totalCount 45 on page 2 gives 45 <= 60, so load-more is turned off.
			this.refreshView.loadMoreEnabled = true;
			if (data.totalCount <= (page + 1) * pageSize) {
				this.refreshView.loadMoreEnabled = false;
			}

			// Page 0 replaces the whole list; later pages append only when the list holds exactly
			// page*pageSize items, so duplicate or skipped pages are dropped.
			if (page == 0) {
				this.questions = data.list;

			} else if (page > 0 && this.questions != null
					&& this.questions.size() == page * pageSize) {
				this.questions.addAll(data.list);
			}
			adapter.setItems(questions);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
			if (questions.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}

				// Stores userId+newCount for the first question with unread replies; each question
				// before it writes -1, so the last write wins.
				if (questions != null && questions.size() > 0) {
					for (QuestionVo q : questions) {
						if (q.newCount > 0) {
							this.unreadCounter.getNewReply().put((int)(q.userId + q.newCount));	
							break;
						} else {
							this.unreadCounter.getNewReply().put(-1);
						}
					}
				}
		} else {
			this.refreshView.loadMoreEnabled = false;
			if (this.questions.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header pull reloads from page 0 and the footer pull loads the next page.
		this.page = 0;
		loadQuestions();
	}

	@UiThread
	void showError(String message) {
		this.refreshView.finishRefresh();
		this.refreshView.finishLoadMore();
		loading = false;
		AndroidUtils.dismissDialog(progressDialog);
		showMessage(message);
	}

	@Background
	void loadQuestions() {
		// If a load is still running, this request is dropped rather than queued.
		if (!loading) {
			try {
				loading = true;
				QuestionData data = this.questionService.getQuestionList(this.page, pageSize);
				this.showQuestions(data);
			} catch (Exception ex) {
				// showError clears loading, as showQuestions does.
				ex.printStackTrace();
				this.showError(ex.getMessage());
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		this.page++;
		loadQuestions();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Depends on HomeFragment2.instance being set; it is dereferenced with no null check.
		HomeFragment2.instance.refreshData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned after super.onCreate; showQuestions relies on it being set before any data
		// arrives.
		this.unreadCounter = MCApplication.getInstance().prefs;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forces a fresh load from the first page each time the screen returns to the foreground.
		this.page = 0; //强制刷新数据
		loadQuestions();
	}
}
