/*
 * Wraps every API response in one envelope of ret, err, msg, tip and a typed data payload.
 * Subclasses only fix the payload type. validateOrThrow treats any ret other than 0 as an error
 * and branches on err. Codes 207, 202 and 204 go to SetDialog, which reads the current user id
 * from AppPreferences and either shows a toast or throws. Every other error code throws
 * ClientRuntimeException with the server message.
 */
package com.quanonor.client.api.result;

import android.content.Context;

import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.error.ClientRuntimeException;
import com.quanonor.client.util.JsonUtil;

public class BaseResult<T> {
    public static transient int RETURN_SUCCESS = 0; //交易成功
    public static transient int RETURN_BUSINESS_ERROR = 1; //交易失败
    public static transient int RETURN_SYSTEM_ERROR = 2; //系统异常

    public static transient int ERROR_NO = 0; //没有错误
    public static transient int ERROR_UNKNOWN = 1; //未知错误
    public static transient int ERROR_BAD_DATA_FORMAT = 2; //请求数据格式错误
    public static transient int ERROR_PERMISSION_DENIED = 3; //权限不足
    public static transient int ERROR_INTERNAL_ERROR = 4; //发生内部错误
    public static transient int ERROR_DATA_REQUIRED = 5; //数据不能为空
    public static transient int ERROR_INVALID_AUTH = 6; //认证信息非法
    public static transient int ERROR_AUTH_EXPIRED = 7; //认证信息已过期
    public static transient int ERROR_DATA_COFLICT = 8; // 数据冲突
    
    private Integer ret; //结果
    private Integer err; //错误码
    private String msg; //错误信息
    private T data; //返回值

    AppPreferences pref;
    private String tip;

    public BaseResult() {
        super();
    }

    // 错误提示信息
    public void SetDialog(String msg) {
        // A new AppPreferences is built from the application context on each call and stored in
        // pref.
        Context context = MCApplication.getInstance().getBaseContext();
        pref = new AppPreferences(
                context);
        // A 207 response whose server message is exactly "204" also takes this branch.
        if (msg.equals("204")) {
            long userId = pref.getCurrentUserId().get();
            // With no stored user (id 0 or below) the error is raised with the server msg;
            // otherwise only a toast of the passed string appears.
            if (userId <= 0) {
                throw new ClientRuntimeException(getMsg()); // 返回的错误信息
            } else {
                MCApplication.getInstance().toastManager.show(msg);
            }
        } else {
            // Any other message clears the stored user id to -1 before the toast, so 202 and 207
            // both reset it.
            pref.getCurrentUserId().put(-1L);
            MCApplication.getInstance().toastManager.show(msg);
        }
    }

    public T getData() {
        return data;
    }

    public Integer getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getRet() {
        return ret;
    }

    public String getTip() {
        return tip;
    }

    /**
     * ret must be set: the Integer is unboxed for the comparison, so a null ret throws
     * NullPointerException.
     */
    public boolean isNormal() {
        return getRet() == 0;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErr(Integer err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(Integer ret) {
        this.ret = ret;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        // Serialises the whole result, payload included, through JsonUtil.
        return JsonUtil.toJson(this);
    }

    /**
     * 验证返回结果，出错则提示或抛出ClientRuntimeException
     */
    public void validateOrThrow() {
        if (!isNormal()) {
            // err is unboxed here, so a failed result must carry an error code.
            int error = getErr();
            if (error == 207) {
                SetDialog(getMsg());
            } else if (error == 204) {
                SetDialog("204");
            } else if (error == 202) { // 登录信息过期
                SetDialog("您的登录信息已过期 请重新登录");
            } else {
                throw new ClientRuntimeException(getMsg()); // 返回的错误信息
            }
        }
    }
}
