/*
 * Extends the message fragment so that deleting, updating and loading threads run on a background
 * executor, while toasts and thread rendering are posted to a Handler. Each of these steps goes
 * through a small task object that calls back into the parent implementation. onCreate builds the
 * adapter and services before the parent's onCreate runs. onCreateView keeps the root view,
 * inflating a default layout if the parent returns none. onViewCreated then looks up views in that
 * root, attaches the click listeners, prepares the injected objects and calls init().
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.ThreadGroupVo;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.ui.common.ActivityThreadGroupAdapter;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public final class ThreadGroupListFragment extends
		MessageFragment {
	private View rootView;

	/**
	 * Created along with the fragment, so it posts to the looper of the thread that constructs it;
	 * showToast and renderThreads deliver their work there.
	 */
	private Handler handler = new Handler();

	/**
	 * Called ahead of super.onCreate, so the adapter and both services are already assigned when
	 * the parent's onCreate runs; the bundle is not read.
	 */
	private void initManagers(Bundle savedInstanceState) {
		adapter = ActivityThreadGroupAdapter.create(getActivity());
		threadService = ActivityThreadMessageService.create(getActivity());
		threadStatusService = AppServices.getInstance(getActivity());
	}

    /**
     * Only returns a new builder; no fragment is created here.
     */
    public static MsgFrameBuilder newInstance() {
        MsgFrameBuilder fragmentBuilder_ = new MsgFrameBuilder();
        return fragmentBuilder_;
    }

    /**
     * Needs rootView from onCreateView. Every lookup goes through findView, so a missing id just
     * leaves that listener unattached instead of throwing. The R.id.list view is kept as listView
     * and also gets the item click listener as an AdapterView.
     */
    private void initViews() {
        emptyView = ((TextView) findView(R.id.empty));
        listView = ((ListViewMsg) findView(R.id.list));
        final View view = findView(R.id.menu_refresh);
        if (view!= null) {
        	view.setOnClickListener(new ClickRefreshListener(this));
        }
        final View view2 = findView(R.id.primary_menu);
        if (view2!= null) {
        	view2.setOnClickListener(new MsgFrameClickListener(this));
        }
        final AdapterView view3 = ((AdapterView) findView(R.id.list));
        if (view3!= null) {
        	view3.setOnItemClickListener(new MsgFrameItemClickListener(this));
        }
        ((ActivityThreadGroupAdapter) adapter).release();
        ((ActivityThreadMessageService) threadService).afterInjection();
        ((AppServices) threadStatusService).refresh();
        // Runs last, after the listeners are attached and the adapter and services have been
        // prepared.
        init();
    }

    // Entry points for the posted tasks to reach the annotated implementations
    static void superDeleteThread(ThreadGroupListFragment frame, long objectId) {
        frame.callSuperDeleteThread(objectId);
    }

    static void superUpdateThreadState(ThreadGroupListFragment frame, long objectId) {
        frame.callSuperUpdateThreadState(objectId);
    }

    static void superShowToast(ThreadGroupListFragment frame, String message) {
        frame.callSuperShowToast(message);
    }

    static void superRenderThreads(ThreadGroupListFragment frame, List<ThreadGroupVo> threads, int newMessageCount) {
        frame.callSuperRenderThreads(threads, newMessageCount);
    }

    static void superLoadThreads(ThreadGroupListFragment frame) {
        frame.callSuperLoadThreads();
    }

    /**
     * Each callSuper method invokes MessageFragment's version directly; calling the overridden
     * method here would only queue another task.
     */
    private void callSuperDeleteThread(long objectId) {
        super.deleteThread(objectId);
    }

    private void callSuperUpdateThreadState(long objectId) {
        super.updateThreadState(objectId);
    }

    private void callSuperShowToast(String message) {
        super.showToast(message);
    }

    private void callSuperRenderThreads(List<ThreadGroupVo> threads, int newMessageCount) {
        super.renderThreads(threads, newMessageCount);
    }

    private void callSuperLoadThreads() {
        super.loadThreads();
    }

    @Override
	public void deleteThread(final long objectId) {
		// Queues the deletion on BackgroundExecutor and returns without waiting for it.
		BackgroundExecutor.execute(new MsgFrameDeleteTask(this, objectId));
	}

    @Override
	public void showToast(final String message) {
		// Posting through the handler shows the toast on the handler's thread, whatever thread
		// calls this.
		handler.post(new MsgFrameStringTask(this, message));
	}

    @Override
	public void renderThreads(final List<ThreadGroupVo> threads,
			final int newMessageCount) {
		handler.post(new MsgFrameListTask(this, threads, newMessageCount));
	}

    /**
     * Returns null until onCreateView has stored the root view, which lets initViews skip views
     * that are absent.
     */
    public View findView(final int paramInt)
    {
      if (this.rootView == null) {
        return null;
      }
      return this.rootView.findViewById(paramInt);
    }

    @Override
	public void updateThreadState(final long objectId) {
		BackgroundExecutor.execute(new MsgFrameUpdateTask(this, objectId));
	}

    @Override
	public void loadThreads() {
		BackgroundExecutor.execute(new MsgFrameReloadTask(this));
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		initManagers(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

    @Override
    public View onCreateView(final LayoutInflater paramLayoutInflater,
    		final ViewGroup paramViewGroup,
    		final Bundle paramBundle) {
      // The parent's view takes priority. The default layout is inflated only when the parent
      // returns null, with attachToRoot false so the returned view is not attached to the
      // container here.
      this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
      if (this.rootView == null) {
        this.rootView = paramLayoutInflater.inflate(R.layout.activity_msg_list, paramViewGroup, false);
      }
      return this.rootView;
    }

    @Override
    public void onViewCreated(final View paramView, final Bundle paramBundle)
    {
      // The parent finishes its own view setup before initViews attaches listeners and runs
      // init().
      super.onViewCreated(paramView, paramBundle);
      initViews();
    }
}
