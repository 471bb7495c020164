/*
 * Per-row holder that bundles the views of a delegation_item row with the UserDelegateApply last
 * bound to it. Listeners receive it through view tags to learn which apply was clicked.
 */
package com.quanonor.client.ui.common;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.domain.UserDelegateApply;

public class DelegationApplyViewHolder
{

    TextView priceView;
    TextView descriptionView;
    TextView titleView;
    TextView signatureView;
    TextView nameView;
    Button agreeButton;
    Button refuseButton;
    ImageView avatarView;
    UserDelegateApply apply;
    LinearLayout actionsLayout;
}
