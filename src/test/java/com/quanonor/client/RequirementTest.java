/*
 * Edits and clears the seeded client's buy (type 1) and rent (type 2) requirements through the
 * profile's rows and each sub-editor. Results are checked in three places: the editor's visible
 * texts, the server's requirement JSON, and the first live local Requirement row of that type.
 * openRequirement clears a live requirement of the chosen type before returning, so each test
 * starts from an empty editor. The server copy is read by reflection and parsed from JSON text. A
 * cleared requirement remains on the server with isDelete set to true, while storedRequirement
 * skips it. The helpers are static and package-visible, so other tests can reuse them.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.common.dialog.TextButtonDialog;
import com.quanonor.client.ui.find.PropertySelect2UI_;
import com.quanonor.client.ui.requirement.BuyOrRentHouseUI_;
import com.quanonor.client.ui.requirement.EditFollowPropertyUI_;
import com.quanonor.client.ui.requirement.HouseTypeUI_;
import com.quanonor.client.ui.requirement.PriceOrAreaUI_;
import com.quanonor.client.ui.requirement.ReqCityZoneUI_;
import com.quanonor.client.ui.requirement.ReqDistrictUI_;
import com.quanonor.client.ui.requirement.ReqRemarkUI_;
import com.quanonor.client.ui.requirement.TabTypeUI_;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing and deleting a requirement, from the profile's buy and rent rows. */
@RunWith(AppTestRunner.class)
public class RequirementTest {

