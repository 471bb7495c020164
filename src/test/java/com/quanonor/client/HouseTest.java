/*
 * Drives the house screens end to end as the seeded client against the backend replacement. The
 * first test adds a rent house through the editor, then adds, describes, promotes and deletes
 * photos, edits the rent, tags the house and deletes it. The second stores a sale house through
 * ContentServices and checks that a certificate year set in the editor survives the save. The
 * third walks the editor's refusals field by field. Each step clicks views on the activity that
 * AppRun.top returns, waits with until or settle for asynchronous work, and then checks the
 * screen, the server's state and sometimes the local store.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.find.PropertySelect2UI_;
import com.quanonor.client.ui.house.PhotoSeeUI_;
import com.quanonor.client.ui.requirement.AddPhotoUI_;
import com.quanonor.client.ui.requirement.HouseEditUI_;
import com.quanonor.client.ui.requirement.HousePhotoUI_;
import com.quanonor.client.ui.requirement.HouseProfileUI_;
import com.quanonor.client.ui.requirement.HouseSopportUI_;
import com.quanonor.client.ui.requirement.NoHouseUI_;
import com.quanonor.client.ui.requirement.TabTypeUI_;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Own houses: add a house from the profile, its photos, edit and delete it; the editor's checks. */
@RunWith(AppTestRunner.class)
public class HouseTest {

	/**
	 * The seeded client's id, used to look up its houses on the server and in the local store.
	 */
	private static final long CLIENT = 2001L;

