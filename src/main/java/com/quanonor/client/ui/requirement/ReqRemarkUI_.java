/*
 * Runs the remark screen from ReqRemarkUI. onCreate reads the houseType and remark extras and
 * creates the two services and the title bar before super.onCreate and the layout. Setting the
 * content view binds the edit field, counter and save button, refreshes the collaborators and
 * calls onViewsReady. saveRequirement and syncRequirement are sent to the background executor.
 * onSaveFinished, onSaveResult and showError are posted to the main-thread handler, so the base
 * chain of save, optional delete and result alternates between threads. Each task reaches the base
 * body through the static invokeSuper entry points.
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
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ReqRemarkUI_
    extends ReqRemarkUI
{

    /**
     * Created during construction on the main thread, so posted runnables can update views and
     * show dialogs.
     */
    private Handler uiHandler_ = new Handler();

    public static ReqRemarkUIBuilder newIntentBuilder(Context context) {
        return new ReqRemarkUIBuilder(context);
    }

    /**
     * The target type is taken from the assigned field. Here that is the String initialRemark.
     */
    private <T >T castExtra_(Object extra) {
        return ((T)extra);
    }

    /**
     * Runs before super.onCreate, so dealType and initialRemark are set before onViewsReady reads
     * them.
     */
    private void initInjected(Bundle savedInstanceState) {
        readExtras_();
        remarkDataSource = ContentServices.getInstance(this);
        requirementService = ActivityServices.getInstance(this);
        titleBar = ActivityTitleBar.create(this);
    }

    /**
     * The edit field and counter are bound first. The save button gets its listener, the services
     * are refreshed, and only then does onViewsReady run, since it queries requirementService.
     */
    private void initViews() {
        remarkEdit = ((EditText) findViewById(R.id.guanlianPhone));
        counterView = ((TextView) findViewById(R.id.assign_textNum));
        {
            View view = findViewById(R.id.save_button);
            if (view!= null) {
                view.setOnClickListener(new ReqRemarkUISaveClickListener(this));
            }
        }
        ((ContentServices) remarkDataSource).refresh();
        ((ActivityServices) requirementService).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        onViewsReady();
    }

    private void readExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The houseType key feeds dealType. If it is absent, dealType stays 0, which
            // saveRemark maps to saleRentType 2.
            if (extras_.containsKey("houseType")) {
                try {
                    dealType = ((Integer) extras_.get("houseType"));
                } catch (ClassCastException e) {
                    Log.e("ReqRemarkUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("remark")) {
                try {
                    initialRemark = castExtra_(extras_.get("remark"));
                } catch (ClassCastException e) {
                    Log.e("ReqRemarkUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void saveRequirement(final Requirement requirement) {
        // The base saveRequirement calls updateRequirement, so it is moved off the main thread.
        BackgroundExecutor.execute(new ReqRemarkUIRequirementRunnable(this, requirement));
    }

    @Override
    public void showError(final String errMsg) {
        // The error can come from a background thread, so the toast is posted to the main thread.
        uiHandler_.post(new ReqRemarkUIStringRunnable(this, errMsg));
    }

    @Override
    public void onSaveResult(final boolean isSaved) {
        // Posting lets the base body set the result and finish on the main thread, even when
        // called from the background delete.
        uiHandler_.post(new ReqRemarkUIBooleanRunnable(this, isSaved));
    }

    @Override
    public void onSaveFinished(final boolean isSaved) {
        // The base body dismisses the progress dialog and may start the delete, so it runs on the
        // main thread.
        uiHandler_.post(new ReqRemarkUIBooleanRunnableB(this, isSaved));
    }

    @Override
    public void syncRequirement() {
        // The delete and broadcast run off the main thread. The base body itself calls
        // onSaveResult, which is posted back.
        BackgroundExecutor.execute(new ReqRemarkUIRefreshRunnable(this));
    }

    // Entry points for the runnables to reach the annotated implementations in ReqRemarkUI
    static void invokeSuperSaveRequirement(ReqRemarkUI_ activity, Requirement requirement) {
        activity.superSaveRequirement(requirement);
    }

    static void invokeSuperShowError(ReqRemarkUI_ activity, String errMsg) {
        activity.superShowError(errMsg);
    }

    static void invokeSuperOnSaveResult(ReqRemarkUI_ activity, boolean isSaved) {
        activity.superOnSaveResult(isSaved);
    }

    static void invokeSuperOnSaveFinished(ReqRemarkUI_ activity, boolean isSaved) {
        activity.superOnSaveFinished(isSaved);
    }

    static void invokeSuperSyncRequirement(ReqRemarkUI_ activity) {
        activity.superSyncRequirement();
    }

    /**
     * Private wrappers give the static entry points a path to the base bodies. Calling the public
     * methods would reach the overrides above and post or queue the work again.
     */
    private void superSaveRequirement(Requirement requirement) {
        super.saveRequirement(requirement);
    }

    private void superShowError(String errMsg) {
        super.showError(errMsg);
    }

    private void superOnSaveResult(boolean isSaved) {
        super.onSaveResult(isSaved);
    }

    private void superOnSaveFinished(boolean isSaved) {
        super.onSaveFinished(isSaved);
    }

    private void superSyncRequirement() {
        super.syncRequirement();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the base onCreate sees the injected services.
        initInjected(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_req_remark);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the back key does not trigger onBackPressed, so the first non-repeated
        // press calls it here.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is set first so initViews can find the views.
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so dealType and initialRemark follow the replacing intent.
        super.setIntent(newIntent);
        readExtras_();
    }

}
