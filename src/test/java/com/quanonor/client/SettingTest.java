/*
 * Exercises the settings screens end to end against the test backend: changing the password and
 * logging in again, the checks on a new password, sending feedback, the version check on the about
 * page, sharing to Weibo with and without a token, and clearing local message threads. Every test
 * starts from openSettings, which logs in and walks from the main screen through the client
 * profile to SettingUI. Screens submit through the last button of their title bar, which
 * clickTitleButton presses, and dialogShowing matches the latest dialog by its message. Results
 * are read from toasts, started intents, the local database and ServerState.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.User;
import com.quanonor.client.model.SendCodeRequestModel;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.LoginUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.WelcomeUI_;
import com.quanonor.client.ui.common.dialog.TextButtonDialog;
import com.quanonor.client.ui.setting.AboutMeUI_;
import com.quanonor.client.ui.setting.ClausePrivacyUI_;
import com.quanonor.client.ui.setting.FeatureUI_;
import com.quanonor.client.ui.setting.FeedBackUI_;
import com.quanonor.client.ui.setting.ModifyPwdUI_;
import com.quanonor.client.ui.setting.SettingUI_;
import com.quanonor.client.ui.setting.ShareToFriend_;
import com.quanonor.client.ui.setting.ShareWeiboUI_;
import com.quanonor.server.ServerState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings jobs: password, log out, feedback, about and update, share to Weibo, clearing messages. */
@RunWith(AppTestRunner.class)
public class SettingTest {

	/**
	 * Phone of the client account; logging in with it makes user 2001 current, as the first test
	 * asserts.
	 */
	private static final String CLIENT = "13800000001";

	/**
	 * Application singleton, used for its preferences and as the database context.
	 */
	private final MCApplication app = MCApplication.getInstance();
	/**
	 * Backend state, read for feedback, profiles and Weibo posts, and changed to announce versions
	 * and send broker messages.
	 */
	private final ServerState server = AppRun.server().state();

	@Test
	public void newPasswordLogsInAfterLoggingOutAndTheOldOneFails() {
		AppRun run = openSettings();
		run.top(SettingUI_.class).findViewById(R.id.modifyPwdLayout).performClick();
		ModifyPwdUI_ modify = run.top(ModifyPwdUI_.class);
		type(modify, R.id.oldPwdInput, "123456");
		type(modify, R.id.newPwdInput, "abc1234");
		// The screen submits through its title-bar button, not a button in the form.
		clickTitleButton(modify);
		run.top(SettingUI_.class);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

		// log out: back to the launcher's welcome page, no current user
		run.top(SettingUI_.class).findViewById(R.id.logoutLayout).performClick();
		run.top(WelcomeUI_.class).findViewById(R.id.loginButton).performClick();
		// After logging out, the current-user preference holds -1.
		assertEquals(-1L, app.prefs.getCurrentUserId().get().longValue());

		LoginUI_ login = run.top(LoginUI_.class);
		type(login, R.id.phone_area_input, CLIENT);
		type(login, R.id.password, "123456");
		clickTitleButton(login);
		// The old password is now refused, and only the server can tell, hence the wait.
		run.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		type(login, R.id.password, "abc1234");
		clickTitleButton(login);
		run.top(MainUI_.class);
		// The new password logs in as the same user, 2001.
		assertEquals(2001L, app.prefs.getCurrentUserId().get().longValue());
	}

	@Test
	public void newPasswordMustHaveSixCharactersDifferFromTheOldAndTheOldMustBeRight() {
		AppRun run = openSettings();
		run.top(SettingUI_.class).findViewById(R.id.modifyPwdLayout).performClick();
		ModifyPwdUI_ modify = run.top(ModifyPwdUI_.class);
		type(modify, R.id.oldPwdInput, "123456");
		// Five characters is too short. The toast is asserted at once, with no wait, because this
		// check needs no server answer.
		type(modify, R.id.newPwdInput, "abc12");
		clickTitleButton(modify);
		assertEquals("新密码不合法", ShadowToast.getTextOfLatestToast());

		// A new password equal to the old one is refused, also without a wait.
		type(modify, R.id.newPwdInput, "123456");
		clickTitleButton(modify);
		assertEquals("新密码与原密码不能相同", ShadowToast.getTextOfLatestToast());

		// A wrong old password is caught only by the server, so the test waits for the toast, and
		// the screen stays open for another try.
		type(modify, R.id.oldPwdInput, "654321");
		type(modify, R.id.newPwdInput, "abc1234");
		clickTitleButton(modify);
		run.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		run.top(ModifyPwdUI_.class);
	}

