/*
 * Feedback screen with a text input and a send button in the title bar; setupViews titles the bar
 * and attaches submitListener to that button.
 */
package com.quanonor.client.ui.setting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quanonor.client.R;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feedback)
public class FeedBackUI extends BaseActivity {
	@Bean
	TitleBarView titleBar;

	@Bean
	UserService clientService;

	@ViewById(R.id.feedback)
	EditText feedbackInput;

	AsyncTask<Void, Void, Boolean> submitTask;

	/**
	 * Created along with the activity, so it exists before setupViews hands it to the title bar.
	 */
	private View.OnClickListener submitListener = new FeedBackSubmitClickListener(
			this);

	@AfterViews
	void setupViews() {
		titleBar.setTitle("用户反馈");
		titleBar.addTextButton("发送", submitListener);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden when the screen opens; set before super.onCreate so the
		// mode is in place before the layout is set.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
	}

}
