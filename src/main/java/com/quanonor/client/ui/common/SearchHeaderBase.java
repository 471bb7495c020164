/*
 * Search header bean whose widgets and click handlers AndroidAnnotations wires from the root
 * Activity. Back calls onBackPressed and clear empties the search input. onViewsReady is an empty
 * hook that runs after the views are injected; ActivitySearchHeader also calls it at the end of
 * bindViews.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.http.ClientLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EBean
public class SearchHeaderBase {

  ClientLog logger = new ClientLog(getClass().getSimpleName());

  @RootContext
  Activity activity;

  @ViewById(R.id.header_layout)
  LinearLayout headerLayout;

  @ViewById
  TextView backButton;

  @ViewById
  public EditText searchInput;

  @ViewById
  public ImageButton clearButton;

  @ViewById
  public ImageButton searchButton;

  @AfterViews
  void onViewsReady() {

  }

  @Click(R.id.button_back)
  void onBackClicked() {
    activity.onBackPressed();
  }

  @Click(R.id.button_clear)
  void onClearClicked() {
    searchInput.setText("");
  }

}
