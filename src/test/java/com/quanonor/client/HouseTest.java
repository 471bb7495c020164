package com.quanonor.client;

import android.view.ViewGroup;
import android.widget.EditText;

import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.LoginUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.WelcomeUI_;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class HouseTest {

	static AppRun login() {
		AppRun run = AppRun.launch();
		run.top(WelcomeUI_.class).findViewById(R.id.loginButton).performClick();
		LoginUI_ login = run.top(LoginUI_.class);
		((EditText) login.findViewById(R.id.phone_area_input)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		ViewGroup titleButtons = (ViewGroup) login.findViewById(R.id.container);
		titleButtons.getChildAt(titleButtons.getChildCount() - 1).performClick();
		run.top(MainUI_.class);
		return run;
	}

	@Test
	public void explore() {
		AppRun run = login();
		System.out.println("MAIN TEXTS " + run.visibleTexts());
		ClientProfileUI_.builder(run.top()).start();
		ClientProfileUI_ profile = run.top(ClientProfileUI_.class);
		System.out.println("PROFILE TEXTS " + run.visibleTexts());
		profile.findViewById(R.id.rentHouse).performClick();
		run.settle();
		System.out.println("TOP " + run.top().getClass() + " " + run.visibleTexts());
	}
}
