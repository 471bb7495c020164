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

/** Questions to brokers (J35) and the client's location (J41). */
@RunWith(AppTestRunner.class)
public class QuestionTest {

	@Test
	public void explore() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLongitude(120.171);
		here.setLatitude(30.261);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(
				LocationManager.NETWORK_PROVIDER, here);

		AppRun run = AppRun.login();
		MainUI_ main = run.top(MainUI_.class);
		System.out.println("LOC " + MCApplication.getInstance().latitude + " " + MCApplication.getInstance().longitude);
		main.findViewById(R.id.requirementTab).performClick();
		run.settle();
		main.findViewById(R.id.findQuestionBtn).performClick();
		QuestionListUI_ list = run.top(QuestionListUI_.class);
		System.out.println("LIST " + run.visibleTexts());
		ViewGroup buttons = (ViewGroup) list.findViewById(R.id.container);
		buttons.getChildAt(buttons.getChildCount() - 1).performClick();
		NewQuestionUI_ ask = run.top(NewQuestionUI_.class);
		System.out.println("ASK " + run.visibleTexts());
		ViewGroup askButtons = (ViewGroup) ask.findViewById(R.id.container);
		askButtons.getChildAt(askButtons.getChildCount() - 1).performClick();
		run.settle();
		System.out.println("EMPTY " + run.top().getClass() + " " + ShadowToast.getTextOfLatestToast());
		((EditText) ask.findViewById(R.id.question_input)).setText("湖滨附近两居室多少钱？");
		askButtons.getChildAt(askButtons.getChildCount() - 1).performClick();
		run.top(QuestionListUI_.class);
		System.out.println("LIST2 " + run.visibleTexts());
		List<JsonObject> qs = AppRun.server().state().questions(2001);
		System.out.println("SERVER " + qs);
		long qid = qs.get(0).get("id").getAsLong();
		AppRun.server().state().answerQuestion(1002, qid, "两居室大约三百万");
		run.settle();
		System.out.println("LIST3 " + run.visibleTexts());
		ListView lv = (ListView) list.findViewById(R.id.listView);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		ReplyListUI_ replies = run.top(ReplyListUI_.class);
		System.out.println("REPLIES " + run.visibleTexts());
		run.settle();
		System.out.println("SERVER2 " + AppRun.server().state().questions(2001));
	}
}
