/*
 * Concrete MyBrokerFrame that sets up by hand the wiring its annotations describe. onCreate
 * creates the adapter and both services, and onCreateView keeps the root view so findView can
 * search it. onViewCreated then binds the views and listeners and calls init. deleteBroker and
 * loadBrokers are moved to BackgroundExecutor, and showBrokers and showToast are posted to a
 * Handler. Each of these wrappers runs the base method inside a try that logs any
 * RuntimeException.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.BrokerServiceSingleton;
import com.quanonor.client.ui.common.ActivityBrokerListAdapter;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public final class MyBrokerFrameImpl
    extends MyBrokerFrame
{

    /**
     * Null until onCreateView runs; until then findView returns null for every id.
     */
    private View rootView;
    private Handler handler;

    public MyBrokerFrameImpl()
    {
        // A no-argument Handler binds to the looper of the constructing thread, so posted UI work
        // reaches the main thread only if the fragment is built there.
        handler = new Handler();
    }

    private void initServices(Bundle savedInstanceState)
    {
        // These concrete types fill fields declared as BrokerListAdapter, UserService and
        // BrokerService. bindViews casts them back to these types, so the two places must stay in
        // step.
        adapter = ActivityBrokerListAdapter.create(getActivity());
        brokerService = ActivityServices.getInstance(getActivity());
        brokerRemover = BrokerServiceSingleton.getInstance(getActivity());
    }

    public static MyBrokerFrameBuilder newBuilder()
    {
        return new MyBrokerFrameBuilder();
    }

    private void bindViews()
    {
        // These three fields are assigned without a null check, unlike the two views below. A
        // missing id leaves them null.
        emptyView = (TextView)findView(R.id.empty_text);
        emptyLayout = (LinearLayout)findView(R.id.top_empty_hint_layout);
        listView = (ListView)findView(R.id.activity_broker_listview);
        View manageView = findView(R.id.manage);
        // If the layout has a manage view, it acts as the menu button.
        if(manageView != null)
        {
            manageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onMenuClick();
                }
            });
        }
        // The same list is fetched again as an AdapterView so that item clicks can be forwarded to
        // onBrokerItemClick.
        AdapterView adapterview = (AdapterView)findView(R.id.activity_broker_listview);
        if(adapterview != null)
        {
            adapterview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterview1, View view, int position, long id)
                {
                    onBrokerItemClick(position);
                }
            });
        }
	((ActivityBrokerListAdapter)adapter).release();
	((ActivityServices)brokerService).refresh();
	((BrokerServiceSingleton)brokerRemover).refreshBrokers();	
        // The adapter release and the service refresh calls above run before init, which sets
        // instance and attaches the long-press listener.
        init();
    }

    @Override
    public void deleteBroker(final ClientBroker broker, final int position)
    {
        // The base delete runs on a background thread. Its UI work reaches the views through
        // showToast and loadBrokers, which this class also reroutes.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run()
            {
                try
                {
                    _super_deleteBroker(broker, position);
                }
                catch(RuntimeException e)
                {
                    Log.e("MyBrokerFrame_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * Calls the base method directly. Calling deleteBroker here would queue another task and never
     * reach the real work. The other _super_ helpers follow the same rule.
     */
    private void _super_deleteBroker(ClientBroker clientbroker, int i)
    {
        super.deleteBroker(clientbroker, i);
    }

    @Override
    public void showBrokers(final List<ClientBroker> brokers)
    {
        // The base showBrokers touches views, so it is posted to run on the handler's thread.
        handler.post(new Runnable() {

            @Override
            public void run()
            {
                try
                {
                    _super_showBrokers(brokers);
                }
                catch(RuntimeException e)
                {
                    Log.e("MyBrokerFrame_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    private void _super_showBrokers(List list)
    {
        super.showBrokers(list);
    }

    @Override
    public void showToast(final String brokerMessage)
    {
        handler.post(new Runnable() {

            @Override
            public void run()
            {
                try
                {
                    _super_showToast(brokerMessage);
                }
                catch(RuntimeException e)
                {
                    Log.e("MyBrokerFrame_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    private void _super_showToast(String s)
    {
        super.showToast(s);
    }

    public View findView(int id)
    {
        // Returns null for any id before onCreateView has stored the root view.
        return rootView != null? rootView.findViewById(id) : null;
    }

    @Override
    public void loadBrokers()
    {
        // Each call queues a separate background load, so two resumes in a row fetch the list
        // twice.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run()
            {
                try
                {
                    _super_loadBrokers();
                }
                catch(RuntimeException e)
                {
                    Log.e("MyBrokerFrame_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    private void _super_loadBrokers()
    {
        super.loadBrokers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // getActivity is already available in onCreate, and initServices needs it to build the
        // adapter and services.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The base view is used if the base class supplies one. Otherwise the layout is inflated
        // without attaching it to the container, since the fragment manager adds the view itself.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.frame_mygongjiren, viewgroup, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // bindViews runs after the base hook, when rootView has already been set by onCreateView.
        bindViews();
    }
}
