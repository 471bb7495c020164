/*
 * Screen for creating or editing the photo-text group of a house requirement. initViews either
 * shows an existing group's description or starts an empty group with id 0, appends any pictures
 * passed in as extras, and binds the group's pic list to the grid. The camera and picker helpers
 * add pictures, up to 8. Saving runs in the background: uploadPics uploads local pictures and
 * builds a comma-separated guid list, then the service stores the group. onSaveFinished, running
 * on the UI thread, either returns the group as the result or reports failure.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.ui.base.AvatarPicker;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.base.TakePictureHelper;
import com.quanonor.client.ui.common.PresenterBase;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.MessageDialog;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.GuidUtil;
import com.quanonor.client.util.PhotoFileUtil;

import java.io.File;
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
import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 新建/编辑需求图文组
 *
 */
@EActivity(R.layout.requirement_add_photo)
public class AddPhotoUI extends BaseActivity {

    @ViewById
    EditText descriptionEdit;
    @ViewById
    GridView gridView;
    @Bean
    HouseService requirementService;
    @Bean
    SyncManager picUploader;
    @Bean
    PresenterBase picAdapter;
    @Extra
    PhotoTextGroup photoTextGroup;
    @Extra
    PicCache picCache;
    @Extra
    ArrayList<PicCache> picCacheList;
    ProgressDialog progressDialog;
    /**
     * Set by removePic and addCurrentPic; onBackPressed uses it to decide whether to ask before
     * leaving.
     */
    boolean changed = false;
    @Extra
    long houseRequirementId;
    @Bean
    TakePictureHelper photoPicker;
    @Bean
    AvatarPicker cameraHelper;
    @Bean
    TitleBarView titleBar;
    User user;
    /**
     * addCurrentPic appends whatever this field holds at the time it is called.
     */
    PicCache currentPic;
    /**
     * Static reference to the most recent screen, set each time initViews runs.
     */
    public static AddPhotoUI instance;

    @AfterViews
    void initViews() {
        instance = this;
        user = requirementService.getCurrentUser();
        // An incoming group is kept only if it has a pic list. Otherwise a new empty group with id
        // 0 replaces it, so pics is never null after this point.
        if (photoTextGroup != null && photoTextGroup.pics != null) {
            if (photoTextGroup != null) {
                descriptionEdit.setText(photoTextGroup.description);
            }
        } else {
            photoTextGroup = new PhotoTextGroup();
            photoTextGroup.id = 0;
            photoTextGroup.pics = new ArrayList<Pic>();
        }
        descriptionEdit.addTextChangedListener(textWatcher);
        titleBar.setTitle("房源照片");
        titleBar.addTextButton("保存", new AddPhotoSaveClickListener(this));
        // Pictures passed as extras are appended after the group's own pictures, so when editing
        // they appear after the existing ones.
        if (picCache != null) {
            photoTextGroup.pics.add(picCache);
        }
        if (picCacheList != null) {
            photoTextGroup.pics.addAll(picCacheList);
        }
        // The cast assumes pics is an ArrayList; a group with any other List type throws
        // ClassCastException here.
        picAdapter.setList((ArrayList<Pic>) photoTextGroup.pics);
        gridView.setAdapter(picAdapter);
    }

    @Click
    void takePhoto() {
        // A new picture is refused when the group holds exactly 8. The camera helper reports its
        // result through AddPhotoAlbumCallback.
        if (photoTextGroup.pics.size() == 8) {
            showToast("一个图文组最多只能添加8张照片");
            return;
        }
        cameraHelper.start(new AddPhotoAlbumCallback(this));
    }

    @Click
    void pickPic() {
        // Same 8-picture check as takePhoto; the picker reports its result through
        // AddPhotoFileCallback.
        if (photoTextGroup.pics.size() == 8) {
            showToast("一个图文组最多只能添加8张照片");
            return;
        }
        photoPicker.start(new AddPhotoFileCallback(this));
    }

    @UiThread
    public void showMessage(String message) {
        AndroidUtils.dismissDialog(progressDialog);
        showToast(message);
    }

    @OnActivityResult(102)
    public void handlePhotoResult(int resultCode, Intent data) {
        // Request code 102 goes to the cameraHelper field, which holds a SelectPictureHelper.
        cameraHelper.handleResult(resultCode, data);
    }

    @OnActivityResult(100)
    public void handlePickerResult(int resultCode, Intent data) {
        // Request code 100 goes to the photoPicker field, which holds a TakePictureHelper.
        photoPicker.handleResult(resultCode, data);
    }

