/*
 * Shows and edits the photo-text groups of one house requirement. On start it reloads the
 * requirement by id from userService and copies houseInfo.photoTextList into the list adapter, or
 * closes with a toast if that data is missing. New pictures come from the camera or gallery
 * helpers (requests 100 and 102). Adding or editing a group goes through AddPhotoUI (request 32),
 * whose returned group replaces the entry with the same id or is appended. Viewing goes through
 * PhotoSeeUI (request 31) and reloads everything on OK. Deletion runs in the background under a
 * progress dialog and drops the group from the list on success, and back returns result 145.
 */
package com.quanonor.client.ui.requirement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.AvatarPicker;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.base.BaseTakePictureHelper;
import com.quanonor.client.ui.common.PhotoGroupAdapter;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.house.PhotoSeeUI_;
import com.quanonor.client.ui.house.PhotoShowType;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.house_photo)
public class HousePhotoUI extends BaseFragmentActivity {
	/**
	 * Shown by deletePhoto and dismissed by showMessage on both the success and failure paths.
	 */
	private ProgressDialog progressDialog;

	@ViewById(R.id.listViewProperty)
	ListView photoListView;

	@Bean
	TitleBarView titleBar;
	@Bean
	BaseTakePictureHelper cameraHelper;
	@Bean
	AvatarPicker galleryHelper;
	@Bean
	SyncManager photoService;
	@Bean
	HouseService houseService;
	@Bean
	UserService userService;
	@Bean
	PhotoGroupAdapter photoGroupAdapter;

	@Extra
	public HouseRequirement houseRequirement;

	/**
	 * Both are set in init; instance holds the most recent screen that ran it.
	 */
	public boolean initialized = false;
	public static HousePhotoUI instance;
	ArrayList<PhotoTextGroup> photoTextGroups = new ArrayList<PhotoTextGroup>();
	PicCache picCache;

	/**
	 * Reloading by id makes the list show the stored data rather than the copy passed in the
	 * extra. A missing requirement or missing houseInfo closes the screen.
	 */
	private void loadPhotos() {
		if (houseRequirement != null) {
			houseRequirement = userService.getHouseRequirement(houseRequirement.id);
		}
		if (houseRequirement == null || houseRequirement.houseInfo == null) {
			showToast("房源数据正在同步中");
			finish();
			return;
		}

		Collection<PhotoTextGroup> groups = houseRequirement.houseInfo.photoTextList;
		// The list is refilled in place, so the adapter keeps working on the same list object.
		photoTextGroups.clear();
		if (groups != null) {
			for(PhotoTextGroup photo : groups) {
				photoTextGroups.add(photo);
			}
		}
		photoGroupAdapter.setItems(photoTextGroups);
		photoListView.setAdapter(photoGroupAdapter);		
	}

	/**
	 * Request 31 matches openPhotoSee; any OK result reloads the whole list.
	 */
	@OnActivityResult(31)
	void onPhotoSeeResult(int resultCode, Intent ret) {
		if (resultCode == RESULT_OK) {
			loadPhotos();
		}
	}

	/**
	 * Request 32 is shared by openEditPhoto and openAddPhoto.
	 */
	@OnActivityResult(32)
	void onAddPhotoResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			PhotoTextGroup pg = (PhotoTextGroup) data.getExtras().get("photoTextGroup");
			// Replaces by id and keeps the position: with ids [5, 7], a returned group with id 7
			// replaces index 1, while id 9 is appended. The early return stops a replaced group
			// from also being appended.
			for(PhotoTextGroup p : photoTextGroups) {
				if (p.id == pg.id) {
					int index = photoTextGroups.indexOf(p);
					photoTextGroups.set(index, pg);
					
					photoGroupAdapter.setItems(photoTextGroups);
					photoGroupAdapter.notifyDataSetChanged();
					return;
				}				
			}
			if(photoTextGroups != null && pg != null){
				photoTextGroups.add(pg);
				photoGroupAdapter.setItems(photoTextGroups);
				photoGroupAdapter.notifyDataSetChanged();
			}
		}
	}

	@AfterViews
	void init() {
		// Set before loadPhotos, which may finish the screen when data is missing.
		instance = this;
		initialized = true;
		titleBar.setTitle("房源照片");

		loadPhotos();
	}

	@Click
	void onCameraClicked() {		
		// The helper returns the camera result through request 100 to handleResult, which feeds
		// the callback.
		cameraHelper.takePicture(new HousePhotoFileCallback(this));
	}

	@OnActivityResult(100)
	public void onCameraResult(int resultCode, Intent data) {
		cameraHelper.handleResult(resultCode, data);
	}

	@Click
	void onGalleryClicked() {
		// Gallery results come back through request 102 to the helper's handleResult.
		galleryHelper.pickPicture(new HousePhotoFileCallbackAlt(this));		
	}

	@OnActivityResult(102)
	void onGalleryResult(int resultCode, Intent data) {
		galleryHelper.handleResult(resultCode, data);
	}

	/**
	 * Opens an existing group for editing; the changed group returns through onAddPhotoResult.
	 */
	public void openEditPhoto(PhotoTextGroup photoTextGroup) {
		AddPhotoUI_.intentBuilder(getActivityContext())
		.withHouseRequirementId(houseRequirement.id)
		.withPhotoTextGroup(photoTextGroup)
		.start(32);
	}

	/**
	 * Opens a new group built from a freshly taken or picked picture; failures while starting are
	 * only logged.
	 */
	public void openAddPhoto(PicCache picCache) {
		try {
			AddPhotoUI_.intentBuilder(getActivityContext())
			.withHouseRequirementId(houseRequirement.id)
			.withPicCache(picCache)
			.start(32);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * photoIndex picks the photo within the group to show first.
	 */
	public void openPhotoSee(PhotoTextGroup photoTextGroup, int photoIndex) {
		PhotoSeeUI_.builder(getActivityContext()).withIndex(photoIndex)
		.withBrokerHouseId(houseRequirement.id)
		.withPhotoTextGroupId(photoTextGroup.id)
		.withDes(photoTextGroup.description)
		.withShowType(PhotoShowType.PHOTO_TEXT)
		.startForResult(31);
	}

	public void deletePhoto(PhotoTextGroup photoTextGroup) {
		// The dialog is shown on the calling thread before the background work starts.
		progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "删除图文组...");
		deletePhotoInBackground(photoTextGroup);
	}

	@Background
	void deletePhotoInBackground(PhotoTextGroup photoTextGroup) {
		boolean isOK = false;
		try {
			isOK = houseService.deletePhotoTextGroup(houseRequirement.id, photoTextGroup.id);
			onDeleteResult(isOK, photoTextGroup);
		} catch (Exception e) {
			e.printStackTrace();
			showMessage(e.getMessage());
		}		
	}

	@UiThread
	public void showMessage(String msg) {
		AndroidUtils.dismissDialog(progressDialog);
		showToast(msg);
	}

	@UiThread
	void onDeleteResult(boolean isOK, PhotoTextGroup photoTextGroup) {
		if (isOK) {
			showMessage("删除成功");
			// Removes by object and refreshes the adapter only after the server reported success.
			photoTextGroups.remove(photoTextGroup);
			photoGroupAdapter.notifyDataSetChanged();
		} else {
			showMessage("删除失败");
		}
	}

	@Override
	public void onBackPressed() {
		// setResult is called before super.onBackPressed finishes, so the 145 result reaches the
		// caller.
		setResult(145);
		super.onBackPressed();
	}
}