	@Test
	public void feedbackReachesTheServer() {
		AppRun run = openSettings();
		run.top(SettingUI_.class).findViewById(R.id.feedbackLayout).performClick();
		FeedBackUI_ feedback = run.top(FeedBackUI_.class);
		// The text is typed with surrounding spaces; the server stores it without them, under user
		// 2001.
		type(feedback, R.id.feedback, "  希望能按地铁站找房  ");
		clickTitleButton(feedback);
		run.top(SettingUI_.class);
		assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
		List<JsonObject> all = server.feedbacks();
		// The server's list may already hold entries from other tests, so only the newest one is
		// checked.
		JsonObject last = all.get(all.size() - 1);
		assertEquals("希望能按地铁站找房", last.get("content").getAsString());
		assertEquals(2001L, last.get("userId").getAsLong());
	}

	@Test
	public void aboutOffersANewerVersionAndNoneWhenUpToDate() {
		AppRun run = openSettings();
		run.top(SettingUI_.class).findViewById(R.id.aboutMeLayout).performClick();
		AboutMeUI_ about = run.top(AboutMeUI_.class);
		String installed = ((TextView) about.findViewById(R.id.about_me_version_name)).getText().toString();
		// Version name shown by the installed app, reused below to announce the same version.
		assertEquals("ca.1.0.5", installed);
		// The server now announces a newer version with a description and a download path; the
		// dialog is found by that description.
		server.setLatestVersion("ca.1.0.6", "新增按地铁找房", "/download/ca.1.0.6.apk");
		about.findViewById(R.id.about_me_update).performClick();
		run.until(() -> dialogShowing("新增按地铁找房"));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(dialogShowing("新增按地铁找房"));
		// the dialog's second button downloads
		offer.findViewById(R.id.message_cancel_button).performClick();
		// Downloading starts an ACTION_VIEW intent whose URL ends with the announced path, and the
		// dialog closes.
		Intent download = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString(), download.getDataString().endsWith("/download/ca.1.0.6.apk"));
		assertFalse(offer.isShowing());

		// Announcing the installed version itself gives the up-to-date toast instead of a dialog.
		server.setLatestVersion(installed, "当前版本", "/download/" + installed + ".apk");
		about.findViewById(R.id.about_me_update).performClick();
		run.until(() -> "您已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("您已经是最新版本", ShadowToast.getTextOfLatestToast());

		// the feature and privacy pages
		about.findViewById(R.id.about_me_feature).performClick();
		run.top(FeatureUI_.class).onBackPressed();
		run.top(AboutMeUI_.class).findViewById(R.id.about_me_privacy).performClick();
		run.top(ClausePrivacyUI_.class);
	}

