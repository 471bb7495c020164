/*
 * Concrete activity behind PhotoSeeUI that fills its injected fields and routes its threaded
 * methods. onCreate reads the intent extras and looks up the three services, then runs the
 * superclass onCreate, then sets the photo_see layout, which binds views and listeners, refreshes
 * the services and calls setupViews. loadPhotos is handed to BackgroundExecutor, and refreshPager
 * is posted to a main-thread Handler, each through a runnable that calls back into the superclass
 * body. setIntent reads the extras again.
 */
package com.quanonor.client.ui.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.constant.PhotoType;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.service.HouseServiceSingleton;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class PhotoSeeUI_
    extends PhotoSeeUI
{


    /**
     * Created with the activity on the main thread, so runnables posted to it run on that thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Entry point for callers that open this screen; it returns a PhotoSeeIntentBuilder bound to
     * the given context.
     */
    public static PhotoSeeIntentBuilder builder(Context context) {
        return new PhotoSeeIntentBuilder(context);
    }

    /**
     * The cast here is unchecked, so a wrong extra type surfaces as a ClassCastException at the
     * typed cast in injectExtras, which catches it for that key.
     */
    @SuppressWarnings("unchecked")
    private <T> T castExtra(Object o) {
        return ((T) o);
    }

    /**
     * Extras are injected before the services are looked up, and both are in place before
     * super.onCreate and bindViews run; each service comes from a getInstance call on this
     * activity.
     */
    private void initBeans(Bundle savedInstanceState) {
        injectExtras();
        clientService = ActivityServices.getInstance(this);
        pictureService = ContentServices.getInstance(this);
        photoService = HouseServiceSingleton.getInstance(this);
    }

    // Let the posted runnables reach the superclass implementations.
    static void callSuperRefreshPager(PhotoSeeUI_ ui) {
        ui.superRefreshPager();
    }

    static void callSuperLoadPhotos(PhotoSeeUI_ ui) {
        ui.superLoadPhotos();
    }

    /**
     * Needs a content view to be set. View fields are looked up by id, and a click listener is
     * attached only if its id exists in the layout: prevArrow, nextArrow and cancel get the First,
     * Third and Second PhotoSee click listeners.
     */
    private void bindViews() {
        nextArrow = ((ImageView) findViewById(R.id.nextArrow));
        descText = ((TextView) findViewById(R.id.descText));
        bottomBar = ((LinearLayout) findViewById(R.id.bottomBar));
        viewPager = ((ViewPager) findViewById(R.id.viewPager));
        totalCountText = ((TextView) findViewById(R.id.totalCountText));
        prevArrow = ((ImageView) findViewById(R.id.prevArrow));
        descLayout = ((LinearLayout) findViewById(R.id.descLayout));
        currentIndexText = ((TextView) findViewById(R.id.currentIndexText));
        View view = findViewById(R.id.prevArrow);
        if (view!= null) {
            view.setOnClickListener(new PhotoSeeFirstClickListener(this));
        }
        View view0 = findViewById(R.id.nextArrow);
        if (view0 != null) {
            view0.setOnClickListener(new PhotoSeeThirdClickListener(this));
        }
        View view1 = findViewById(R.id.cancel);
        if (view1!= null) {
            view1.setOnClickListener(new PhotoSeeSecondClickListener(this));
        }
        ((ActivityServices) clientService).refresh();
        ((ContentServices) pictureService).refresh();
        ((HouseServiceSingleton) photoService).refreshNotifier();
        // setupViews comes last because it reads descLayout and descText and starts loading
        // photos, which needs both the bound views and the picture service.
        setupViews();
    }

    private void injectExtras() {
        // Each key is read on its own, so a missing key or a value of the wrong type leaves that
        // field at its default, such as index 0. Two keys differ from their fields: "listGuid"
        // fills photoUrls and "des" fills description.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("index")) {
                try {
                    // An index stored as a long fails this Integer cast; the error is logged and
                    // index stays 0.
                    index = ((Integer) extras_.get("index"));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("brokerHouseId")) {
                try {
                    brokerHouseId = ((Long) extras_.get("brokerHouseId"));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("listGuid")) {
                try {
                    photoUrls = ((List<String> ) castExtra(extras_.get("listGuid")));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("showType")) {
                try {
                    showType = ((PhotoShowType) castExtra(extras_.get("showType")));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("photoTextGroup")) {
                try {
                    photoTextGroup = ((PhotoTextGroup) castExtra(extras_.get("photoTextGroup")));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("guids")) {
                try {
                    guids = ((String[]) castExtra(extras_.get("guids")));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("photoType")) {
                try {
                    photoType = ((PhotoType) castExtra(extras_.get("photoType")));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("photoTextGroupId")) {
                try {
                    photoTextGroupId = ((Long) extras_.get("photoTextGroupId"));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("des")) {
                try {
                    description = ((String) castExtra(extras_.get("des")));
                } catch (ClassCastException e) {
                    Log.e("PhotoSeeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void loadPhotos() {
        // Runs the superclass loadPhotos on a BackgroundExecutor thread through
        // PhotoSeeBackgroundRunnable, not on the calling thread.
        BackgroundExecutor.execute(new PhotoSeeBackgroundRunnable(this));
    }

    @Override
    public void refreshPager() {
        // Posts PhotoSeeSecondRunnable to uiHandler, so the pager is rebuilt on the main thread
        // even when this is called from a worker thread such as DeletePhotoTask's.
        uiHandler.post(new PhotoSeeSecondRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: extras and services come first, then the superclass setup that requests
        // an untitled fullscreen window and records the screen size, then the layout, because
        // window features must be requested before content is set.
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_see);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed, so a first, non-repeated
        // back press calls it here; the key still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload rebinds views afterwards, so the view fields and listeners
        // follow whichever content is set.
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        bindViews();
    }

    @Override
    public void setIntent(Intent intent) {
        // Replacing the intent copies its extras into the fields again; it does not reload the
        // photos.
        super.setIntent(intent);
        injectExtras();
    }

    /**
     * Private bridges to the superclass bodies, which the overrides above would otherwise shadow.
     */
    private void superRefreshPager() {
        super.refreshPager();
    }

    private void superLoadPhotos() {
        super.loadPhotos();
    }

}
