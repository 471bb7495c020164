/*
 * Home screen fragment with a four-tab bar (home, requirements, house, service) that swaps the
 * content fragment shown by the MainUI activity and displays the user's status. Once views are
 * bound, it builds a ToggleGroup that pairs each tab with its fragment and selects the first tab.
 * It then loads the avatar, the requirement summary, the reply badge and the unread count, and
 * registers two broadcast receivers built with this fragment. The current user comes from
 * SyncManager after injection and from UserService on each refresh. The fragment publishes itself
 * through the static instance field.
 */
package com.quanonor.client.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.config.Constants;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.model.SyncModel;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.SearchService;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.common.OnSelectionListener;
import com.quanonor.client.ui.common.ToggleGroup;
import com.quanonor.client.ui.common.ViewHolderPair;
import com.quanonor.client.ui.fragment.FavoritesFragment;
import com.quanonor.client.ui.fragment.FavoritesFragment2;
import com.quanonor.client.ui.fragment.FindFragment;
import com.quanonor.client.ui.fragment.FindFragmentView;
import com.quanonor.client.ui.fragment.MyBrokerFrameImpl;
import com.quanonor.client.ui.fragment.ThreadGroupListFragment;
import com.quanonor.client.util.ImageLoader2;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EFragment(R.layout.homeframeview)
public class HomeFragment2 extends Fragment implements OnSelectionListener {
    /**
     * Set to this fragment in onCreate; a newer instance overwrites it.
     */
    public static HomeFragment2 instance = null;
    @Bean
    SearchService searchService;
    @ColorRes(R.color.home_item_selected)
    int tabColor;
    /**
     * Tab view selected last. onSelected compares against it to tell a reselect from a switch, and
     * it dereferences this field, so afterViews must set it first.
     */
    private View selectedView;
    private HomeNotificationReceiver notificationReceiver;
    private HomeSyncReceiver syncReceiver;
    /**
     * Built by setupFrameItems; index 0 is the home tab, which afterViews shows first.
     */
    private ToggleGroup toggleGroup;
    /**
     * Read from MCApplication in onCreate; updateBadge needs it, so onCreate must run before
     * refreshData.
     */
    AppPreferences appState;
    @Bean
    public SyncService userService;
    @ViewById
    LinearLayout homeTab;
    @ViewById
    LinearLayout requirementTab;
    @ViewById
    LinearLayout houseTab;
    @ViewById
    LinearLayout serviceTab;
    @ViewById
    ImageView homeIcon;
    @ViewById
    ImageView newReplyBadge;
    @ViewById
    ImageView requirementIcon;
    @ViewById
    TextView requirementsText;
    @ViewById
    ImageView avatarView;
    @ViewById
    ImageView requirementBadge;
    @ViewById
    ImageView houseIcon;
    @ViewById
    ImageView serviceIcon;
    @ViewById
    TextView unreadText;
    @ViewById
    TextView emptyText;
    @ViewById
    TextView homeLabel;
    @ViewById(R.id.lab_req)
    TextView requirementLabel;
    @ViewById(R.id.lab_house)
    TextView houseLabel;
    @ViewById(R.id.lab_service)
    TextView serviceLabel;
    @Bean
    UserService userApi;
    @Bean
    SyncManager syncManager;
    /**
     * Host activity, cast in onAttach; tab switches go through its changeFrame and showContent, so
     * the fragment only works inside MainUI.
     */
    MainUI mainUI;
    @Bean
    HouseService houseService;
    @Bean
    ThreadMessageService threadMessageService;
    /**
     * Cleared the first time onProfileClicked opens the profile screen; that method explains how
     * it affects the sync check.
     */
    boolean profileEnabled = true;
    /**
     * Filled by bindServices and reloaded by refreshData; updateBadge and openRequirements read
     * its id, so it must be non-null before they run.
     */
    User currentUser = null;
    public boolean active = true;
    /** Set by HomeSyncReceiver while a sync runs. */
    boolean syncing = false;

    // Lets the broadcast receivers refresh the new-reply badge.
    static void refreshBadge(HomeFragment2 fragment) {
        fragment.updateBadge();
    }

    /**
     * Pairs each tab layout with a newly built fragment in the order home, requirements, house,
     * service. That order defines the ToggleGroup indices, and the group reports tab selections
     * back through onSelected.
     */
    private void setupFrameItems() {
        ViewHolderPair homeItem = new ViewHolderPair(this.homeTab, ThreadGroupListFragment.newInstance().build());
        ViewHolderPair requirementItem = new ViewHolderPair(this.requirementTab, FindFragmentView.builder().build());
        ViewHolderPair houseItem = new ViewHolderPair(this.houseTab, MyBrokerFrameImpl.newBuilder().build());
        ViewHolderPair serviceItem = new ViewHolderPair(this.serviceTab, FavoritesFragment2.builder().build());
        this.toggleGroup = new ToggleGroup(true, homeItem, requirementItem, houseItem, serviceItem);
        this.toggleGroup.setListener(this);
    }

