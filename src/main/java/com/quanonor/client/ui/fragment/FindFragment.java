/*
 * Drives the find screen: it loads the current user after views exist, and its buttons open the
 * question, broker, shake and call-broker screens. The shake and call-broker actions run only when
 * the user has at least one rent or sale requirement; otherwise a reusable two-button dialog is
 * shown. onCreate takes the shared preferences, init reads currentUser, and onResume then updates
 * the new-reply badge from both.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.plugin.call.ui.CallBrokerUI_;
import com.quanonor.client.plugin.question.ui.QuestionListUI_;
import com.quanonor.client.plugin.shake.ui.ShakeActivity_;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.BaseFragment;
import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.ui.find.FindBrokerUI_;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.ui_find)
public class FindFragment extends BaseFragment {

    /**
     * Assigned in init and never reset in this class, so it refers to the most recently
     * initialised instance.
     */
    public static FindFragment instance;

    @ViewById
    TextView titleView;

    @Bean
    UserService requirementService;

    @ViewById
    ImageView badgeView;

    AppPreferences sessionState;

    DoubleTextDialog dialog;

    /**
     * Stays null until init runs; startAction and updateBadge dereference it, so they must not run
     * before views are set up.
     */
    User currentUser = null;


    @AfterViews
    public void init() {
        instance = this;
        currentUser = requirementService.getCurrentUser();
    }

    @Override
    public String getFrameName() {
        return "FindFrame";
    }
    /**
     * 1 shake 2:call broker
     * @param type
     */
    private void startAction(int type){
        // Four lookups, for types 1 and 2 of both Requirement and HouseRequirement; any single
        // non-null result lets the action proceed.
        long userId = currentUser.id;
        //读取普通的请求，如果没有设置请求
        Requirement rentHouse = requirementService.getRequirement(userId, 1);
        Requirement saleHouse = requirementService.getRequirement(userId, 2);
        HouseRequirement map = requirementService.getHouseRequirements(userId,1);
        HouseRequirement map2 = requirementService.getHouseRequirements(userId, 2);
        if(rentHouse == null && saleHouse == null && map == null && map2 == null){
            // The dialog is created once and reused; its listener reads this same field to dismiss
            // it.
            if(dialog == null){
                dialog = new DoubleTextDialog(getActivity());
                dialog.setListener(new FindDialogListener(this));
            }
            dialog.show();
        }else {
            //启动shake页面
            if(type == 1){
                ShakeActivity_.createBuilder(getActivity()).launch();
            }else if(type == 2){
                CallBrokerUI_.createBuilder(getActivity()).start();
            }
        }
    }

    @Click(R.id.findShakeBtn)
    void onShakeClick() {
        startAction(1);
    }

    @Click
    void onQuestionClick() {
        QuestionListUI_.builder(getActivity()).start();
    }

    @Click
    void onFindBrokerClick() {
        FindBrokerUI_.intent(getActivity()).start();
    }

    @Click
    void onCallBrokerClick() {
        //获取当前用户的求房信息
        //如果为空，弹出提示框
        //不为空，打开callbrokerUI
        startAction(2);

    }

    /**
     * Toggling only happens when the host activity is a SlidingFragmentActivity; any other host
     * ignores the click.
     */
    @Click
    void onMenuClick() {
        if(getActivity() instanceof SlidingFragmentActivity) {
            ((SlidingFragmentActivity) getActivity()).toggle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and read by updateBadge from onResume, which runs later in the
        // lifecycle.
        sessionState = MCApplication.getInstance().prefs;
    }

    /**
     * Needs sessionState from onCreate and currentUser from init, both assigned before onResume
     * calls this.
     */
    public void updateBadge() {
        if(sessionState.getNewReply().get() - currentUser.id > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBadge();
    }

}
