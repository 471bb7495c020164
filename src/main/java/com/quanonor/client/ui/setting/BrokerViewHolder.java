/*
 * Caches the avatar image and the name, company and signature text views of one inflated row.
 * Looking them up once by id lets a recycled row be refilled without repeating the lookups.
 */
package com.quanonor.client.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;

class BrokerViewHolder {

    /**
     * findViewById returns null for an id the row does not contain, so the row layout must hold
     * all four.
     */
    public BrokerViewHolder(View view)
    {
        avatar = (ImageView)view.findViewById(R.id.img_header);
        nameView = (TextView)view.findViewById(R.id.txt_name);
        companyView = (TextView)view.findViewById(R.id.txt_company);
        signatureView = (TextView)view.findViewById(R.id.txt_sign);
    }

    public ImageView avatar;
    public TextView nameView;
    public TextView companyView;
    public TextView signatureView;
}
