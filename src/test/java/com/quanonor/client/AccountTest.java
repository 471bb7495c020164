/*
 * Robolectric tests, run with AppTestRunner, that drive the account screens through AppRun against
 * the test backend whose ServerState they read. Each test launches the app or logs in, types into
 * fields, clicks buttons, and waits with until where the app has to hear back from the server. It
 * then checks the latest toast or dialog, the current user id in the app's prefs, and what the
 * server recorded. The private helpers find views by id or by exact text, including the text
 * button on a screen's title bar and buttons inside the latest dialog.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.Session;
import com.quanonor.client.model.SendCodeRequestModel;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.ExitUI_;
import com.quanonor.client.ui.LoginUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.RegisterPhoneUI_;
import com.quanonor.client.ui.RegisterSuccessUI_;
import com.quanonor.client.ui.RegisterUI_;
import com.quanonor.client.ui.RegisterVerifyCodeUI_;
import com.quanonor.client.ui.ResetPasswordUI_;
import com.quanonor.client.ui.WelcomeUI_;
import com.quanonor.server.ServerState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in, register, reset password, forced logout. */
@RunWith(AppTestRunner.class)
public class AccountTest {

	/**
	 * The seeded account: the tests expect it to be user 2001, and AppRun.login uses it with
	 * password 123456.
	 */
	private static final String CLIENT = "13800000001";

	private final MCApplication app = MCApplication.getInstance();
	/**
	 * The backend state, so a test can check what the app sent, such as issued codes, profiles,
	 * sessions and images.
	 */
	private final ServerState server = AppRun.server().state();

	@Test
	public void logInStoresTheSessionAndOpensTheMainScreen() {
		AppRun.login();
		assertEquals(2001L, app.prefs.getCurrentUserId().get().longValue());
		RuntimeExceptionDao<Session, Long> sessions = ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(Session.class);
		Session session = sessions.queryForId(2001L);
		// The token stored in the local Session row must map back to user 2001 on the server,
		// which proves the stored token is one the server issued.
		assertEquals(Long.valueOf(2001), server.sessionUser(session.token));
	}

	@Test
	public void logInRejectsAnEmptyPhoneAndAWrongPassword() {
		AppRun run = AppRun.launch();
		click(run.top(WelcomeUI_.class), R.id.loginButton);
		LoginUI_ login = run.top(LoginUI_.class);
		type(login, R.id.phone_area_input, "");
		type(login, R.id.password, "123456");
		clickTitleButton(login);
		// The empty phone is rejected without a wait, so this check must run before any request is
		// sent.
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

		type(login, R.id.phone_area_input, CLIENT);
		type(login, R.id.password, "1234567");
		clickTitleButton(login);
		// A wrong password needs a server reply, so the test waits for that toast; the assert
		// after it fails clearly if 30 s pass without it.
		run.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		run.top(LoginUI_.class);
		// A failed login must leave the seeded user unset as the current user.
		assertNotEquals(2001L, app.prefs.getCurrentUserId().get().longValue());
	}

