/*
 * Edits one bound pair, price or area, of the current user's requirement for a listing type, or
 * marks that bound as "不限" by saving -1 for both ends. onResume runs initForm once to load the
 * user and the requirement and to fill the form from the intent extras. The title-bar "确定"
 * listener and the unlimited click lead to confirmPrice, confirmArea or saveUnlimited. Those end
 * in saveWithPrice or saveWithArea, which write the fields, show a progress dialog and hand off to
 * saveRequirement in the background. onSaveResult then returns the new values to the caller and
 * finishes. progressDialog and lastSaveFailed are shared across these steps.
 */
package com.quanonor.client.ui.requirement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 设置价格或面积.
 */
@EActivity(R.layout.activity_req_price_or_area)
public class PriceOrAreaUI extends BaseFragmentActivity {

    /**
     * 是否设置价格.
     */
    @Extra
    boolean isPrice;

    /**
     * The value 1 sets saleRentType 1 and, for price, the unit label "万元". Any other value maps to
     * saleRentType 2.
     */
    @Extra("type")
    int listingType;

    @ViewById
    TextView unitLabel;

    /**
     * equals is called on this value in initForm, in both confirm methods and in onUnlimitedClick,
     * so the extra must be present.
     */
    @Extra
    String limited; // 价格或面积是否设置为"不限"

    @ViewById
    TextView limitedIcon; // 那个图标

    /**
     * Expected as "min-max" plus one trailing unit character. For example, "50-80万" fills 50 and
     * 80. The text must contain "-", or prices[1] does not exist.
     */
    @Extra("price")
    String priceText;

    @Extra("area")
    String areaText;

    @Bean
    UserService dataService;

    @ViewById
    TextView unlimitedToggle; // "不限"那个文字

    @ViewById
    EditText minEdit;

    @ViewById
    EditText maxEdit;

    /**
     * Created by saveWithPrice or saveWithArea and dismissed in onSaveResult, or earlier when the
     * update throws.
     */
    ProgressDialog progressDialog;

    /**
     * While true, both confirm methods skip the unchanged shortcut and send the same range again.
     */
    boolean lastSaveFailed; // 上一次保存是否失败

    @Bean
    TitleBarView titleBar;

    /**
     * A non-null user marks initForm as done (see onResume).
     */
    User user;
    /**
     * Null when the user has no requirement for listingType; in that case newRequirement is saved
     * instead.
     */
    Requirement requirement;

    Requirement newRequirement = new Requirement(); // 客户没有某租售类型的购房意向时，创建新的求购意向

    /**
     * Called from the first onResume only; it adds the text watcher to minEdit and the "确定"
     * button to the title bar.
     */
    void initForm() {

        user = dataService.getCurrentUser();
        requirement = dataService.getRequirement(user.id, listingType);

        // For price with a listingType other than 1, the unit label keeps whatever text the layout
        // gives it.
        if (isPrice) { // 设置价格
            titleBar.setTitle("价格");
            if (listingType == 1) {
                unitLabel.setText("万元");
            }
        } else { // 设置面积
            titleBar.setTitle("面积");
            unlimitedToggle.setText("面积不限");
            unitLabel.setText("平米");
        }

        // The toggle's selected state is what the confirm methods read later to choose between the
        // unlimited path and the range path.
        if (limited.equals("不限")) {
            unlimitedToggle.setSelected(true);
            limitedIcon.setBackgroundResource(R.drawable.icon_check_y);
        } else {
            unlimitedToggle.setSelected(false);
            limitedIcon.setBackgroundResource(R.drawable.icon_check_n);

            if (isPrice) {
                if (priceText != null && !priceText.equals("暂无")) {
                    String[] prices = priceText.split("-");
                    String priceMin = prices[0];
                    // Drops the last character, the unit, from the upper bound: "80万" becomes
                    // "80".
                    String priceMax = prices[1].substring(0,
                            prices[1].length() - 1);
                    minEdit.setText(priceMin);
                    maxEdit.setText(priceMax);
                    minEdit.setSelection(priceMin.length()); // 将光标移至文字末尾
                }
            } else {
                if (areaText != null && !areaText.equals("暂无")) {
                    String[] areas = areaText.split("-");
                    String areaMin = areas[0];
                    String areaMax = areas[1].substring(0, areas[1].length() - 1);
                    minEdit.setText(areaMin);
                    maxEdit.setText(areaMax);
                    minEdit.setSelection(areaMin.length()); // 将光标移至文字末尾
                }
            }
        }

        // Added only after the fields are filled, so the watcher is not triggered by the prefilled
        // text.
        minEdit.addTextChangedListener(new PriceTextWatcher(this));

        // 下面是小标题的“确定”按钮的点击事件
        titleBar.addTextButton("确定", new PriceOrAreaConfirmListener(this));
    }

