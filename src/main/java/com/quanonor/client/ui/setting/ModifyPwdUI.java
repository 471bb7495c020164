/*
 * Password-change screen holding the old- and new-password inputs. Its subclass injects the title
 * bar and user service and binds the inputs, then calls setupTitleBar, which sets the title and
 * adds a confirm text button wired to ModifyPwdSubmitClickListener. onCreate asks the window to
 * start with the soft keyboard hidden.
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

@EActivity(R.layout.account_modifypwd)
public class ModifyPwdUI extends BaseActivity {

	@Bean
	TitleBarView titleBar;
	@Bean
	UserService accountService;

	AsyncTask<Void, Void, Boolean> checkTask;

	@ViewById
	EditText oldPwdInput;

	@ViewById
	EditText newPwdInput;

	@AfterViews
	void setupTitleBar() {
		titleBar.setTitle("修改密码");
		titleBar.addTextButton("确定", confirmClickListener);
	}
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate and setupTitleBar,
	 * so this listener already exists when the button is added.
	 */
	private View.OnClickListener confirmClickListener = new ModifyPwdSubmitClickListener(
			this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 软件盘弹出修改
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
	}
}