    /**
     * Shows newReplyBadge (0 is View.VISIBLE) when the stored new-reply value exceeds the current
     * user id, and also tells FindFragment to update its badge if an instance exists; otherwise
     * hides it (8 is View.GONE).
     */
    private void updateBadge() {
        if (this.appState.getNewReply().get() - this.currentUser.id > 0) {
            if (FindFragment.instance != null) {
                FindFragment.instance.updateBadge();
            }
            this.newReplyBadge.setVisibility(0);
            return;
        }
        this.newReplyBadge.setVisibility(8);
    }

    /**
     * Reads the current user's unread message count from ThreadMessageService and shows it on the
     * tab.
     */
    private void openRequirements() {
        setUnreadCount(this.threadMessageService.getUnreadCount(this.currentUser.id));
    }

    final void refreshContent() {
        refreshData();
    }

    /**
     * Runs after beans are injected and before views exist. It hands SyncManager to UserService as
     * its helper and takes a first current user, so fields that depend on it are ready.
     */
    @AfterInject
    void bindServices() {
        this.userApi.helper = this.syncManager;
        this.currentUser = this.syncManager.getCurrentUser();
    }

    /**
     * Shows the count on unreadText, capping the text at "99+": 5 shows "5", 99 shows "99" and 150
     * shows "99+". Zero or a negative count clears the text and makes it INVISIBLE, which keeps
     * its layout space, unlike GONE.
     */
    public void setUnreadCount(int cnt) {
        if (cnt > 0) {
            String cntTxt;
            if (cnt < 100) {
                cntTxt = Integer.toString(cnt);
            } else {
                cntTxt = "99+";
            }
            if (!cntTxt.equals("99+")) {
                cntTxt = "" + cntTxt;
            }
            this.unreadText.setText(cntTxt);
            this.unreadText.setVisibility(View.VISIBLE);
            return;
        }
        this.unreadText.setText("");
        this.unreadText.setVisibility(View.INVISIBLE);
    }

    @Override // com.quanonor.client.ui.common.OnSelectionListener
    public void onSelected(View item) {
        // Logs selectedView's id, so selectedView must already be set; afterViews sets it before
        // any selection arrives.
        ClientLog.debug("HomeFrame", "***IMPORTANT*** main fragment change. selected view:" + item.getId() + " VS old selected view:" + this.selectedView.getId());
        // The selected tab shows its icon and hides its label, while every other tab hides its
        // icon and shows its label. A view that matches no tab changes nothing here.
        if (this.homeTab.getId() == item.getId()) {
            this.homeIcon.setVisibility(View.VISIBLE);
            this.requirementIcon.setVisibility(View.GONE);
            this.houseIcon.setVisibility(View.GONE);
            this.serviceIcon.setVisibility(View.GONE);
            this.homeLabel.setVisibility(View.GONE);
            this.requirementLabel.setVisibility(View.VISIBLE);
            this.houseLabel.setVisibility(View.VISIBLE);
            this.serviceLabel.setVisibility(View.VISIBLE);
        } else if (this.requirementTab.getId() == item.getId()) {
            this.homeIcon.setVisibility(View.GONE);
            this.requirementIcon.setVisibility(View.VISIBLE);
            this.houseIcon.setVisibility(View.GONE);
            this.serviceIcon.setVisibility(View.GONE);
            this.homeLabel.setVisibility(View.VISIBLE);
            this.requirementLabel.setVisibility(View.GONE);
            this.houseLabel.setVisibility(View.VISIBLE);
            this.serviceLabel.setVisibility(View.VISIBLE);
        } else if (this.houseTab.getId() == item.getId()) {
            this.homeIcon.setVisibility(View.GONE);
            this.requirementIcon.setVisibility(View.GONE);
            this.houseIcon.setVisibility(View.VISIBLE);
            this.serviceIcon.setVisibility(View.GONE);
            this.homeLabel.setVisibility(View.VISIBLE);
            this.requirementLabel.setVisibility(View.VISIBLE);
            this.houseLabel.setVisibility(View.GONE);
            this.serviceLabel.setVisibility(View.VISIBLE);
        } else if (this.serviceTab.getId() == item.getId()) {
            this.homeIcon.setVisibility(View.GONE);
            this.requirementIcon.setVisibility(View.GONE);
            this.houseIcon.setVisibility(View.GONE);
            this.serviceIcon.setVisibility(View.VISIBLE);
            this.homeLabel.setVisibility(View.VISIBLE);
            this.requirementLabel.setVisibility(View.VISIBLE);
            this.houseLabel.setVisibility(View.VISIBLE);
            this.serviceLabel.setVisibility(View.GONE);
            // Choosing the service tab also asks the favorites list to refresh, if a
            // FavoritesFragment instance exists.
            if (FavoritesFragment.instance != null) {
                FavoritesFragment.instance.refreshIfIdle();
            }
        }
        ClientLog.debug("HomeFrame", "***IMPORTANT*** main fragment change. selected FrameItem:" + this.toggleGroup.findItem(item).getOwner().getId());
        // Reselecting the current tab only brings MainUI's content back into view; choosing a
        // different tab makes MainUI switch to the fragment paired with it.
        if (this.selectedView.getId() == item.getId()) {
            this.mainUI.showContent();
        } else {
            ViewHolderPair fi = this.toggleGroup.findItem(item);
            this.mainUI.changeFrame(fi.getOwner());
        }
        // Recorded after the comparison above, so the next call compares against this tab.
        this.selectedView = item;
    }