    /**
     * If the update throws, its message is toasted and the finally block still calls
     * onSaveResult(false). The activity then stays open and lastSaveFailed becomes true.
     */
    @Background
    void saveRequirement(Requirement requirement) {
        boolean success = false;
        try {
            success = dataService.updateRequirement(requirement);
        } catch (Exception e) {
            AndroidUtils.dismissDialog(progressDialog);
            showToast(e.getMessage());
        } finally {
            onSaveResult(success);
        }
    }

    /**
     * The fields are written into the passed object before the save. After a failed save, the
     * object already equals the input, and lastSaveFailed keeps the next confirm from treating
     * that as unchanged.
     */
    void saveWithPrice(Requirement requirement, Double priceMin, Double priceMax) {
        requirement.priceMin = priceMin;
        requirement.priceMax = priceMax;

        if (listingType == 1) {
            requirement.saleRentType = 1;
        } else {
            requirement.saleRentType = 2;
        }

        // The dialog is created on the UI thread before the background call, so onSaveResult
        // always finds it assigned.
        progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "正在保存...");
        saveRequirement(requirement);
    }

    /**
     * Runs on the UI thread, which lets saveRequirement report errors from its background thread.
     */
    @UiThread
    public void showToast(String msg) {
        showMessage(msg);
    }

    @UiThread
    void onSaveResult(boolean success) {
        AndroidUtils.dismissDialog(progressDialog);
        lastSaveFailed = !success;

        if (success) {
            showMessage("保存成功");
            Intent intent = new Intent();
            // Sends back the trimmed text as typed, not the parsed numbers. After the unlimited
            // path, the fields may still hold an old range.
            if (isPrice) {
                // 将最新的价格数值返回给之前的页面
                intent.putExtra("minPrice", minEdit.getText().toString().trim());
                intent.putExtra("maxPrice", maxEdit.getText().toString().trim());
                if (unlimitedToggle.isSelected()) {
                    intent.putExtra("limited", "不限");
                } else {
                    intent.putExtra("limited", "有报价");
                }
                // Result code 140 marks a price result; 141 below marks an area result.
                setResult(140, intent);
            } else {
                // 将最新的面积数值返回给之前的页面
                intent.putExtra("minArea", minEdit.getText().toString().trim());
                intent.putExtra("maxArea", maxEdit.getText().toString().trim());
                if (unlimitedToggle.isSelected()) {
                    intent.putExtra("limited", "不限");
                } else {
                    intent.putExtra("limited", "有报价");
                }
                setResult(141, intent);
            }
            // Finishes only on success; after a failure the form stays open for another try.
            finish();
        }
    }

    // 保存价格设置结果
    void confirmPrice() {
        // The text is not trimmed; text that does not parse as a number is rejected below.
        String priceMin = minEdit.getText().toString();
        String priceMax = maxEdit.getText().toString();

        if (unlimitedToggle.isSelected()) { // 用户在当前页面选择了价格不限
            if (limited.equals("不限")) { // 原本就是不限，无需再保存
                showToast("保存成功");
                finish();
            } else { // 改为不限，需要保存
                saveUnlimited();
            }
        } else { // 用户在当前页面输入了价格范围
            if (priceMin.equals("") || priceMax.equals("")) {
                showMessage("请设置价格范围");
                return;
            }

            Double min;
            Double max;
            try {
                min = Double.parseDouble(priceMin);
                max = Double.parseDouble(priceMax);
            } catch (NumberFormatException e) {
                showMessage("请设置价格范围");
                return;
            }

            // && binds tighter than ||. So 0 to 50 is accepted, 0 to 0 is rejected, and 80 to 50
            // is rejected.
            if (min > max || min == 0 && max == 0) {
                showMessage("请设置价格范围");
                return;
            }

            // The unchanged path below finishes at once; saveWithPrice shows its own dialog.
            if (requirement != null) {
                // 避免重复保存
                if (!lastSaveFailed && min.doubleValue() == requirement.priceMin
                        && max.doubleValue() == requirement.priceMax) {
                    // Counts as saved without a network call only when the last attempt did not
                    // fail and both bounds equal the stored ones.
                    showToast("保存成功");
                    finish();
                } else {
                    saveWithPrice(requirement, min, max);
                }
            } else { // 当前租售类型的求购意向还不存在，新建一笔
                // No requirement exists for this listing type, so the new object carries the range
                // and saleRentType to the service.
                saveWithPrice(newRequirement, min, max);
            }
        }
    }

    /**
     * Mirrors saveWithPrice but fills areaMin and areaMax.
     */
    void saveWithArea(Requirement requirement, Double areaMin, Double areaMax) {
        requirement.areaMin = areaMin;
        requirement.areaMax = areaMax;

        if (listingType == 1) {
            requirement.saleRentType = 1;
        } else {
            requirement.saleRentType = 2;
        }

        progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "正在保存...");
        saveRequirement(requirement);
    }

    // 保存面积设置结果
    void confirmArea() {
        // 最终选择的面积最小值和面积最大值
        String areaMin = minEdit.getText().toString();
        String areaMax = maxEdit.getText().toString();

        // As in confirmPrice, choosing "不限" here saves unless the area was already "不限".
        if (unlimitedToggle.isSelected()) { // 用户在当前页面选择了面积不限
            if (limited.equals("不限")) {
                showToast("保存成功");
                finish();
            } else {
                saveUnlimited();
            }
        } else { // 用户在当前页面输入了面积范围
            if (areaMin.equals("") || areaMax.equals("")) {
                showMessage("请设置面积范围");
                return;
            }

            Double min;
            Double max;
            try {
                min = Double.parseDouble(areaMin);
                max = Double.parseDouble(areaMax);
            } catch (NumberFormatException e) {
                showMessage("请设置面积范围");
                return;
            }

            // Same bound rule as for price: min may not exceed max, and a 0 to 0 range is
            // rejected.
            if (min > max || min == 0 && max == 0) {
                showMessage("请设置面积范围");
                return;
            }

            // As in confirmPrice, the unchanged path finishes at once and saveWithArea shows its
            // own dialog.
            if (requirement != null) {
                // 避免重复保存
                if (!lastSaveFailed && min.doubleValue() == requirement.areaMin && max.doubleValue() == requirement.areaMax) {
                    showToast("保存成功");
                    finish();
                } else {
                    saveWithArea(requirement, min, max);
                }
            } else { // 当前租售类型的求购意向还不存在，新建一笔
                saveWithArea(newRequirement, min, max);
            }
        }
    }

    /**
     * -1 for both bounds is the stored form of "不限". The price or area fields are chosen by
     * isPrice, and the target object by whether a requirement exists.
     */
    public void saveUnlimited() {
        if (isPrice) {
            if (requirement != null) {
                saveWithPrice(requirement, -1d, -1d);
            } else {
                saveWithPrice(newRequirement, -1d, -1d);
            }
        } else {
            if (requirement != null) {
                saveWithArea(requirement, -1d, -1d);
            } else {
                saveWithArea(newRequirement, -1d, -1d);
            }
        }
    }

    /**
     * Selects the option and saves at once, without waiting for "确定". When the bound was already
     * "不限", it only finishes.
     */
    @Click
    public void onUnlimitedClick() { // 不限图标点击
        unlimitedToggle.setSelected(true);
        limitedIcon.setBackgroundResource(R.drawable.icon_check_y);

        if (limited.equals("不限")) {
            showToast("保存成功");
            finish();
        } else {
            saveUnlimited();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initForm assigns user first, so later resumes skip it. If getCurrentUser returns null,
        // the form is set up again on the next resume.
        if (user == null) { // initForm 只需执行一次，它会设置 user
            initForm();
        }
    }
}
