package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.City;
import com.quanonor.client.domain.User;
import com.quanonor.client.ui.MainUI_;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The main screen (J1 open/resume), the base-data sync (J30) and the user-data double sync (J31). */
@RunWith(AppTestRunner.class)
public class MainTest {

	private final MCApplication app = MCApplication.getInstance();

	@Test
	public void explore() {
		AppRun run = AppRun.login();
		run.settle();
		System.out.println("T4 texts " + run.visibleTexts());
		System.out.println("T4 cities " + ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(City.class).countOf());
		User u = ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(User.class).queryForId(2001L);
		System.out.println("T4 usn " + (u == null ? null : u.usn) + " server " + AppRun.server().state().currentUsn(2001));
		System.out.println("T4 online " + AppRun.server().xmpp().isOnline("2001"));
		AppRun.server().state().brokerSendMessage(1001, 2001, "你好");
		run.settle();
		System.out.println("T4 top " + run.top());
		AppRun again = AppRun.launch();
		System.out.println("T4 top2 " + again.top());
	}
}
