package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.quanonor.client.domain.Thread;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * List adapter that builds each thread row once and caches it by position, never recycling
 * convertView.
 */
@EBean
public class ThreadListAdapter extends ViewCachingListAdapter<Thread> {

  @Bean
  ThreadItemAdapter threadItemAdapter;

  public ThreadListAdapter(Context context) {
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
      // Any failure, such as a bad position or a wrong item type, becomes id -1.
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
      v = threadItemAdapter.getView(null, (Thread) getItem(position));
      // cache it
      if (v != null)
        cacheView(position, v);
    }

    return v;
  }
}
