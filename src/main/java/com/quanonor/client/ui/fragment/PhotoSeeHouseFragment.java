/*
 * Subclass of PhotoGroupFragment that sets up its service, root view and list view by hand in the
 * fragment lifecycle. onCreate assigns picService before super.onCreate. onCreateView keeps the
 * root view so findViewById can use it. onViewCreated then binds photoList, refreshes the service
 * and calls initViews. refreshPhotos is posted through a Handler, and any RuntimeException there
 * is logged.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.service.ContentServices;

public final class PhotoSeeHouseFragment extends PhotoGroupFragment
{
	/**
	 * Created with the fragment, so it posts to that thread's looper, normally the main thread.
	 */
	private Handler handler = new Handler();

	private View rootView;

	private void initService(Bundle savedInstanceState) {

        // The instance is stored in the SyncManager-typed field, so the adapter's queries use it.
        picService = ContentServices.getInstance(getActivity());
	}

	public static PhotoSeeFragmentBuilder newBuilder() {
		return new PhotoSeeFragmentBuilder();
	}

	private void setupListView() {
		ListView photos = (ListView) findViewById(R.id.photoList);
		photoList = photos;
        ((ContentServices)picService).refresh();
		// Runs after photoList is assigned, because initViews leads to refreshPhotos, which sets
		// the list's adapter.
		initViews();
	}

	/**
	 * Looks up a view in the inflated root view.
	 *
	 * @param id
	 *            the view's id
	 * @return the view, or null if the root view has not been created yet
	 */
	public View findViewById(int id) {
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public void refreshPhotos() {
		// Posting defers the refresh until after the current lifecycle callback returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					PhotoSeeHouseFragment.super.refreshPhotos();
				} catch (RuntimeException e) {
					Log.e("PhotoSeeHouseFragment_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initService(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView==null) {
			// Falls back to inflating the list layout when the superclass returns no view.
			rootView = inflater.inflate(R.layout.pull_listview, container, false);
		}
		return rootView;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListView();
    }

}