	@Test
	public void registerWithCodeNameAndAvatarThenEnterTheMainScreen() throws Exception {
		String phone = "13912340001";
		// a phone that tells its device id: the app registers and logs in at once, then uploads the avatar
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		AppRun run = AppRun.launch();
		click(run.top(WelcomeUI_.class), R.id.registerButton);
		RegisterPhoneUI_ phoneUi = run.top(RegisterPhoneUI_.class);
		type(phoneUi, R.id.phone, phone);
		click(phoneUi, R.id.btn_submit);
		// The confirm dialog only appears after the server has checked the phone, so the test
		// waits for the dialog that names the number.
		run.until(() -> dialogShowing("我们将发送验证码短信到这个号码：" + phone));
		clickDialogButton("确定");

		RegisterVerifyCodeUI_ codeUi = run.top(RegisterVerifyCodeUI_.class);
		// the code that the server sent is filled in
		assertEquals(server.issuedCode(phone), ((TextView) codeUi.findViewById(R.id.extraEdit)).getText().toString());
		clickTitleButton(codeUi);

		RegisterUI_ registerUi = run.top(RegisterUI_.class);
		type(registerUi, R.id.nameView_de, "王先生");
		type(registerUi, R.id.passwordEdit, "abc123");
		// the avatar: a picture picked in the gallery
		ImageView avatar = (ImageView) registerUi.findViewById(R.id.avatarView);
		// Kept to spot the change by identity once the picked picture loads.
		Object placeholder = avatar.getDrawable();
		click(registerUi, R.id.avatarView);
		clickDialogButton("相册");
		// Settles so the tap on the gallery button has started the pick request before the test
		// reads it.
		run.settle();
		ShadowActivity.IntentForResult gallery = shadowOf(registerUi).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		// Answers the pick with the temporary PNG, as a gallery would.
		shadowOf(registerUi).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture())));
		// The picture loads asynchronously; the test waits until the view holds a different
		// drawable object.
		run.until(() -> avatar.getDrawable() != placeholder);
		assertNotEquals(placeholder, avatar.getDrawable());
		clickTitleButton(registerUi);

		RegisterSuccessUI_ success = run.top(RegisterSuccessUI_.class);
		Long id = server.userIdByPhone(phone);
		assertNotNull(id);
		JsonObject profile = server.profile(id);
		assertEquals("王先生", profile.get("name").getAsString());
		// The profile's picture value must name an image that the server stored, so the avatar
		// upload reached the server.
		assertTrue(server.hasImage(profile.get("picture").getAsString()));
		assertEquals(id.longValue(), app.prefs.getCurrentUserId().get().longValue());
		click(success, R.id.enter_home);
		run.top(MainUI_.class);
	}

	@Test
	public void registerChecksThePhoneTheCodeAndTheNameAndWorksWithoutADeviceId() {
		// phone state readable, but the device tells no id: the app registers, then logs in
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		AppRun run = AppRun.launch();
		click(run.top(WelcomeUI_.class), R.id.registerButton);
		RegisterPhoneUI_ phoneUi = run.top(RegisterPhoneUI_.class);
		click(phoneUi, R.id.btn_submit);
		// Submitting with no phone is rejected locally, with no wait.
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

		// a phone that is already registered: the app offers to log in with it
		type(phoneUi, R.id.phone, CLIENT);
		click(phoneUi, R.id.btn_submit);
		run.until(() -> dialogShowing("该手机号已注册，可直接登录"));
		clickDialogButton("去登录");
		LoginUI_ login = run.top(LoginUI_.class);
		// Choosing to log in opens the login screen with the registered phone already filled in.
		assertEquals(CLIENT, ((TextView) login.findViewById(R.id.phone_area_input)).getText().toString());
		login.onBackPressed();
		// Going back returns to the welcome screen, where registration starts again with a new
		// phone.
		click(run.top(WelcomeUI_.class), R.id.registerButton);

		// a wrong verify code, then the right one
		String phone = "13912340002";
		phoneUi = run.top(RegisterPhoneUI_.class);
		type(phoneUi, R.id.phone, phone);
		click(phoneUi, R.id.btn_submit);
		run.until(() -> dialogShowing("我们将发送验证码短信到这个号码：" + phone));
		clickDialogButton("确定");
		RegisterVerifyCodeUI_ codeUi = run.top(RegisterVerifyCodeUI_.class);
		String code = server.issuedCode(phone);
		// Picks a code that differs from the one issued: 111111 when the server issued 000000,
		// otherwise 000000.
		type(codeUi, R.id.extraEdit, code.equals("000000") ? "111111" : "000000");
		clickTitleButton(codeUi);
		run.until(() -> "验证码错误,请重新发送".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("验证码错误,请重新发送", ShadowToast.getTextOfLatestToast());
		// The right code is typed on the same screen, so the flow goes on without resending.
		type(codeUi, R.id.extraEdit, code);
		clickTitleButton(codeUi);

		// no name
		RegisterUI_ registerUi = run.top(RegisterUI_.class);
		type(registerUi, R.id.passwordEdit, "abc123");
		// Password filled but no name: the empty-name toast comes after the wait.
		clickTitleButton(registerUi);
		run.until(() -> "称呼不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("称呼不能为空", ShadowToast.getTextOfLatestToast());
		type(registerUi, R.id.nameView_de, "李女士");
		clickTitleButton(registerUi);
		run.top(RegisterSuccessUI_.class);
		Long id = server.userIdByPhone(phone);
		assertEquals("李女士", server.profile(id).get("name").getAsString());
		assertEquals(id.longValue(), app.prefs.getCurrentUserId().get().longValue());
	}

	@Test
	public void resetPasswordWithAVerifyCodeAndLogIn() {
		AppRun run = AppRun.launch();
		click(run.top(WelcomeUI_.class), R.id.loginButton);
		LoginUI_ login = run.top(LoginUI_.class);
		type(login, R.id.phone_area_input, CLIENT);
		// The register button carries the typed phone over; for a phone that is already
		// registered, the flow ends on the reset screen instead of registration.
		click(login, R.id.register_button);
		RegisterPhoneUI_ phoneUi = run.top(RegisterPhoneUI_.class);
		assertEquals(CLIENT, ((TextView) phoneUi.findViewById(R.id.phone)).getText().toString());
		click(phoneUi, R.id.btn_submit);
		run.until(() -> dialogShowing("我们将发送验证码短信到这个号码：" + CLIENT));
		clickDialogButton("确定");

		ResetPasswordUI_ reset = run.top(ResetPasswordUI_.class);
		// The issued code is filled in on the reset screen as well.
		assertEquals(server.issuedCode(CLIENT), ((TextView) reset.findViewById(R.id.et_vcode)).getText().toString());
		type(reset, R.id.et_password, "654321");
		clickTitleButton(reset);
		run.top(MainUI_.class);
		// A reset logs the app in as the seeded user and opens the main screen.
		assertEquals(2001L, app.prefs.getCurrentUserId().get().longValue());
	}

	@Test
	public void loggedInElsewhereForcesALogoutBackToTheLauncher() {
		AppRun run = AppRun.login();
		// the account logs in on another phone; then the app syncs (the request that CoreService
		// and the editing screens send)
		server.kickSessions(2001);
		app.sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
		run.top(ExitUI_.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您的账号已在其他设备登录，请重新登录", shadowOf(dialog).getMessage().toString());
		// The current user is already cleared (-1) while the dialog is still showing.
		assertEquals(-1L, app.prefs.getCurrentUserId().get().longValue());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run.top(WelcomeUI_.class);
	}

	private static File picture() throws Exception {
		// An 8 x 8 blank PNG in a temporary file stands as the gallery picture.
		File file = File.createTempFile("avatar", ".png");
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		// performClick returns true only when a click listener ran, so a button with no listener
		// fails here.
		assertTrue(activity.findViewById(id).performClick());
	}

	/** The text button that the screen adds to its title bar. */
	private static void clickTitleButton(Activity activity) {
		ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.container);
		// Taps the last child of the title bar container, which the test treats as the screen's
		// text button.
		buttons.getChildAt(buttons.getChildCount() - 1).performClick();
	}

	private static boolean dialogShowing(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The text must equal one whole text shown in the latest dialog, not just part of one.
		return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
	}

	private static void clickDialogButton(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View button = AppRun.find(dialog.getWindow().getDecorView(), text);
		// On failure the message lists every text in the dialog, to show which button labels were
		// present.
		assertNotNull("no button " + text + " in " + texts(dialog.getWindow().getDecorView()), button);
		button.performClick();
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	/**
	 * Walks depth first and also collects views that are hidden, unlike AppRun's visibleTexts.
	 */
	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
