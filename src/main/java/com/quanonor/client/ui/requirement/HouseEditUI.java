/*
 * Lets the user create or edit the basic details of a house listing for sale or rent. setupViews
 * picks the title and price labels from dealType and shows only the sale-only or rent-only
 * sections. In EDIT mode it also fills every view from requirement.houseInfo. Choices made in
 * dialogs and picker screens are kept as view tags (codes, ids, picker state objects).
 * collectChanges later reads those tags and the text inputs back into the House and sets changed
 * whenever a value differs. save() runs validateInput, then collectChanges, then an age range
 * check, and only then starts a HouseEditSaveTask on the requirement.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanonor.client.R;
import com.quanonor.client.constant.DealType;
import com.quanonor.client.constant.DecorationLevel;
import com.quanonor.client.constant.Direction;
import com.quanonor.client.constant.HouseStatus;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Property;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.MessageDialog;
import com.quanonor.client.ui.find.PropertySelect2Launcher;
import com.quanonor.client.ui.find.PropertySelect2UI_;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 房源基本信息的新建与编辑
 */
@EActivity(R.layout.ui_houseedit_initial)
public class HouseEditUI extends BaseActivity {
	/**
	 * Selects between filling the views from an existing house (EDIT) and starting blank (ADD),
	 * and decides which branch save() takes.
	 */
	@Extra
	public HouseEditMode editMode;
	/**
	 * Read without a null check by setupViews in EDIT mode; collectChanges creates a new one only
	 * when it is null.
	 */
	@Extra
	public HouseRequirement requirement;

	/**
	 * Drives priceKind, the title text and which fields validateInput requires; setupViews
	 * switches on it directly, so it must be set when the activity starts.
	 */
	@Extra
	public DealType dealType;

	 
	@Bean
	SyncManager dataService;

	/**
	 * Copied from the edited house in setupViews; collectChanges reads the life value from
	 * lifeView's text instead.
	 */
	int houseLife;// 房源使用寿命

	/**
	 * 必填字段: <br/>
	 * 小区, 户型, 面积, 装修, 朝向, 楼层, 总楼层, 房屋结构 <br/>
	 * 出售还需红本状况, 出租还需付款方式
	 */
	// 小区
	@ViewById(R.id.propertyNameView)
	TextView propertyNameView;
	// 居室
	@ViewById(R.id.roomCountView)
	TextView roomCountView;
	// 装修
	@ViewById(R.id.fitmentView)
	TextView fitmentView;
	// 朝向
	@ViewById(R.id.orientationView)
	TextView orientationView;
	// 红本
	@ViewById(R.id.certStateView)
	TextView certStateView;
	// 报价或租金
	@ViewById(R.id.priceInput)
	EditText priceInput;
	// 配套
	@ViewById(R.id.supportView)
	TextView supportView;
	// 产证时间
	@ViewById(R.id.certDateView)
	TextView certDateView;
	// 房子使用寿命
	@ViewById(R.id.lifeView)
	TextView lifeView;
	// 押付方式
	@ViewById(R.id.paymentView)
	TextView paymentView;
	/**
	 * Its tag holds the structure code 1 to 7 written by setStructure and read back by
	 * collectChanges and validateInput.
	 */
	@ViewById
	TextView structureView;
	// 面积
	@ViewById(R.id.areaInput)
	EditText areaInput;
	// 房源所在楼层
	@ViewById
	EditText floorInput;
	// 房源总楼层
	@ViewById
	EditText totalFloorInput;

	 
	// 物业管理费
	@ViewById
	EditText managementFeeInput;
	@ViewById(R.id.imageViewFloorClear)
	ImageView floorClearImage;
	@ViewById(R.id.imageViewAgeClear)
	ImageView ageClearImage;
	@ViewById(R.id.layoutSaleAge)
	LinearLayout saleAgeLayout;
	@ViewById(R.id.layoutRentPayMethod)
	LinearLayout rentPayMethodLayout;
	@ViewById
	TextView labelRent3;

	// 输入框标签，左边的
	@ViewById(R.id.labelRooms)
	TextView labelRooms;

	 
	@ViewById(R.id.labelArea)
	TextView labelArea;
	@ViewById
	TextView labelAge;
	/**
	 * Built in initDialog once injection is done, and shown with a dismiss callback from
	 * onBackPressed.
	 */
	MessageDialog confirmDialog;

	@Bean
	TitleBarView titleBar;

	int fitmentCode;
	int orientationCode;
	int certCode;
	int structureCode;
	int roomCode;
	// 押金和付款的月数
	int termCode;
	int areaCode;
	// 阳台
	int balconyCode;
	// 大厅
	@ViewById(R.id.labelHall)
	TextView labelHall;
	// 卫生间
	@ViewById(R.id.labelBathroom)
	TextView labelBathroom;
	@ViewById(R.id.labelBalcony)
	TextView labelBalcony;

	/**
	 * Assigned to this activity in setupViews; collectChanges and validateInput read self.dealType
	 * and write self.changed, so they depend on setupViews having run first.
	 */
	HouseEditUI self;
	// 价格类型: 出售为1, 出租为2
	int priceKind;
	@ViewById
	LinearLayout layoutTop;

