/*
 * Subclass that wires ClientInformationUI at runtime: onCreate first creates the helper beans and
 * runs initHelpers, then calls the parent onCreate, then sets the layout, and every setContentView
 * overload re-finds the views and click targets. It also reroutes the parent's threaded methods:
 * saveUserInBackground goes to BackgroundExecutor, while showMessage and onSaveResult are posted
 * to handler_, and each runnable comes back through the invoke and callSuper bridges below.
 * Activity results and, on old platforms, the back key are dispatched here too.
 */
package com.quanonor.client.ui;

import com.quanonor.client.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.domain.User;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.base.CropPhotoHelper;
import com.quanonor.client.ui.base.SelectPictureHelper;
import com.quanonor.client.ui.base.TakePictureHelper;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ClientInformationUI_
    extends ClientInformationUI
{

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    private Handler handler_ = new Handler();

    public static ClientInformationIntentBuilder builder(Context context) {
        return new ClientInformationIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the beans and the dialogs made in initHelpers already exist
     * when the parent's onCreate runs.
     */
    private void initBeans(Bundle savedInstanceState) {
        imagePickerResult = TakePictureHelper.create(this);
        titleBar = ActivityTitleBar.create(this);
        avatarPicker = SelectPictureHelper.create(this);
        imageCropHandler = CropPhotoHelper.create(this);
        userService = ActivityServices.getInstance(this);
        initHelpers();
    }

    private void bindViews() {
        nameView = ((TextView) findViewById(R.id.nameView_de));
        avatarView = ((ImageView) findViewById(R.id.avatarView));
        userNumView = ((TextView) findViewById(R.id.userNumView_dd));
        genderView = ((TextView) findViewById(R.id.genderView_e0));
        signatureView = ((TextView) findViewById(R.id.signatureView_e3));
        View view_genderView = findViewById(R.id.genderView);
        // Click targets are optional: a view missing from the layout is skipped rather than
        // failing.
        if (view_genderView!= null) {
            view_genderView.setOnClickListener(new ClientInformationRefreshListener(this));
        }
        View view_avatarView = findViewById(R.id.avatarView);
        if (view_avatarView!= null) {
            view_avatarView.setOnClickListener(new ClientInformationRetryListener(this));
        }
        ((TakePictureHelper) imagePickerResult).checkActivity();
        ((ActivityTitleBar) titleBar).bindViews();
        ((SelectPictureHelper) avatarPicker).checkActivity();
        ((CropPhotoHelper) imageCropHandler).ensureActivity();
        ((ActivityServices) userService).refresh();
    }

    @Override
    public void saveUserInBackground(User user) {
        BackgroundExecutor.execute(new ClientInformationUserRunnable(this, user));
    }

    @Override
    public void showMessage(String message) {
        handler_.post(new ClientInformationTextRunnable(this, message));
    }

    @Override
    public void onSaveResult(boolean result) {
        handler_.post(new ClientInformationFlagRunnable(this, result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every code goes to super first; only 100, 101 and 102 then reach a handler.
        switch (requestCode) {
            case 102:
                onAvatarResult(resultCode, data);
                break;
            case 100:
                onImageResult(resultCode, data);
                break;
            case 101:
                onCropResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_information_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not call onBackPressed, so the back key (code 4)
        // triggers it here on the first press only, ignoring repeats.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding in every overload keeps the view fields filled whichever form of setContentView
        // is used.
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    /**
     * Bridges for the runnables above: each runs the real ClientInformationUI method on its thread.
     */
    static void invokeWithUser(ClientInformationUI_ ui, User user) {
        ui.callSuperSaveUserInBackground(user);
    }

    /**
     * Calling super from a private method reaches the parent body, not this class's override, so
     * the runnable does the work instead of posting again.
     */
    private void callSuperSaveUserInBackground(User user) {
        super.saveUserInBackground(user);
    }

    static void invokeWithText(ClientInformationUI_ ui, String message) {
        ui.callSuperShowMessage(message);
    }

    private void callSuperShowMessage(String message) {
        super.showMessage(message);
    }

    static void invokeWithFlag(ClientInformationUI_ ui, boolean result) {
        ui.callSuperOnSaveResult(result);
    }

    private void callSuperOnSaveResult(boolean result) {
        super.onSaveResult(result);
    }
}
