/*
 * Activity for composing and posting a question. initViews starts a LocationClient whose
 * LocationReceiver stores coordinates in MCApplication, sets the title bar with a button wired to
 * NewQuestionStartListener, and attaches the 140-character watcher. submitQuestion runs in the
 * background and sends the trimmed text with the last stored coordinates through QuestionService.
 * It then ends in onSubmitted, which closes the screen with RESULT_OK, or in showError, both on
 * the UI thread. stopLocation runs both after a successful submit and on destroy.
 */
package com.quanonor.client.plugin.question.ui;

import com.quanonor.client.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.service.QuestionService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.new_question_activity)
public class NewQuestionUI extends BaseFragmentActivity {
	@ViewById
	EditText questionInput;	
	@ViewById
	TextView counterText;
	@Bean
	TitleBarView titleBar;	
	@Bean
	QuestionService questionService;

	private LocationClient locationClient = null;
	ProgressDialog progressDialog;

	/**
	 * @ClassName: CharCountWatcher
	 * @Description: 字符数监听，超过140字符时截断
	 */
	
	private TextWatcher textWatcher = new CharCountWatcher(this);
 
	/**
	 * Acts only when the client exists and c() is true. Nulling the field afterwards makes a
	 * second call, such as onSubmitted followed by onDestroy, do nothing.
	 */
	public void stopLocation() {
		if (locationClient != null && locationClient.c()) {
			locationClient.e();
			locationClient = null;
		}
	}
 
	@UiThread
	public void showError(String message) {
		AndroidUtils.dismissDialog(progressDialog);
		showTextMessage(message);
	}

	@Background
	void submitQuestion() {
		try {
			String content = questionInput.getText().toString().trim();
			if (content == null || content.equals("")) {
				this.showError("请输入你要发起的问题");
			} else {
				// If createQuestion returns false, the method ends silently: neither onSubmitted
				// nor showError runs.
				if (questionService.createQuestion(content,MCApplication.getInstance().longitude, MCApplication.getInstance().latitude)) {
					onSubmitted();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.showError(ex.getMessage());
		}
	}

	@AfterViews
	void initViews() {
		locationClient = new LocationClient(getActivityContext());
		locationClient.b(new LocationReceiver(this));
		locationClient.d();
		if (locationClient != null && locationClient.c()) {
			locationClient.b();
		}
		titleBar.setTitle("新的提问");
		titleBar.addTextButton("开始提问", new NewQuestionStartListener(this));
		questionInput.addTextChangedListener(textWatcher);
	}

	@UiThread
	void onSubmitted() {
		AndroidUtils.dismissDialog(progressDialog);
		stopLocation();
		setResult(Activity.RESULT_OK);
		this.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		stopLocation();
		super.onDestroy();
	}
}
