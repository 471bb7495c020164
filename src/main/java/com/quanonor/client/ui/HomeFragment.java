/*
 * Home screen fragment built on HomeFragment2. In onCreate it fills the parent's service fields
 * with app-wide singletons. onCreateView inflates a root view or reuses the parent's.
 * onViewCreated then binds the tab, icon, badge and label views, refreshes each service and hands
 * off to afterViews. findView searches the root view kept in rootView, so view lookups only work
 * after onCreateView. Data refreshes are posted through a Handler rather than run inline.
 */
package com.quanonor.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.service.SearchServiceSingleton;

public final class HomeFragment extends HomeFragment2 {
    private View rootView;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment.
     */
    private Handler handler = new Handler();

    /**
     * Needs an attached activity, because every service lookup and the color resource go through
     * getActivity(). bindServices runs last so it sees every field already set. The bundle is not
     * read.
     */
    private void initServices(Bundle bundle) {
        this.tabColor = this.getActivity().getResources().getColor(R.color.home_item_selected);
        this.syncManager = ContentServices.getInstance(this.getActivity());
        this.searchService = SearchServiceSingleton.getInstance(this.getActivity());
        this.houseService = HouseServiceSingleton.getInstance(this.getActivity());
        this.userService = AppServices.getInstance(this.getActivity());
        this.threadMessageService = ActivityThreadMessageService.create(this.getActivity());
        this.userApi = ActivityServices.getInstance(this.getActivity());
        this.bindServices();
    }

    /**
     * Entry point for creating the fragment; the returned builder attaches an empty arguments
     * bundle.
     */
    public static HomeFragmentBuilder setupFrameItems() {
        return new HomeFragmentBuilder();
    }

    /**
     * Must run after onCreateView has set rootView; otherwise every findView call returns null and
     * all bound fields stay null. The casts below hold because initServices assigned exactly these
     * singleton types to the fields.
     */
    private void updateBadge() {
        homeTab = (LinearLayout) findView(R.id.homeTab);
        requirementTab = (LinearLayout) findView(R.id.requirementTab);
        houseTab = (LinearLayout) findView(R.id.houseTab);
        serviceTab = (LinearLayout) findView(R.id.serviceTab);
        homeIcon = (ImageView) findView(R.id.homeIcon);
        newReplyBadge = (ImageView) findView(R.id.newReplyBadge);
        requirementIcon = (ImageView) findView(R.id.requirementIcon);
        requirementsText = (TextView) findView(R.id.requirementsText);
        avatarView = (ImageView) findView(R.id.avatarView);
        requirementBadge = (ImageView) findView(R.id.requirementBadge);
        houseIcon = (ImageView) findView(R.id.houseIcon);
        serviceIcon = (ImageView) findView(R.id.serviceIcon);
        unreadText = (TextView) findView(R.id.unreadText);
        emptyText = (TextView) findView(R.id.emptyText);
        homeLabel = (TextView) findView(R.id.homeLabel);
        requirementLabel = (TextView) findView(R.id.lab_req);
        houseLabel = (TextView) findView(R.id.lab_house);
        serviceLabel = (TextView) findView(R.id.lab_service);


        // The profile view is looked up a second time to attach the profile click handler.
        View view = findView(R.id.iv_profile);
        // If the layout has no profile view, profile clicks simply go unhandled.
        if (view != null) {
            ((view)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProfileClicked();
                }
            });
        }
        {
            ((ContentServices) syncManager).refresh();
        }
        ((SearchServiceSingleton) searchService).refreshAll();
        ((HouseServiceSingleton) houseService).refreshNotifier();
        ((AppServices) userService).refresh();
        ((ActivityThreadMessageService) threadMessageService).afterInjection();
        ((ActivityServices) userApi).refresh();


        // Called last so the parent's afterViews sees every bound view and refreshed service.
        this.afterViews();
    }


    /**
     * Returns null both before the root view exists and when the id is not in the layout.
     */
    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void refreshData() {
        // The parent's refresh is deferred to the handler's looper instead of running on the
        // caller's thread. A RuntimeException inside it is logged under the HomeFrame_ tag and
        // dropped, so it does not propagate out of the posted task.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    HomeFragment.super.refreshData();
                } catch (RuntimeException e) {
                    Log.e("HomeFrame_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Services are wired before super.onCreate so HomeFragment2's onCreate already sees the
        // populated fields.
        this.initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes priority; the homeframeview layout is inflated only when
        // the parent returns null. Passing false leaves attaching the view to the fragment
        // manager.
        rootView = super.onCreateView(layoutInflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.homeframeview, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the parent's own view setup is finished before badges and services
        // are bound.
        updateBadge();
    }

}
