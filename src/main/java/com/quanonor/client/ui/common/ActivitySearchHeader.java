/*
 * Search header wired by hand to the views of the hosting Activity. The factory stores the context
 * and sets activity. When the context is an Activity, bindViews looks up the header widgets by id,
 * attaches the clear and back click listeners, and then calls onViewsReady. bindViews must run
 * after the activity's layout containing these ids is set, because findViewById returns null for
 * ids that are not present.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;

public final class ActivitySearchHeader extends SearchHeaderBase {

  // context初始化
  private Context context;

  private ActivitySearchHeader(Context context) {
    this.context = context;
    initContext();
  }

  public static ActivitySearchHeader create(Context context) {
    return new ActivitySearchHeader(context);
  }

  // context初始化
  private void initContext() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
    if (context instanceof Activity) {
      activity = (Activity) context;
    }
  }

  // 在宿主Activity中查找控件
  public View findViewById2(int id) {
    // Assumes the context is an Activity; bindViews checks the type before calling this.
    View localView = ((Activity) this.context).findViewById(id);
    return localView;
  }

  public void bindViews() {
    if (this.context instanceof Activity) {
      // 开始加载注入控件
      this.searchInput = ((EditText) findViewById2(R.id.input_search));
      this.clearButton = ((ImageButton) findViewById2(R.id.button_clear));
      this.searchButton = ((ImageButton) findViewById2(R.id.button_search));
      this.backButton = ((TextView) findViewById2(R.id.button_back));
      this.headerLayout = ((LinearLayout) findViewById2(R.id.header_layout));
      // 初始化OnClickListener
      View localView = findViewById2(R.id.button_clear);
      // A listener is attached only when the view exists, so a missing id leaves that button
      // without a handler and does not throw.
      if (localView != null) {
        localView.setOnClickListener(new SearchClearListener(this));
      }
      localView = findViewById2(R.id.button_back);
      if (localView != null) {
        localView.setOnClickListener(new SearchBackListener(this));
      }
      // 首次初始化完成后回调
      onViewsReady();
    }
  }

}