	@Test
	public void rentRequirementSetFromProfileThenCleared() {
		AppRun run = AppRun.login();
		// Opens the rent editor with nothing stored, so every row starts at its empty value.
		BuyOrRentHouseUI_ req = openRequirement(run, R.id.rent);

		req.findViewById(R.id.buyOrRentHousePriceLayout).performClick();
		PriceOrAreaUI_ price = run.top(PriceOrAreaUI_.class);
		((EditText) price.findViewById(R.id.min_edit)).setText("2000");
		((EditText) price.findViewById(R.id.max_edit)).setText("3000");
		// Each sub-editor is confirmed with its title-bar button, which returns to the requirement
		// screen.
		titleButton(price).performClick();
		run.top(BuyOrRentHouseUI_.class);

		req.findViewById(R.id.buyOrRentHousePaymentLayout).performClick(); // the bedrooms row
		HouseTypeUI_ houseType = run.top(HouseTypeUI_.class);
		// Selecting two options ends up as bedrooms "2,3" on the server and as 2房、3房 on screen.
		houseType.findViewById(R.id.houseTypeOptionListener).performClick(); // 2
		houseType.findViewById(R.id.houseTypeNextListener).performClick(); // 3
		titleButton(houseType).performClick();
		run.top(BuyOrRentHouseUI_.class);

		// the remark first: a zone edit afterwards keeps it
		req.findViewById(R.id.buyOrRentHouseRemarkLayout).performClick();
		ReqRemarkUI_ remark = run.top(ReqRemarkUI_.class);
		((EditText) remark.findViewById(R.id.guanlianPhone)).setText("近地铁，两个月内入住");
		titleButton(remark).performClick();
		run.top(BuyOrRentHouseUI_.class);

		req.findViewById(R.id.buyOrRentHouseCityzoneLayout).performClick();
		ReqCityZoneUI_ zones = run.top(ReqCityZoneUI_.class);
		// Picks the first district of the first two zones; the ids are checked below as zones 11
		// and 12 and districts 101 and 121.
		for (int zone = 0; zone < 2; zone++) { // 东湖区 -> 湖滨, 西山区 -> 山前
			clickRow(run, (ListView) zones.findViewById(R.id.list), zone);
			ReqDistrictUI_ districts = run.top(ReqDistrictUI_.class);
			clickRow(run, (ListView) districts.findViewById(R.id.list), 0);
			// Backing out of the district list returns to the zone list with the choice kept for
			// that zone.
			districts.onBackPressed();
			run.top(ReqCityZoneUI_.class);
		}
		titleButton(zones).performClick();
		run.top(BuyOrRentHouseUI_.class);

		req.findViewById(R.id.btnFollwingProperties).performClick();
		EditFollowPropertyUI_ follow = run.top(EditFollowPropertyUI_.class);
		follow.findViewById(R.id.buttonAdvice).performClick();
		PropertySelect2UI_ select = run.top(PropertySelect2UI_.class);
		((EditText) select.findViewById(R.id.input_search)).setText("湖滨");
		// Lets the search results load before row 0 is clicked; that row is property 301.
		run.settle();
		clickRow(run, (ListView) select.findViewById(R.id.property_list), 0);
		run.top(EditFollowPropertyUI_.class);
		titleButton(follow).performClick();
		run.top(BuyOrRentHouseUI_.class);

		req.findViewById(R.id.buyOrRentHouseTagsLayout).performClick();
		TabTypeUI_ tags = run.top(TabTypeUI_.class);
		tags.findViewById(R.id.historytabfl).performClick(); // 学区房
		tags.findViewById(R.id.tagfl4).performClick(); // 南北通透
		titleButton(tags).performClick();
		run.top(BuyOrRentHouseUI_.class);

		// Compares every visible text in order, so an added, missing or reordered row fails. Area
		// was never set and shows its empty value.
		assertEquals(Arrays.asList("租房需求", "清除", "租金", "2000-3000元/月", "面积", "暂无", "户型", "2房、3房", "区域",
				"东湖区-湖滨、西山区-山前", "关注的小区", "湖滨花园", "需求标签", "学区房、南北通透", "备注", "近地铁，两个月内入住"),
				run.visibleTexts());

		JsonObject server = serverRequirement(2);
		assertEquals(2000.0, server.get("priceMin").getAsDouble(), 0);
		assertEquals(3000.0, server.get("priceMax").getAsDouble(), 0);
		assertEquals("2,3", server.get("bedrooms").getAsString());
		// Ids are compared as sets because their order in the comma-separated text is not part of
		// the rule.
		assertEquals(set("11", "12"), set(server.get("cityzoneIds").getAsString().split(",")));
		assertEquals(set("101", "121"), set(server.get("propertyDistrictIds").getAsString().split(",")));
		assertEquals("301", server.get("followingPropertyIds").getAsString());
		assertEquals("学区房,南北通透", server.get("tags").getAsString());
		assertEquals("近地铁，两个月内入住", server.get("remark").getAsString());

		Requirement stored = storedRequirement(2);
		assertNotNull("requirement synced to the database", stored);
		// The local row has the server's id, so it arrived through sync rather than being a
		// separate local copy.
		assertEquals(server.get("id").getAsLong(), stored.id);
		assertEquals(3000.0, stored.priceMax, 0);
		assertEquals("2,3", stored.bedrooms);
		assertEquals(server.get("propertyDistrictIds").getAsString(), stored.propertyDistrictIds);
		assertEquals("湖滨花园", stored.followingPropertyNames);
		assertEquals("学区房,南北通透", stored.tags);
		assertEquals("近地铁，两个月内入住", stored.remark);

		req.onBackPressed(); // the profile shows the stored requirement's completeness
		ClientProfileUI_ profile = run.top(ClientProfileUI_.class);
		// The profile row shows the stored integrityDegree as a percentage.
		assertEquals("完善度" + stored.integrityDegree + "%",
				((TextView) profile.findViewById(R.id.rentIntegrityText)).getText().toString());

		profile.findViewById(R.id.rent).performClick();
		req = run.top(BuyOrRentHouseUI_.class);
		// Bound from stored doubles, the prices show as 2000.0-3000.0, not the 2000-3000 displayed
		// after typing.
		assertTrue(run.visibleTexts().contains("2000.0-3000.0元/月")); // bound from the database
		clear(run, req, "确定清空租房需求?");
		assertTrue(ShadowToast.showedToast("删除成功"));
		assertEquals(Arrays.asList("租房需求", "清除", "租金", "暂无", "面积", "暂无", "户型", "暂无", "区域", "暂无", "关注的小区",
				"暂无", "需求标签", "暂无", "备注"), run.visibleTexts());
		// Clearing keeps the row on the server with isDelete set to true; locally no live row of
		// the type remains.
		assertTrue(serverRequirement(2).get("isDelete").getAsBoolean());
		assertNull("no live requirement in the database", storedRequirement(2));
	}

