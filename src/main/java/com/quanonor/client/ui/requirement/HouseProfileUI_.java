/*
 * Subclass of HouseProfileUI that wires what the parent declares. onCreate reads the
 * "saleHouseReq" and "type" extras and creates the thread service, title bar and service
 * instances. Setting the content view runs bindViews, which looks up the views, attaches click
 * listeners, runs each instance's setup call, then the parent's onViewsReady. refreshThreads and
 * deleteHouse are queued on BackgroundExecutor, and onDeleteFinished and showToast are posted to a
 * main-thread Handler. Results for requests 143–145 go to the matching parent handlers.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class HouseProfileUI_
    extends HouseProfileUI
{

    /**
     * Built with the no-argument constructor during activity construction, so posts land on that
     * thread's Looper, normally the main thread.
     */
    private Handler handler_ = new Handler();

    /**
     * Returns a builder for starting this screen.
     */
    public static HouseProfileUIBuilder builder(Context context) {
        return new HouseProfileUIBuilder(context);
    }

    @SuppressWarnings("unchecked")
    private<T >T castExtra_(Object value) {
        return ((T) value);
    }

    /**
     * Runs before super.onCreate so the extras and services are ready before any parent code.
     */
    private void init_(Bundle savedInstanceState) {
        readExtras_();
        threadService = ActivityThreadMessageService.create(this);
        titleBar = ActivityTitleBar.create(this);
        houseService = ActivityServices.getInstance(this);
    }

    /**
     * Runs after the layout is set, so every lookup targets the new view hierarchy; listeners are
     * attached only to views that exist.
     */
    private void bindViews() {
        tagsText = ((TextView) findViewById(R.id.housetabText));
        infoText = ((TextView) findViewById(R.id.housejsText));
        titleText = ((TextView) findViewById(R.id.titleText));
        countText = ((TextView) findViewById(R.id.messageCountText));
        tagsLayout = ((LinearLayout) findViewById(R.id.housetabLayout));
        coverImage = ((ImageView) findViewById(R.id.coverImage));
        // Same id as tagsLayout, so the click listener lands on that same layout.
        View house_tag_main = findViewById(R.id.housetabLayout);
        if (house_tag_main!= null) {
            house_tag_main.setOnClickListener(new HouseProfileSaveListener(this));
        }
        View editButton = findViewById(R.id.editBtn);
        if (editButton!= null) {
            editButton.setOnClickListener(new HouseProfileEditListener(this));
        }
        View chatButton = findViewById(R.id.chatBtn);
        if (chatButton!= null) {
            chatButton.setOnClickListener(new HouseProfileDetailListener(this));
        }
        View socialBtn = findViewById(R.id.socialBtn);
        if (socialBtn!= null) {
            socialBtn.setOnClickListener(new HouseProfileShareListener(this));
        }
        ((ActivityThreadMessageService) threadService).afterInjection();
        ((ActivityTitleBar) titleBar).bindViews();
        ((ActivityServices) houseService).refresh();
        // Last, because onViewsReady uses the title bar, the user service and the bound text
        // views.
        onViewsReady();
    }

    /**
     * A missing bundle or key leaves each field unchanged; setIntent calls this again so a
     * replacement intent updates both.
     */
    private void readExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("saleHouseReq")) {
                try {
                    requirement = castExtra_(extras_.get("saleHouseReq"));
                } catch (ClassCastException e) {
                    Log.e("HouseProfileUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("type")) {
                try {
                    // The target is an int, so the extra must be an Integer; any other type is
                    // logged and houseType keeps its value, 0 on a first read.
                    houseType = castExtra_(extras_.get("type"));
                } catch (ClassCastException e) {
                    Log.e("HouseProfileUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void refreshThreads(final long houseId) {
        // Queued on BackgroundExecutor with the id, so the caller never waits for the thread
        // cleanup.
        BackgroundExecutor.execute(new HouseProfileIdTask(this, houseId));
    }

    @Override
    public void onDeleteFinished(final boolean result) {
        // Posted so the dialog dismissal, toast and activity start run on the handler's thread,
        // even when called from deleteHouse's background task.
        handler_.post(new HouseProfileFlagTask(this, result));
    }

    @Override
    public void showToast(final String msg) {
        // Posted for the same reason; deleteHouse calls it from a background thread when an
        // exception occurs.
        handler_.post(new HouseProfileStringTask(this, msg));
    }

    @Override
    public void deleteHouse() {
        // Queued on BackgroundExecutor; the task is constructed with this activity.
        BackgroundExecutor.execute(new HouseProfileRefreshTask(this));
    }

    // Entry points for the posted tasks to reach the annotated implementations in HouseProfileUI
    static void callSuperRefreshThreads(HouseProfileUI_ ui, long houseId) {
        ui.superRefreshThreads(houseId);
    }

    static void callSuperOnDeleteFinished(HouseProfileUI_ ui, boolean result) {
        ui.superOnDeleteFinished(result);
    }

    static void callSuperShowToast(HouseProfileUI_ ui, String msg) {
        ui.superShowToast(msg);
    }

    static void callSuperDeleteHouse(HouseProfileUI_ ui) {
        ui.superDeleteHouse();
    }

    /**
     * Private bridges needed because the static entry points cannot make super calls; each
     * forwards to the parent's implementation.
     */
    private void superRefreshThreads(long houseId) {
        super.refreshThreads(houseId);
    }

    private void superOnDeleteFinished(boolean result) {
        super.onDeleteFinished(result);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superDeleteHouse() {
        super.deleteHouse();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // After the parent's handling, request codes 143, 144 and 145 go to the tag, edit and
        // requirement handlers; other codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 143:
                onTabsResult(resultCode, data);
                break;
            case 144:
                onHouseEdited(resultCode, data);
                break;
            case 145:
                onRequirementResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the override below, so bindViews and then onViewsReady run right after the
        // layout is set.
        setContentView(R.layout.house_profile_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 only, a first, non-repeated back press calls onBackPressed by hand; later
        // SDKs call it themselves.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds views and reruns onViewsReady.
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the requirement and type in step with a replacement intent.
        readExtras_();
    }

}