	// 价格标签
	@ViewById
	TextView labelPrice;
	@ViewById
	LinearLayout layoutRent;

	@ViewById
	LinearLayout layoutSale;
	@ViewById
	ImageView arrowView;
	@ViewById
	ImageView arrowViewAlt;
	@ViewById
	LinearLayout layoutOptionA;
	@ViewById
	LinearLayout layoutOptionB;
	/**
	 * save() replaces this only when AndroidUtils.isTaskFinished returns true for the current
	 * value, so a save still in progress is not started twice.
	 */
	HouseEditSaveTask saveTask;

	/**
	 * Cleared each time onRoomCountClick builds its dialog chain.
	 */
	String pendingText = "";
	@Extra
	int initialCount = 0;

	/**
	 * collectChanges only ever sets this to true and returns it, so once a change is seen it stays
	 * true across later calls.
	 */
	public boolean changed = false;

	@AfterInject
	void initDialog() {
		confirmDialog = new MessageDialog(getActivity());
	}

	/**
	 * Returns the picker state stored as roomCountView's tag, or a fresh HouseEditPickerState when
	 * no rooms were chosen yet, so callers never get null.
	 */
	private HouseEditPickerState getPickerState() {
		HouseEditPickerState value = new HouseEditPickerState(this);
		Object val = roomCountView.getTag();
		if (val != null) {
			value = ((HouseEditPickerState) val);
		}
		return value;
	}

	/**
	 * Same pattern as getPickerState but for the deposit and payment choice stored on
	 * paymentView's tag.
	 */
	private HouseEditChoiceState getChoiceState() {
		HouseEditChoiceState value = new HouseEditChoiceState(this);
		Object val = paymentView.getTag();
		if (val != null) {
			value = ((HouseEditChoiceState) val);
		}
		return value;
	}

	/**
	 * The text shows the DecorationLevel name, while the tag keeps the numeric code that
	 * collectChanges and validateInput read back.
	 */
	void setFitment(int code) {
		String v = DecorationLevel.getDecorationName(code);
		fitmentView.setText(v);
		fitmentView.setTag(code);
	}

	/**
	 * Values of 0 or below leave the matching field untouched, so it keeps whatever it showed
	 * before.
	 */
	void setFloors(int floor, int totalFloor) {
		if (floor > 0) {
			floorInput.setText("" + floor);
		}
		if (totalFloor > 0) {
			totalFloorInput.setText("" + totalFloor);
		}
	}

	/**
	 * For arguments 3, 2, 1, 1 the text becomes "3房2厅1卫1阳台". The state maps secondChoice to
	 * bedrooms, firstChoice to living rooms, thirdChoice to bathrooms and fourthChoice to
	 * balconies, and collectChanges reads them back with the same mapping.
	 */
	void setRoomCounts(int bedRooms, int livingRooms, int bathrooms, int balcony) {
		String v = String.format("%1$d房%2$d厅%3$d卫%4$d阳台", bedRooms,
				livingRooms, bathrooms, balcony);
		roomCountView.setText(v);

		HouseEditPickerState ps = new HouseEditPickerState(this);
		ps.fourthChoice = balcony;
		ps.thirdChoice = bathrooms;
		ps.firstChoice = livingRooms;
		ps.secondChoice = bedRooms;
		roomCountView.setTag(ps);
	}

	/**
	 * Request code 1000 matches startForResult in onSelectProperty; a missing propertyId becomes
	 * -1, which validateInput treats as no property chosen.
	 */
	@OnActivityResult(1000)
	void onPropertyResult(int result, Intent data) {
		if (result == Activity.RESULT_OK) {
			Bundle b = data.getExtras();
			String name = b.getString("propertyName");
			long id = data.getLongExtra("propertyId", -1);

			setProperty(id, name);
		}
	}

	/**
	 * The id goes into the tag because collectChanges and validateInput read the property id from
	 * there, not from the shown name.
	 */
	void setProperty(long id, String name) {
		propertyNameView.setText(name);
		propertyNameView.setTag(id);
	}

