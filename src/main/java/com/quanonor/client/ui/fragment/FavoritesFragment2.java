/*
 * Extends FavoritesFragment by building its collaborators, holding its inflated root view and
 * binding its views and click handlers once that view exists. onCreate injects the adapter and
 * service before the parent's onCreate runs. onCreateView keeps the root view, and onViewCreated
 * then looks up child views through it, wires the listeners and refreshes the beans. loadFavorites
 * runs the parent's loading on a background executor. showFavorites posts the parent's display
 * code to the handler's thread, and a RuntimeException in either is logged instead of thrown.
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
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.ui.common.ActivityHousesendingListAdapter;
import com.quanonor.client.ui.common.PullToRefreshView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public final class FavoritesFragment2 extends FavoritesFragment {

    private View rootView;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; showFavorites relies on this to reach the UI thread.
     */
    private Handler uiHandler = new Handler();

    public FavoritesFragment2() {
    }

    /**
     * Runs from onCreate before super.onCreate, so the parent already sees favoritesAdapter and
     * favoriteService when its own onCreate executes.
     */
    private void initBeans(Bundle savedInstanceState) {
        favoritesAdapter = ActivityHousesendingListAdapter.create(getActivity());
        favoriteService = HouseServiceSingleton.getInstance(getActivity());
    }

    public static FavoritesFragmentBuilder builder() {
        return new FavoritesFragmentBuilder();
    }

    /**
     * Called from onViewCreated after rootView is set, so findView can resolve ids here; before
     * that every lookup would return null.
     */
    private void initViews3() {
        emptyView = (LinearLayout) findView(R.id.empty);
        listView = (ListView) findView(R.id.fragment_favorites_list);
        refreshView = (PullToRefreshView) findView(R.id.fragment_favorites_refresh);
        emptyText = (TextView) findView(R.id.header_title);
        // The header button may be absent from the layout, so it is wired only when found.
        View button = this.findView(R.id.header_left_btn);
        if (button != null){
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavoritesFragment2.this.toggleMenu();
                }
            });
        }

        // Looks up the same list id a second time as an AdapterView so that taps are forwarded by
        // position to the inherited onItemClick.
        AdapterView listView = (AdapterView)this.findView(R.id.fragment_favorites_list);
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FavoritesFragment2.this.onItemClick(position);
                }
            });
        }
        ((ActivityHousesendingListAdapter) favoritesAdapter).refresh();
        ((HouseServiceSingleton) favoriteService).refreshNotifier();
        initViews();
    }

    @Override
   public void showFavorites(final List<ClientHousesending> sendings) {
        // Display code may touch views, so it is posted to uiHandler instead of running on the
        // calling thread, which may be the background one used by loadFavorites.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    FavoritesFragment2.super.showFavorites(sendings);
                } catch (RuntimeException e) {
                    Log.e("FavoritesFrame_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * Returns null until onCreateView has stored rootView; callers must check for null.
     */
    public View findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void loadFavorites() {
        // The parent's loading runs off the UI thread; its result is expected to come back through
        // showFavorites, which hops back via uiHandler.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FavoritesFragment2.super.loadFavorites();
                } catch (RuntimeException e) {
                    Log.e("FavoritesFrame_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent is kept; otherwise ui_favorites is inflated without
        // attaching, leaving attachment to the fragment manager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ui_favorites, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews3();
    }


}