	@Test
	public void buyEditorsRefuseEmptyOrReversedInputAndPaymentSaves() {
		AppRun run = AppRun.login();
		BuyOrRentHouseUI_ req = openRequirement(run, R.id.buy);

		// Resets recorded dialogs so the null check below sees only what this click opened.
		ShadowDialog.reset();
		// With nothing stored, clearing shows a toast instead of the confirmation dialog.
		titleButton(req).performClick(); // 清除 with nothing stored
		run.settle();
		assertTrue(ShadowToast.showedToast("暂无需求，无需清空！"));
		assertNull(ShadowDialog.getLatestDialog());

		req.findViewById(R.id.buyOrRentHousePriceLayout).performClick();
		PriceOrAreaUI_ price = run.top(PriceOrAreaUI_.class);
		// Empty bounds are refused.
		titleButton(price).performClick();
		assertTrue(ShadowToast.showedToast("请设置价格范围"));
		((EditText) price.findViewById(R.id.min_edit)).setText("300");
		((EditText) price.findViewById(R.id.max_edit)).setText("200");
		// Resets toasts so the next check can only pass on the toast from the reversed range 300 >
		// 200.
		ShadowToast.reset();
		titleButton(price).performClick();
		assertTrue(ShadowToast.showedToast("请设置价格范围"));
		price.onBackPressed();
		run.top(BuyOrRentHouseUI_.class);

		req.findViewById(R.id.buyOrRentHouseAreaLayout).performClick();
		PriceOrAreaUI_ area = run.top(PriceOrAreaUI_.class);
		((EditText) area.findViewById(R.id.min_edit)).setText("0");
		((EditText) area.findViewById(R.id.max_edit)).setText("0");
		titleButton(area).performClick();
		assertTrue(ShadowToast.showedToast("请设置面积范围"));
		area.onBackPressed();
		run.top(BuyOrRentHouseUI_.class);

		req.findViewById(R.id.btnFollwingProperties).performClick();
		EditFollowPropertyUI_ follow = run.top(EditFollowPropertyUI_.class);
		// Confirming without any chosen property is refused.
		titleButton(follow).performClick();
		run.settle();
		assertTrue(ShadowToast.showedToast("至少选择一个熟悉小区"));
		follow.onBackPressed();
		run.top(BuyOrRentHouseUI_.class);

		req.findViewById(R.id.buyOrRentHousePaymentLayout).performClick(); // bedrooms: none chosen, nothing saved
		titleButton(run.top(HouseTypeUI_.class)).performClick();
		run.top(BuyOrRentHouseUI_.class);
		// After all refusals, no buy requirement exists on the server or in the database.
		assertFalse(liveOnServer(1));
		assertNull(storedRequirement(1));

		req.findViewById(R.id.buyOrRentHouseExtraLayout).performClick(); // payment type, buy only
		// Item 1 is 贷款 and is stored as paymentType 1; picking it saves at once, with no confirm
		// button.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 贷款
		run.settle();
		assertTrue(run.visibleTexts().contains("贷款"));
		assertEquals(1, serverRequirement(1).get("paymentType").getAsInt());
		assertEquals(1, storedRequirement(1).paymentType);
	}

	@Test
	public void aZoneFurtherDownTheScrolledListGetsItsDistrict() {
		AppRun run = AppRun.login();
		openRequirement(run, R.id.rent).findViewById(R.id.buyOrRentHouseCityzoneLayout).performClick();
		ListView zones = (ListView) run.top(ReqCityZoneUI_.class).findViewById(R.id.list);
		// Waits for all ten zones, so the scroll has rows to move past.
		run.until(() -> zones.getCount() == 10);
		// Scrolls by one list height so that the last zone becomes a visible row.
		zones.scrollListBy(zones.getHeight());
		run.settle();
		int last = zones.getLastVisiblePosition();
		assertTrue("the zones scroll", zones.getFirstVisiblePosition() > 0);
		// Child views exist only for visible rows, so the child index is the position minus the
		// first visible position; for example, first 3 and last 9 give child 6.
		View row = zones.getChildAt(last - zones.getFirstVisiblePosition());
		assertEquals("开发区", ((TextView) row.findViewById(R.id.item_text_name)).getText().toString());
		zones.performItemClick(row, last, zones.getItemIdAtPosition(last));
		ReqDistrictUI_ districts = run.top(ReqDistrictUI_.class);
		ListView list = (ListView) districts.findViewById(R.id.list);
		run.until(() -> list.getCount() > 0);
		clickRow(run, list, 0); // 科技园
		districts.onBackPressed();
		run.top(ReqCityZoneUI_.class);
		// The same row view must show the chosen district after returning, which proves the choice
		// reached the scrolled row and not one at the top.
		assertEquals("科技园", ((TextView) row.findViewById(R.id.item_text)).getText().toString());
	}

