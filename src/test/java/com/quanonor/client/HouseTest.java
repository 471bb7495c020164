package com.quanonor.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.LoginUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.WelcomeUI_;
import com.quanonor.client.ui.find.PropertySelect2UI_;
import com.quanonor.client.ui.requirement.HouseEditUI_;
import com.quanonor.client.ui.requirement.HouseProfileUI_;
import com.quanonor.client.ui.requirement.HouseSopportUI_;
import com.quanonor.client.ui.requirement.NoHouseUI_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class HouseTest {

	static AppRun login() {
		AppRun run = AppRun.launch();
		run.top(WelcomeUI_.class).findViewById(R.id.loginButton).performClick();
		LoginUI_ login = run.top(LoginUI_.class);
		((EditText) login.findViewById(R.id.phone_area_input)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		titleButton(login);
		run.top(MainUI_.class);
		return run;
	}

	static void titleButton(android.app.Activity a) {
		ViewGroup titleButtons = (ViewGroup) a.findViewById(R.id.container);
		titleButtons.getChildAt(titleButtons.getChildCount() - 1).performClick();
	}

	static void pick(AppRun run, int index) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("DIALOG " + shadowOf(dialog).getTitle());
		shadowOf(dialog).clickOnItem(index);
		run.settle();
	}

	static void say(AppRun run, String what) {
		System.out.println("STEP " + what + " top=" + run.top().getClass().getSimpleName() + " texts=" + run.visibleTexts()
				+ " toast=" + ShadowToast.getTextOfLatestToast());
	}

	static java.io.File image(String name, int rgb) throws Exception {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 30; y++)
				img.setRGB(x, y, rgb);
		java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
		javax.imageio.ImageIO.write(img, "jpg", f);
		return f;
	}

	/** Answers the gallery or camera that the current screen started for a result with the given picture. */
	static void answerPicture(AppRun run, java.io.File picture) throws Exception {
		android.app.Activity a = run.top();
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		System.out.println("ASKED " + asked.intent + " " + asked.requestCode);
		android.content.Intent data = null;
		if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
			android.net.Uri out = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
			java.nio.file.Files.copy(picture.toPath(), new java.io.File(out.getPath()).toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} else {
			data = new android.content.Intent().setData(android.net.Uri.fromFile(picture));
		}
		shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK, data);
		run.settle();
	}

	@Test
	public void explore() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		AppRun run = login();
		View profileIcon = run.top().findViewById(R.id.iv_profile);
		System.out.println("PROFILE ICON " + profileIcon);
		if (profileIcon != null) {
			profileIcon.performClick();
			run.settle();
		}
		if (!(run.top() instanceof ClientProfileUI_)) {
			ClientProfileUI_.builder(run.top()).start();
		}
		ClientProfileUI_ profile = run.top(ClientProfileUI_.class);
		profile.findViewById(R.id.rentHouse).performClick();
		NoHouseUI_ noHouse = run.top(NoHouseUI_.class);
		titleButton(noHouse);
		HouseEditUI_ edit = run.top(HouseEditUI_.class);
		say(run, "edit");
		edit.findViewById(R.id.SubmitBtn).performClick();
		run.settle();
		say(run, "empty save");
		edit.findViewById(R.id.onSelectProperty).performClick();
		PropertySelect2UI_ select = run.top(PropertySelect2UI_.class);
		((EditText) select.findViewById(R.id.input_search)).setText("hubin");
		run.settle();
		ListView list = (ListView) select.findViewById(R.id.property_list);
		say(run, "select " + list.getCount());
		shadowOf(list).performItemClick(0);
		run.top(HouseEditUI_.class);
		say(run, "picked");
		edit.findViewById(R.id.labelRoom).performClick();
		run.settle();
		pick(run, 1);
		pick(run, 1);
		pick(run, 1);
		pick(run, 1);
		((EditText) edit.findViewById(R.id.textviewArea)).setText("88.5");
		((EditText) edit.findViewById(R.id.textviewPrice)).setText("4500");
		edit.findViewById(R.id.houseEditFitmentClickListener).performClick();
		pick(run, 2);
		edit.findViewById(R.id.houseEditOrientationClickListener).performClick();
		pick(run, 8);
		((EditText) edit.findViewById(R.id.textviewFloor)).setText("6");
		((EditText) edit.findViewById(R.id.textviewTotalFloor)).setText("18");
		edit.findViewById(R.id.houseEditLifeClickListener).performClick();
		pick(run, 0);
		edit.findViewById(R.id.labelBudget).performClick();
		pick(run, 0);
		pick(run, 2);
		edit.findViewById(R.id.houseEditSaleClickListener).performClick();
		HouseSopportUI_ support = run.top(HouseSopportUI_.class);
		ListView options = (ListView) support.findViewById(R.id.listView);
		shadowOf(options).performItemClick(2);
		shadowOf(options).performItemClick(5);
		titleButton(support);
		run.top(HouseEditUI_.class);
		say(run, "filled");
		edit.findViewById(R.id.SubmitBtn).performClick();
		run.settle();
		say(run, "saved");
		System.out.println("SERVER " + AppRun.server().state().houseRequirements(2001));
		HouseProfileUI_ house = run.top(HouseProfileUI_.class);
		say(run, "house profile");
		house.findViewById(R.id.chatBtn).performClick();
		run.settle();
		say(run, "photos");
		android.app.Activity photos = run.top();
		photos.findViewById(R.id.accBut).performClick();
		run.settle();
		answerPicture(run, image("one.jpg", 0xff0000));
		say(run, "add photo");
		android.app.Activity add = run.top();
		((EditText) add.findViewById(R.id.description_text)).setText("客厅和卧室");
		add.findViewById(R.id.pick_pic_button).performClick();
		run.settle();
		answerPicture(run, image("two.jpg", 0x00ff00));
		say(run, "two photos");
		titleButton(add);
		run.settle();
		say(run, "saved photos");
		System.out.println("SERVER " + AppRun.server().state().houseRequirements(2001));
		ListView groups = (ListView) photos.findViewById(R.id.listView);
		View row = groups.getChildAt(0);
		System.out.println("ROW " + row + " count " + groups.getCount());
		ViewGroup first = (ViewGroup) row.findViewById(R.id.first_layout);
		System.out.println("FIRST vis " + first.getVisibility() + " " + first.getChildAt(0).getVisibility() + " " + first.getChildAt(1).getVisibility()+ " " + first.getChildAt(2).getVisibility());
		first.getChildAt(0).performClick();
		run.settle();
		say(run, "photo see");
		android.app.Activity see = run.top();
		((android.support.v4.view.ViewPager) see.findViewById(R.id.viewPager)).setCurrentItem(1);
		run.settle();
		see.findViewById(R.id.nextArrow).performClick();
		run.settle();
		say(run, "default set");
		System.out.println("SERVER " + AppRun.server().state().houseRequirements(2001));
		see.findViewById(R.id.prevArrow).performClick();
		run.settle();
		say(run, "photo deleted");
		System.out.println("SERVER " + AppRun.server().state().houseRequirements(2001));
		see.findViewById(R.id.cancel).performClick();
		run.settle();
		say(run, "back to photos");
		run.top().onBackPressed();
		run.settle();
		say(run, "back to house");
		house.findViewById(R.id.socialBtn).performClick();
		HouseEditUI_ edit2 = run.top(HouseEditUI_.class);
		say(run, "edit");
		((EditText) edit2.findViewById(R.id.textviewPrice)).setText("4800");
		edit2.findViewById(R.id.SubmitBtn).performClick();
		run.settle();
		say(run, "edited");
		System.out.println("SERVER " + AppRun.server().state().houseRequirements(2001));
		titleButton(house);
		run.settle();
		android.app.Dialog confirm = ShadowDialog.getLatestDialog();
		System.out.println("CONFIRM " + confirm);
		confirm.findViewById(R.id.first_button).performClick();
		run.settle();
		say(run, "deleted");
		System.out.println("SERVER " + AppRun.server().state().houseRequirements(2001));
	}
}
