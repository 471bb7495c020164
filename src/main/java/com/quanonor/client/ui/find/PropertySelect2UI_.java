/*
 * Concrete subclass of PropertySelect2UI that injects the isFollowProperty extra and the beans,
 * binds the list view and reroutes the annotated methods: loadProperties is queued on
 * BackgroundExecutor, while showProperties and showError are posted to a Handler on the activity's
 * creating thread. Queued and posted tasks come back through the static invoke methods and private
 * super wrappers to reach the base code.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Property;
import com.quanonor.client.service.AppPropertyService;
import com.quanonor.client.ui.common.ActivitySearchHeader;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class PropertySelect2UI_
    extends PropertySelect2UI
{

    private Handler handler_ = new Handler();

    public static PropertySelect2Launcher intentBuilder(Context context) {
        return new PropertySelect2Launcher(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectExtras runs inside injectFields before super.onCreate, so the extra is set before
        // the layout binds and initViews runs.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_search);
    }

    private void injectFields(Bundle savedInstanceState) {
        injectExtras();
        searchView = ActivitySearchHeader.create(this);
        propertyApi = AppPropertyService.getInstance(this);
    }

    // Entry points for the posted tasks, which run the base class implementations
    static void invokeShowError(PropertySelect2UI_ activity, String message) {
        activity.superShowError(message);
    }

    static void invokeShowProperties(PropertySelect2UI_ activity, List properties) {
        activity.superShowProperties(properties);
    }

    static void invokeLoadProperties(PropertySelect2UI_ activity, String keyword) {
        activity.superLoadProperties(keyword);
    }

    /**
     * Both overrides post a task to handler_, so the base method runs on the UI thread even when
     * called from the background search.
     */
    @Override
    public void showProperties(List<Property> properties) {
        handler_.post(new PropertySelect2ListTask(this, properties));
    }

    @Override
    public void showError(String message) {
        handler_.post(new PropertySelect2QueryTask(this, message));
    }

    /**
     * Before SDK level 5 the back key is sent to onBackPressed here on its first press; the event
     * is then still passed to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns immediately; the search runs later in a PropertySelect2StringTask on
     * BackgroundExecutor.
     */
    @Override
    public void loadProperties(String keyword) {
        BackgroundExecutor.execute(new PropertySelect2StringTask(this, keyword));
    }

    /**
     * Binds property_list, attaches PropertySelect2ItemClickListener if the view exists, completes
     * bean setup and then calls initViews.
     */
    private void bindViews() {
        listView = ((ListView) findViewById(R.id.property_list));
        {
            AdapterView view = ((AdapterView) findViewById(R.id.property_list));
            if (view != null) {
                view.setOnItemClickListener(new PropertySelect2ItemClickListener(this));
            }
        }
        ((ActivitySearchHeader) searchView).bindViews();
        ((AppPropertyService) propertyApi).buildPropertyQuery();
        initViews();
    }

    @Override
    public void setIntent(Intent intent) {
        // A new Intent set later has its extras read again; when it lacks the key, the previous
        // isFollowProperty value is kept.
        super.setIntent(intent);
        injectExtras();
    }

    /**
     * A missing bundle or key leaves isFollowProperty at its current value, false by default; a
     * value that is not a Boolean is logged and ignored.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isFollowProperty")) {
                try {
                    isFollowProperty = ((Boolean)(extras_.get("isFollowProperty")));
                } catch (ClassCastException e) {
                    Log.e("PropertySelect2UI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * Each overload rebinds views and reruns initViews, which adds another text watcher to the
     * search input.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    private void superShowError(String message) {
        super.showError(message);
    }

    private void superShowProperties(List properties) {
        super.showProperties(properties);
    }

    private void superLoadProperties(String keyword) {
        super.loadProperties(keyword);
    }
}
