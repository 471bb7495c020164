/*
 * Runs the profile screens end to end and checks both sides of each change: the server's profile
 * JSON from state().profile(CLIENT) and the local User row. Every test starts from openProfile,
 * which logs in and taps the main screen's avatar; editing tests then open the information screen
 * and leave it through saveOnBack. The avatar is picked by answering the gallery's ACTION_PICK
 * request with a small PNG that picture() writes to the cache directory. The cloaking test toggles
 * the setting off and on again, so it leaves the profile's setting object as it found it.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.ClientInformationUI_;
import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.SetCloakingUI_;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile jobs: the profile hub, editing the personal information and avatar, cloaking. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

	/**
	 * Seeded client id, used both for the server profile lookup and as the User row's primary key.
	 */
	private static final long CLIENT = 2001L;

	@Test
	public void leftMenuAvatarOpensTheProfileWithTheClientsData() {
		AppRun run = openProfile();
		ClientProfileUI_ profile = run.top(ClientProfileUI_.class);
		// The expected name is read from the server rather than written into the test, so it
		// follows whatever the seed holds.
		JsonObject onServer = AppRun.server().state().profile(CLIENT);
		String name = onServer.get("name").getAsString();
		assertEquals(name, text(profile, R.id.nameView));
		assertEquals(onServer.get("signature").getAsString(), text(profile, R.id.signatureView));
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains(name));
	}

	@Test
	public void newInformationAndAvatarReachTheServerAndTheDatabase() throws Exception {
		AppRun run = openProfile();
		ClientInformationUI_ info = openInformation(run);
		((EditText) info.findViewById(R.id.nameView_de)).setText("湖边的林晓晓");
		((EditText) info.findViewById(R.id.signatureView_e3)).setText("两居室，近地铁");
		// The gender picker is an alert dialog; item 0 is shown as 先生 and is stored as gender 1 on
		// the server and in the database.
		info.findViewById(R.id.genderView).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("先生", text(info, R.id.genderView_e0));

		// the avatar from the gallery ("相册")
		info.findViewById(R.id.avatarView).performClick();
		// The avatar dialog's third button starts the gallery pick; settle lets it launch before
		// the started activity is read.
		ShadowDialog.getLatestDialog().findViewById(R.id.third_button).performClick();
		run.settle();
		// Robolectric records the pick request instead of opening a gallery; its intent is handed
		// back below as the result.
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The result carries a file URI for the generated PNG, the same shape a gallery pick
		// returns.
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		run.settle();

		saveOnBack(run, info);
		ClientProfileUI_ profile = run.top(ClientProfileUI_.class);
		// The toast is read right after saving, before anything else can show another one.
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("湖边的林晓晓", text(profile, R.id.nameView));

		JsonObject onServer = AppRun.server().state().profile(CLIENT);
		assertEquals("湖边的林晓晓", onServer.get("name").getAsString());
		assertEquals("两居室，近地铁", onServer.get("signature").getAsString());
		assertEquals(1, onServer.get("gender").getAsInt());
		// The profile's picture field holds the image's guid, and hasImage proves the upload
		// reached the server, not just the reference.
		String guid = onServer.get("picture").getAsString();
		assertTrue(guid, AppRun.server().state().hasImage(guid));
		RuntimeExceptionDao<User, Long> users = ContextDatabaseHelper.getInstance(MCApplication.getInstance())
				.getRuntimeExceptionDao(User.class);
		User stored = users.queryForId(CLIENT);
		assertEquals("湖边的林晓晓", stored.name);
		assertEquals("两居室，近地铁", stored.signature);
		assertEquals(1, stored.gender);
		assertEquals(guid, stored.picture);
	}

	@Test
	public void anEditAndTheAvatarOutlastTheReturnFromTheGallery() throws Exception {
		AppRun run = openProfile();
		ClientInformationUI_ info = openInformation(run);
		((EditText) info.findViewById(R.id.nameView_de)).setText("林晓晓");
		info.findViewById(R.id.avatarView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.third_button).performClick();
		run.settle();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		// Unlike the previous test, the result is delivered through run.answer; the name typed
		// before leaving for the gallery must still be the one that gets saved.
		run.answer(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));

		saveOnBack(run, info);
		run.top(ClientProfileUI_.class);
		JsonObject onServer = AppRun.server().state().profile(CLIENT);
		assertEquals("林晓晓", onServer.get("name").getAsString());
		assertTrue(AppRun.server().state().hasImage(onServer.get("picture").getAsString()));
	}

	@Test
	public void nameMayNeitherBeEmptyNorLongerThanSix() {
		AppRun run = openProfile();
		ClientInformationUI_ info = openInformation(run);
		EditText name = (EditText) info.findViewById(R.id.nameView_de);
		String before = AppRun.server().state().profile(CLIENT).get("name").getAsString();

		// Blank spaces count as empty, so the name is checked after trimming.
		name.setText("  ");
		saveOnBack(run, info);
		assertEquals("称呼不能为空", ShadowToast.getTextOfLatestToast());

		// Seven characters, one over the limit of six.
		name.setText("一二三四五六七");
		saveOnBack(run, info);
		assertEquals("称呼不能超过6个字数", ShadowToast.getTextOfLatestToast());

		// Both refusals keep the information screen on top and leave the server name as it was
		// before.
		run.top(ClientInformationUI_.class);
		assertEquals(before, AppRun.server().state().profile(CLIENT).get("name").getAsString());
	}

	@Test
	public void cloakingSwitchesPhoneSearchOffAndBackOn() {
		AppRun run = openProfile();
		MCApplication app = MCApplication.getInstance();

		// Saving the cloaking screen without changing anything turns cloaking on: phone search and
		// requirement visibility both go false and the preference becomes true.
		run.top(ClientProfileUI_.class).findViewById(R.id.cloaking).performClick();
		run.top(SetCloakingUI_.class).findViewById(R.id.saveView).performClick();
		ClientProfileUI_ profile = run.top(ClientProfileUI_.class);
		JsonObject setting = AppRun.server().state().profile(CLIENT).getAsJsonObject("setting");
		assertFalse(setting.get("allowPhoneSearch").getAsBoolean());
		assertFalse(setting.get("requirementVisible").getAsBoolean());
		assertTrue(app.prefs.getSetCloakingEnable().get());
		assertEquals(app.getString(R.string.d_cloaking_off_value), text(profile, R.id.syncText));

		profile.findViewById(R.id.cloaking).performClick();
		SetCloakingUI_ cloaking = run.top(SetCloakingUI_.class);
		// On reopening, the selected option reflects the stored state; okView then restores both
		// server settings to true and clears the preference.
		assertTrue(cloaking.findViewById(R.id.cloakingOffOption).isSelected());
		cloaking.findViewById(R.id.okView).performClick();
		profile = run.top(ClientProfileUI_.class);
		setting = AppRun.server().state().profile(CLIENT).getAsJsonObject("setting");
		assertTrue(setting.get("allowPhoneSearch").getAsBoolean());
		assertTrue(setting.get("requirementVisible").getAsBoolean());
		assertFalse(app.prefs.getSetCloakingEnable().get());
		assertEquals(app.getString(R.string.d_cloaking_on_value), text(profile, R.id.syncText));
	}

	/** Logs in and opens the profile from the main screen's left-menu avatar. */
	private static AppRun openProfile() {
		AppRun run = AppRun.login();
		// iv_profile is the avatar in the main screen's left menu.
		run.top(MainUI_.class).findViewById(R.id.iv_profile).performClick();
		run.top(ClientProfileUI_.class);
		return run;
	}

	private static ClientInformationUI_ openInformation(AppRun run) {
		// The synPhone row on the profile is the entry to the information editor.
		run.top(ClientProfileUI_.class).findViewById(R.id.synPhone).performClick();
		return run.top(ClientInformationUI_.class);
	}

	/** The title bar's back with changes asks whether to save: the first choice saves. */
	private static void saveOnBack(AppRun run, Activity info) {
		info.findViewById(R.id.backButton).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.first_button).performClick();
		// Callers read toasts, the top screen and server state right after this, so pending work
		// is settled first.
		run.settle();
	}

	private static String text(Activity activity, int id) {
		// Throws ClassCastException if the view is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static File picture() throws Exception {
		// Uses a fixed name in the cache directory, so each call overwrites the previous file.
		File file = new File(MCApplication.getInstance().getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect; the 64x48 single-colour image
		// only needs to be a decodable picture.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
