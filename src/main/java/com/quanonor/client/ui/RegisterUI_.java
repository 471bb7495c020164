/*
 * Builds the registration screen on top of its parent. It copies intent extras into inherited
 * fields, creates the helper and service objects, binds views and click listeners, and moves some
 * calls onto other threads. onCreate runs initComponents before super.onCreate and then sets the
 * register_activity layout. Setting that layout triggers initViews2 and finally initViews, so
 * extras and helpers exist before any view code reads them. registerInBackground runs on the
 * background executor, while showMessage and onRegisterResult are posted to the main thread.
 */
package com.quanonor.client.ui;

import com.quanonor.client.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.model.RegisterModel;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.ui.base.CropPhotoHelper;
import com.quanonor.client.ui.base.SelectPictureHelper;
import com.quanonor.client.ui.base.TakePictureHelper;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class RegisterUI_
    extends RegisterUI
{

    /**
     * Created while the activity is constructed, which Android does on the main thread, so
     * runnables posted here run on the main looper. showMessage and onRegisterResult rely on this
     * to reach the views from a background caller.
     */
    private Handler handler = new Handler();

    public RegisterUI_() {
    }

    /**
     * Returns an intent builder bound to the caller's context. The verify-code screen uses it to
     * chain the phone number and code, then starts this screen with request code 102.
     */
    public static RegisterUIIntentBuilder newBuilder(Context context) {
        return new RegisterUIIntentBuilder(context);
    }

    /**
     * Unchecked cast whose target type is inferred from the field being assigned. Because of
     * erasure, the real type check happens at the assignment in injectExtras_, inside its try, so
     * a wrongly typed extra throws ClassCastException there and is logged.
     */
    private<T >T cast_(Object object) {
        return ((T) object);
    }

    /**
     * Must run before super.onCreate and before any layout is set, because initViews2 calls into
     * the extras and the six helper and service fields assigned here. initDialogs runs only after
     * all of them are assigned.
     */
    private void initComponents(Bundle savedInstanceState) {
        injectExtras_();
        titleBar = (ActivityTitleBar.create(this));
        imageResultHandler = (SelectPictureHelper.create(this));
        registerService = (ActivityServices.getInstance(this));
        accountSyncer = (AppServices.getInstance(this));
        photoPicker = (CropPhotoHelper.create(this));
        cameraHandler = (TakePictureHelper.create(this));
        initDialogs();
    }

    /**
     * Runs after every setContentView overload. A lookup returns null when the layout lacks that
     * id, so each listener is attached only after a null check. The helpers then bind or refresh
     * against the inflated views.
     */
    private void initViews2() {
        extraEdit = ((EditText) findViewById(R.id.extraEdit));
        passwordLabel = ((TextView) findViewById(R.id.passwordLabel));
        avatarView = ((ImageView) findViewById(R.id.avatarView));
        passwordEdit = ((EditText) findViewById(R.id.passwordEdit));
        genderText = ((TextView) findViewById(R.id.genderView_e0));
        nameEdit = ((EditText) findViewById(R.id.nameView_de));
        genderLayout = ((LinearLayout) findViewById(R.id.genderLayout));
        phoneText = ((TextView) findViewById(R.id.phoneText));
        nameLabel = ((TextView) findViewById(R.id.nameView));
        phoneLabel = ((TextView) findViewById(R.id.phoneLabel));
        if (genderLayout!= null) {
            genderLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisterUI_.this.onGenderClick();
                }

            }
            );
        }
        // The submit listener goes on the view whose id is genderView, while genderLayout above
        // gets the gender handler. Changing either id here changes which tap submits.
        View view_register_submit = (View)findViewById(R.id.genderView);
        if (view_register_submit!= null) {
            view_register_submit.setOnClickListener(new RegisterSubmitClickListener(this));
        }
        View view_top_back = (View)findViewById(R.id.top_back);
        if (view_top_back!= null) {
            view_top_back.setOnClickListener(new RegisterBackClickListener(this));
        }
        // Same id as avatarView above, fetched again as a plain View only to attach the next-step
        // listener.
        View imageView = (View)findViewById(R.id.avatarView);
        if (imageView!= null) {
            imageView.setOnClickListener(new RegisterNextClickListener(this));
        }
        ((ActivityTitleBar) titleBar).bindViews();
        ((SelectPictureHelper) imageResultHandler).checkActivity();
        ((ActivityServices) registerService).refresh();
        ((AppServices) accountSyncer).refresh();
        ((CropPhotoHelper) photoPicker).ensureActivity();
        ((TakePictureHelper) cameraHandler).checkActivity();
        // Called last, so the parent's view setup sees bound views and refreshed helpers.
        initViews();
    }

    /**
     * Copies each extra that is present into a field; absent keys leave the field untouched. After
     * setIntent, a field therefore keeps its earlier value unless the new intent carries that key.
     * Keys and fields pair as written, e.g. 'storeName' fills provinceName and 'companyId' fills
     * cityId.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // getExtras returns null for an intent without extras, and then every field keeps its
        // current value.
        if (extras_!= null) {
            if (extras_.containsKey("storeName")) {
                try {
                    provinceName = cast_(extras_.get("storeName"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("vode")) {
                try {
                    verifyCode = cast_(extras_.get("vode"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("districtIds")) {
                try {
                    nickname = cast_(extras_.get("districtIds"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("zoneNames")) {
                try {
                    address = cast_(extras_.get("zoneNames"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("propertyDistrictNames")) {
                try {
                    email = cast_(extras_.get("propertyDistrictNames"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("company")) {
                try {
                    districtName = cast_(extras_.get("company"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("districtName")) {
                try {
                    inviteCode = cast_(extras_.get("districtName"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("companyId")) {
                try {
                    // Cast explicitly to Long instead of going through cast_, so a value of
                    // another boxed type, such as an Integer, is caught here and cityId keeps its
                    // value.
                    cityId = ((Long) extras_.get("companyId"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("phoneNum")) {
                try {
                    phone = cast_(extras_.get("phoneNum"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("code")) {
                try {
                    cityName = cast_(extras_.get("code"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("phone")) {
                try {
                    avatarUrl = cast_(extras_.get("phone"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("cityzoneIds")) {
                try {
                    birthday = cast_(extras_.get("cityzoneIds"));
                } catch (ClassCastException e) {
                    Log.e("RegisterUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * Returns at once, and the parent's registration runs on the shared background executor with
     * the same model. Its outcome comes back through the posted methods below.
     */
    @Override
    public void registerInBackground(final RegisterModel model) {
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                RegisterUI_.super.registerInBackground(model);
            }

        }
        );
    }

    /**
     * Posted to the main handler so the background registration thread can call it. The parent's
     * body then runs on the main thread, after any work already queued.
     */
    @Override
    public void showMessage(final String message) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                RegisterUI_.super.showMessage(message);
            }

        }
        );
    }

    /**
     * Same hand-off as showMessage: isSuccess is captured, and the parent's handler runs later on
     * the main thread.
     */
    @Override
    public void onRegisterResult(final boolean isSuccess) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                RegisterUI_.super.onRegisterResult(isSuccess);
            }

        }
        );
    }

    /**
     * The parent's own handling runs first, then the request code picks one handler. For example,
     * code 101 with any resultCode goes to onCameraResult, and codes outside 100 to 103 are
     * ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  100 :
                onGalleryResult(resultCode, data);
                break;
            case  101 :
                onCameraResult(resultCode, data);
                break;
            case  102 :
                onImagePicked(resultCode, data);
                break;
            case  103 :
                onRegisterSuccess(resultCode, data);
                break;
            default:
        }
    }

    /**
     * Order matters: extras and helpers come before super.onCreate, and the layout comes last
     * because setting it triggers initViews2, which uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
    }

    /**
     * Before API level 5 the platform did not call onBackPressed for the back key, so it is called
     * here on the first press only (repeat count 0). On later levels this branch never runs, and
     * super always receives the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setContentView variant rebinds views, so replacing the layout re-runs initViews2 and
     * initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews2();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews2();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews2();
    }

    /**
     * Once super.setIntent has run, getIntent returns newIntent, so injectExtras_ reads the new
     * extras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
