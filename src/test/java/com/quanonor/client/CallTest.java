package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.plugin.call.ui.CallBrokerUI_;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.chat.ChattingUI_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Call brokers: a call window of 180 s, the answering brokers' threads, the countdown. */
@RunWith(AppTestRunner.class)
public class CallTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void callWindowIsRecordedAndAnAnsweringBrokersThreadOpensTheChat() {
		// the server's clock is a minute behind this device's: the window starts by the server's clock
		AppRun run = openCall(-60000L);
		// Calling needs the client's XMPP session, so the test waits until the server sees 2001
		// online.
		run.until(() -> AppRun.server().xmpp().isOnline("2001"));
		CallBrokerUI_ call = run.top(CallBrokerUI_.class);
		// The click is bracketed by before and after. The recorded start must fall in that range,
		// shifted a minute back. For example, before = 100000 gives start ≥ 40000.
		long before = System.currentTimeMillis();
		call.findViewById(R.id.callButton).performClick();
		run.until(() -> !"呼叫".equals(text(call, R.id.callButton)));
		long after = System.currentTimeMillis();
		JsonObject window = AppRun.server().state().lastCallOf(2001);
		long start = window.get("startDate").getAsLong();
		assertTrue(start + " in [" + before + ", " + after + "] - 60 s", start >= before - 60000 && start <= after - 60000);
		// The window is 180000 ms, 180 s, from its start.
		assertEquals(start + 180000, window.get("endDate").getAsLong());
		assertEquals("请耐心等待服务", text(call, R.id.titleText));
		// The button shows seconds left. The pattern accepts 100 to 129.
		assertTrue(text(call, R.id.callButton), text(call, R.id.callButton).matches("1[0-2][0-9]"));

		long tid = AppRun.server().state().answerCall(1001, 2001, "王建抢答了你的呼叫");
		ListView threads = (ListView) call.findViewById(R.id.threadList);
		run.until(() -> threads.getCount() == 1);
		// The list's item id is the thread id the server returned for the answer.
		assertEquals(tid, threads.getItemIdAtPosition(0));
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("王建抢答了你的呼叫"));
		threads.performItemClick(threads.getChildAt(0), 0, tid);
		ChattingUI_ chat = run.top(ChattingUI_.class);
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("王建抢答了你的呼叫"));
		chat.onBackPressed();
		run.top(CallBrokerUI_.class);
		// The thread stays listed after returning from its chat.
		assertEquals(1, threads.getCount());
	}

	@Test
	public void theCountdownEndsAnUnansweredCallAsFailedThenTheScreenResets() {
		AppRun run = openCall(null);
		CallBrokerUI_ call = run.top(CallBrokerUI_.class);
		call.findViewById(R.id.callButton).performClick();
		run.until(() -> !"呼叫".equals(text(call, R.id.callButton)));
		assertEquals("请耐心等待服务", text(call, R.id.titleText));
		int left = Integer.parseInt(text(call, R.id.callButton));
		// With no stored difference, the count starts just under 180. The range allows for the
		// time spent reaching it.
		assertTrue(String.valueOf(left), left > 150 && left < 180);

		// Ten seconds of main-looper time take exactly ten off the count, so the countdown runs on
		// posted main-thread tasks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(String.valueOf(left - 10), text(call, R.id.callButton));
		// the window's time runs out (the screen's reset comes 4 s after the failure shows)
		for (int i = 0; i < 2000 && !"呼叫失败".equals(text(call, R.id.titleText)); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals("呼叫失败", text(call, R.id.titleText));
		assertEquals("0", text(call, R.id.callButton));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the screen goes on meanwhile
		assertEquals("呼叫失败", text(call, R.id.titleText));
		run.settle(); // the failure shows for 4 s, then the screen is ready to call again
		assertEquals("呼叫", text(call, R.id.callButton));
		assertEquals("你的需求将会优先被经纪人看到", text(call, R.id.titleText));
	}

	/**
	 * Logs in with a rent requirement (the find tab asks for one) and opens the call screen from it,
	 * with the stored time difference to the server if one is given.
	 */
	private AppRun openCall(Long timeDifference) {
		AppRun.server().state().endCall(2001); // a window of an earlier test on the shared server
		AppRun run = AppRun.login();
		// With null, the test stores no time difference.
		if (timeDifference != null) {
			MCApplication.getInstance().prefs.getTimeDifference().put(timeDifference);
		}
		Requirement need = new Requirement();
		need.saleRentType = 2;
		// Stored before the tab opens, since the find tab asks for a requirement when there is
		// none.
		ActivityServices.getInstance(app).updateRequirement(need);
		MainUI_ main = run.top(MainUI_.class);
		main.findViewById(R.id.requirementTab).performClick();
		run.settle();
		main.findViewById(R.id.menuCallBrokerBtn).performClick();
		run.top(CallBrokerUI_.class);
		return run;
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
