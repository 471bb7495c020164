package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.quanonor.client.domain.Thread;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * List adapter for house threads, caching each built row by position in the same way.
 */
@EBean
public class HouseThreadListAdapter extends ViewCachingListAdapter<Thread> {

  @Bean
  HouseItemAdapter houseItemAdapter;

  public HouseThreadListAdapter(Context context) {
    super(context);
  }

  /**
   * Shows these threads; the list itself is kept, and cached rows are dropped.
   */
  public void setThreads(List<Thread> threads) {
    setItems(threads);
  }

  @Override
  public long getItemId(int position) {
    try {
      // Returns -1 when the item is missing or is not a Thread.
      return ((Thread)getItem(position)).id;
    }
    catch (Exception e) {
      return -1;
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // try from cache first
    View v = getCachedView(position);

    if (v == null) {
      // build a new view
      v = houseItemAdapter.getView(null, (Thread) getItem(position));
      // cache it
      if (v != null)
        cacheView(position, v);
    }

    return v;
  }
}
