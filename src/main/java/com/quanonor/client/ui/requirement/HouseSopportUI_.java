/*
 * Wires the house_support activity on top of HouseSopportUI. onCreate first reads the "config"
 * extra into tags and creates the title bar, then runs the superclass and sets the layout. Each
 * setContentView overload finds the list view, attaches SopportItemClickListener to its items,
 * binds the title bar and calls initOptions. setIntent reads the extra again, and onKeyDown maps
 * the Back key to onBackPressed on very old SDKs.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class HouseSopportUI_
    extends HouseSopportUI
{

    public static HouseSopportUIBuilder create(Context context) {
        return new HouseSopportUIBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        loadExtras();
        titleBar = ActivityTitleBar.create(this);
    }

    /**
     * Because of erasure this cast checks nothing itself; the type check happens at the assignment
     * in loadExtras, inside its try, so a wrong type is caught there.
     */
    private <T> T cast(Object o) {
        return ((T) o);
    }

    private void bindViews() {
        listView = ((ListView) findViewById(R.id.listView));
        {
            // The same view is looked up again as an AdapterView to attach the item listener; if
            // the layout lacks the id, no listener is set.
            AdapterView view = ((AdapterView) findViewById(R.id.listView));
            if (view!= null) {
                view.setOnItemClickListener(new SopportItemClickListener(this));
            }
        }
        ((ActivityTitleBar) titleBar).bindViews();
        // initOptions runs only after the views are bound, so it can use listView.
        initOptions();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("config")) {
                try {
                    // If the cast fails, tags keeps the value it already had.
                    tags = cast(extras_.get("config"));
                } catch (ClassCastException e) {
                    Log.e("HouseSopportUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so extras and the title bar exist before the base
        // class's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_support);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed only exists from API 5, so older platforms never call it for Back; it is
        // called here, and the key still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only tags is refreshed from the new intent; the views are not rebound.
        loadExtras();
    }

}
