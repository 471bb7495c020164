/*
 * Subclass of HousePhotoUI that does the wiring its parent declares. onCreate first reads the
 * "saleOrRentHouseReq" extra and creates the adapter, helper, service and title-bar instances.
 * Setting the content view then runs loadPhotos, which binds the list and buttons, runs each
 * instance's setup call and finally the parent's init. showMessage and onDeleteResult are reposted
 * to a main-thread Handler, and deletePhotoInBackground is queued on BackgroundExecutor. The
 * static callSuper methods let other classes reach the parent implementations, and activity
 * results are routed to parent handlers by request code.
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
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.ui.base.SelectPictureHelper;
import com.quanonor.client.ui.base.TakePictureHelper;
import com.quanonor.client.ui.common.ActivityPhotoGroupAdapter;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class HousePhotoUI_
    extends HousePhotoUI
{

    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * Looper of the thread that builds the activity, normally the main thread.
     */
    private Handler handler_ = new Handler();

    /**
     * Returns a builder for launching this screen; HouseProfileUI.openPhotos uses it with
     * putRequirement and start(145).
     */
    public static HousePhotoUIBuilder builder(Context context) {
        return new HousePhotoUIBuilder(context);
    }

    /**
     * Because of erasure the cast does nothing here; a type mismatch surfaces as
     * ClassCastException at the caller's assignment, which is where readExtras_ catches it.
     */
    @SuppressWarnings("unchecked")
    private<T >T castExtra_(Object value) {
        return ((T) value);
    }

    /**
     * Runs before super.onCreate, so the extra and every injected field are set before any parent
     * code can touch them.
     */
    private void init_(Bundle savedInstanceState) {
        readExtras_();
        photoGroupAdapter = ActivityPhotoGroupAdapter.create(this);
        cameraHelper = TakePictureHelper.create(this);
        galleryHelper = SelectPictureHelper.create(this);
        houseService = HouseServiceSingleton.getInstance(this);
        userService = ActivityServices.getInstance(this);
        photoService = ContentServices.getInstance(this);
        titleBar = ActivityTitleBar.create(this);
    }

    /**
     * Runs after each setContentView call, so the findViewById lookups see the freshly set layout;
     * a button missing from the layout is skipped rather than failing.
     */
    private void loadPhotos() {
        photoListView = ((ListView) findViewById(R.id.listView));
        View delButton = findViewById(R.id.delBut);
        if (delButton != null) {
            delButton.setOnClickListener(new HousePhotoCameraClickListener(this));
        }
        View accButton = findViewById(R.id.accBut);
        if (accButton != null) {
            accButton.setOnClickListener(new HousePhotoGalleryClickListener(this));
        }
        ((ActivityPhotoGroupAdapter) photoGroupAdapter).refresh();
        ((TakePictureHelper) cameraHelper).checkActivity();
        ((SelectPictureHelper) galleryHelper).checkActivity();
        ((HouseServiceSingleton) houseService).refreshNotifier();
        ((ActivityServices) userService).refresh();
        ((ContentServices) photoService).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        // Called last so the parent's init sees bound views and helpers whose setup calls have
        // already run.
        init();
    }

    /**
     * A missing bundle or key leaves houseRequirement at its current value; because setIntent also
     * calls this, a new intent carrying the key replaces it.
     */
    private void readExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("saleOrRentHouseReq")) {
                try {
                    houseRequirement = castExtra_(extras_.get("saleOrRentHouseReq"));
                } catch (ClassCastException e) {
                    // A value of the wrong type is logged and ignored, keeping the previous value.
                    Log.e("HousePhotoUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void showMessage(final String message) {
        // Posting means the parent's showMessage runs on the handler's thread, even when the
        // caller is a background task.
        handler_.post(new HousePhotoStringTask(this, message));
    }

    @Override
    public void onDeleteResult(final boolean succeed, final PhotoTextGroup obj) {
        // Same main-thread posting as showMessage, carrying the delete outcome and the affected
        // group.
        handler_.post(new HousePhotoFlagGroupTask(this, succeed, obj));
    }

    @Override
    public void deletePhotoInBackground(final PhotoTextGroup obj) {
        // Queued on BackgroundExecutor instead of running on the calling thread; the task is built
        // with this activity and the group.
        BackgroundExecutor.execute(new HousePhotoGroupTask(this, obj));
    }

    // Entry points for the posted tasks to reach the annotated implementations in HousePhotoUI
    static void callSuperShowMessage(HousePhotoUI_ ui, String message) {
        ui.superShowMessage(message);
    }

    static void callSuperOnDeleteResult(HousePhotoUI_ ui, boolean succeed, PhotoTextGroup obj) {
        ui.superOnDeleteResult(succeed, obj);
    }

    static void callSuperDeletePhotoInBackground(HousePhotoUI_ ui, PhotoTextGroup obj) {
        ui.superDeletePhotoInBackground(obj);
    }

    /**
     * Private bridges exist because super calls can only be made from an instance method of this
     * class, not from the static entry points above.
     */
    private void superShowMessage(String message) {
        super.showMessage(message);
    }

    private void superOnDeleteResult(boolean succeed, PhotoTextGroup obj) {
        super.onDeleteResult(succeed, obj);
    }

    private void superDeletePhotoInBackground(PhotoTextGroup obj) {
        super.deletePhotoInBackground(obj);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The parent handles the result first; then each known request code goes to exactly one
        // parent handler (100 to onCameraResult, 102 to onGalleryResult), and any other code is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 31:
                onPhotoSeeResult(resultCode, data);
                break;
            case 32:
                onAddPhotoResult(resultCode, data);
                break;
            case 100:
                onCameraResult(resultCode, data);
                break;
            case 102:
                onGalleryResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the override below, so loadPhotos runs as soon as this layout is set.
        setContentView(R.layout.house_edit_fragment_3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 and only on the first, non-repeated back press is onBackPressed called
        // by hand; on newer SDKs the platform calls it itself.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds views and listeners and reruns the setup sequence,
        // including init, every time it is called.
        loadPhotos();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        loadPhotos();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        loadPhotos();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads extras so the requirement follows the replacement intent.
        readExtras_();
    }

}
