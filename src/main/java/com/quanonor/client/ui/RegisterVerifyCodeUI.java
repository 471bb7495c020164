/*
 * Drives the SMS code step for both registration and password reset. It shows the phone number,
 * runs a 60-second countdown, checks the entered code on a background thread and, for
 * registration, opens the register screen. verifyCode and sendCode run off the main thread and
 * always end by passing their result, or null after an exception, to handleVerifyResult or
 * handleSendCodeResult, which run on the UI thread. The isResetPwd extra selects request type 22
 * instead of 21 for both sending and checking. requestModel, countDownTimer and loadingDialog are
 * shared between the click handlers and those callbacks.
 */
package com.quanonor.client.ui;

import com.quanonor.client.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.api.result.BaseResult;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.constant.RequestCode;
import com.quanonor.client.model.SendCodeRequestModel;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.SimpleChoiceDialog;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.register_code)
public class RegisterVerifyCodeUI
    extends BaseFragmentActivity
{

    @Bean
    UserService serviceBean;
    @ViewById
    TextView titleView;
    @ViewById
    TextView phoneView;
    @ViewById
    TextView timeView;
    @ViewById
    TextView codeEdit;
    @ViewById
    TextView resendView;
    @ViewById
    LinearLayout codeLayout;
    @ViewById
    Button nextButton;
    @Extra
    String phone;
    @Extra
    String verifyCode;

    /**
     * Replaced by a fresh 60-second timer each time a code is sent successfully.
     */
    VerifyCodeCountDownTimer countDownTimer;
    ProgressDialog loadingDialog;
    /**
     * Filled by onResendClick just before sendCode, which reads it on the background thread.
     */
    SendCodeRequestModel requestModel;
    /**
     * 是否为修改密码
     */
    @Extra
    boolean isResetPwd;
    @Bean
    TitleBarView commonBean;

    SimpleChoiceDialog retryDialog;

    /**
     * The trimmed input overwrites the verifyCode field, so the code later passed to the register
     * screen is what the user typed, not the extra. trim never returns null, so only an empty
     * entry reaches showError.
     */
    public void submitCode() {
        verifyCode = codeEdit.getText().toString().trim();
        if ((verifyCode!= null)&&(!verifyCode.equals(""))) {
            verifyCode(phone, verifyCode);
        } else {
            showError("验证码不能为空");
        }
    }

    /**
     * Result of the register screen started with code 102. Result 103 switches the layout back to
     * the phone view and ends the timer by calling onFinish directly. RESULT_OK passes success
     * back to this screen's caller and closes it, and any other code leaves the screen as it is.
     */
    @OnActivityResult(102)
    void handleActivityResult(int resultCode, Intent data) {
        if (resultCode == 103) {
            titleView.setText("您的手机号");
            timeView.setVisibility(View.VISIBLE);
            codeEdit.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            countDownTimer.onFinish();
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
    }

    @UiThread
    void handleVerifyResult(BaseResult result) {
        // A null result means the request threw; verifyCode has already posted the error, so
        // nothing more happens here.
        if (result == null) {
            return;
        }
        // err 1003 with ret 3 is handled as a wrong code. Any other non-zero ret shows its message,
        // and ret 0 counts as accepted.
        if ((result.getErr()== 1003)&&(result.getRet()== 3)) {
            showToast("验证码错误,请重新发送");
        } else if (result.getRet()!= 0) {
            showToast(result.getMsg());
        } else {
            // Only registration continues, opening the register screen with the phone and the
            // entered code under request code 102. isResetPwd is cleared on both paths, so a later
            // success on this screen opens the register screen.
            if (!isResetPwd) {
                RegisterUI_.newBuilder(this).withPhoneNum(phone).withVode(verifyCode).start(102);
            }
            isResetPwd = false;
        }
    }

    @UiThread
    void handleSendCodeResult(VerifycodeResult result) {
        // Dismissed before the null check so the progress dialog closes even when the request
        // failed.
        AndroidUtils.dismissDialog(loadingDialog);
        if (result == null) {
            return;
        }
        // On success, a code returned by the server is pre-filled, and the resend label takes the
        // waiting colour while a new timer runs 60000 ms in 1000 ms ticks.
        if (result.getRet()== 0) {
            showToast(result.getMsg());
            if ((result.getData()!= null)&&(result.getData().getVerifycode()!= null)) {
                codeEdit.setText(result.getData().getVerifycode());
            }
            resendView.setBackgroundResource(R.color.verify_resend_waiting);
            countDownTimer = new VerifyCodeCountDownTimer(this, 60000, 1000);
            countDownTimer.start();
        } else {
            // err 1010 with ret 3 offers a retry dialog instead of a toast; any other failure
            // shows the server's message.
            if ((result.getErr()== 1010)&&(result.getRet()== 3)) {
                showRetryDialog();
            } else {
                showToast(result.getMsg());
            }
        }
    }

    @UiThread
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Type 22 marks a password-reset check and 21 a registration check, the same types
     * onResendClick sends. The finally block hands the result to handleVerifyResult in every case.
     */
    @Background
    void verifyCode(String phone, String code) {
        // stays null when the request fails
        BaseResult baseResult = null;
        try {
            int type;
            if (isResetPwd) {
                type = 22;
            } else {
                type = 21;
            }
            baseResult = serviceBean.judgeCode(phone, code, type);
        } catch (Exception ex) {
            ex.printStackTrace();
           // An exception without a message first posts the fallback text, then the message itself
           // is posted in both cases.
           if (ex.getMessage()==null||ex.getMessage().equals("")) {
               showError("服务器维护中");

           }
            showError(ex.getMessage());
        } finally {
            handleVerifyResult(baseResult);
        }
    }

    @Click
    public void onResendClick() {
        // Acts only while the label, trimmed, reads exactly the resend text; with any other text
        // the tap does nothing.
        if (resendView.getText().toString().trim().equals("重新发送")) {
            requestModel = new SendCodeRequestModel();
            requestModel.cellphone = phone;
            if (isResetPwd) {
                requestModel.type = 22;
            } else {
                requestModel.type = 21;
            }
            try {
                // The dialog is kept in a field so that handleSendCodeResult can dismiss it when
                // sendCode finishes.
                loadingDialog = AndroidUtils.showProgressDialog(getContext(), "正在获取验证码...");
                sendCode();
            } catch (Exception ex) {
                ex.printStackTrace();
                showToast(ex.getMessage());
            }
        }
    }

    @Background
    void sendCode() {
        // stays null when the request fails
        VerifycodeResult baseResult = null;
        try {
            // The send event is recorded before the network call, so it is logged even if the
            // request then fails.
            ProfilingAgent.onEvent(this, RequestCode.SEND_PHONE_VALID_CODE.key);
            baseResult = serviceBean.getVerifycode(requestModel);
        } catch (Exception ex) {
           if (ex.getMessage()==null||ex.getMessage().equals("")) {
               showError("服务器维护中");
           }
            showError(ex.getMessage());
        } finally {
            handleSendCodeResult(baseResult);
        }
    }

    @UiThread
    void showRetryDialog() {
        retryDialog.setListener(new VerifyCodeDialogCallback(this));
        retryDialog.show();
    }

    /**
     * Runs after injection and before views are bound, so retryDialog exists before any send
     * result can reach showRetryDialog.
     */
    @AfterInject
    void initDialog() {
        retryDialog = new SimpleChoiceDialog(this);
    }

    /**
     * Runs once views are bound. It shows the phone extra, pre-fills the code extra if one was
     * passed, and starts the first countdown without sending a code itself.
     */
    @AfterViews
    void initViews() {
        commonBean.setTitle("输入验证码");
        commonBean.addTextButton("下一步", new VerifyCodeClickListener(this));
        phoneView.setText(phone);
        codeEdit.setText(verifyCode);
        countDownTimer = new VerifyCodeCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