	/** Opens the left menu (back key on the main screen), its profile entry, then the buy or rent row, cleared. */
	static BuyOrRentHouseUI_ openRequirement(AppRun run, int row) {
		MainUI_ main = run.top(MainUI_.class);
		// The back key's key-up on the main screen is what opens the left menu.
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run.settle();
		View profileEntry = main.findViewById(R.id.iv_profile);
		// The entry is shown only when the menu has opened.
		assertTrue(profileEntry.isShown());
		profileEntry.performClick();
		run.top(ClientProfileUI_.class).findViewById(row).performClick();
		BuyOrRentHouseUI_ req = run.top(BuyOrRentHouseUI_.class);
		// Type 1 belongs to the buy row and 2 to the rent row; a live row of that type is cleared
		// and the editor reopened so that it starts empty.
		if (storedRequirement(row == R.id.buy ? 1 : 2) != null) { // left by another test on the shared server
			clear(run, req, row == R.id.buy ? "确定清空买房需求?" : "确定清空租房需求?");
			req.onBackPressed();
			run.top(ClientProfileUI_.class).findViewById(row).performClick();
			req = run.top(BuyOrRentHouseUI_.class);
		}
		return req;
	}

	/** 清除, then 确定 (the dialog's first button) in the confirmation dialog. */
	static void clear(AppRun run, BuyOrRentHouseUI_ req, String question) {
		titleButton(req).performClick();
		// Throws ClassCastException if the latest dialog is not a TextButtonDialog, failing the
		// test.
		TextButtonDialog confirm = (TextButtonDialog) ShadowDialog.getLatestDialog();
		assertEquals(question, confirm.messageView.getText().toString());
		TextView ok = (TextView) confirm.findViewById(R.id.first_button);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();
		run.settle();
	}

	/** The last text button of a screen's title bar (确定 / 清除). */
	static View titleButton(Activity activity) {
		ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.container);
		// Assumes R.id.container is a ViewGroup whose last child is the button.
		return buttons.getChildAt(buttons.getChildCount() - 1);
	}

	static void clickRow(AppRun run, ListView list, int position) {
		// A ListView creates child views only after measure and layout; the fixed 480x800 size
		// produces rows, so getChildAt does not return null.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// getChildAt indexes visible children, so this works only while the list is at the top and
		// the position is visible.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		run.settle();
	}

	/** The backend replacement's requirement of the seeded client (1 buy, 2 rent), as JSON text or "null". */
	static String serverRequirementText(int type) {
		try { // by reflection: the server's Gson types come from another class loader
			Object state = AppRun.server().state();
			// String.valueOf turns a null result into the text "null".
			return String.valueOf(state.getClass().getMethod("requirement", long.class, int.class)
					.invoke(state, 2001L, type));
		} catch (ReflectiveOperationException e) {
			// Any reflection failure fails the test as an AssertionError.
			throw new AssertionError(e);
		}
	}

	static boolean liveOnServer(int type) {
		String text = serverRequirementText(type);
		// False when the server has no requirement of the type or it is marked deleted.
		return !text.equals("null") && !JsonParser.parseString(text).getAsJsonObject().get("isDelete").getAsBoolean();
	}

	static JsonObject serverRequirement(int type) {
		// If the text is "null", Gson parses it to JsonNull and getAsJsonObject throws
		// IllegalStateException.
		return JsonParser.parseString(serverRequirementText(type)).getAsJsonObject();
	}

	/** The app's live (not deleted) requirement row of the seeded client, or null. */
	static Requirement storedRequirement(int type) {
		RuntimeExceptionDao<Requirement, Long> dao = ContextDatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
				.getRuntimeExceptionDao(Requirement.class);
		// Loads every row of the client through the user_id column, then keeps the first one of
		// the type that is not deleted.
		List<Requirement> rows = dao.queryForEq("user_id", 2001L);
		for (Requirement r : rows) {
			if (r.saleRentType == type && !r.isDelete) {
				return r;
			}
		}
		return null;
	}

	static HashSet<String> set(String... items) {
		// For comparisons that ignore order; duplicates collapse into one entry.
		return new HashSet<String>(Arrays.asList(items));
	}
}
