/*
 * Drives the logged-in app through the broker screens end to end. ServerState sets and reads the
 * backend, and AppRun drives the screens. A test changes backend state (recommendations, messages,
 * pictures, ended sessions) or clicks a screen, then waits with run.until for the asynchronous
 * result and checks the backend's client-broker relation. Because until returns quietly when its
 * 30 s run out, the assertion that follows each wait is what fails a test. The row helpers find
 * list rows by the texts they show and turn adapter positions into child indexes, so only rows
 * that are laid out can be found.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.ExitUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.broker.BrokerHouseUI_;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.chat.ChattingUI_;
import com.quanonor.client.ui.chat.RecommendBrokerUI_;
import com.quanonor.client.ui.find.FindBrokerByNameOrPhoneUI_;
import com.quanonor.client.ui.find.FindBrokerUI_;
import com.quanonor.client.ui.fragment.MyBrokerFrame;
import com.quanonor.client.ui.fragment.MyBrokerMsgFrame;
import com.quanonor.client.ui.requirement.BrokerWeiboUI_;
import com.quanonor.client.ui.setting.BlackListBrokerUI_;
import com.quanonor.client.ui.setting.SettingUI_;
import com.quanonor.server.ServerState;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Brokers: my brokers, the broker profile, his Weibo, the blacklist and recommended brokers. */
@RunWith(AppTestRunner.class)
public class BrokerTest {

	/**
	 * The client id that the relation lookups in this class pass to the server state, with the
	 * broker ids 1001 to 1005 as the other side.
	 */
	private static final long CLIENT = 2001;

	/**
	 * Read when the test instance is built, so it is the state of the backend that AppTestRunner
	 * started before any test step runs.
	 */
	private final ServerState server = AppRun.server().state();

	@Test
	public void recommendedBrokerIsAddedAndOpensFromMyBrokersWithHousesAndWeibo() throws Exception {
		// on Wi-Fi the tab opens a profile by the broker's id (else from the stored row)
		ConnectivityManager network = (ConnectivityManager) MCApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Set before login so the my-brokers tab opens the profile by the broker's id, the path
		// the test's first comment names.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		AppRun run = AppRun.login();
		// a house of his that he sent and talked about with the client: the profile's houses
		long sent = server.recommendHouse(1001, CLIENT, server.brokerHouseIds(1001).get(0), "湖滨花园两居");
		// The message refers to the sending returned above (object type OT_HOUSE_CHAT, object id
		// sent), so the house counts as talked about.
		server.brokerSendMessage(1001, CLIENT, ServerState.OT_HOUSE_CHAT, sent, 1, "这套周末可以看房");
		// The sending is looked up locally by the same id the server returned, so the wait ends
		// once the app's sync has stored it.
		RuntimeExceptionDao<ClientHousesending, Long> sendings = ContextDatabaseHelper
				.getInstance(MCApplication.getInstance()).getRuntimeExceptionDao(ClientHousesending.class);
		// Waiting here puts the house in the local table before the profile is opened later,
		// because the profile's house list depends on it.
		run.until(() -> sendings.queryForId(sent) != null);

		// Broker 1002 recommends broker 1001 to the client. The note is the thread text that open
		// matches next.
		server.recommendBroker(1002, CLIENT, 1001, "王建熟悉湖滨片区");
		MainUI_ main = run.top(MainUI_.class);
		open(run, (ListView) main.findViewById(R.id.list), "王建熟悉湖滨片区");
		RecommendBrokerUI_ recommended = run.top(RecommendBrokerUI_.class);
		ListView brokers = (ListView) recommended.findViewById(R.id.listView);
		// The recommended list fills asynchronously, so the row is waited for before its follow
		// image is clicked.
		run.until(() -> row(brokers, "王建") >= 0);
		rowView(brokers, "王建").findViewById(R.id.broker_follow_image).performClick();
		// The follow is checked on the backend relation, not on the screen.
		run.until(() -> follows(1001));
		assertTrue(follows(1001));
		assertTrue(ShadowToast.showedToast("添加成功"));
		// Finishing the screen lets AppRun's next step pop it and resume MainUI, which run.top
		// then waits for.
		recommended.onBackPressed();

		// the my-brokers tab lists him; his row opens the profile
		main = run.top(MainUI_.class);
		// The tab switch attaches MyBrokerFrame; settle lets it create its view before the static
		// instance is read.
		main.findViewById(R.id.houseTab).performClick();
		run.settle();
		ListView mine = (ListView) MyBrokerFrame.instance.getView().findViewById(R.id.activity_broker_listview);
		open(run, mine, "王建");
		BrokerProfileUI_ profile = run.top(BrokerProfileUI_.class);
		// The count view shows a digit count in brackets only once the profile has loaded, for
		// example three houses give the label followed by "(3)".
		run.until(() -> text(profile, R.id.houseCountView).matches("房源\\(\\d+\\)"));
		assertEquals("13900000001", text(profile, R.id.phoneView));
		// The actual text is the assertion message, so a failure shows what the view held.
		assertTrue(text(profile, R.id.houseCountView), text(profile, R.id.houseCountView).matches("房源\\(\\d+\\)"));

		// call and text him from the more menu (拨打电话, 发送短信)
		profile.findViewById(R.id.localView).performClick();
		// The more menu is the latest dialog; its first button dials and its middle button texts.
		// Each started intent is read straight from the profile's shadow.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_first).performClick();
		assertEquals("tel:13900000001", shadowOf(profile).getNextStartedActivity().getData().toString());
		profile.findViewById(R.id.localView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_middle).performClick();
		assertEquals("smsto:13900000001", shadowOf(profile).getNextStartedActivity().getData().toString());

		// his houses
		profile.findViewById(R.id.localView2).performClick();
		// The house list loads from the backend, so the expected title is waited for among the
		// visible texts.
		BrokerHouseUI_ houses = run.top(BrokerHouseUI_.class);
		run.until(() -> run.visibleTexts().contains("湖滨花园 两居室 南北通透"));
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("湖滨花园 两居室 南北通透"));
		houses.onBackPressed();

