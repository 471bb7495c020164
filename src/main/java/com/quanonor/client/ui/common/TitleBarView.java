/*
 * Title bar of an activity: container, titleText, rightText and backButton hold the bar's views,
 * textSize and textColor style added buttons, and activity is the host. The fields are filled by
 * annotation processing or by ActivityTitleBar. They must be set before addImage, addTextButton or
 * setTitle runs, since those write to the views directly. Each add call hides rightText and
 * appends a new view at the end of container.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.http.ClientLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DimensionRes;

@EBean
public class TitleBarView {

    @ViewById(R.id.container)
    LinearLayout container;

    @ViewById
    TextView titleText;

    @ViewById
    TextView rightText;

    @ViewById
    ImageButton backButton;

    @RootContext
    Activity activity;

    @DimensionRes(R.dimen.title_bar_text_size)
    float textSize;

    @ColorRes(R.color.common_text_white)
    int textColor;

    /**
     * The tag is the runtime class's simple name, so a subclass logs under its own name.
     */
    ClientLog logger = new ClientLog(getClass().getSimpleName());

    public ImageView addImage(int resId, OnClickListener listener) {
        rightText.setVisibility(View.GONE);
        ImageView image = new ImageView(activity);
        // Width wraps the image and height fills the bar; FIT_XY then stretches the image to that
        // box.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        image.setLayoutParams(layoutParams);
        image.setImageResource(resId);
        image.setScaleType(ScaleType.FIT_XY);
        image.setOnClickListener(listener);
        container.addView(image);
        return image;
    }

    public TextView addTextButton(String text, OnClickListener listener) {
        rightText.setVisibility(View.GONE);
        TextView button = new TextView(activity);
        button.setText(text);
        button.setBackgroundResource(R.drawable.title_bar_button_bg);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        button.setLayoutParams(layoutParams);
        // textSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
        // time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 48dp minimum width and 8dp padding are turned into pixels by screen density; density 2.0
        // gives 96px and 16px.
        button.setMinWidth((int)(48f*metrics.density));
        int px = (int)(8f*metrics.density);
        button.setPadding(px, px, px, px);
        button.setOnClickListener(listener);
        container.addView(button);
        return button;
    }

    /**
     * Runs after the views are bound; ActivityTitleBar.bindViews calls it last.
     */
    @AfterViews
    void init() {
    }

    /**
     * Back button handler; ActivityTitleBar reaches it through TitleBarBackClickListener, and it
     * acts like the back key for the host activity.
     */
    @Click(R.id.backButton)
    void onBackClicked() {
        activity.onBackPressed();
    }

    /**
     * Needs titleText bound first.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

}
