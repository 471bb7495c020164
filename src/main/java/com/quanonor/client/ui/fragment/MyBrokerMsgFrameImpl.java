/*
 * Concrete MyBrokerMsgFrame that wires by hand what its annotations declare. onCreate builds the
 * adapter and user service, onCreateView keeps the root for findView, and onViewCreated binds the
 * empty layout and list before calling init. loadBrokers is sent to BackgroundExecutor and
 * showBrokers is posted to a Handler. Each runs the base method and logs any RuntimeException.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityBrokerListAdapter;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public final class MyBrokerMsgFrameImpl
    extends MyBrokerMsgFrame
{

    private View rootView;
    private Handler handler;

    public MyBrokerMsgFrameImpl()
    {
        // The Handler binds to the constructing thread's looper, so showBrokers runs on that
        // thread.
        handler = new Handler();
    }

    private void initServices(Bundle savedInstanceState)
    {
        // bindViews casts these fields back to ActivityBrokerListAdapter and ActivityServices, so
        // the types created here must match.
        adapter = ActivityBrokerListAdapter.create(getActivity());
        brokerService = ActivityServices.getInstance(getActivity());
    }

    public static MyBrokerMsgFrameBuilder newBuilder()
    {
        return new MyBrokerMsgFrameBuilder();
    }

    private void bindViews()
    {
        // Both lookups return null if the root view or the id is missing. showBrokers would then
        // throw on the handler thread, where the throw is only logged.
        emptyLayout = (LinearLayout)findView(R.id.top_empty_hint_layout);
        listView = (ListView)findView(R.id.activity_broker_listview);
	((ActivityBrokerListAdapter)adapter).release();
	((ActivityServices)brokerService).refresh();	
        // init runs after the release and refresh calls above and records this fragment as the
        // static instance.
        init();
    }

    public View findView(int id)
    {
        return rootView != null? rootView.findViewById(id) : null;
    }

    @Override
    public void showBrokers(final List<ClientBroker> brokers)
    {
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
                    Log.e("MyBrokerMsgFrame_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * Calls the base implementation directly; going through showBrokers would post again and loop
     * forever.
     */
    private void _super_showBrokers(List list)
    {
        super.showBrokers(list);
    }

    @Override
    public void loadBrokers()
    {
        // Each call queues a new background fetch, with no merging of overlapping calls.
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
                    Log.e("MyBrokerMsgFrame_", "A runtime exception was thrown while executing code in a runnable", e);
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
        // The adapter and service are set before the base onCreate runs.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.frame_mymsg_broker, viewgroup, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        bindViews();
    }
}
