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

/** Call brokers (J34): a call window of 180 s, the answering brokers' threads, the countdown. */
@RunWith(AppTestRunner.class)
public class CallTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void callWindowIsRecordedAndAnAnsweringBrokersThreadOpensTheChat() {
		AppRun run = openCall();
		System.err.println("T15 34 " + System.currentTimeMillis());
		run.until(() -> AppRun.server().xmpp().isOnline("2001"));
		System.err.println("T15 35 " + System.currentTimeMillis());
		CallBrokerUI_ call = run.top(CallBrokerUI_.class);
		System.err.println("T15 36 " + System.currentTimeMillis());
		// the server's clock is a minute behind this device's: the window starts by the server's clock
		MCApplication.getInstance().prefs.getTimeDifference().put(-60000L);
		System.err.println("T15 38 " + System.currentTimeMillis());
		call.onBackPressed();
		System.err.println("T15 39 " + System.currentTimeMillis());
		run.top(MainUI_.class).findViewById(R.id.menuCallBrokerBtn).performClick();
		System.err.println("T15 40 " + System.currentTimeMillis());
		call = run.top(CallBrokerUI_.class);
		System.err.println("T15 41 " + System.currentTimeMillis());

		long before = System.currentTimeMillis();
		System.err.println("T15 43 " + System.currentTimeMillis());
		call.findViewById(R.id.callButton).performClick();
		System.err.println("T15 44 " + System.currentTimeMillis());
		run.until(() -> !"呼叫".equals(text(run.top(CallBrokerUI_.class), R.id.callButton)));
		System.err.println("T15 45 " + System.currentTimeMillis());
		long after = System.currentTimeMillis();
		System.err.println("T15 46 " + System.currentTimeMillis());
		call = run.top(CallBrokerUI_.class);
		System.err.println("T15 47 " + System.currentTimeMillis());
		JsonObject window = AppRun.server().state().lastCallOf(2001);
		System.err.println("T15 48 " + System.currentTimeMillis());
		long start = window.get("startDate").getAsLong();
		System.err.println("T15 49 " + System.currentTimeMillis());
		assertTrue(start + " in [" + before + ", " + after + "] - 60 s", start >= before - 60000 && start <= after - 60000);
		System.err.println("T15 50 " + System.currentTimeMillis());
		assertEquals(start + 180000, window.get("endDate").getAsLong());
		System.err.println("T15 51 " + System.currentTimeMillis());
		assertEquals("请耐心等待服务", text(call, R.id.titleText));
		System.err.println("T15 52 " + System.currentTimeMillis());
		assertTrue(text(call, R.id.callButton), text(call, R.id.callButton).matches("1[0-2][0-9]"));
		System.err.println("T15 53 " + System.currentTimeMillis());

		long tid = AppRun.server().state().answerCall(1001, 2001, "王建抢答了你的呼叫");
		System.err.println("T15 55 " + System.currentTimeMillis());
		ListView threads = (ListView) call.findViewById(R.id.threadList);
		System.err.println("T15 56 " + System.currentTimeMillis());
		run.until(() -> threads.getCount() == 1);
		System.err.println("T15 57 " + System.currentTimeMillis());
		assertEquals(tid, threads.getItemIdAtPosition(0));
		System.err.println("T15 58 " + System.currentTimeMillis());
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("王建抢答了你的呼叫"));
		System.err.println("T15 59 " + System.currentTimeMillis());
		threads.performItemClick(threads.getChildAt(0), 0, tid);
		System.err.println("T15 60 " + System.currentTimeMillis());
		ChattingUI_ chat = run.top(ChattingUI_.class);
		System.err.println("T15 61 " + System.currentTimeMillis());
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("王建抢答了你的呼叫"));
		System.err.println("T15 62 " + System.currentTimeMillis());
		chat.onBackPressed();
		System.err.println("T15 63 " + System.currentTimeMillis());
		run.top(CallBrokerUI_.class);
		System.err.println("T15 64 " + System.currentTimeMillis());
		assertEquals(1, threads.getCount());
		System.err.println("T15 65 " + System.currentTimeMillis());
	}

	@Test
	public void theCountdownEndsAnUnansweredCallAsFailedAndTheButtonCallsAgain() {
		AppRun run = openCall();
		CallBrokerUI_ call = run.top(CallBrokerUI_.class);
		call.findViewById(R.id.callButton).performClick();
		run.until(() -> !"呼叫".equals(text(call, R.id.callButton)));
		assertEquals("请耐心等待服务", text(call, R.id.titleText));
		int left = Integer.parseInt(text(call, R.id.callButton));
		assertTrue(String.valueOf(left), left > 150 && left < 180);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(String.valueOf(left - 10), text(call, R.id.callButton));
		// the window's time runs out (the screen's reset comes 4 s after the failure shows)
		for (int i = 0; i < 2000 && !"呼叫失败".equals(text(call, R.id.titleText)); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals("呼叫失败", text(call, R.id.titleText));
		assertEquals("0", text(call, R.id.callButton));
		run.settle(); // the failure shows for 4 s, then the screen is ready to call again
		assertEquals("呼叫", text(call, R.id.callButton));
		assertEquals("你的需求将会优先被经纪人看到", text(call, R.id.titleText));
	}

	/** Logs in with a rent requirement (the find tab asks for one) and opens the call screen from it. */
	private AppRun openCall() {
		AppRun.server().state().endCall(2001); // a window of an earlier test on the shared server
		AppRun run = AppRun.login();
		Requirement need = new Requirement();
		need.saleRentType = 2;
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
