/*
 * Subclass that wires BrokerWeiboUI to the Android framework. onCreate reads the clientBroker
 * extra, creates the Weibo service and title bar, and runs initData. It then sets the layout,
 * which binds the views and the open-weibo button, refreshes the helpers and calls initViews.
 * intentBuilder returns a builder for starting this screen.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class BrokerWeiboUI_ extends BrokerWeiboUI {

    /**
     * The intent builder for this activity
     * 
     */
    public static BrokerWeiboIntentBuilder intentBuilder(Context context) {
        return new BrokerWeiboIntentBuilder(context);
    }

    private void injectBeans(Bundle savedInstanceState) {
        // loadExtras runs before any bean or view work, so clientBroker is set when initViews
        // reads it.
        loadExtras();
        weiboService = (ActivityServices.getInstance(this));
        titleBar = ActivityTitleBar.create(this);
        this.initData();
    }

    private void bindViews() {
        // Field names differ from the layout ids; for example, nameText is bound to
        // contactNameTextView. All binding must finish before initViews uses titleBar and
        // listView.
        companyText = (TextView) findViewById(R.id.broker_company);
        emailText = (TextView) findViewById(R.id.broker_email);
        descText = (TextView) findViewById(R.id.broker_desc);
        phoneText = (TextView) findViewById(R.id.broker_phone);
        followersText = (TextView) findViewById(R.id.followersCountTextView);
        avatarView = (ImageView) findViewById(R.id.avatarImageView);
        nameText = (TextView) findViewById(R.id.contactNameTextView);
        listView = (ListView) findViewById(R.id.weibo_list_view);
        View openWeiboButton = findViewById(R.id.open_weibo_button);
        // A layout without this button is skipped rather than bound.
        if (openWeiboButton != null) {
            openWeiboButton.setOnClickListener(new BrokerWeiboClickListener(this));
        }
        ((ActivityServices) weiboService).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        initViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("clientBroker")) {
                try {
                    // A wrong-typed extra is logged and clientBroker keeps its current value,
                    // which is null on first load; initViews then skips the broker data.
                    clientBroker = ((ClientBroker) cast_(extras_.get("clientBroker")));
                } catch (ClassCastException e) {
                    Log.e("BrokerWeiboUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T cast_(Object object) {
        return ((T)(object));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: injection comes before super.onCreate, and setContentView comes last
        // because it runs bindViews and therefore initViews.
        injectBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requirement_broker_weibo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed by hand, and the event is
        // still passed on to the base class.
        if ((SdkVersionHelper.getSdkInt() < 5)  && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        // Each setContentView overload binds the views again and reruns initViews, which starts
        // new tasks when the earlier ones count as finished.
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent reloads only the extras; the views and tasks are not refreshed.
        super.setIntent(newIntent);
        loadExtras();
    }
}
