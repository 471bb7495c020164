/*
 * Shows the current user's favorite houses in a pull-to-refresh list, 30 per page. A header pull
 * resets to page 0 and a footer pull advances the page; both call loadFavorites. loadFavorites
 * asks HouseService in the background for the rows at offset page * pageSize and hands them to
 * showFavorites on the UI thread. showFavorites replaces or extends the list and toggles the empty
 * view. The loading flag lets onResume skip a reload while one is running.
 */
package com.quanonor.client.ui.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.ui.BaseFrameFragment;
import com.quanonor.client.ui.common.FooterRefreshListener;
import com.quanonor.client.ui.common.HeaderRefreshListener;
import com.quanonor.client.ui.common.HousesendingListAdapter;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.util.AndroidUtils;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.favorites_frame)
public class FavoritesFragment extends BaseFrameFragment implements HeaderRefreshListener, FooterRefreshListener {

	/**
	 * Static reference to the fragment whose views were most recently initialized; assigned only
	 * in initViews.
	 */
	public static FavoritesFragment instance;

	@Override
	public String getFrameName() {
		return "FavoritesFrame";
	}

	@ViewById
	TextView emptyText;
	@ViewById
	LinearLayout emptyView;
	@ViewById
	PullToRefreshView refreshView;
	@Bean
	HousesendingListAdapter favoritesAdapter;
	@ViewById
	ListView listView;

	@Bean
	HouseService favoriteService;

	User user;

	ProgressDialog progressDialog;
	/**
	 * Zero-based page index; the request offset is page * pageSize, so page 2 asks for rows 60 to
	 * 89.
	 */
	int page = 0;
	int pageSize = 30;

	@ItemClick(R.id.listView)
	void onItemClick(int position) {

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pulling the header goes back to page 0; pulling the footer loads the next page.
		page = 0;
		loadFavorites();
	}

	List<ClientHousesending> favorites = new ArrayList<ClientHousesending>();

	public boolean loading = false;

	@UiThread
	void showFavorites(List<ClientHousesending> result) {
		// loading is cleared here, and by loadFavorites when it throws, so refreshIfIdle loads
		// again.
		loading = false;
		AndroidUtils.dismissDialog(progressDialog);
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (result != null && result.size() > 0) {
			emptyView.setVisibility(View.GONE);
			if (page == 0) {
				// Page 0 replaces the list outright, dropping any pages held before.
				this.favorites = result;
			} else {
				// Append only while the list holds exactly the pages loaded so far
				if (favorites.size() == page * pageSize) {
					// Example: for page 2, a list holding 60 items gets 30 more; a repeated page 2
					// response then finds 90 items and is dropped.
					favorites.addAll(result);
				}
			}
			favoritesAdapter.setItems(favorites);
			listView.setAdapter(favoritesAdapter);
			favoritesAdapter.notifyDataSetChanged();
		} else if (page == 0) {
			this.favorites = new ArrayList<ClientHousesending>();
			favoritesAdapter.setItems(favorites);
			favoritesAdapter.notifyDataSetChanged();
			emptyView.setVisibility(View.VISIBLE);
		}

		// Decided from the list as it now stands, whichever branch ran above.
		if (favorites.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@AfterViews
	public void initViews() {
		instance = this;
		// Every load reads user.id, so the user must be set here before the first pull or resume
		// starts one.
		user = favoriteService.getCurrentUser();
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page is advanced before loading, so the next offset follows the rows already shown.
		page++;
		loadFavorites();
	}

	public void refreshIfIdle() {
		if (!loading) {
			loadFavorites();
		}
	}

	@Background
	void loadFavorites() {
		try {
			loading = true;
			List<ClientHousesending> houses = favoriteService
					.getFavoriteHouses(user.id, page * pageSize, pageSize);
			showFavorites(houses);
		} catch (Exception e) {
			e.printStackTrace();
			loading = false;
			// The pulled header or footer is closed again, so a later pull can start.
			refreshView.post(new Runnable() {
				@Override
				public void run() {
					refreshView.onHeaderRefreshComplete();
					refreshView.onFooterRefreshComplete();
				}
			});
		}
	}

	@Click
	void toggleMenu() {
		AndroidUtils.dismissDialog(progressDialog);
		// The menu is toggled only when the host is a sliding menu activity; otherwise the click
		// only closes the dialog.
		if (getActivity() instanceof SlidingFragmentActivity) {
			((SlidingFragmentActivity) getActivity()).toggle();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshIfIdle();
	}

}
