/*
 * List adapter for broker entries. It builds each row once through the injected binder and then
 * serves it from a per-position view cache, so convertView is never reused. setSelectedPosition
 * only writes the binder's mode field.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.api.vo.BrokerListVo;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class BrokerListAdapter2 extends ViewCachingListAdapter<BrokerListVo> {

  @Bean
  BrokerItemBinder3 brokerItemAdapter;

  public BrokerListAdapter2(Context context) {
    super(context);
  }

  public void setSelectedPosition(int selected) {
    brokerItemAdapter.mode = selected;
  }

  @Override
  public long getItemId(int position) {
    try {
      // Any exception here, such as a null item or a null broker, yields -1 instead of an id.
      return ((BrokerListVo) getItem(position)).broker.id;
    }
    catch (Exception e) {
      return -1;
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // try from cache first
    View v = getCachedView(position);

    // A null row from the binder is not cached, so that position is rebuilt on the next call.
    if (v == null) {
      // build a new view
      v = brokerItemAdapter.getView(null, (BrokerListVo) getItem(position));
      // cache it
      if (v != null)
        cacheView(position, v);
    }

    return v;
  }
}
