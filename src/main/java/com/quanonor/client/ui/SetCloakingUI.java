/*
 * Lets the user switch a cloaking setting between two options and save it to the server. A click
 * selects the option at once, shows a progress dialog and saves in the background. On success the
 * choice goes into the preferences and the caller receives RESULT_OK with the selected option's
 * "synchro" label. On failure the selection goes back to the value stored in the preferences. The
 * "on" option is tied to a stored value of false, and the "off" option to true.
 */
package com.quanonor.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ui_set_cloaking)
public class SetCloakingUI extends BaseFragmentActivity {
  @ViewById
  TextView cloakingOnOption, cloakingOffOption, synchroOnValue, synchroOffValue;

  @Bean
  UserService accountService;

  @Bean
  TitleBarView titleBar;

  ProgressDialog progressDialog;

  /**
   * Set by the click handlers and written to the preferences only after the server accepts the
   * change.
   */
  boolean cloakingEnabled;

  /**
   * Assigned in onCreate, before the subclass's setContentView runs initViews, which reads it.
   */
  AppPreferences settings;

  @AfterViews
  void initViews() {
    titleBar.setTitle("隐身模式");
    // A stored true selects the off option and a stored false selects the on option, matching how
    // the click handlers set cloakingEnabled.
    if (settings.getSetCloakingEnable().get()) {
      cloakingOffOption.setSelected(true);
      cloakingOnOption.setSelected(false);
    } else {
      cloakingOnOption.setSelected(true);
      cloakingOffOption.setSelected(false);
    }
  }

  @Click
  public void onCloakingOnClick() {
    // The selection changes before the server replies; finishWithResult reverts it if the save
    // fails.
    progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在保存...");

    cloakingEnabled = false;
    cloakingOnOption.setSelected(true);
    cloakingOffOption.setSelected(false);
    saveInBackground();
  }

  @Click
  public void onCloakingOffClick() {
    progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在保存...");

    cloakingEnabled = true;
    cloakingOnOption.setSelected(false);
    cloakingOffOption.setSelected(true);
    saveInBackground();
  }

  @Click
  public void onBackClick() {

    finish();
  }

  @Background
  void saveInBackground() {
    boolean result = false;

    try {
      // The value sent comes from the view selection, not from cloakingEnabled: 1 when the on
      // option is selected, otherwise 0, and the same number is passed for both parameters.
      int istreal = 0;
      if (cloakingOnOption.isSelected()) {
        istreal = 1;
      }
      result = accountService.updateSetting(istreal, istreal);
    } catch (Exception e) {
      // result stays false, so after the message the finally block takes the revert path.
      AndroidUtils.dismissDialog(progressDialog);
      showMessage(e.getMessage());
    } finally {
      finishWithResult(result);
    }
  }

  /**
   * On failure the dialog is dismissed and the option stored before is selected again.
   */
  @UiThread
  void finishWithResult(boolean result) {

    if (result) {

      AndroidUtils.dismissDialog(progressDialog);
      // The preference is updated only on the success path, so it always matches the last accepted
      // save.
      if (cloakingEnabled) {
        settings.getSetCloakingEnable().put(true);
      } else {
        settings.getSetCloakingEnable().put(false);
      }

      Intent data = new Intent();
      // The caller receives the label text shown for the selected option, not a flag.
      if (cloakingOnOption.isSelected()) {
        data.putExtra("synchro", synchroOnValue.getText().toString());

      } else {
        data.putExtra("synchro", synchroOffValue.getText().toString());
      }

      setResult(RESULT_OK, data);

      finish();

    } else {
      AndroidUtils.dismissDialog(progressDialog);
      // The selection and cloakingEnabled are restored from the stored value; for example, a
      // stored true selects the off option again.
      boolean stored = settings.getSetCloakingEnable().get();
      cloakingEnabled = stored;
      cloakingOffOption.setSelected(stored);
      cloakingOnOption.setSelected(!stored);
    }
  }

  @UiThread
  public void showMessage(String message) {
    showToast(message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    super.onCreate(savedInstanceState);

    settings = MCApplication.getInstance().prefs;

  }

  @Override
  protected void onStop() {
    // Removes the dialog managed under id 1, if there is one, before the activity stops.
    removeDialog(1);
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
