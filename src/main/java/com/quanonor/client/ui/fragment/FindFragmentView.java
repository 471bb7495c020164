/*
 * Extends FindFragment by binding its views and click handlers after its root view is created.
 * onCreate replaces requirementService with an ActivityServices instance before the parent's
 * onCreate runs. onViewCreated then finds the badge and title views, attaches a listener object to
 * each button found and refreshes the service. Only after that does it call the parent's init,
 * which reads the current user through that service.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;

public final class FindFragmentView extends FindFragment {

    private View rootView;

    public FindFragmentView() {
    }

    private void initBeans(Bundle savedInstanceState) {
        requirementService = ActivityServices.getInstance(getActivity());
    }

    public static FindFragmentBuilder builder() {
        return new FindFragmentBuilder();
    }

    /**
     * Each button is optional in the layout; missing ones simply get no listener.
     */
    private void initViews() {
        badgeView = (ImageView) findView(R.id.newInfoSymbol);
        titleView = (TextView) findView(R.id.header_title);
        View findQuestionBtn = findView(R.id.findQuestionBtn);
        if (findQuestionBtn != null) {
            findQuestionBtn.setOnClickListener(new FindQuestionClickListener(this));
        }

        View findShakeBtn = findView(R.id.findShakeBtn);
        if (findShakeBtn != null) {
            findShakeBtn.setOnClickListener(new FindShakeClickListener(this));
        }

        View findBrokerBtn = findView(R.id.findBrokerBtn);
        if (findBrokerBtn != null) {
            findBrokerBtn.setOnClickListener(new FindBrokerClickListener(this));
        }

        View header_left_btn = findView(R.id.header_left_btn);
        if (header_left_btn != null) {
            header_left_btn.setOnClickListener(new FindMenuClickListener(this));
        }

        View menuCallBrokerBtn = findView(R.id.menuCallBrokerBtn);
        if (menuCallBrokerBtn != null) {
            menuCallBrokerBtn.setOnClickListener(new FindCallBrokerClickListener(this));
        }
        ((ActivityServices) requirementService).refresh();
        init();
    }

    /**
     * Returns null until onCreateView has stored rootView.
     */
    public View findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent is kept; otherwise ui_find is inflated without attaching
        // to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ui_find, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

}
