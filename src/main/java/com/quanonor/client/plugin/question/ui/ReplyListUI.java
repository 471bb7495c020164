/*
 * Activity that lists the replies to the QuestionVo passed in the question extra, one page at a
 * time. initViews turns off pull-down refresh, registers this activity for footer load-more, shows
 * the question and a progress dialog, then starts loadReplies. loadReplies fetches page `page` of
 * pageSize in the background and hands the result to showReplies or showError on the UI thread.
 * onFooterRefresh advances the page and loads again. Back always returns RESULT_OK.
 */
package com.quanonor.client.plugin.question.ui;

import com.quanonor.client.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.api.result.QuestionReplyData;
import com.quanonor.client.api.vo.QuestionVo;
import com.quanonor.client.api.vo.ReplyVo;
import com.quanonor.client.service.QuestionService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.FooterRefreshListener;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.common.ReplyAdapter;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.reply_list_activity)
public class ReplyListUI extends BaseActivity implements FooterRefreshListener {
	 @Bean
	 TitleBarView titleBar;
	 ProgressDialog progressDialog;
	 @Bean
	 QuestionService questionService;
	 @ViewById
	 PullToRefreshView refreshView;
	 @Bean
	 ReplyAdapter adapter;
	 @ViewById
	 ListView listView;
	 @ViewById
	 TextView emptyView;
	 @ViewById
	 TextView questionText;
	
	 @Extra
	 QuestionVo question;
	 int page = 0;
	 int pageSize = 20; 
	 ArrayList<ReplyVo> replies = new ArrayList<ReplyVo>();
	 boolean loading = false;
	
	@AfterViews
	void initViews() {
		this.refreshView.setOnFooterRefreshListener(this);
		this.refreshView.refreshEnabled = false;
		this.titleBar.setTitle(question.question);
		this.questionText.setText(question.question);
		progressDialog = AndroidUtils.showProgressDialog(this.getContext(), "正在努力为您加载数据...");
		loadReplies();
	}

	@UiThread
	void showReplies(QuestionReplyData data) {
		this.refreshView.finishRefresh();
		this.refreshView.finishLoadMore();
		loading = false;
		AndroidUtils.dismissDialog(progressDialog);
		if (data != null && data.list.size() > 0) {
			// With totalCount 45 and pageSize 20, page 1 checks 45 <= 40, which is false, so
			// load-more stays on. Page 2 checks 45 <= 60, so load-more is turned off.
			if (data.totalCount <= (page + 1) * pageSize) {
				this.refreshView.loadMoreEnabled = false;
			}

			// The question is marked read only on the first non-empty load, while nothing is shown
			// yet, and only if it had new replies.
			if (question.newCount > 0 && this.replies.size() == 0) {
				markQuestionRead();
			}
			// Page 0 replaces the list with the returned one. A later page is appended only when
			// the list holds exactly page*pageSize items, such as 40 before page 2. Otherwise the
			// page is dropped, but the adapter is still reset and refreshed.
			if (page == 0) {
				this.replies = data.list;
			} else if (page > 0 && this.replies != null
					&& this.replies.size() == page * pageSize) {
				this.replies.addAll(data.list);
			}
			adapter.setItems(replies);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			// A null or empty result also turns off load-more, even on page 0.
			this.refreshView.loadMoreEnabled = false;
		}
		if (replies.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		this.page++;
		loadReplies();
	}

	@UiThread
	void showError(String message) {
		this.refreshView.finishRefresh();
		this.refreshView.finishLoadMore();
		loading = false;
		AndroidUtils.dismissDialog(progressDialog);
		showMessage(message);
	}

	/**
	 * Concurrent requests are dropped while loading is true; an exception resets loading in
	 * showError.
	 */
	@Background
	void loadReplies() {
		if (!loading) {
			try {
				loading = true;
				// The flag is cleared only by showReplies or showError on the UI thread, so
				// another load is refused until that result has been shown.
				QuestionReplyData data = this.questionService.getQuestionReplies(question.id, this.page, pageSize);
				this.showReplies(data);
			} catch (Exception ex) {
				ex.printStackTrace();
				this.showError(ex.getMessage());
			}
		}
	}

	@Background
	void markQuestionRead() {
		try {
			// A failure here is only printed, and the reply list is unaffected.
			this.questionService.readQuestion(question.id);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		// RESULT_OK is set on every back press, before super finishes the activity.
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
	}
}