		// his Weibo: the stand-in's statuses
		run.top(BrokerProfileUI_.class).findViewById(R.id.weiboLayout).performClick();
		// Reaching this screen is asserted first; the statuses arrive later and are waited for.
		run.top(BrokerWeiboUI_.class);
		run.until(() -> run.visibleTexts().contains("今年湖滨片区成交量稳中有升，自住客户可以关注。"));
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().containsAll(List.of(
				"湖滨花园本周新上两套南北通透两居，欢迎预约看房。", "今年湖滨片区成交量稳中有升，自住客户可以关注。")));
		// and his Weibo page, in the browser
		BrokerWeiboUI_ weibo = run.top(BrokerWeiboUI_.class);
		weibo.findViewById(R.id.open_weibo_button).performClick();
		// The button must start a browser intent whose data string matches exactly.
		assertEquals("http://m.weibo.cn/u/5000001001?gsid", shadowOf(weibo).getNextStartedActivity().getDataString());
		// Two backs return through the profile to MainUI.
		weibo.onBackPressed();
		run.top(BrokerProfileUI_.class).onBackPressed();

		// the right menu lists him too, and chats with him
		main = run.top(MainUI_.class);
		// The home tab holds the right-hand menu; menu_refresh reloads it, and settle lets the
		// frame attach before its static instance is read.
		main.findViewById(R.id.homeTab).performClick();
		run.settle();
		main.findViewById(R.id.menu_refresh).performClick();
		run.settle();
		ListView menu = (ListView) MyBrokerMsgFrame.instance.getView().findViewById(R.id.activity_broker_listview);
		run.until(() -> row(menu, "王建") >= 0);
		// The chat entrance inside the row opens ChattingUI_, not the row click.
		rowView(menu, "王建").findViewById(R.id.contact_line_entrance_others).performClick();
		ChattingUI_ chat = run.top(ChattingUI_.class);
		chat.onBackPressed();

		// a long press on his row in the tab unfollows him
		main = run.top(MainUI_.class);
		// This is the same ListView object found earlier; switching tabs back makes it shown
		// again, so row can find him.
		main.findViewById(R.id.houseTab).performClick();
		run.until(() -> row(mine, "王建") >= 0);
		int position = row(mine, "王建");
		// The long click is delivered through the list's listener, and a confirmation dialog
		// follows.
		mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(position), position, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run.until(() -> !follows(1001));
		assertFalse(follows(1001));
		// The backend changes before the list does, so the row's disappearance is waited for
		// separately.
		run.until(() -> row(mine, "王建") < 0);
		assertEquals(-1, row(mine, "王建"));
		assertTrue(ShadowToast.showedToast("删除成功"));
	}

	@Test
	public void profileFollowsAndBlacklistsAndTheBlacklistUndoes() throws Exception {
		// The name search must land straight on a profile, since searchByName waits for
		// BrokerProfileUI_ on top.
		AppRun run = AppRun.login();
		BrokerProfileUI_ profile = searchByName(run, "张伟");
		// The profile is filled in asynchronously; its phone number shows that broker 1003 has
		// loaded.
		run.until(() -> "13900000003".equals(text(profile, R.id.phoneView)));

		// follow: the menu's second choice, then the notice's add button
		profile.findViewById(R.id.localView4).performClick();
		// The first choice leads to a notice dialog, so getLatestDialog is read again after each
		// click.
		ShadowDialog.getLatestDialog().findViewById(R.id.second_choice).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_second).performClick();
		run.until(() -> follows(1003));
		assertTrue(follows(1003));
		assertTrue(ShadowToast.showedToast("已添加为我的经纪人"));

		// blacklist: the menu's first choice, confirmed
		profile.findViewById(R.id.localView4).performClick();
		// The same menu's first choice blacklists, with a confirmation dialog whose first button
		// confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.first_choice).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_first).performClick();
		run.until(() -> blacklisted(1003));
		assertTrue(blacklisted(1003));
		assertTrue(ShadowToast.showedToast("设置黑名单成功"));
		// After blacklisting, the profile shows its unblacklist layout; after the undo further
		// down, the blacklist layout shows again.
		assertEquals(View.VISIBLE, profile.findViewById(R.id.unblacklistLayout).getVisibility());
		// Three backs unwind profile, name search and find screen to MainUI.
		profile.onBackPressed();
		run.top(FindBrokerByNameOrPhoneUI_.class).onBackPressed();
		run.top(FindBrokerUI_.class).onBackPressed();

		// settings > blacklist lists him; his profile takes him off
		run.top(MainUI_.class).findViewById(R.id.iv_profile).performClick();
		run.top(ClientProfileUI_.class).findViewById(R.id.setting).performClick();
		run.top(SettingUI_.class).findViewById(R.id.blackListLayout).performClick();
		BlackListBrokerUI_ blacklist = run.top(BlackListBrokerUI_.class);
		ListView rows = (ListView) blacklist.findViewById(R.id.brokerListView);
		open(run, rows, "张伟");
		BrokerProfileUI_ again = run.top(BrokerProfileUI_.class);
		run.until(() -> "13900000003".equals(text(again, R.id.phoneView)));
		// his one house is for rent: its rows show, the sale rows don't
		assertTrue(again.findViewById(R.id.rentImageRow).isShown());
		assertFalse(again.findViewById(R.id.saleImageRow).isShown());
		// localView7 takes him off the blacklist directly, with no dialog.
		again.findViewById(R.id.localView7).performClick();
		run.until(() -> !blacklisted(1003));
		assertFalse(blacklisted(1003));
		assertTrue(ShadowToast.showedToast("取消黑名单成功"));
		assertEquals(View.VISIBLE, again.findViewById(R.id.blacklistLayout).getVisibility());
		again.onBackPressed();
		run.top(BlackListBrokerUI_.class);
		// The blacklist screen drops his row once it resumes and reloads.
		run.until(() -> row(rows, "张伟") < 0);
		assertEquals(-1, row(rows, "张伟"));

		// with the login expired, his profile opened by id from my brokers (on Wi-Fi) gets no
		// broker: its loading dialog closes and the exit screen shows
		blacklist.onBackPressed();
		run.top(SettingUI_.class).onBackPressed();
		run.top(ClientProfileUI_.class).onBackPressed();
		run.top(MainUI_.class).findViewById(R.id.houseTab).performClick();
		run.settle();
		ListView mine = (ListView) MyBrokerFrame.instance.getView().findViewById(R.id.activity_broker_listview);
		run.until(() -> row(mine, "张伟") >= 0);
		// Wi-Fi again, so the row opens the profile by id, which needs the backend.
		shadowOf((ConnectivityManager) MCApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Ending the client's sessions makes the profile request fail, which must lead to ExitUI_.
		server.endSessions(CLIENT);
		open(run, mine, "张伟");
		run.top(ExitUI_.class);
		// Every shown dialog is checked, so a loading dialog still showing anywhere fails the
		// test.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}

	/** Opens the broker profile that a name search from the find tab finds. */
	@Test
	public void myBrokersScrolledShowOnlyTheirOwnPictures() throws Exception {
		// A blank 48x48 PNG, encoded on the host with ImageIO, is uploaded for broker 1005 and set
		// as his picture.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", png);
		server.setBrokerPicture(1005, server.putImage(1005, png.toByteArray(), "image/png")); // 陈刚, the first row
		AppRun run = AppRun.login();
		// All five brokers are followed through the app's own service, which gives enough rows to
		// scroll.
		for (long broker = 1001; broker <= 1005; broker++) {
			ActivityServices.getInstance(MCApplication.getInstance()).addBroker(broker);
		}
		MainUI_ main = run.top(MainUI_.class);
		main.findViewById(R.id.houseTab).performClick();
		run.settle();
		ListView mine = (ListView) MyBrokerFrame.instance.getView().findViewById(R.id.activity_broker_listview);
		// His picture loads asynchronously, so the wait covers both the row and its avatar.
		run.until(() -> row(mine, "陈刚") >= 0 && showsPicture(rowView(mine, "陈刚")));
		assertTrue("his picture shows", showsPicture(rowView(mine, "陈刚")));
		// Scrolling by one list height moves the first row out. The check after settle asserts
		// that the list really moved, or the next loop would prove nothing.
		mine.scrollListBy(mine.getHeight());
		run.settle();
		assertTrue("my brokers scroll", mine.getFirstVisiblePosition() > 0);
		// Only broker 1005 has a picture and his row is off screen, so any visible row that shows
		// one means a recycled row view kept his image.
		for (int i = 0; i < mine.getChildCount(); i++) {
			assertFalse(texts(mine.getChildAt(i)).toString(), showsPicture(mine.getChildAt(i)));
		}
	}

	/** Whether the row's avatar shows a picture rather than the default. */
	private static boolean showsPicture(View row) {
		// A null drawable, or one created from the default avatar resource, counts as no picture.
		// A loaded image was not created from that resource id.
		android.graphics.drawable.Drawable avatar = ((ImageView) row.findViewById(R.id.avatar)).getDrawable();
		return avatar != null && shadowOf(avatar).getCreatedFromResId() != R.drawable.person_default_avatar;
	}

	/**
	 * Shared with other tests. Goes requirement tab, find button, name-or-phone search, then types
	 * the words and searches. It relies on the search opening one profile.
	 */
	static BrokerProfileUI_ searchByName(AppRun run, String words) {
		MainUI_ main = run.top(MainUI_.class);
		main.findViewById(R.id.requirementTab).performClick();
		run.settle();
		main.findViewById(R.id.findBrokerBtn).performClick();
		run.top(FindBrokerUI_.class).findViewById(R.id.name_or_phone).performClick();
		FindBrokerByNameOrPhoneUI_ search = run.top(FindBrokerByNameOrPhoneUI_.class);
		((EditText) search.findViewById(R.id.input_search)).setText(words);
		search.findViewById(R.id.button_search).performClick();
		return run.top(BrokerProfileUI_.class);
	}

	/**
	 * No relation record means not followed. Otherwise the boolean "follow" field decides.
	 */
	private boolean follows(long brokerId) {
		JsonObject relation = server.relation(CLIENT, brokerId);
		return relation != null && relation.get("follow").getAsBoolean();
	}

	/**
	 * Same as follows, but reads the "blacklist" field.
	 */
	private boolean blacklisted(long brokerId) {
		JsonObject relation = server.relation(CLIENT, brokerId);
		return relation != null && relation.get("blacklist").getAsBoolean();
	}

	/**
	 * The view must be a TextView, or the cast throws.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for a row that shows a text beginning with the given one, and clicks it. */
	static void open(AppRun run, ListView list, String text) {
		// until does not fail on timeout, so the position is checked again and asserted.
		run.until(() -> row(list, text) >= 0);
		int position = row(list, text);
		assertTrue("no row " + text, position >= 0);
		// position is the adapter position, while getChildAt takes a child index. For example,
		// with first visible 3 and the row at position 5, the child index is 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getAdapter().getItemId(position));
	}

	/** The position of the first shown row with a text that begins with the given one, else -1. */
	static int row(ListView list, String text) {
		// Only laid-out children are searched, so a row scrolled off screen is not found.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.isShown() && list.getChildAt(i).isShown()) {
				for (String shown : texts(list.getChildAt(i))) {
					// Trimming drops leading spaces before the prefix match, so text "  abc"
					// matches "ab".
					if (shown.trim().startsWith(text)) {
						return list.getFirstVisiblePosition() + i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Asserts that the row exists, then returns its child view using the same position-to-index
	 * shift.
	 */
	static View rowView(ListView list, String text) {
		int position = row(list, text);
		assertTrue("no row " + text, position >= 0);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/**
	 * Depth-first over the view tree. Empty TextViews are skipped, so they never match a prefix.
	 */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
