/*
 * Exercises the logged-in client's conversations. Broker messages, replies, delegation applies and
 * house recommendations are injected through ServerState. Each test then clicks through to chat,
 * delegation or house screens and checks the result on the backend's thread, message, apply and
 * sending records, and sometimes in the local database. Waits go through run.until, which gives up
 * silently, so an assertion follows each wait. Rows are found by helpers that need a child text
 * equal to the given one, unlike BrokerTest's prefix match; server records are looked up by id and
 * fail with an AssertionError when missing.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Message;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.chat.ChattingUI_;
import com.quanonor.client.ui.chat.DelegationListUI_;
import com.quanonor.client.ui.chat.RecommendSaleHouseUI_;
import com.quanonor.client.ui.house.MyHouseHomepageUI_;
import com.quanonor.server.ServerState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Conversations, chat, delegation applies, recommended houses and favourites; rows are found by their own texts. */
@RunWith(AppTestRunner.class)
public class ChatTest {

	private final MCApplication app = MCApplication.getInstance();
	private final ServerState server = AppRun.server().state();

	@Test
	public void chatWithABrokerTextPhotoAndReply() throws Exception {
		AppRun run = AppRun.login();
		// Broker 1001 writes to client 2001; the message text is what open then looks for in the
		// threads list.
		server.brokerSendMessage(1001, 2001, "你好，我是王建");
		ListView threads = (ListView) run.top(MainUI_.class).findViewById(R.id.list);
		open(run, threads, "你好，我是王建");
		ChattingUI_ chat = run.top(ChattingUI_.class);
		assertTrue(run.visibleTexts().contains("你好，我是王建"));
		// The server thread for broker 1001 with object type 1. Its message count before sending
		// is the baseline for the checks that follow.
		long threadId = thread(1001, 1).get("id").getAsLong();
		int before = server.messages(threadId).size();

		// an empty message is not sent
		((EditText) chat.findViewById(R.id.input_text)).setText("   ");
		// settle runs before the checks, so a send that did happen would already show in the
		// server's count.
		chat.findViewById(R.id.button_notify).performClick();
		run.settle();
		assertEquals("发送内容不能空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.messages(threadId).size());

		((EditText) chat.findViewById(R.id.input_text)).setText("想看看湖滨花园的房子");
		chat.findViewById(R.id.button_notify).performClick();
		// The new message lands at index before, the old count, and later ones follow it.
		run.until(() -> server.messages(threadId).size() == before + 1);
		assertEquals("想看看湖滨花园的房子", server.messages(threadId).get(before).get("body").getAsString());
		assertTrue(run.visibleTexts().contains("想看看湖滨花园的房子"));

		// a photo from the album: uploaded, then sent as media type 2 with the picture's guid
		chat.findViewById(R.id.more_button).performClick();
		// Picks the album entry in the latest dialog by its exact text.
		clickDialogButton("相册");
		run.settle();
		// The gallery request is read from the chat's shadow and answered directly with a file URI
		// of a generated PNG. The chat's lifecycle is not paused.
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		// The photo is a second new message, at index before + 1. Its body is the uploaded image's
		// id, which the server must hold.
		run.until(() -> server.messages(threadId).size() == before + 2);
		JsonObject photo = server.messages(threadId).get(before + 1);
		assertEquals(2, photo.get("mediaType").getAsInt());
		assertTrue(server.hasImage(photo.get("body").getAsString()));
		ListView messages = (ListView) chat.findViewById(R.id.message_list);
		// The last adapter item is the newest message; the wait ends once the app has replaced it
		// with the server's body.
		run.until(() -> photo.get("body").getAsString().equals(last(messages).body));
		assertEquals(2, last(messages).mediaType);
		assertEquals(photo.get("body").getAsString(), last(messages).body);

		// the broker's reply is pushed into the open chat, then shows in the messages tab
		server.brokerReply(1001, threadId, "周六上午可以看房");
		run.until(() -> run.visibleTexts().contains("周六上午可以看房"));
		assertTrue(run.visibleTexts().contains("周六上午可以看房"));
		chat.onBackPressed();
		run.top(MainUI_.class);
		// After going back, the threads list must show the reply as the thread's text.
		run.until(() -> row(threads, "周六上午可以看房") >= 0);
		assertTrue(row(threads, "周六上午可以看房") >= 0);
	}

	@Test
	public void messagesTabPinsUnpinsAndDeletesAThread() {
		AppRun run = AppRun.login();
		server.brokerSendMessage(1002, 2001, "李娜：您好，有需要随时联系");
		ListView threads = (ListView) run.top(MainUI_.class).findViewById(R.id.list);
		open(run, threads, "李娜：您好，有需要随时联系");
		long threadId = thread(1002, 1).get("id").getAsLong();
		ChattingUI_ chat = run.top(ChattingUI_.class);
		// pinned from the chat's menu
		ViewGroup titleButtons = (ViewGroup) chat.findViewById(R.id.container);
		// The last child of the title container is the menu button.
		titleButtons.getChildAt(titleButtons.getChildCount() - 1).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertEquals("置顶", ((TextView) menu.findViewById(R.id.dialog_detail)).getText().toString());
		menu.findViewById(R.id.dialog_content).performClick();
		// The toast confirms the pin, and the backend's isTop flag is then asserted.
		run.until(() -> ShadowToast.showedToast("消息置顶成功"));
		assertTrue(thread(1002, 1).get("isTop").getAsBoolean());
		chat.onBackPressed();
		run.top(MainUI_.class);
		// a pinned row comes first and offers to unpin
		run.until(() -> row(threads, "李娜：您好，有需要随时联系") == 0 && action(threads, 0, R.id.holder_view_top).isShown());
		action(threads, 0, R.id.holder_view_top).performClick();
		run.until(() -> !thread(1002, 1).get("isTop").getAsBoolean());
		assertFalse(thread(1002, 1).get("isTop").getAsBoolean());
		// deleting removes the thread here only
		run.until(() -> !action(threads, row(threads, "李娜：您好，有需要随时联系"), R.id.holder_view_top).isShown());
		action(threads, row(threads, "李娜：您好，有需要随时联系"), R.id.unbind_view_top).performClick();
		run.until(() -> row(threads, "李娜：您好，有需要随时联系") < 0);
		assertEquals(-1, row(threads, "李娜：您好，有需要随时联系"));
		// The local Thread table must have no row with that id, while the server still returns the
		// thread.
		assertTrue(ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(com.quanonor.client.domain.Thread.class)
				.queryForEq("_id", threadId).isEmpty());
		assertEquals(threadId, thread(1002, 1).get("id").getAsLong());
	}

	@Test
	public void agreeToADelegationApply() {
		AppRun run = AppRun.login();
		// A sale listing is built with title, rooms, area and total price and saved through the
		// app's service on the test thread. The returned houseId is the listing the broker applies
		// for.
		HouseRequirement listing = new HouseRequirement();
		listing.houseInfo = new House();
		listing.houseInfo.type = 1;
		listing.houseInfo.propertyId = 301;
		listing.houseInfo.title = "湖滨花园 两居室";
		listing.houseInfo.bedroom = 2;
		listing.houseInfo.liveroom = 1;
		listing.houseInfo.constructionArea = 89;
		listing.houseInfo.saleTotalPrice = 280;
		long listingId = ContentServices.getInstance(app).updateHouseRequirement(listing).getData().houseId;
		// Broker 1003 applies with a price of 275 and a message; the apply row shows that message
		// after a label prefix.
		long applyId = server.applyDelegation(1003, 2001, listingId, 275, "我可以帮您尽快卖出");
		ListView threads = (ListView) run.top(MainUI_.class).findViewById(R.id.list);
		open(run, threads, "我可以帮您尽快卖出");
		DelegationListUI_ delegations = run.top(DelegationListUI_.class);
		ListView applies = (ListView) delegations.findViewById(R.id.listView);
		run.until(() -> row(applies, "留言 : 我可以帮您尽快卖出") >= 0);
		// The button is checked by its label before the click, since the test needs the agree
		// action.
		Button agree = (Button) action(applies, row(applies, "留言 : 我可以帮您尽快卖出"), R.id.delegate_refuse_button);
		assertEquals("同意", agree.getText().toString());
		agree.performClick();
		// Status 2 is what the backend records after the agree, and the relation then holds the
		// delegate flag.
		run.until(() -> apply(applyId).get("status").getAsInt() == 2);
		assertEquals(2, apply(applyId).get("status").getAsInt());
		assertTrue(server.relation(2001, 1003).get("delegate").getAsBoolean());
	}

	@Test
	public void favouriteARecommendedHouseAndFindItInFavourites() {
		AppRun run = AppRun.login();
		// The returned sending id ties the backend's favourite and delete flags to this
		// recommendation.
		long sendingId = server.recommendHouse(1001, 2001, 4001, "这套很适合您");
		ListView threads = (ListView) run.top(MainUI_.class).findViewById(R.id.list);
		open(run, threads, "这套很适合您");
		RecommendSaleHouseUI_ houses = run.top(RecommendSaleHouseUI_.class);
		ListView list = (ListView) houses.findViewById(R.id.listView);
		run.until(() -> list.getCount() > 0);
		// The row's root view is clicked to open the house page.
		action(list, row(list, "湖滨花园 两居室 南北通透"), R.id.root).performClick();
		MyHouseHomepageUI_ home = run.top(MyHouseHomepageUI_.class);
		// The favourite action is found by its visible text, not by an id.
		AppRun.find(home.getWindow().getDecorView(), "移入收藏").performClick();
		run.until(() -> sending(sendingId).get("isFavorite").getAsBoolean());
		assertTrue(sending(sendingId).get("isFavorite").getAsBoolean());
		// a chat about the house
		AppRun.find(home.getWindow().getDecorView(), "发消息").performClick();
		ChattingUI_ chat = run.top(ChattingUI_.class);
		((EditText) chat.findViewById(R.id.input_text)).setText("这套房子还在吗");
		chat.findViewById(R.id.button_notify).performClick();
		// Sending a message from the house page must create a thread whose object type is 203 and
		// whose object id is the sending.
		run.until(() -> server.threads(2001).stream().anyMatch(t -> t.get("objectType").getAsInt() == 203
				&& t.get("objectId").getAsLong() == sendingId));
		// Back through chat, house page and recommendations to MainUI, then to the service tab,
		// where the favourites list is.
		chat.onBackPressed();
		home = run.top(MyHouseHomepageUI_.class);
		home.onBackPressed();
		run.top(RecommendSaleHouseUI_.class).onBackPressed();
		MainUI_ main = run.top(MainUI_.class);
		main.findViewById(R.id.serviceTab).performClick();
		run.settle();
		ListView favourites = (ListView) main.findViewById(R.id.fragment_favorites_list);
		run.until(() -> row(favourites, "湖滨花园 两居室 南北通透") >= 0);
		assertTrue(row(favourites, "湖滨花园 两居室 南北通透") >= 0);

		// a favourite that a sync stores while the list shows: pulling the list down lists it
		long rental = server.recommendHouse(1001, 2001, 4002, "这套可以拎包入住");
		RuntimeExceptionDao<ClientHousesending, Long> stored = ContextDatabaseHelper.getInstance(app)
				.getRuntimeExceptionDao(ClientHousesending.class);
		run.until(() -> stored.queryForId(rental) != null);
		ClientHousesending synced = stored.queryForId(rental);
		synced.isFavorite = true;
		synced.favoriteDate = System.currentTimeMillis();
		stored.update(synced);
		// A 600 px pull down, in two moves and a release, triggers the list's refresh, which must
		// show the new favourite.
		run.pull(main.findViewById(R.id.fragment_favorites_refresh), 600);
		run.until(() -> row(favourites, "湖光里 一居室 精装出租") >= 0);
		assertTrue(row(favourites, "湖光里 一居室 精装出租") >= 0);

		// deleted from its page, on the backend and here
		action(favourites, row(favourites, "湖滨花园 两居室 南北通透"), R.id.root).performClick();
		home = run.top(MyHouseHomepageUI_.class);
		ViewGroup titleButtons = (ViewGroup) home.findViewById(R.id.container);
		// The last title button opens a dialog whose right button is labelled as delete.
		titleButtons.getChildAt(titleButtons.getChildCount() - 1).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("删除", ((TextView) confirm.findViewById(R.id.dialog_right_button)).getText().toString());
		confirm.findViewById(R.id.dialog_right_button).performClick();
		run.until(() -> sending(sendingId).get("isDelete").getAsBoolean());
		assertTrue(sending(sendingId).get("isDelete").getAsBoolean());
		run.top(MainUI_.class);
		// The local row is marked deleted, not removed, so querying by _id still finds it.
		assertTrue(stored.queryForEq("_id", sendingId).get(0).isDelete);
		run.until(() -> row(favourites, "湖滨花园 两居室 南北通透") < 0);
		assertEquals(-1, row(favourites, "湖滨花园 两居室 南北通透"));
	}

	@Test
	public void aRecommendedRentalShowsItsFacilities() {
		// The rental recommendation is opened straight from the threads list by its note.
		AppRun run = AppRun.login();
		server.recommendHouse(1001, 2001, 4002, "这套可以拎包入住");
		open(run, (ListView) run.top(MainUI_.class).findViewById(R.id.list), "这套可以拎包入住");
		ListView list = (ListView) run.top(RecommendSaleHouseUI_.class).findViewById(R.id.listView);
		run.until(() -> list.getCount() > 0);
		action(list, row(list, "湖光里 一居室 精装出租"), R.id.root).performClick();
		MyHouseHomepageUI_ home = run.top(MyHouseHomepageUI_.class);
		run.settle();
		// The facilities show as one comma-joined string.
		assertEquals("热水器,空调", ((TextView) home.findViewById(R.id.supportView)).getText().toString());
	}

	/**
	 * Returns the first of client 2001's server threads with this broker and object type.
	 */
	private JsonObject thread(long brokerId, int objectType) {
		for (JsonObject t : server.threads(2001)) {
			if (t.get("relUserId").getAsLong() == brokerId && t.get("objectType").getAsInt() == objectType) {
				return t;
			}
		}
		throw new AssertionError("no thread with " + brokerId);
	}

	/**
	 * Finds one of client 2001's delegation applies by its id.
	 */
	private JsonObject apply(long id) {
		for (JsonObject a : server.delegateApplies(2001)) {
			if (a.get("id").getAsLong() == id) {
				return a;
			}
		}
		throw new AssertionError("no apply " + id);
	}

	/**
	 * Finds one of client 2001's house sendings by its id.
	 */
	private JsonObject sending(long id) {
		for (JsonObject s : server.houseSendings(2001)) {
			if (s.get("id").getAsLong() == id) {
				return s;
			}
		}
		throw new AssertionError("no house sending " + id);
	}

	/**
	 * The adapter's last item, cast to Message. On an empty adapter the index is -1.
	 */
	private static Message last(ListView list) {
		return (Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
	}

	/** Waits for the row that shows the text and clicks it. */
	private static void open(AppRun run, ListView list, String text) {
		// This version passes 0 as the item id instead of asking the adapter.
		run.until(() -> row(list, text) >= 0);
		int position = row(list, text);
		assertTrue("no row " + text, position >= 0);
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
	}

	/** The position of the shown row that holds the text, or -1. */
	private static int row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// A row matches only when one of its texts equals the given one. Texts are not
			// trimmed, and a child's own visibility is not checked.
			if (list.isShown() && texts(list.getChildAt(i)).contains(text)) {
				return list.getFirstVisiblePosition() + i;
			}
		}
		return -1;
	}

	/**
	 * Shifts the adapter position by the first visible position to get the child, then finds the
	 * view by id inside it.
	 */
	private static View action(ListView list, int position, int id) {
		return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
	}

	/**
	 * An 8x8 bitmap is written as a PNG into a temporary file for the album answer.
	 */
	private static File picture() throws Exception {
		File file = File.createTempFile("photo", ".png");
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/**
	 * Searches the latest dialog's view tree for a view with exactly this text. On a miss, the
	 * assertion message lists every text in the dialog.
	 */
	private static void clickDialogButton(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View button = AppRun.find(dialog.getWindow().getDecorView(), text);
		assertNotNull("no button " + text + " in " + texts(dialog.getWindow().getDecorView()), button);
		button.performClick();
	}

	/**
	 * Depth-first. Empty texts are kept, unlike BrokerTest.texts, which only matters for exact
	 * matching.
	 */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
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
