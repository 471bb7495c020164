package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.service.UserService;
import com.quanonor.client.util.ImageLoader2;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Binds a chat thread row: avatar, name with company, unread count and last message.
 */
@EBean
public class ThreadItemAdapter extends ViewHolderAdapter {

  @Bean
  UserService accountService;

  /**
   * Not read by any shown code.
   */
  public int itemState = 0;

  ThreadItemViewHolder currentHolder;

  public ThreadItemAdapter(Context context) {
    super(context);
  }

  private void loadAvatar(ImageView imageView, Thread data) {
    // Falls back to the default chat image when there is no related user.
    if (data.relUser != null) {
      ImageLoader2.displayImage(imageView, data.relUser.picture, 48, 48, R.drawable.img_default_chatting);
    } else {
      imageView.setBackgroundResource(R.drawable.img_default_chatting);
    }
  }

  private void setUserName(TextView userNameText, Thread data) {
    // With no related user the name keeps whatever the reused row showed.
    if (data.relUser != null) {
      Account account = accountService.getAccountWithSortedPhotoTexts(data.relUser.id);
      // The company name is added only when it is non-empty, separated by two spaces.
      if (account != null && account.companyName != null && !account.companyName.equals("")) {
        userNameText.setText(data.relUser.name + "  " + account.companyName);
      } else {
        userNameText.setText(data.relUser.name);
      }
    }
  }

  protected ThreadItemViewHolder newHolder() {
    return new ThreadItemViewHolder();
  }

  protected void initHolder(View v, ThreadItemViewHolder holder) {
    // Last holder initialised; no shown code reads it.
    this.currentHolder = holder;

    holder.avatar = (ImageView) v.findViewById(R.id.img_avatar);
    holder.nameText = (TextView) v.findViewById(R.id.text_user_name);
    holder.unreadText = (TextView) v.findViewById(R.id.text_unread_mark);
    holder.lastMessageText = (TextView) v.findViewById(R.id.text_latest_msg);
  }

  @Override
  protected void bindViewHolder(View view, Object holder) {
    initHolder(view, (ThreadItemViewHolder) holder);
  }

  /**
   * Unread is hidden when the count is 0 or less but never made visible again, so a reused row
   * keeps GONE.
   */
  protected void bindItem(ThreadItemViewHolder holder, Thread thread) {
    loadAvatar(holder.avatar, thread);
    setUserName(holder.nameText, thread);
    if (thread.threadStatistics != null) {
      if (thread.threadStatistics.unreadCount > 0) {
        // The count is turned into text; passing the int directly would be treated as a resource
        // id.
        holder.unreadText.setText("" + thread.threadStatistics.unreadCount);
      } else {
        holder.unreadText.setVisibility(View.GONE);
      }
    } else {
      holder.unreadText.setVisibility(View.GONE);
    }
    if (thread.lastMessage != null) {
      holder.lastMessageText.setText(thread.lastMessage.body);
    } else {
      // The fallback reads relUser without a null check, unlike loadAvatar.
      holder.lastMessageText.setText(thread.relUser.signature);
    }
  }

  @Override
  protected void bindItem(Object holderObj, Object item) {
    bindItem((ThreadItemViewHolder) holderObj, (Thread) item);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_thread;
  }

  @Override
  protected Object createHolder() {
    return newHolder();
  }
}
