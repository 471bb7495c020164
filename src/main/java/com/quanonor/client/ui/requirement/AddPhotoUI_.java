/*
 * Subclass that wires AddPhotoUI to the Android framework. onCreate first reads the intent extras
 * and creates the helper objects. Setting the layout then binds views and click listeners,
 * refreshes the helpers and calls initViews. The background and UI-thread methods are overridden
 * to hand work to BackgroundExecutor or to a main-thread Handler through runnables. Those
 * runnables come back through the static callSuper* methods to run the base-class bodies.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.ui.base.SelectPictureHelper;
import com.quanonor.client.ui.base.TakePictureHelper;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.DefaultPresenter;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class AddPhotoUI_ extends AddPhotoUI {

    /**
     * The Handler is created when the activity is constructed, on the main thread, so runnables
     * posted to it run there.
     */
    private Handler handler = new Handler();

    /**
     * The intent builder for this activity
     * 
     */
    public static AddPhotoUIBuilder intentBuilder(Context context) {
        return new AddPhotoUIBuilder(context);
    }

    @Override
    public void onSaveFinished(final long photoTextGroupId) {
        // The base method touches views and finishes the activity, but it is reached from the
        // background save, so the call is posted to the main thread.
        handler.post(new AddPhotoUILongRunnable(this, photoTextGroupId));
    }

    @Override
    public void showMessage(final String message) {
        // showMessage is also called from the background save path, so it is posted to the main
        // thread as well.
        handler.post(new AddPhotoUIStringRunnable(this, message));
    }

    private void injectBeans(Bundle savedInstanceState) {
        // Extras are loaded before the beans are created and before the base onCreate, so the
        // fields are already set when initViews reads them.
        loadExtras();
        requirementService = (HouseServiceSingleton.getInstance(this));
        picUploader = (ContentServices.getInstance(this));
        picAdapter = (DefaultPresenter.create(this));
        photoPicker = (TakePictureHelper.create(this));
        // The field named photoPicker gets a TakePictureHelper and cameraHelper gets a
        // SelectPictureHelper; request code 100 is handled by the first and 102 by the second.
        cameraHelper = (SelectPictureHelper.create(this));
        titleBar = ActivityTitleBar.create(this);
    }

    // Entry points for the runnables that run the base implementations
    static void callSuperSaveInBackground(AddPhotoUI_ ui) {
        // These static methods let the runnable classes in this package reach the private methods
        // that call the base implementations.
        ui.superSaveInBackground();
    }

    static void callSuperOnSaveFinished(AddPhotoUI_ ui, long photoTextGroupId) {
        ui.superOnSaveFinished(photoTextGroupId);
    }

    static void callSuperShowMessage(AddPhotoUI_ ui, String message) {
        ui.superShowMessage(message);
    }

    private void initViews4() {
        gridView = (GridView) findViewById(R.id.grid_view);
        descriptionEdit = (EditText) findViewById(R.id.description_text);
        View takePhotoButton = findViewById(R.id.take_photo_button);
        // A layout without one of these buttons is skipped rather than bound.
        if (takePhotoButton != null) {
            takePhotoButton.setOnClickListener(new AddPhotoUITakePhotoClickListener(this));
        }
        View pickPicButton = findViewById(R.id.pick_pic_button);
        if (pickPicButton != null) {
            pickPicButton.setOnClickListener(new AddPhotoUIClickListener(this));
        }
        ((ContentServices) picUploader).refresh();
        ((DefaultPresenter) picAdapter).refresh();
        ((TakePictureHelper) photoPicker).checkActivity();
        ((SelectPictureHelper) cameraHelper).checkActivity();
        ((ActivityTitleBar) titleBar).bindViews();
        ((HouseServiceSingleton) requirementService).refreshNotifier();
        // initViews runs only after all views and helpers are bound, because it uses
        // descriptionEdit, gridView, titleBar and picAdapter.
        initViews();
    }

    private void loadExtras() {
        // Each extra is read only if it is present and is cast to its field's type. A wrong type
        // is logged and the field keeps its current value, which is the default on first load. A
        // missing extra also leaves its field unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("picCacheList")) {
                try {
                    picCacheList = ((ArrayList<PicCache>) cast_(extras_.get("picCacheList")));
                } catch (ClassCastException e) {
                    Log.e("AddPhotoUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("photoTextGroup")) {
                try {
                    photoTextGroup = ((PhotoTextGroup) cast_(extras_.get("photoTextGroup")));
                } catch (ClassCastException e) {
                    Log.e("AddPhotoUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("picCache")) {
                try {
                    picCache = ((PicCache) cast_(extras_.get("picCache")));
                } catch (ClassCastException e) {
                    Log.e("AddPhotoUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("houseRequirementId")) {
                try {
                    // The extra is unboxed from Long, so an extra stored as any other type throws
                    // ClassCastException here; that is logged and the id keeps its current value.
                    houseRequirementId = ((Long) cast_(extras_.get("houseRequirementId")));
                } catch (ClassCastException e) {
                    Log.e("AddPhotoUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T cast_(Object object) {
        return ((T)(object));
    }

    @Override
    public void saveInBackground() {
        // The save is handed to BackgroundExecutor through AddPhotoUIRefreshRunnable instead of
        // running on the calling thread.
        BackgroundExecutor.execute(new AddPhotoUIRefreshRunnable(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first; only request codes 100 and 102 are then routed to the
        // helpers.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  100 :
                  handlePickerResult(resultCode, data);
                break;
            case  102 :
                  handlePhotoResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate and setContentView, because setContentView
        // triggers view binding and initViews.
        injectBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requirement_add_photo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed by hand. The event is still
        // passed on to the base class afterward.
        if ((SdkVersionHelper.getSdkInt() < 5)  && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        // Every setContentView overload binds the views again and reruns initViews.
        super.setContentView(view);
        initViews4();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews4();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews4();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads only the extras; the views are not initialized again.
        loadExtras();
    }

    private void superSaveInBackground() {
        super.saveInBackground();
    }

    private void superOnSaveFinished(long photoTextGroupId) {
        super.onSaveFinished(photoTextGroupId);
    }

    private void superShowMessage(String message) {
        super.showMessage(message);
    }
}
