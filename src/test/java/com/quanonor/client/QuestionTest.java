/*
 * Covers the question feature and the location the main screen records. standAt puts a network fix
 * into Robolectric's LocationManager before login, so the app reads it when the main screen
 * starts. A posted question must carry that fix's longitude and latitude to the server. A broker
 * answer injected through the server state must refresh the list and set the new-reply preference,
 * and the preference is reset once the replies are read. Input rules are checked separately: blank
 * input is refused and long input is capped at 140 characters.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.plugin.question.ui.NewQuestionUI_;
import com.quanonor.client.plugin.question.ui.QuestionListUI_;
import com.quanonor.client.plugin.question.ui.ReplyListUI_;
import com.quanonor.client.ui.MainUI_;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Questions to brokers and the client's location. */
@RunWith(AppTestRunner.class)
public class QuestionTest {

	private static final String QUESTION = "湖滨附近两居室多少钱？";

	/**
	 * Application context whose LocationManager shadow receives the fix.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void askedQuestionCarriesThePositionAndABrokersReplyIsRead() {
		// The fix is set before login, so it is already there when the main screen starts.
		standAt(120.171, 30.261);
		AppRun run = AppRun.login();
		QuestionListUI_ list = openQuestions(run);
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("您还没有提问"));
		NewQuestionUI_ ask = openNewQuestion(run, list);
		((EditText) ask.findViewById(R.id.question_input)).setText(QUESTION);
		lastButton(ask).performClick();
		run.top(QuestionListUI_.class);
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains(QUESTION));
		List<JsonObject> asked = AppRun.server().state().questions(2001);
		assertEquals(1, asked.size());
		assertEquals(QUESTION, asked.get(0).get("question").getAsString());
		// locationX holds the longitude and locationY the latitude, compared within 1e-9.
		assertEquals(120.171, asked.get(0).get("locationX").getAsDouble(), 1e-9);
		assertEquals(30.261, asked.get(0).get("locationY").getAsDouble(), 1e-9);

		// the broker's answer is pushed: the list reloads and keeps the new-reply mark (user id + new replies)
		long id = asked.get(0).get("id").getAsLong();
		AppRun.server().state().answerQuestion(1002, id, "两居室大约三百万");
		run.settle();
		// A list row shows the replying broker's name, " : ", then the reply.
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("李芳 : 两居室大约三百万"));
		// The preference holds the user id plus the number of new replies: 2001 + 1 = 2002.
		assertEquals(2001 + 1, MCApplication.getInstance().prefs.getNewReply().get().intValue());

		ListView questions = (ListView) list.findViewById(R.id.listView);
		questions.performItemClick(questions.getChildAt(0), 0, 0);
		ReplyListUI_ replies = run.top(ReplyListUI_.class);
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("两居室大约三百万"));
		// Opening the replies resets the question's newCount on the server to 0.
		assertEquals(0, AppRun.server().state().questions(2001).get(0).get("newCount").getAsInt());
		replies.onBackPressed();
		run.top(QuestionListUI_.class);
		// After returning from the replies, the preference falls back to -1.
		assertEquals(-1, MCApplication.getInstance().prefs.getNewReply().get().intValue());
		list.onBackPressed();
		run.top(MainUI_.class);
	}

	@Test
	public void emptyQuestionIsRefusedAndLongOnesAreCutAt140() {
		AppRun run = AppRun.login();
		NewQuestionUI_ ask = openNewQuestion(run, openQuestions(run));
		EditText input = (EditText) ask.findViewById(R.id.question_input);
		// Only spaces count as empty, so no question reaches the server.
		input.setText("   ");
		lastButton(ask).performClick();
		run.settle();
		assertTrue(ShadowToast.showedToast("请输入你要发起的问题"));
		run.top(NewQuestionUI_.class);
		assertEquals(0, AppRun.server().state().questions(2001).size());

		TextView counter = (TextView) ask.findViewById(R.id.counter_text);
		input.setText(repeat('房', 100));
		// The counter shows the characters left out of 140: 140 - 100 = 40.
		assertEquals("40", counter.getText().toString());
		input.setText(repeat('房', 150));
		// 150 characters are cut to 140, leaving the counter at 0.
		assertEquals(140, input.getText().length());
		assertEquals("0", counter.getText().toString());
	}

	@Test
	public void mainScreenKeepsTheLocationFixInTheApplication() {
		standAt(120.13, 30.245);
		AppRun.login();
		assertEquals(120.13, MCApplication.getInstance().longitude, 1e-9);
		assertEquals(30.245, MCApplication.getInstance().latitude, 1e-9);
	}

	/** The device's network position (what the location stand-in reports). */
	private void standAt(double longitude, double latitude) {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLongitude(longitude);
		here.setLatitude(latitude);
		// A current timestamp keeps the fix from counting as stale.
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	private static QuestionListUI_ openQuestions(AppRun run) {
		MainUI_ main = run.top(MainUI_.class);
		// The requirement tab is the one that shows the question button.
		main.findViewById(R.id.requirementTab).performClick();
		run.settle();
		main.findViewById(R.id.findQuestionBtn).performClick();
		return run.top(QuestionListUI_.class);
	}

	private static NewQuestionUI_ openNewQuestion(AppRun run, QuestionListUI_ list) {
		lastButton(list).performClick();
		return run.top(NewQuestionUI_.class);
	}

	/** The title bar's own button (ask / send). */
	private static android.view.View lastButton(android.app.Activity screen) {
		ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.container);
		// The title bar's last child is its action button; this assumes R.id.container is a
		// ViewGroup.
		return buttons.getChildAt(buttons.getChildCount() - 1);
	}

	private static String repeat(char c, int n) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < n; i++) {
			text.append(c);
		}
		return text.toString();
	}
}