	@Test
	public void rentHouseWithPhotosIsAddedEditedAndDeleted() throws Exception {
		AppRun run = openProfile();
		run.top(ClientProfileUI_.class).findViewById(R.id.rentHouse).performClick();
		// With no rent house yet, the profile opens NoHouseUI, and its title button leads on to an
		// empty editor.
		titleButton(run.top(NoHouseUI_.class));
		HouseEditUI_ edit = run.top(HouseEditUI_.class);
		fillRentHouse(run, edit);
		edit.findViewById(R.id.SubmitBtn).performClick();

		// the new house is on its page, on the backend and on the profile
		HouseProfileUI_ house = run.top(HouseProfileUI_.class);
		assertEquals("湖滨花园", text(house, R.id.titleText));
		// The summary joins rooms, area, rent, fitment and orientation exactly as fillRentHouse
		// entered them.
		assertEquals("2房1厅,88.5平,4500元/月,精装修,南北朝向", text(house, R.id.housejsText));
		JsonObject info = liveHouse().getAsJsonObject("houseInfo");
		assertEquals(301, info.get("propertyId").getAsLong());
		assertEquals(4500, info.get("rentTotalPrice").getAsInt());
		assertEquals(88.5, info.get("constructionArea").getAsDouble(), 0);
		assertEquals(6, info.get("floor").getAsInt());
		assertEquals(18, info.get("totalFloor").getAsInt());
		// pick(0, 2) in the payment dialogs of fillRentHouse is stored as rentPaymentPay 3.
		assertEquals(3, info.get("rentPaymentPay").getAsInt());
		assertEquals("热水器,空调", info.get("houseSupport").getAsString());
		house.onBackPressed();
		assertEquals("湖滨花园", text(run.top(ClientProfileUI_.class), R.id.rentHouseText));

		// two photos in one photo-text group, the first from the gallery, the second from the camera
		run.top().findViewById(R.id.rentHouse).performClick();
		// On the house page, chatBtn opens the photo list.
		run.top(HouseProfileUI_.class).findViewById(R.id.chatBtn).performClick();
		HousePhotoUI_ photos = run.top(HousePhotoUI_.class);
		photos.findViewById(R.id.accBut).performClick();
		// accBut starts the gallery pick, and answering it opens AddPhotoUI with that picture.
		answerPicture(run, image("one.jpg", 0xcc3333));
		AddPhotoUI_ add = run.top(AddPhotoUI_.class);
		add.findViewById(R.id.pick_pic_button).performClick();
		answerPicture(run, image("two.jpg", 0x33cc33));
		// The title button saves the group. No description was entered, so it is saved without
		// text.
		titleButton(add);
		run.top(HousePhotoUI_.class);
		// the group, saved without a text, gets one in its editor (behind its toggle)
		View added = ((ListView) photos.findViewById(R.id.listView)).getChildAt(0);
		added.findViewById(R.id.toggle_button).performClick();
		added.findViewById(R.id.left_button).performClick();
		add = run.top(AddPhotoUI_.class);
		((EditText) add.findViewById(R.id.description_text)).setText("客厅和卧室");
		titleButton(add);
		run.top(HousePhotoUI_.class);
		JsonObject group = liveHouse().getAsJsonObject("houseInfo").getAsJsonArray("photoTextList").get(0)
				.getAsJsonObject();
		assertEquals("客厅和卧室", group.get("description").getAsString());
		// A group keeps its photos as comma-separated GUIDs. Both uploads must have reached the
		// server's image store.
		String[] guids = group.get("photos").getAsString().split(",");
		assertEquals(2, guids.length);
		assertTrue(AppRun.server().state().hasImage(guids[0]) && AppRun.server().state().hasImage(guids[1]));
		assertTrue(run.visibleTexts().contains("客厅和卧室"));

		// the group's first thumbnail opens the viewer; the second photo becomes the default image
		ListView groups = (ListView) photos.findViewById(R.id.listView);
		((ViewGroup) groups.getChildAt(0).findViewById(R.id.first_layout)).getChildAt(0).performClick();
		PhotoSeeUI_ see = run.top(PhotoSeeUI_.class);
		// The viewer's total shows the number of photos in the group, here two.
		assertEquals("/2", text(see, R.id.totalCountText));
		((ViewPager) see.findViewById(R.id.viewPager)).setCurrentItem(1);
		// Once the pager shows the second photo, nextArrow makes that photo the house's default
		// image, as the defaultImg check below shows.
		see.findViewById(R.id.nextArrow).performClick();
		// The request is asynchronous, so the test waits for its toast before reading the server.
		run.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(guids[1], liveHouse().getAsJsonObject("houseInfo").get("defaultImg").getAsString());

		// deleting the shown photo leaves one in the group
		see.findViewById(R.id.prevArrow).performClick();
		run.until(() -> "/1".equals(text(see, R.id.totalCountText)));
		assertEquals(guids[0], liveHouse().getAsJsonObject("houseInfo").getAsJsonArray("photoTextList").get(0)
				.getAsJsonObject().get("photos").getAsString());
		see.findViewById(R.id.cancel).performClick();

		// the group's delete (behind its toggle) removes the whole group
		View row = ((ListView) run.top(HousePhotoUI_.class).findViewById(R.id.listView)).getChildAt(0);
		row.findViewById(R.id.toggle_button).performClick();
		row.findViewById(R.id.right_button).performClick();
		// The delete is asynchronous, so the test waits until the server's group count reaches
		// zero.
		run.until(() -> photoGroups() == 0);
		assertEquals(0, photoGroups());
		assertEquals(0, ((ListView) photos.findViewById(R.id.listView)).getCount());
		photos.onBackPressed();

		// edit the rent
		house = run.top(HouseProfileUI_.class);
		house.findViewById(R.id.socialBtn).performClick();
		edit = run.top(HouseEditUI_.class);
		EditText price = (EditText) edit.findViewById(R.id.textviewPrice);
		// The field shows the stored rent with its unit, but a bare number is accepted in its
		// place.
		assertEquals("4500元/月", price.getText().toString());
		price.setText("4800");
		edit.findViewById(R.id.SubmitBtn).performClick();
		house = run.top(HouseProfileUI_.class);
		assertEquals("2房1厅,88.5平,4800元/月,精装修,南北朝向", text(house, R.id.housejsText));
		assertEquals(4800, liveHouse().getAsJsonObject("houseInfo").get("rentTotalPrice").getAsInt());

		// the house's tags
		house.findViewById(R.id.housetabLayout).performClick();
		TabTypeUI_ tags = run.top(TabTypeUI_.class);
		tags.findViewById(R.id.tagfl1).performClick(); // 暂无 before: three may be chosen
		tags.findViewById(R.id.tagfl4).performClick();
		tags.findViewById(R.id.tagfl5).performClick();
		titleButton(tags);
		run.top(HouseProfileUI_.class);
		// The page joins tags with the Chinese enumeration comma, while the server stores them
		// comma-separated.
		assertEquals("满五唯一、南北通透、拎包入住", text(house, R.id.housetabText));
		JsonObject tagged = liveHouse().getAsJsonObject("houseInfo");
		assertEquals("满五唯一,南北通透,拎包入住", tagged.get("tags").getAsString());
		// Saving the tags must keep the rent edited just before.
		assertEquals(4800, tagged.get("rentTotalPrice").getAsInt());

		// delete the house (title bar), confirmed with 继续
		titleButton(house);
		TextView goOn = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.first_button);
		assertEquals("继续", goOn.getText().toString());
		goOn.performClick();
		run.top(NoHouseUI_.class);
		assertNull(liveHouse());
		// Type 2 is the rent house in the local store, and it must be gone there too.
		assertNull(storedHouse(2));
		run.top().onBackPressed();
		assertEquals("", text(run.top(ClientProfileUI_.class), R.id.rentHouseText));
	}

	@Test
	public void saleHouseKeepsItsCertificateDate() {
		// This test has no profile step. The sale house is written through the service directly,
		// without the editor.
		AppRun run = AppRun.login();
		HouseRequirement listing = new HouseRequirement();
		House sale = listing.houseInfo = new House();
		// type 1 is the sale house that storedHouse(1) reads back below.
		sale.type = 1;
		sale.propertyId = 301;
		sale.bedroom = 2;
		sale.liveroom = 1;
		sale.constructionArea = 89;
		sale.saleTotalPrice = 280;
		sale.fitment = 2;
		sale.orientation = 8;
		sale.floor = 6;
		sale.totalFloor = 18;
		sale.certState = 1;
		sale.structure = 1;
		ContentServices.getInstance(MCApplication.getInstance()).updateHouseRequirement(listing);
		run.top(MainUI_.class).findViewById(R.id.iv_profile).performClick();
		// buyHouse on the profile opens the sale house stored above.
		run.top(ClientProfileUI_.class).findViewById(R.id.buyHouse).performClick();
		run.top(HouseProfileUI_.class).findViewById(R.id.socialBtn).performClick();
		HouseEditUI_ edit = run.top(HouseEditUI_.class);
		edit.findViewById(R.id.layoutSale).performClick();
		// The certificate-year list counts from 1980, so item 2010 - 1980 = 30 gives 2010.
		pick(2010 - 1980);
		assertEquals("2010年", text(edit, R.id.labelCertDate));
		edit.findViewById(R.id.SubmitBtn).performClick();
		run.top(HouseProfileUI_.class);
		// The server already has the year when the page returns, but the local copy is updated
		// later, hence the until below.
		assertEquals("2010", liveHouse().getAsJsonObject("houseInfo").get("certRegDate").getAsString());
		run.until(() -> "2010".equals(storedHouse(1).houseInfo.certRegDate));
		assertEquals("2010", storedHouse(1).houseInfo.certRegDate);
	}

	@Test
	public void editorRefusesMissingOrWrongFields() {
		AppRun run = openProfile();
		run.top(ClientProfileUI_.class).findViewById(R.id.rentHouse).performClick();
		titleButton(run.top(NoHouseUI_.class));
		HouseEditUI_ edit = run.top(HouseEditUI_.class);
		// The checks run in a fixed order, and each save answers with the first failing one's
		// toast. The compound is checked first.
		assertEquals("小区必填", save(edit));
		selectProperty(run, edit);
		assertEquals("户型必填", save(edit));
		input(edit, R.id.textviewPrice, "4500.5");
		// An entered rent that is not an integer is reported even though the layout is still
		// missing.
		assertEquals("租金必须为整数", save(edit));
		input(edit, R.id.textviewPrice, "4500");
		edit.findViewById(R.id.labelRoom).performClick();
		pick(1, 1, 1, 1);
		assertEquals("面积必填", save(edit));
		input(edit, R.id.textviewArea, "88.567");
		assertEquals("面积的小数位数不能超过2位", save(edit));
		input(edit, R.id.textviewArea, "88.5");
		assertEquals("装修必填", save(edit));
		edit.findViewById(R.id.houseEditFitmentClickListener).performClick();
		pick(2);
		edit.findViewById(R.id.houseEditOrientationClickListener).performClick();
		pick(8);
		// After fitment and orientation are picked, the floor is next in line.
		assertEquals("楼层必填", save(edit));
		input(edit, R.id.textviewFloor, "20");
		input(edit, R.id.textviewTotalFloor, "18");
		edit.findViewById(R.id.houseEditLifeClickListener).performClick();
		pick(0);
		// a rent needs its payment terms
		assertEquals("付款方式必填", save(edit));
		edit.findViewById(R.id.labelBudget).performClick();
		pick(0, 2);
		// Floor 20 above total 18 is refused only after the payment terms are set.
		assertEquals("总楼层必需大于或等于所属楼层", save(edit));
		input(edit, R.id.textviewTotalFloor, "28");
		input(edit, R.id.textviewAge, "80");
		assertEquals("房龄填写不正确", save(edit));
		// None of the refused saves may leave the editor or create a house on the server.
		run.settle();
		assertTrue(run.top() instanceof HouseEditUI_);
		assertNull(liveHouse());
	}

	/**
	 * Logs in and opens the client's profile from the main screen.
	 */
	private static AppRun openProfile() {
		AppRun run = AppRun.login();
		run.top(MainUI_.class).findViewById(R.id.iv_profile).performClick();
		run.top(ClientProfileUI_.class);
		return run;
	}

	/** Compound, layout 2房1厅1卫1阳台, 88.5 m², 4500/month, fitted, south-north, 6/18, flat, 押1付3, two supports. */
	private static void fillRentHouse(AppRun run, HouseEditUI_ edit) {
		selectProperty(run, edit);
		edit.findViewById(R.id.labelRoom).performClick();
		pick(1, 1, 1, 1);
		input(edit, R.id.textviewArea, "88.5");
		input(edit, R.id.textviewPrice, "4500");
		edit.findViewById(R.id.houseEditFitmentClickListener).performClick();
		pick(2);
		edit.findViewById(R.id.houseEditOrientationClickListener).performClick();
		pick(8);
		input(edit, R.id.textviewFloor, "6");
		input(edit, R.id.textviewTotalFloor, "18");
		edit.findViewById(R.id.houseEditLifeClickListener).performClick();
		pick(0);
		edit.findViewById(R.id.labelBudget).performClick();
		// Two chained dialogs choose deposit and payment. Item 0 then item 2 stands for the terms
		// the doc comment names.
		pick(0, 2);
		edit.findViewById(R.id.houseEditSaleClickListener).performClick();
		HouseSopportUI_ support = run.top(HouseSopportUI_.class);
		ListView options = (ListView) support.findViewById(R.id.listView);
		// List positions 2 and 5 are the two supports whose names the label shows below.
		shadowOf(options).performItemClick(2);
		shadowOf(options).performItemClick(5);
		titleButton(support);
		run.top(HouseEditUI_.class);
		assertEquals("热水器,空调", text(edit, R.id.labelSale));
	}

	/** The compound through the compound search (base data from the sync that MainUI runs). */
	private static void selectProperty(AppRun run, HouseEditUI_ edit) {
		edit.findViewById(R.id.onSelectProperty).performClick();
		PropertySelect2UI_ select = run.top(PropertySelect2UI_.class);
		((EditText) select.findViewById(R.id.input_search)).setText("hubin");
		ListView list = (ListView) select.findViewById(R.id.property_list);
		run.until(() -> list.getCount() > 0);
		shadowOf(list).performItemClick(0);
		run.top(HouseEditUI_.class);
		assertEquals("湖滨花园", text(edit, R.id.labelPropertyName));
	}

	private static String save(HouseEditUI_ edit) {
		// Clears earlier toasts so a save that shows none returns null instead of a stale text.
		ShadowToast.reset();
		edit.findViewById(R.id.SubmitBtn).performClick();
		// Idling runs the posted work, so the save's toast exists before it is read.
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Picks items in the chain of choice dialogs that the editor shows. */
	private static void pick(int... items) {
		for (int item : items) {
			// Each pick goes to the newest dialog. Idling then lets the next dialog of the chain
			// open before the next item is picked.
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
			ShadowLooper.idleMainLooper();
		}
	}

	private static void input(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void titleButton(Activity activity) {
		// The rightmost button in the title bar is save, next or delete, depending on the screen.
		ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.container);
		buttons.getChildAt(buttons.getChildCount() - 1).performClick();
	}

	/** The client's house on the backend replacement that is not deleted, or null. */
	private static JsonObject liveHouse() {
		// Deleted houses stay on the server flagged with isDelete, so only the others count as
		// live.
		List<JsonObject> live = new ArrayList<JsonObject>();
		for (JsonObject hr : AppRun.server().state().houseRequirements(CLIENT)) {
			if (!hr.get("isDelete").getAsBoolean()) {
				live.add(hr);
			}
		}
		// A client is expected to have at most one live house here.
		assertTrue(live.toString(), live.size() <= 1);
		return live.isEmpty() ? null : live.get(0);
	}

	private static HouseRequirement storedHouse(int type) {
		// Reads the local store's house of the given type: 1 for sale, 2 for rent.
		return ActivityServices.getInstance(MCApplication.getInstance()).getHouseRequirements(CLIENT, type);
	}

	private static int photoGroups() {
		// Needs a live house, because liveHouse returns null when there is none.
		return liveHouse().getAsJsonObject("houseInfo").getAsJsonArray("photoTextList").size();
	}

	private static File image(String name, int rgb) throws Exception {
		// A solid 40×30 picture whose colour tells the two test photos apart, written as a JPEG
		// into the app's cache.
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 30; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		ImageIO.write(img, "jpg", file);
		return file;
	}

	/** Answers the gallery or the camera that the screen started for a result with the picture. */
	private static void answerPicture(AppRun run, File picture) throws Exception {
		// Settling first lets the screen start its gallery or camera request.
		run.settle();
		Activity activity = run.top();
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		Intent data = null;
		// For the camera, the picture is copied to the file the request named and no result data
		// is sent. For the gallery, the result carries the file's URI.
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
			Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			Files.copy(picture.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} else {
			assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
			data = new Intent().setData(Uri.fromFile(picture));
		}
		// The result goes back to the asking activity as RESULT_OK.
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
		// Settling again lets the screen handle the picture before the caller goes on.
		run.settle();
	}
}