	@Test
	public void shareWithAWeiboTokenPostsTheStatusAndWithoutOpensTheSharePage() {
		AppRun run = openSettings();
		// Count of posts for this Weibo account before the share, so the check holds whatever
		// earlier tests posted.
		int before = server.weiboTexts("5000002001").size();
		run.top(SettingUI_.class).findViewById(R.id.shareToFriendLayout).performClick();
		ShareToFriend_ share = run.top(ShareToFriend_.class);
		clickTitleButton(share);
		run.until(() -> server.weiboTexts("5000002001").size() > before);
		List<String> texts = server.weiboTexts("5000002001");
		assertEquals(before + 1, texts.size());
		// The new status is the one at index before, and it starts with the client's prefix.
		assertTrue(texts.get(before), texts.get(before).startsWith("我是客户"));
		run.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// a token that Weibo refuses: the share fails, and says so
		User me = ActivityServices.getInstance(app).getCurrentUser();
		// A refused token is set on the current user and written to the User table through the
		// DAO, not only on the object.
		me.sinaWeiboAccessToken = "wb-token-revoked";
		ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(User.class).update(me);
		share.onBackPressed();
		run.top(SettingUI_.class).findViewById(R.id.shareToFriendLayout).performClick();
		share = run.top(ShareToFriend_.class);
		clickTitleButton(share);
		run.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

		// without a Weibo token: Weibo's share page with the client's picture, in a WebView
		me.sinaWeiboAccessToken = null;
		ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(User.class).update(me);
		share.onBackPressed();
		run.top(SettingUI_.class).findViewById(R.id.shareToFriendLayout).performClick();
		clickTitleButton(run.top(ShareToFriend_.class));
		ShareWeiboUI_ page = run.top(ShareWeiboUI_.class);
		WebView web = (WebView) page.findViewById(R.id.web_view);
		run.until(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://service.weibo.com/share/share.php?"));
		JsonElement picture = server.profile(2001L).get("picture");
		// A missing or JSON-null picture gives an empty guid, so the URL must end with an empty
		// pic parameter; otherwise it must end with the image's path.
		String guid = picture == null || picture.isJsonNull() ? "" : picture.getAsString();
		assertTrue(url, url.endsWith(guid.isEmpty() ? "&pic=" : "/rest/images/" + guid));
		// Neither the failed share nor the share page posted a status; the count is still before +
		// 1.
		assertEquals(before + 1, server.weiboTexts("5000002001").size());
	}

	@Test
	public void clearMessagesDeletesTheLocalThreads() {
		AppRun run = openSettings();
		RuntimeExceptionDao<com.quanonor.client.domain.Thread, Long> threads = ContextDatabaseHelper.getInstance(app)
				.getRuntimeExceptionDao(com.quanonor.client.domain.Thread.class);
		// a broker's message makes a conversation on the phone
		server.brokerSendMessage(1003, 2001, "新房源到了，有空看看");
		// The broker's message reaches the phone asynchronously; wait until a local thread exists.
		run.until(() -> !threads.queryForAll().isEmpty());
		assertFalse(threads.queryForAll().isEmpty());
		run.top(SettingUI_.class).findViewById(R.id.clearMessageLayout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirmation is a TextButtonDialog whose first button is the confirm action.
		assertTrue(confirm instanceof TextButtonDialog && confirm.isShowing());
		Button ok = (Button) confirm.findViewById(R.id.first_button);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();
		// showedToast checks every toast shown so far, not only the latest one.
		run.until(() -> ShadowToast.showedToast("清空消息成功"));
		assertTrue(threads.queryForAll().toString(), threads.queryForAll().isEmpty());
		assertTrue(ShadowToast.showedToast("清空消息成功"));
	}

	/** Logs in and opens the settings from the profile (the main screen's left-menu avatar). */
	private static AppRun openSettings() {
		// Logs in, opens the profile from the avatar, and opens settings from there; the final top
		// call checks that settings is showing.
		AppRun run = AppRun.login();
		run.top(MainUI_.class).findViewById(R.id.iv_profile).performClick();
		run.top(ClientProfileUI_.class).findViewById(R.id.setting).performClick();
		run.top(SettingUI_.class);
		return run;
	}

	/**
	 * Casts to TextView, so the same helper serves EditText fields.
	 */
	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The text button that the screen adds to its title bar. */
	private static void clickTitleButton(Activity activity) {
		// The screen's own text button is the last child of the title bar's container.
		ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.container);
		buttons.getChildAt(buttons.getChildCount() - 1).performClick();
	}

	private static boolean dialogShowing(String text) {
		// False when no dialog has been shown or the latest one is closed, so the helper is safe
		// inside run.until.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing()
				&& text.equals(((TextView) dialog.findViewById(R.id.message_content)).getText().toString());
	}
}
