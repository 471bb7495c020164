/*
 * Wires NoHouseUI. onCreate reads the "type" extra into houseType and creates the title bar before
 * the superclass runs, then sets the no_house_activity layout. Each setContentView overload binds
 * the two text views and the title bar and then runs setupViews, so the texts follow houseType.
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
import android.widget.TextView;

import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class NoHouseUI_
    extends NoHouseUI
{


    public static NoHouseUIBuilder create(Context context) {
        return new NoHouseUIBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        loadExtras();
        dialogs = ActivityTitleBar.create(this);
    }

    /**
     * Both text views must be bound before setupViews writes to them.
     */
    private void bindViews() {
        titleView = ((TextView) findViewById(R.id.titleView));
        tipView = ((TextView) findViewById(R.id.tipView));
        ((ActivityTitleBar) dialogs).bindViews();
        // setupViews runs after every setContentView, once views and the title bar are bound.
        setupViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                try {
                    // A missing extra or a failed cast leaves houseType at 0, which setupViews
                    // shows as the rent wording.
                    houseType = ((Integer) extras_.get("type"));
                } catch (ClassCastException e) {
                    Log.e("NoHouseUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so houseType and the title bar exist before the base
        // class's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_house_activity);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform never calls onBackPressed for Back, so it is called here; the
        // key still goes on to super.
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
        // Only houseType is reloaded; the texts already shown do not change until setupViews runs
        // again.
        loadExtras();
    }

}
