/*
 * Subclass that wires TabTypeUI to the Android lifecycle: it reads intent extras and injects
 * services before onCreate, finds views and attaches click listeners whenever content is set, then
 * calls initPage. The two save methods are overridden to queue runnables on BackgroundExecutor,
 * and showToast and the two save callbacks to post runnables to mainHandler. The private super
 * methods bypass those overrides, so the base-class bodies run instead of being queued again.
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
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class TabTypeUI_
    extends TabTypeUI
{

    /**
     * Built with the no-argument constructor while the activity is constructed, so it binds to
     * that thread's looper, the main thread for an activity; UI-thread calls are posted here.
     */
    private Handler mainHandler = new Handler();

    /**
     * Static factory returning a TabTypeUIBuilder tied to the given context.
     */
    public static TabTypeUIBuilder intentBuilder(Context context) {
        return new TabTypeUIBuilder(context);
    }

    /**
     * Unchecked cast: the real type check happens where the result is assigned, and in loadExtras
     * each such assignment sits inside the try that catches ClassCastException.
     */
    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    private<T >T castExtra(Object value) {
        return ((T) value);
    }

    /**
     * Must run before super.onCreate and setContentView, because bindViews refreshes these
     * services and the title bar and initPage reads the extras. savedInstanceState is not read.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        loadExtras();
        requirementService = ActivityServices.getInstance(this);
        houseRequirementService = ContentServices.getInstance(this);
        titleBar = ActivityTitleBar.create(this);
    }

    // Entry points for the runnables to reach the annotated implementations in TabTypeUI
    static void invokeSuperSaveHouseRequirement(TabTypeUI_ activity, HouseRequirement requirement) {
        activity.superSaveHouseRequirement(requirement);
    }

    static void invokeSuperSaveRequirement(TabTypeUI_ activity, Requirement requirement) {
        activity.superSaveRequirement(requirement);
    }

    static void invokeSuperShowToast(TabTypeUI_ activity, String message) {
        activity.superShowToast(message);
    }

    static void invokeSuperOnSaveFinished(TabTypeUI_ activity, boolean success) {
        activity.superOnSaveFinished(success);
    }

    static void invokeSuperOnSaveTabsFinished(TabTypeUI_ activity, boolean success) {
        activity.superOnSaveTabsFinished(success);
    }

    /**
     * Looks up the ten tag and background views by id, attaches listeners to the clickable
     * containers present in the layout, refreshes the services and title bar, and only then calls
     * initPage. Every setContentView overload runs this, so setting content twice reruns initPage.
     */
    private void bindViews() {
        tagView4 = ((TextView) findViewById(R.id.tagview4));
        tagView3 = ((TextView) findViewById(R.id.tagview3));
        tagBackground2 = ((TextView) findViewById(R.id.tagbackground2));
        tagView5 = ((TextView) findViewById(R.id.tagview5));
        tagView2 = ((TextView) findViewById(R.id.tagview2));
        tagBackground3 = ((TextView) findViewById(R.id.tagbackground3));
        tagBackground1 = ((TextView) findViewById(R.id.tagbackground1));
        tagBackground5 = ((TextView) findViewById(R.id.tagbackground5));
        tagView1 = ((TextView) findViewById(R.id.tagview1));
        tagBackground4 = ((TextView) findViewById(R.id.tagbackground4));
        {
            // Each container is optional: a missing id yields null and is skipped, leaving that
            // area without a click handler.
            View view = findViewById(R.id.tagfl1);
            if (view!= null) {
                view.setOnClickListener(new TabTypeUITagThreeClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.historytabfl);
            if (view!= null) {
                view.setOnClickListener(new TabTypeUITagOneClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.tagfl3);
            if (view!= null) {
                view.setOnClickListener(new TabTypeUITagTwoClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.backImage);
            if (view!= null) {
                view.setOnClickListener(new TabTypeUIBackClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.tagfl4);
            if (view!= null) {
                view.setOnClickListener(new TabTypeUITagFourClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.tagfl5);
            if (view!= null) {
                view.setOnClickListener(new TabTypeUITagFiveClickListener(this));
            }
        }
        ((ActivityServices) requirementService).refresh();
        ((ContentServices) houseRequirementService).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        // Last, because it reads the tag texts, the title bar and requirementService set up above.
        initPage();
    }

    /**
     * Copies each known extra into its field only when the key is present; absent keys leave Java
     * defaults (0 or null) or whatever an earlier load set. A value of the wrong type is logged
     * and the field is left unchanged.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("saleHouseReq")) {
                try {
                    saleHouseReq = castExtra(extras_.get("saleHouseReq"));
                } catch (ClassCastException e) {
                    Log.e("TabTypeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("houseType")) {
                try {
                    houseType = ((Integer) extras_.get("houseType"));
                } catch (ClassCastException e) {
                    Log.e("TabTypeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("type")) {
                try {
                    type = ((Integer) extras_.get("type"));
                } catch (ClassCastException e) {
                    Log.e("TabTypeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("strLable")) {
                try {
                    strLable = castExtra(extras_.get("strLable"));
                } catch (ClassCastException e) {
                    Log.e("TabTypeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * Hands this and the argument to a TabTypeUIHouseRequirementRunnable queued on
     * BackgroundExecutor and returns at once.
     */
    @Override
    public void saveHouseRequirement(HouseRequirement requirement) {
        BackgroundExecutor.execute(new TabTypeUIHouseRequirementRunnable(this, requirement));
    }

    /**
     * Hands this and the argument to a TabTypeUIRequirementRunnable queued on BackgroundExecutor
     * and returns at once.
     */
    @Override
    public void saveRequirement(Requirement requirement) {
        BackgroundExecutor.execute(new TabTypeUIRequirementRunnable(this, requirement));
    }

    /**
     * Posts to mainHandler, so the background saves can call it from any thread.
     */
    @Override
    public void showToast(String ex) {
        mainHandler.post(new TabTypeUIStringRunnable(this, ex));
    }

    /**
     * Posted to the main thread as a TabTypeUIBooleanRunnable; onSaveTabsFinished below uses the
     * separate TabTypeUIBooleanRunnableB class.
     */
    @Override
    public void onSaveFinished(boolean success) {
        mainHandler.post(new TabTypeUIBooleanRunnable(this, success));
    }

    @Override
    public void onSaveTabsFinished(boolean success) {
        mainHandler.post(new TabTypeUIBooleanRunnableB(this, success));
    }

    /**
     * Order matters: dependencies come before super.onCreate, then setContentView, whose override
     * calls bindViews and so runs initPage during onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabstype);
    }

    /**
     * Before API level 5 the framework has no onBackPressed dispatch, so the first back key press
     * calls it here; the event still goes on to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each overload rebinds views after the base call, since findViewById needs the new content to
     * be set.
     */
    @Override
    public  void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public  void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public  void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    /**
     * Reloads extras so the fields follow the new intent; views are not rebound and initPage is
     * not rerun.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Calling saveHouseRequirement directly would dispatch to the override above and queue another
     * runnable; super reaches the TabTypeUI body that does the work.
     */
    private void superSaveHouseRequirement(HouseRequirement requirement) {
        super.saveHouseRequirement(requirement);
    }

    private void superSaveRequirement(Requirement requirement) {
        super.saveRequirement(requirement);
    }

    /**
     * Same for showToast and the two callbacks: these super calls skip the posting overrides and
     * run the base bodies on the current thread.
     */
    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superOnSaveFinished(boolean success) {
        super.onSaveFinished(success);
    }

    private void superOnSaveTabsFinished(boolean success) {
        super.onSaveTabsFinished(success);
    }

}