    @AfterViews
    public void afterViews() {
        ClientLog.trace("HomeFrame", "homeframe afterViews");
        // setupFrameItems must run first, because selectedView and the first frame are both taken
        // from toggleGroup item 0, the home tab.
        setupFrameItems();
        this.selectedView = this.toggleGroup.getItem(0).getView();
        this.mainUI.changeFrame(this.toggleGroup.getItem(0).getOwner());
        refreshData();
        IntentFilter noticficationFilter = new IntentFilter();
        noticficationFilter.addAction("com.quanonor.client.message.NOTIFICATION_UPDATED");
        noticficationFilter.setPriority(Constants.threadPoolSize);
        // Each receiver is created once and reused if the views are rebuilt; onDestroy unregisters
        // both, so it relies on afterViews having registered them.
        if (this.notificationReceiver == null) {
            this.notificationReceiver = new HomeNotificationReceiver(this);
        }
        getActivity().registerReceiver(this.notificationReceiver, noticficationFilter);
        IntentFilter syncFilter = new IntentFilter();
        syncFilter.addAction("com.quanonor.client.action_sync_working_start");
        syncFilter.addAction("com.quanonor.client.action_sync_working_end");
        syncFilter.addAction("com.quanonor.client.action_new_question_reply");
        syncFilter.addAction("network_state");
        syncFilter.addAction("no_network");
        if (this.syncReceiver == null) {
            this.syncReceiver = new HomeSyncReceiver(this);
        }
        getActivity().registerReceiver(this.syncReceiver, syncFilter);
    }

    /**
     * AndroidAnnotations runs this on the UI thread and posts it there when it is called from
     * another thread. It reloads the current user, loads the avatar at 96 by 96 with a fallback
     * drawable, and builds the requirement summary.
     */
    @UiThread
    public void refreshData() {
        this.currentUser = this.userApi.getCurrentUser();
        long userId = this.currentUser.id;
        ImageLoader2.loadImage(this.avatarView, this.currentUser.picture, 96, 96, R.drawable.no_profile_img_l);
        Requirement buyReq = this.userApi.getRequirement(userId, 1);
        Requirement rentReq = this.userApi.getRequirement(userId, 2);
        HouseRequirement saleReq = this.userApi.getHouseRequirements(userId, 1);
        HouseRequirement hireReq = this.userApi.getHouseRequirements(userId, 2);
        // Labels are added in a fixed order: buy (买房), rent (租房), sale (出售), let (出租), each after
        // the first taking a leading comma. Buy and sale alone give "买房,出售", while rent alone
        // gives ",租房", whose leading comma is stripped below. Buy and rent count only with a
        // nonzero integrityDegree; sale and let count whenever a record exists.
        String house_label = "";
        if (!(buyReq == null || buyReq.integrityDegree == 0)) {
            house_label = "买房";
        }
        if (!(rentReq == null || rentReq.integrityDegree == 0)) {
            house_label = String.valueOf(house_label) + ",租房";
        }
        if (saleReq != null) {
            house_label = String.valueOf(house_label) + ",出售";
        }
        if (hireReq != null) {
            house_label = String.valueOf(house_label) + ",出租";
        }
        // An empty summary shows emptyText instead of requirementsText.
        if (!house_label.equals("")) {
            if (house_label.substring(0, 1).equals(",")) {
                house_label = house_label.substring(1, house_label.length());
            }
            this.requirementsText.setText(house_label);
            this.emptyText.setVisibility(View.GONE);
            this.requirementsText.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            this.requirementsText.setVisibility(View.GONE);
        }
        // Both calls below read currentUser, which was reloaded at the top of this method.
        updateBadge();
        openRequirements();
    }

    @Click({R.id.iv_profile})
    void onProfileClicked() {
        // Opens the profile screen and clears profileEnabled, unless a sync is running while
        // profileEnabled is still true; in that case it shows a toast asking the user to retry
        // after the data sync. Once profileEnabled is cleared, this method leaves it false, so
        // later clicks open the screen even during a sync.
        if (!SyncModel.SYNC_RUNNING || !this.profileEnabled) {
            this.profileEnabled = false;
            ClientProfileUI_.builder(getActivity()).start();
            return;
        }
        Toast.makeText(this.mainUI, "正在同步数据，请稍候重试...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a MainUI.
        this.mainUI = (MainUI) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // appState must be ready before afterViews calls refreshData, which reaches updateBadge.
        this.appState = MCApplication.getInstance().prefs;
    }

    @Override
    public void onDestroy() {
        // Both receivers were registered on the activity in afterViews; unregistering them here,
        // before super, pairs with that.
        getActivity().unregisterReceiver(this.notificationReceiver);
        getActivity().unregisterReceiver(this.syncReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs when no activity is attached; nothing else is done.
        if (getActivity() == null) {
            ClientLog.error("HomeFrame", "getActivity() return null.");
        }
    }
}