	@Override
	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@AfterViews
	void setupViews() {
		// Defaults to the sale wording, so any deal type other than RENT keeps it.
		String action = "出售";
		switch (dealType) {
		case SALE:
			action = "出售";
			break;
		case RENT:
			action = "出租";
			break;
		}
		String titTxt = "";

		if (this.editMode == HouseEditMode.ADD) {
			titTxt = "新建" + action + "房源";
		} else if (this.editMode == HouseEditMode.EDIT) {
			titTxt = "基本信息";
		}

		titleBar.setTitle(titTxt);
		titleBar.addTextButton("保存", new HouseEditMoreClickListener(this));

		areaInput.setOnFocusChangeListener(new HouseEditAreaFocusListener(this));
		priceInput.setOnFocusChangeListener(new HouseEditRentFocusListener(this));
		managementFeeInput.setOnFocusChangeListener(new HouseEditFeeFocusListener(this));
		ageInput.setOnFocusChangeListener(new HouseEditYearFocusListener(this));
		// Each label gets its characters at positions 1 and 2 colored by the loop below.
		List<TextView> tvList = new ArrayList<TextView>();
		tvList.add(labelRooms);
		tvList.add(labelPrice);
		tvList.add(labelHall);
		tvList.add(labelBathroom);
		tvList.add(labelBalcony);
		tvList.add(labelArea);
		tvList.add(labelAge);

		int size = tvList.size();
		for (int i = 0; i < size; i++) {
			TextView tv = tvList.get(i);
			CharSequence oldcs = tv.getText();
			SpannableString span = new SpannableString(oldcs);
			// Colors characters 1 and 2 of each label, the required-field marker. A label shorter
			// than 3 characters makes setSpan throw. 0xFFFF0000 is opaque red, with a full alpha
			// byte.
			span.setSpan(new ForegroundColorSpan(0xFFFF0000), 1, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(span);
		}
		self = (HouseEditUI) getActivity();

		// Sale gives 1 and rent gives 2; any other deal type leaves priceKind at 0, and then
		// collectChanges applies neither its sale nor its rent branch.
		switch (self.dealType) {
		case SALE:
			priceKind = 1;
			break;
		case RENT:
			priceKind = 2;
			break;
		}
		// Rent mode swaps the visible sections. Replacing labelPrice's text drops the span applied
		// in the loop above, so the red marker is applied again after setText.
		if (priceKind == 2) {
			labelPrice.setText("租租金金：");
			priceInput.setHint("(元/月)，整数");
			layoutRent.setVisibility(View.VISIBLE);
			// 出租相关的视图
			layoutOptionB.setVisibility(View.VISIBLE);

			// 隐藏出售相关的视图
			layoutSale.setVisibility(View.GONE);
			arrowView.setVisibility(View.GONE);
			arrowViewAlt.setVisibility(View.GONE);
			layoutOptionA.setVisibility(View.GONE);
			CharSequence oldcs = labelPrice.getText();
			SpannableString span = new SpannableString(oldcs);
			span.setSpan(new ForegroundColorSpan(0xFFFF0000), 1, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			labelPrice.setText(span);
		}

		switch (self.editMode) {
		case ADD:
			break;
		case EDIT:

			// EDIT mode dereferences houseInfo and its property, so both must be present in the
			// passed requirement.
			House h = self.requirement.houseInfo;
			Property p = h.property;
			setProperty(p.id, p.name);
			setRoomCounts(h.bedroom, h.liveroom, h.washroom, h.balcony);
			// A stored 90.0 shows as "90.0平米"; collectChanges and validateInput strip the "平米"
			// suffix before parsing.
			double Area = h.constructionArea;
			if (Area > 0) {
				String value = String.valueOf(Area);
				areaInput.setText(value + "平米");
			}
			setFitment(h.fitment);
			// 朝向
			setOrientation(h.orientation);
			// 层
			int floor = h.floor;
			int totalFloor = h.totalFloor;
			// Floors are shown only when both values are non-zero.
			if (floor != 0 && totalFloor != 0) {
				setFloors(floor, totalFloor);
			}
			// 证件状态certstate
			setCertState(h.certState);
			// 房屋结构
			int st = h.structure;
			// A structure of 0 or below falls back to code 1 (平层).
			if (st > 0) {
				setStructure(h.structure);
			} else {
				setStructure(1);
			}
			setStructure(h.structure);
			// 备注
			String remark = h.description;

			// 配套
			String support = h.houseSupport;
			if (support != null) {
				setSupport(support);
			}
			// 房屋总价
			double housetotalprice = h.saleTotalPrice;
			// The sale total goes in with a "万元" suffix. In rent mode the same input is
			// overwritten below when a rent above 0 exists.
			if (housetotalprice > 0) {
				String value = String.valueOf(housetotalprice);
				priceInput.setText(value + "万元");
			}
			double pmanagementFee = h.propertyManagementFee;
			if (pmanagementFee > 0) {
				String value = String.valueOf(pmanagementFee);
				managementFeeInput.setText(value + "元/月.平");
			}
			// 产证办理时间
			String certRegDate = h.certRegDate;
			// Skipped for null or empty so the view's tag stays null and collectChanges does not
			// overwrite the stored date.
			if (certRegDate != null && !certRegDate.equals("")) {
				setCertDate(certRegDate);
			}
			// 房屋年代
			int houseage = h.age;
			if (houseage > 0) {
				String value = String.valueOf(houseage);
				ageInput.setText(value + "年");
			}
			// =============================房屋使用寿命=================
			int houselife = h.houseLife;
			houseLife = houselife;
			// Values of 0 or below leave lifeView blank.
			if (houselife > 0) {
				lifeView.setText(houselife + "年");
			}
			if (priceKind == 2) {
				// 房源  租价
				if (h.rentTotalPrice > 0) {
					String value = String.valueOf(h.rentTotalPrice);
					priceInput.setText(value + "元/月");
				}
				// 押付
				int rpm = h.rentPaymentMortgage;
				int rp = h.rentPaymentPay;
				// The deposit and payment text is shown only when the payment month count is above
				// 0.
				if (rp > 0) {
					setRentPayment(rpm, rp);
				}
			}
		}
	}

	/**
	 * Direction.indexOfCode turns the code into a position in Direction.DIRECTIONS, and the tag
	 * takes the code of that entry rather than the argument itself.
	 */
	void setOrientation(int code) {
		int idx = Direction.indexOfCode(code);
		orientationView.setText(Direction.DIRECTIONS[idx].label);
		orientationView.setTag(Direction.DIRECTIONS[idx].code);
	}

	/**
	 * Arguments 2 and 1 show "押2付1". firstChoice holds the deposit months and secondChoice the
	 * payment months, which collectChanges copies back in that order.
	 */
	void setRentPayment(int mortgage, int pay) {
		String value = "押" + mortgage + "付" + pay;
		paymentView.setText(value);

		HouseEditChoiceState choice = new HouseEditChoiceState(this);
		choice.firstChoice = mortgage;
		choice.secondChoice = pay;
		paymentView.setTag(choice);
	}

	// 配套
	@OnActivityResult(10010)
	void onSupportResult(int result, Intent data) {
		if (result == Activity.RESULT_OK) {
			logInfo("onResultEditPM收到反馈结果");
			Bundle b = data.getExtras();
			String names = b.getString("names");

			setSupport(names);
		}
	}

	void setSupport(String names) {
		supportView.setText(names);
		supportView.setTag(names);
	}

	@Click(R.id.onSelectProperty)
	void onSelectProperty() {
		// Opens the property picker for a result under code 1000, handled by onPropertyResult.
		PropertySelect2Launcher builder = PropertySelect2UI_
				.intentBuilder(getActivity());
		builder.setFollowProperty(true);
		builder.startForResult(1000);
	}

	/**
	 * The text shows the HouseStatus name and the tag keeps the code checked by validateInput in
	 * sale mode.
	 */
	void setCertState(int code) {
		String cname = HouseStatus.getStatusName(code);
		certStateView.setText(cname);
		certStateView.setTag(code);
	}

	@Click
	void onRoomCountClick() {
		// Four chained dialogs: rooms, halls, bathrooms and balconies. Each listener is given the
		// builder of the next step, and only the first dialog is shown here. builder1 to builder3
		// are configured after the first show(), which works because a selection callback can only
		// arrive later on the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.getActivity());
		AlertDialog.Builder builder1 = new AlertDialog.Builder(
				this.getActivity());
		AlertDialog.Builder builder2 = new AlertDialog.Builder(
				this.getActivity());
		AlertDialog.Builder builder3 = new AlertDialog.Builder(
				this.getActivity());
		CharSequence[] array = { "1房", "2房", "3房", "4房", "5房..." };

		builder.setTitle("房间");
		builder.setSingleChoiceItems(array, -1, new HouseEditFirstOptionListener(this,
				 builder1));
		builder.show();

		CharSequence[] bedrooms = { "0厅", "1厅", "2厅", "3厅", "4厅..." };
		builder1.setTitle("大厅");
		builder1.setSingleChoiceItems(bedrooms, -1, new HouseEditSecondOptionListener(this,
				 builder2));

		CharSequence[] lrooms = { "0卫", "1卫", "2卫", "3卫", "4卫..." };
		builder2.setTitle("卫生间");
		builder2.setSingleChoiceItems(lrooms, -1, new HouseEditThirdOptionListener(this,
				 builder3));

		CharSequence[] colors2 = { "0阳台", "1阳台", "2阳台", "3阳台", "4阳台..." };

		builder3.setTitle("阳台");
		builder3.setSingleChoiceItems(colors2, -1, new HouseEditRentTypeListener(this));
		pendingText = "";

	}

	/**
	 * Codes 2 to 7 have names in the same order as the list in onStructureClick, taken as position
	 * plus one. Any other code, including 0 or a negative one, becomes 1 (平层), both in the text
	 * and in the tag.
	 */
	void setStructure(int code) {
		String sv = "";

		if (code == 2) {
			sv = "复式";
		} else if (code == 3) {
			sv = "联排别墅";
		} else if (code == 4) {
			sv = "双拼别墅";
		} else if (code == 5) {
			sv = "独栋别墅";
		} else if (code == 6) {
			sv = "跃式";
		} else if (code == 7) {
			sv = "错层";
		} else {
			sv = "平层";
			code = 1;
		}

		structureView.setTag(code);
		structureView.setText(sv);
	}

	/**
	 * The tag keeps the bare date string that collectChanges compares with certRegDate, while the
	 * shown text adds "年".
	 */
	void setCertDate(String date) {
		try {

			certDateView.setTag(date);
			certDateView.setText(date + "年");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 装修情况
	@Click
	void onFitmentClick() {
		CharSequence[] array = { "毛坯", "普通装修", "精装修", "豪华装修", "其他" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		builder.setTitle("装修情况");
		builder.setSingleChoiceItems(array, -1, new HouseEditFirstChoiceListener(this));
		builder.show();
	}

	/**
	 * Posts the toast to the UI thread, so it can be called from code that is not running on it.
	 */
	@UiThread
	void showErrorToast(String msg) {
		showToast(msg);
	}

	// 朝向
	@Click
	void onOrientationClick() {
		CharSequence[] array = { "东", "西", "南", "北", "东南 ", "东北", "西南", "西北",
				"南北", "东西" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.getActivity());
		builder.setTitle("选择朝向");
		builder.setSingleChoiceItems(array, -1, new HouseEditSecondChoiceListener(
				this));
		builder.show();
	}

	// 证件状态
	@Click
	void onCertClick() {
		CharSequence[] colors = { "红本在手", "红本抵押中" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.getActivity());

		builder.setTitle("红本状况");
		builder.setSingleChoiceItems(colors, -1, new HouseEditThirdChoiceListener(
				this));
		builder.show();
	}

	@Click
	void onStructureClick() {
		CharSequence[] colors2 = { "平层", "复式", "联排别墅", "双拼别墅", "独栋别墅", "跃式",
				"错层" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.getActivity());
		builder.setTitle("房屋结构");
		builder.setSingleChoiceItems(colors2, -1, new HouseEditFourthChoiceListener(
				this));
		builder.show();
	}

	@Click
	void onDepositClick() {
		// Two chained dialogs: the deposit months 1 to 6 are picked first, then the payment months
		// 1 to 6 in builder1, which the first listener receives.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this.getActivity());
		// 押和付
		CharSequence[] array = { "押1", "押2", "押3", "押4", "押5", "押6" };
		builder.setTitle("押金方式");
		builder.setSingleChoiceItems(array, -1, new HouseEditTermListener(this,builder1));
		builder.show();
		CharSequence[] array1 = { "付1", "付2", "付3", "付4", "付5", "付6" };
		builder1.setTitle("付款方式");
		builder1.setSingleChoiceItems(array1, -1, new HouseEditAreaPickListener(this));

	}

	@Click
	void onCertYearClick() {
		// Lists every year from 1980 through the current year inclusive, so the array has
		// currentYear - 1980 + 1 entries; a current year 45 years after 1980 gives 46 entries. The
		// listener gets the same array to turn the picked position back into text.
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);

		// 1980 到今年
		int startYear = 1980;
		int tempYear = currentYear - startYear + 1;

		final String array[] = new String[tempYear];
		int cnt = 0;
		for (int i = startYear; i <= currentYear; i++) {
			String item = i + "年";
			array[cnt] = item;
			cnt++;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		builder.setTitle("产证时间");
		builder.setSingleChoiceItems(array, -1, new HouseEditYearSelectListener(this,
				array));
		builder.show();

	}

	@Click
	void onSupportClick() {
		// The previously chosen names are passed as the starting configuration, so the support
		// screen can show them already checked.
		String checked = (String) supportView.getTag();
		HouseSopportUIBuilder intentBuilder = HouseSopportUI_
				.create(getActivity());
		intentBuilder.putConfig(checked);
		intentBuilder.start(10010);

	}

	/**
	 * Order matters: validateInput reads the raw views, collectChanges writes them into the house,
	 * and the age check then runs on the collected value. An age of -1 (empty) or 0 to 70 passes;
	 * 75 is rejected, and so is any negative age other than -1.
	 */
	void save() {
		boolean canSave = validateInput();
		if (canSave) {
			collectChanges();

			if (requirement.houseInfo.age == -1 || requirement.houseInfo.age >= 0) {
				if (requirement.houseInfo.age > 70) {
					showToast("房龄填写不正确");
					return;
				}
			} else {
				showToast("房龄填写不正确");
				return;
			}

			switch (this.editMode) {
			case ADD:
				if (AndroidUtils.isTaskFinished(saveTask)) {
					saveTask = new HouseEditSaveTask(this);
					// A new listing gets its deal type, status 0, the not-deleted flag and a
					// creation time in epoch milliseconds. A dealType value of 1 marks it as for
					// sale and any other value marks it as for rent.
					requirement.houseInfo.type = dealType.value;
					requirement.houseInfo.status = 0;
					requirement.isDelete = false;
					if (dealType.value == 1) {
						requirement.houseInfo.isRent = false;
						requirement.houseInfo.isSale = true;
					} else {
						requirement.houseInfo.isRent = true;
						requirement.houseInfo.isSale = false;
					}
					requirement.creationDate = new Date().getTime();

					saveTask.execute(requirement);
				}

				break;
			case EDIT:
				if (AndroidUtils.isTaskFinished(saveTask)) {
					saveTask = new HouseEditSaveTask(this);
					// Editing only refreshes the type before saving the already collected
					// requirement.
					requirement.houseInfo.type = dealType.value;
					saveTask.execute(requirement);
				}
				break;
			}
		}

	}

	// 收集界面输入，返回是否有改动
	public boolean collectChanges() {
		logInfo("获取小区");
		// -1 when no property tag was set.
		long currentProperyId = NumberUtils.toLong(propertyNameView.getTag(), -1);
		House h = null;
		if (requirement == null) {
			requirement = new HouseRequirement();
			requirement.houseInfo = new House();
		}
		h = requirement.houseInfo;

		// When a property exists, propertyId is first synced from property.id so the comparison
		// below sees the current value.
		if (h.property == null) {
			h.property = new Property();
		} else
			h.propertyId = h.property.id;

		// Only a positive id that differs replaces the house's property id and name.
		if (currentProperyId > 0 && h.propertyId != currentProperyId) {
			self.changed = true;
			h.propertyId = currentProperyId;
			h.property.id = currentProperyId;

			String pname = propertyNameView.getText().toString().trim();
			if (pname != null) {
				h.property.name = pname;
			}

		}

		// For each of the four counts, a picked value of exactly 1 is written without setting
		// changed; any other value sets changed when it differs from the stored count.
		HouseEditPickerState ps = getPickerState();
		if (ps.secondChoice != 1) {
			int origin = h.bedroom;
			if (ps.secondChoice != origin) {
				self.changed = true;
			}
		}
		h.bedroom = ps.secondChoice;

		if (ps.firstChoice != 1) {
			int origin = h.liveroom;
			if (ps.firstChoice != origin) {
				self.changed = true;
			}
		}
		h.liveroom = ps.firstChoice;

		if (ps.thirdChoice != 1) {
			int origin = h.washroom;
			if (ps.thirdChoice != origin) {
				self.changed = true;
			}
		}
		h.washroom = ps.thirdChoice;

		if (ps.fourthChoice != 1) {
			int origin = h.balcony;
			if (ps.fourthChoice != origin) {
				self.changed = true;
			}
		}
		h.balcony = ps.fourthChoice;

		// An empty or unparsable area gives 0.0. When it differs from the stored area, the area
		// becomes -1 unless it is positive. For example, clearing the field on an 80 m² house
		// stores -1.
		String areaText = areaInput.getText().toString().trim();
		String astr = areaText.replaceFirst("平米", "");
		double newConstructionArea = NumberUtils.toDouble(astr, 0.0);
		if (newConstructionArea != h.constructionArea) {
			self.changed = true;
			if (newConstructionArea > 0) {
				h.constructionArea = newConstructionArea;
			} else {
				h.constructionArea = -1;
			}
		}
		String str = priceInput.getText().toString().trim();
		double newTotalPrice;
		// Sale prices are parsed as decimals in 万元; rent is parsed as an integer per month, and
		// both store -1 when not positive.
		if (priceKind == 1) {
			str = str.replaceFirst("万元", "");
			newTotalPrice = NumberUtils.toDouble(str, 0.0);
			if (newTotalPrice != h.saleTotalPrice) {
				self.changed = true;
				if (newTotalPrice > 0) {
					h.saleTotalPrice = newTotalPrice;
				} else {
					h.saleTotalPrice = -1;
				}
			}
		} else if (priceKind == 2) {
			str = str.replaceFirst("元/月", "");
			int rent = NumberUtils.toInt(str, 0);
			if (rent != h.rentTotalPrice) {
				self.changed = true;
				if (rent > 0) {
					h.rentTotalPrice = rent;
				} else {
					h.rentTotalPrice = -1;
				}
			}

		}

		// A missing tag counts as code 1, and codes of 1 or below are written without setting
		// changed; orientation and structure below follow the same rule.
		int fcode = NumberUtils.toInt(fitmentView.getTag(), 1);
		if (fcode > 1) {
			int origin = h.fitment;
			if (origin != fcode) {
				self.changed = true;
			}
		}
		h.fitment = fcode;

		int orientation = NumberUtils.toInt(orientationView.getTag(), 1);
		if (orientation > 1) {
			int origin = h.orientation;
			if (orientation != origin) {
				self.changed = true;
			}
		}
		h.orientation = orientation;

		String flt = floorInput.getText().toString().trim();
		String ftl = totalFloorInput.getText().toString().trim();

		// Empty or unparsable floors become -1, and any difference is written and marks a change.
		int floor = NumberUtils.toInt(flt, -1);
		int totalFloor = NumberUtils.toInt(ftl, -1);

		if (h.floor != floor) {
			self.changed = true;
			h.floor = floor;
		}

		if (h.totalFloor != totalFloor) {
			self.changed = true;
			h.totalFloor = totalFloor;
		}

		int structure = NumberUtils.toInt(structureView.getTag(), 1);
		if (structure != 1) {
			int origin = h.structure;
			if (origin != structure) {
				self.changed = true;
			}
		}
		h.structure = structure;

		int saleOriginCert = 0;
		// Sale mode collects the cert state; rent mode instead collects deposit, payment and
		// support.
		if (priceKind == 1) {
			int certState = NumberUtils.toInt(certStateView.getTag(), 1);
			if (certState != 1) {
				saleOriginCert = h.certState;
				if (saleOriginCert != certState) {
					self.changed = true;
				}
			}
			h.certState = certState;
		} else if (priceKind == 2) {
			HouseEditChoiceState choice = getChoiceState();
			if (choice != null) {
				int mortgage = h.rentPaymentMortgage;
				if (mortgage != choice.firstChoice) {
					self.changed = true;
					h.rentPaymentMortgage = choice.firstChoice;
				}
			}
			if (choice != null) {
				int pay = h.rentPaymentPay;
				if (pay != choice.secondChoice) {
					self.changed = true;
					h.rentPaymentPay = choice.secondChoice;
				}
			}
			String support = (String) supportView.getTag();
			if (h.houseSupport != support) {
				self.changed = true;
				h.houseSupport = support;
			}
		}

		// The "元/月.平" suffix is stripped before parsing; a parse failure leaves 0.0, which is
		// stored as -1 if it differs.
		double pManagementFee = 0.0;
		try {
			String pf = managementFeeInput.getText().toString().trim();
			if (pf != null && !pf.equals("")) {
				pf = pf.replace("元/月.平", "");
				pManagementFee = Double.parseDouble(pf);
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (h.propertyManagementFee != pManagementFee) {
			self.changed = true;
			if (pManagementFee > 0) {
				h.propertyManagementFee = pManagementFee;
			} else {
				h.propertyManagementFee = -1;
			}
		}
		// A null tag, meaning no date was picked or loaded, leaves the stored date alone.
		String certDate = (String) certDateView.getTag();
		if (certDate != null && !certDate.equals(h.certRegDate)) {

			h.certRegDate = certDate;
			self.changed = true;
		}
		// The "年" suffix is stripped; a result of 0 or below is stored as -1 when it differs, and
		// save() relies on that -1.
		String AGE = ageInput.getText().toString().trim();
		int age = 0;
		age = NumberUtils.toInt(AGE.replace("年", ""));
		if (h.age != age) {
			self.changed = true;
			if (age > 0) {
				h.age = age;
			} else {
				h.age = -1;
			}
		}

		// House life comes from lifeView's text, with "年" removed, rather than from the houseLife
		// field.
		String str0 = lifeView.getText().toString().replace("年", "").trim();

		if (NumberUtils.toInt(str0) != h.houseLife) {
			int houselife = NumberUtils.toInt(str0);
			self.changed = true;
			if (houselife > 0) {
				h.houseLife = houselife;
			} else {
				h.houseLife = -1;
			}
		}
		requirement.houseInfo = h;

		return self.changed;
	}

	/**
	 * Checks run in a fixed order, and each failure shows a toast and returns false at once, so
	 * the first failing field decides the message. The one exception is floor above total floor,
	 * which sets valid to false and falls through to the end.
	 */
	public boolean validateInput() {
		boolean valid = true;
		Object ptag = propertyNameView.getTag();
		long pid = NumberUtils.toLong(ptag, -1);
		if (pid == -1) {
			showErrorToast("小区必填");
			return false;
		}
		String areaText = areaInput.getText().toString().trim();
		String areaStr = areaText.replaceFirst("平米", "");
		// 2.检测面积的长度
		int area = areaText.indexOf(".");
		boolean isPass;
		if (area != -1) {
			// 包括小数点
			if (area > 7) {
				showErrorToast("房源面积超过了最大输入数,请重新输入!");
				return false;
			}
		} else {
			// 不包括小数点
			if (areaText.indexOf("平米") != -1) {
				// areaText 包括平米的字母
				if (areaStr.length() > 7) {
					showErrorToast("房源面积超过了最大输入数,请重新输入!");
					return false;
				}
			} else {
				// 不包括平米字母
				if (areaText.length() > 7) {
					showErrorToast("房源面积超过了最大输入数,请重新输入!");
					return false;
				}
			}
		}
		// At most 2 decimal places are accepted in the area, after the suffix is removed.
		isPass = NumberUtils.isDecimalWithinScale(areaStr, 2);
		if (!isPass) {
			showErrorToast("面积的小数位数不能超过2位");
			return false;
		}
		// 3.检测售价或租金的长度是否超过7位数
		String priceValue = priceInput.getText().toString().trim();

		// The same 7-digit limit applies to the price. For rent the "元/月" suffix is removed before
		// measuring; otherwise "万元" is removed.
		int price = priceValue.indexOf(".");
		// 包括小数
		if (price != -1) {
			if (price > 7 && priceKind == 2) {
				showToast("房源租金超过了最大输入数,请重新输入！");
				return false;
			}
			if (price > 7) {
				showToast("房源报价超过了最大输入数,请重新输入！");
				return false;
			}
		} else {
			if ((priceValue.length() > 7) && priceKind == 2) {
				String ppstr = priceValue.replaceFirst("元/月", "");
				if (ppstr.length() > 7) {
					showToast("房源租金超过了最大输入数,请重新输入！");
					return false;
				}
			} else {
				if ((priceValue.length() > 7)) {
					String ppstr = priceValue.replaceFirst("万元", "");
					if (ppstr.length() > 7) {
						showToast("房源报价超过了最大输入数,请重新输入！");
						return false;
					}
				}
			}

		}

		String pvalue = "";
		if (self.dealType == DealType.SALE) {
			pvalue = priceValue.replaceFirst("万元", "");
		} else if (self.dealType == DealType.RENT) {
			pvalue = priceValue.replaceFirst("元/月", "");
		}

		if (self.dealType == DealType.SALE) {
			isPass = NumberUtils.isDecimalWithinScale(pvalue, 2);
			if (!isPass) {
				showErrorToast("报价的小数位数不能超过2位");
				return false;
			}
		} else if (self.dealType == DealType.RENT) {
			// Rent allows 0 decimal places, so "1500.5" fails while "1500" passes.
			isPass = NumberUtils.isDecimalWithinScale(pvalue, 0);
			if (!isPass) {
				showErrorToast("租金必须为整数");
				return false;
			}
		}
		// A missing room tag means the room dialogs were never completed; bedrooms (secondChoice)
		// must be at least 1.
		Object roomTag = roomCountView.getTag();
		if (roomTag == null) {
			showErrorToast("户型必填");
			return false;
		}
		HouseEditPickerState ps = (HouseEditPickerState) roomTag;
		if (ps.secondChoice <= 0) {
			showErrorToast("房的数量必须大于0");
			return false;
		}
		// An empty area and an area that fails to parse or is not positive get different messages,
		// but both fail.
		double fArea = NumberUtils.toDouble(areaStr, -1.0);
		if (fArea <= 0) {
			if (areaStr.length() > 0)
				showErrorToast("请填写正确的房源面积");
			else {
				showErrorToast("面积必填");
			}
			return false;
		}

		String flt = floorInput.getText().toString().trim();
		String ftl = totalFloorInput.getText().toString().trim();

		int floor = 0, totalFloor = -1;
		if (flt != null && !flt.equals(""))
			floor = Integer.parseInt(flt);
		if (ftl != null && !ftl.equals(""))
			totalFloor = Integer.parseInt(ftl);

		double nPrice = -1.0;
		nPrice = NumberUtils.toDouble(pvalue, -1.0);
		// An empty price passes; a non-empty price that fails to parse (default -1) or is negative
		// is rejected.
		if (nPrice < 0 && pvalue.length() > 0) {
			if (self.dealType == DealType.SALE) {
				showErrorToast("请填写正确的房源报价");
			} else if (self.dealType == DealType.RENT) {
				showErrorToast("请填写正确的房源租金");
			}

			return false;
		}
		int fitmentCode = -1;
		int orientationCode;
		int certCode = -1;
		int structureCode;

		// The fitment and orientation tags are set only by their setters or dialogs, so a missing
		// tag gives -1 and counts as not filled.
		fitmentCode = NumberUtils.toInt(fitmentView.getTag(), -1);
		if (fitmentCode < 0) {
			showErrorToast("装修必填");
			return false;
		}

		orientationCode = NumberUtils.toInt(orientationView.getTag(), -1);
		if (orientationCode < 0) {
			showErrorToast("朝向必填");
			return false;
		}

		if (flt != null && !flt.equals("")) {
			floor = Integer.parseInt(flt);
			if (floor <= 0) {
				showErrorToast("楼层必填");
				return false;
			}
		} else {
			showErrorToast("楼层必填");
			return false;
		}
		if (ftl != null && !ftl.equals("")) {
			totalFloor = Integer.parseInt(ftl);
			if (totalFloor <= 0) {
				showErrorToast("总楼层必填");
				return false;
			}
		} else {
			showErrorToast("总楼层必填");
			return false;
		}

		// The cert state is required only for sale listings.
		if (dealType == DealType.SALE) {
			certCode = NumberUtils.toInt(certStateView.getTag(), -1);
			if (certCode <= 0) {
				showErrorToast("红本必填");
				return false;
			}
		}

		structureCode = NumberUtils.toInt(structureView.getTag(), -1);
		if (structureCode <= 0) {
			showErrorToast("房屋结构必填");
			return false;
		}

		// Rent listings need a non-empty deposit and payment text.
		if (self.dealType == DealType.RENT) {
			String payment = paymentView.getText().toString().trim();
			if (payment == null || payment.equals("")) {
				showErrorToast("付款方式必填");
				return false;
			}
		}

		// Total floor must be at least floor. Only when that holds is the management fee checked
		// against 10000; an unparsable fee is ignored here.
		if (floor > totalFloor) {
			showErrorToast("总楼层必需大于或等于所属楼层");
			valid = false;
		} else {
			// 物业费
			String pftext = managementFeeInput.getText().toString().trim();
			if (pftext != null && !pftext.equals("")) {
				try {
					double fee = Double.parseDouble(pftext.replace("元/月.平", ""));
					if (fee > 10000) {
						showToast("物业费不能超过10000！");
						return false;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}

		return valid;
	}

	@Override
	public void onBackPressed() {
		confirmDialog
				.setListener(new HouseEditDismissCallback(this));
		confirmDialog.show();

	}
	/**
	 * Injected like the other views, and read by setupViews, collectChanges and validateInput.
	 */
	@ViewById(R.id.ageInput)
	EditText ageInput;
}