    @Background
    void saveInBackground() {
        // The trimmed description is stored on the group before the upload, so the group returned
        // on success carries it.
        String des = descriptionEdit.getText().toString().trim();
        photoTextGroup.description = des;
        try {
            // uploadPics throws when the group is empty. The catch below turns that, and any
            // upload or save failure, into a message with the exception text.
            String picGuids = uploadPics(photoTextGroup);
            // A group id of 0 marks a new group. onSaveFinished counts a returned id above 0 as
            // success.
            long photoTextGroupId = requirementService.savePhotoTextGroup(houseRequirementId,
                    photoTextGroup.id, des, picGuids);
            onSaveFinished(photoTextGroupId);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(e.getMessage());
        }
    }

    /**
     * Uploads the pictures and returns the guids of all entries, each followed by a comma; for
     * example, three pictures give "g1,g2,g3,". It also replaces this.photoTextGroup.pics with the
     * resulting entries in the same order. It is called on the background thread from
     * saveInBackground.
     */
    public String uploadPics(PhotoTextGroup photoTextGroup) {
        // An empty group is rejected with a toast and an exception, so nothing is uploaded or
        // saved.
        if (photoTextGroup.pics == null || photoTextGroup.pics.size() == 0) {
            showToast("图文组必须包含一张或者一张以上图片");
            throw new RuntimeException("图文组必须包含一张或者一张以上图片");
        }
        StringBuffer sb = new StringBuffer();
        Collection<Pic> newList = new ArrayList<Pic>();
        for (Pic pic : photoTextGroup.pics) {
            // There are three cases. A PicCache whose guid is null or empty is a local file and is
            // uploaded under a new guid. A PicCache with a guid is reduced to a plain Pic carrying
            // that guid. Any other Pic keeps its guid as is. Null entries are dropped.
            if (pic != null && pic instanceof PicCache
                    && (((PicCache) pic).guid == null || ((PicCache) pic).guid.equals(""))) {
                PicCache tempPic = (PicCache) pic;
                String fileGuid = GuidUtil.createGuid(user.id, "jpg");
                Pic newPic = new Pic();
                newPic.guid = fileGuid;
                newPic.fileName = tempPic.filePhoto.getAbsolutePath();
                MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
                // The form carries the file returned by PhotoFileUtil.getUploadFile for the
                // captured photo. The entry added to the list is whatever uploadPhoto returns, and
                // its guid is the one written into the string.
                File imageFile = PhotoFileUtil.getUploadFile(tempPic.filePhoto);
                form.add("body", new FileSystemResource(imageFile));
                newPic = picUploader.uploadPhoto(6, 67, 202, houseRequirementId, newPic.guid,
                        picUploader.getToken(), form, imageFile);
                newList.add(newPic);
                sb.append(newPic.guid + ",");
            } else if (pic != null && pic instanceof PicCache && ((PicCache) pic).guid != null
                    && !((PicCache) pic).guid.equals("")) {
                Pic newPic = new Pic();
                newPic.guid = ((PicCache) pic).guid;
                sb.append(newPic.guid + ",");
                newList.add(newPic);
            } else if (pic != null && pic instanceof Pic) {
                sb.append(pic.guid + ",");
                newList.add(pic);
            }
        }
        // This line runs only if every entry has been handled. An exception partway through the
        // loop leaves the group's old list unchanged.
        this.photoTextGroup.pics = newList;
        return sb.toString();
    }

    @UiThread
    void onSaveFinished(long photoTextGroupId) {
        // Only a positive id counts as saved. The group takes that id and is returned as the
        // photoTextGroup extra with RESULT_OK before the screen closes.
        if (photoTextGroupId > 0) {
            showMessage("保存成功");
            photoTextGroup.id = photoTextGroupId;
            Intent data = new Intent();
            data.putExtra("photoTextGroup", photoTextGroup);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            // uploadPics replaced the group's list; the grid shows it from now on.
            picAdapter.setList((ArrayList<Pic>) photoTextGroup.pics);
            picAdapter.notifyDataSetChanged();
            showMessage("保存失败");
        }
    }

    public void removePic(PicCache pic) {
        // Marking the group changed makes onBackPressed ask for confirmation while any pictures
        // remain.
        changed = true;
        photoTextGroup.pics.remove(pic);
        picAdapter.notifyDataSetChanged();
    }

    public void addCurrentPic() {
        changed = true;
        photoTextGroup.pics.add(currentPic);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Field initializers run when the activity is constructed, so this watcher exists before
     * initViews registers it on the description box.
     */
    private TextWatcher textWatcher = new DescriptionTextWatcher(this);

    @Override
    public void onBackPressed() {
        // Asks before leaving when the group has pictures and was either edited on this screen or
        // never saved (id 0 or less). An empty group, or a saved group left unchanged, closes at
        // once.
        if ((changed && photoTextGroup.pics.size() > 0) || (photoTextGroup.id <= 0 && photoTextGroup.pics.size() > 0)) {
            final MessageDialog dialog = new MessageDialog(getActivityContext());
            dialog.setListener(new AddPhotoDismissCallback(this, dialog));
            dialog.setMessage("房源照片还未保存，确定离开此页面？");
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
