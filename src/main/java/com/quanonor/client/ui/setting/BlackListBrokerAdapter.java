/*
 * List adapter that turns a list of ClientBroker objects into rows of the black_list_item layout.
 * getView reuses row views through a BrokerViewHolder kept as the view tag. It copies the nested
 * brokerInfo and user fields into a fresh BrokerViewData, so any missing level leaves those
 * strings null, then fills the avatar, name, company and signature views. Item ids come from each
 * broker's id field. The list given to the constructor is held by reference, not copied.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.util.BitmapLoader;

import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 黑名单经纪人
 */

class BlackListBrokerAdapter extends BaseAdapter {

    public BlackListBrokerAdapter(BlackListBrokerUI brokerListUI, Context context1, List list)
    {
        super();
        ui = brokerListUI;
        context = context1;
        brokers = list;
    }

    /**
     * Returns null only when the list is empty; otherwise the index goes straight to List.get, so
     * it must lie in 0 to getCount() minus 1.
     */
    public ClientBroker getBroker(int i)
    {
        if(getCount() > 0)
            return (ClientBroker)brokers.get(i);
        else
            return null;
    }

    @Override
    public int getCount()
    {
        return brokers.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getBroker(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Falls back to id 0 when getBroker gives null, which happens only for an empty list.
        ClientBroker clientbroker = getBroker(i);
        if(clientbroker != null)
            return clientbroker.id;
        else
            return 0L;
    }

    @Override
	public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Inflates a new row only when no recycled view is passed in; the holder stored as its tag
        // lets later calls skip the view lookups.
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.black_list_item, null);
            view.setTag(new BrokerViewHolder(view));
        }
        BrokerViewHolder brokerviewholder = (BrokerViewHolder)view.getTag();
        ClientBroker clientbroker = getBroker(i);
        BrokerViewData brokerviewdata = new BrokerViewData();
        // Copying field by field means a broker with no brokerInfo, or no user, leaves the
        // matching strings null instead of failing.
        if(clientbroker.brokerInfo != null)
        {
            if(clientbroker.brokerInfo.companyName != null)
                brokerviewdata.companyName = clientbroker.brokerInfo.companyName;
            if(clientbroker.brokerInfo.user != null)
            {
                brokerviewdata.picture = clientbroker.brokerInfo.user.picture;
                brokerviewdata.name = clientbroker.brokerInfo.user.name;
                brokerviewdata.signature = clientbroker.brokerInfo.user.signature;
            }
        }
        // Spring's hasText is false for null, empty or whitespace-only strings, so those rows fall
        // back to the default_user drawable.
        if(StringUtils.hasText(brokerviewdata.picture))
        {
            Bitmap bitmap = BitmapLoader.loadBitmap(brokerviewdata.picture, 68, 68);
            brokerviewholder.avatar.setImageBitmap(bitmap);
        } else
        {
        	brokerviewholder.avatar.setImageResource(R.drawable.default_user);
        }
        brokerviewholder.nameView.setText(brokerviewdata.name);
        brokerviewholder.companyView.setText(brokerviewdata.companyName);
        brokerviewholder.signatureView.setText(brokerviewdata.signature);
        return view;
    }

    Context context;
    List<ClientBroker> brokers;
    final BlackListBrokerUI ui;
}
