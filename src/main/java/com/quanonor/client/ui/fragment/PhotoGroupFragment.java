/*
 * Lists the photo groups of a house through PhotoGroupAdapter. After the views are bound,
 * initViews calls refreshPhotos on the UI thread. That copies the house's photoTextList into a new
 * adapter, and the adapter can fetch pictures through picService.
 */
package com.quanonor.client.ui.fragment;

import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.ui.BaseFragment;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.service.SyncManager;

import java.util.ArrayList;
import java.util.Collection;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.pull_listview)
public class PhotoGroupFragment extends BaseFragment {
	@Bean
	SyncManager picService;
	@ViewById
	ListView photoList;
	/**
	 * Must be set before the views are bound, because collectPhotoGroups dereferences it.
	 */
	public House house;
	PhotoGroupAdapter adapter;

	@AfterViews
	void initViews() {
		refreshPhotos();
	}

	ArrayList<PhotoTextGroup> collectPhotoGroups() {
		House house = this.house;
		// A null collection yields an empty list, so the adapter always gets a non-null list.
		Collection<PhotoTextGroup> coll = house.photoTextList;

		ArrayList<PhotoTextGroup> list = new ArrayList<PhotoTextGroup>();
		if (coll != null)
			list.addAll(coll);
		return list;
	}

	@UiThread
	public void refreshPhotos() {
		log("Update photo view.");
		// Each refresh builds a new adapter instead of updating the old one.
		adapter = new PhotoGroupAdapter(this, getActivity());
		ArrayList<PhotoTextGroup> groups = collectPhotoGroups();
		log("Photo group count - " + groups.size());
		adapter.setItems(groups);
		photoList.setAdapter(adapter);
	}
}
