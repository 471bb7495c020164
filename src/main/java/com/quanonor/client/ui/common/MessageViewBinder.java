/*
 * Binds chat messages to list item views. Each item view's children are looked up once into a
 * MessageViewHolder. Every bind then hides them and turns on only the bubble, text or photo views
 * that the message's direction and media type call for. Avatars, photo previews and send progress
 * come from the message, and listeners route to profile screens, the photo viewer and a copy
 * dialog. A time header appears whenever a message's creation date differs from the last one
 * shown, tracked across binds.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.constant.SendState;
import com.quanonor.client.domain.Message;
import com.quanonor.client.ui.chat.ChattingUI;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.DateFormatter;
import com.quanonor.client.util.ImageDisplay;
import com.quanonor.client.util.ImageLoader2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.androidannotations.annotations.EBean;
import org.springframework.util.StringUtils;

@EBean
public class MessageViewBinder extends ViewHolderAdapter {
    /**
     * Cast from the constructor context, so this binder must be created with an Activity; the
     * click listeners launch screens from it.
     */
    final Activity activity;
    DisplayImageOptions displayOptions;
	/**
	 * The copy dialog last shown, kept so CopyMenuClickListener can dismiss it.
	 */
	Dialog copyMenu;
    /**
     * Thumbnail sizes in dp, converted to pixels with AndroidUtils.dpToPx before message photos
     * are loaded.
     */
    int thumbnailHeight = 150;
    int thumbnailWidth = 120;
    
    /**
     * Creation date of the last message that showed a time header. bindMessage compares against it
     * and replaces it when the dates differ.
     */
    long lastCreationTime = 0L;

	public MessageViewBinder(Context context) {
		super(context);
        activity = (Activity) context;
        // Rounded corners of radius 10, memory and disk caching, and the loading avatar for empty
        // URIs.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        
        builder.showImageForEmptyUri(R.drawable.avatar_loading);
        builder.cacheInMemory(true);
        builder.cacheOnDisc(true);
        builder.displayer(new RoundedBitmapDisplayer(10));
        displayOptions = builder.build();
	}

    @Override
    protected Object createHolder() {
        return createMessageHolder();
    }

    @Override
    protected void bindViewHolder(View view, Object object) {
        bindHolderViews(view, (MessageViewHolder) object);
    }

    @Override
    protected void bindItem(Object object, Object item) {
        bindMessage((MessageViewHolder) object, (Message) item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item;
    }

    /**
     * Lets the caller reset the time-header baseline, for example to 0 before rebinding a list, so
     * a first message with a nonzero date shows its time.
     */
    public void setLastCreationTime(long lastCreationTime) {
        this.lastCreationTime = lastCreationTime;
    }

    /**
     * Runs once per item view. It stores each child view in the holder and attaches long-click
     * copy listeners to the system, received and sent text views.
     */
    protected void bindHolderViews(View view, MessageViewHolder holder) {
        holder.receivedBubble = (LinearLayout) view.findViewById(R.id.first_layout);
        holder.sentBubble = (LinearLayout) view.findViewById(R.id.second_layout);
        holder.timeText = (TextView) view.findViewById(R.id.time_text);
        holder.systemText = (TextView) view.findViewById(R.id.system_text);
        holder.systemText.setOnLongClickListener(new SystemMessageLongClickListener(this, holder));
        holder.receivedText = (TextView) view.findViewById(R.id.left_bubble_text);
        holder.sentText = (TextView) view.findViewById(R.id.right_bubble_text);
        holder.sentText.setOnLongClickListener(new RightTextLongClickListener(this, holder));
        holder.receivedAvatar = (ImageView) view.findViewById(R.id.left_avatar);
        holder.sentAvatar = (ImageView) view.findViewById(R.id.right_avatar);
        
        holder.receivedPhoto = (ImageView) view.findViewById(R.id.left_photo);
        holder.sentPhoto = (ImageView) view.findViewById(R.id.right_photo);
        
        holder.receivedPhotoOverlay = (ImageView) view.findViewById(R.id.left_photo_overlay);
        holder.sentPhotoOverlay = (ImageView) view.findViewById(R.id.right_photo_overlay);
        
        holder.sendingProgress = (ProgressBar) view.findViewById(R.id.right_photo_progress);

        // Per-message click listeners for photos and avatars are set later, in bindMessage and
        // bindUserAndPicture, because they depend on the message.
        holder.receivedText.setClickable(true);
        holder.receivedText.setOnLongClickListener(new LeftTextLongClickListener(this,holder));
        holder.sentText.setClickable(true);
        holder.receivedPhoto.setClickable(true);
        holder.sentPhoto.setClickable(true);
        holder.receivedAvatar.setClickable(true);
        holder.sentAvatar.setClickable(true);
    }

    /**
     * Hides bubbles, texts, photos, overlays and system text so that bindMessage only turns on
     * what the message needs. Avatars and the send progress bar are not reset here.
     */
    private void hideAllViews(MessageViewHolder holder) {
        holder.receivedBubble.setVisibility(View.GONE);
        holder.sentBubble.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.GONE);
        holder.receivedText.setVisibility(View.GONE);
        holder.sentText.setVisibility(View.GONE);
        holder.sentPhoto.setVisibility(View.GONE);
        holder.receivedPhotoOverlay.setVisibility(View.GONE);
        holder.sentPhotoOverlay.setVisibility(View.GONE);
        
        holder.receivedPhoto.setVisibility(View.GONE);
        holder.systemText.setVisibility(View.GONE);
    }

    public void showCopyMenu(final TextView text) {
        // Each call creates and shows a new dialog on ChattingUI.instance and stores it in
        // copyMenu, replacing any earlier reference.
        final CharSequence[] items = {"复制", "取消" };

        copyMenu = new AlertDialog.Builder(ChattingUI.instance).setTitle("提示").setItems(items, new CopyMenuClickListener(this,text)).setCancelable(false).create();
        copyMenu.show();
    }

    protected void bindMessage(MessageViewHolder holder, Message msg) {
        hideAllViews(holder);
        // System messages show only their body in the system text view; avatars and listeners are
        // not touched.
        if (msg.isSystem) {
            holder.systemText.setVisibility(View.VISIBLE);
            holder.systemText.setText(msg.body);
        } else {
            holder.systemText.setVisibility(View.GONE);
            // Direction 1 uses the sent-side views and direction 2 the received side. Media type 1
            // shows the text view, and type 2 shows the photo plus its overlay; any other type
            // leaves only the bubble.
            if (msg.direction == 1) {
                holder.sentBubble.setVisibility(View.VISIBLE);
                if (msg.mediaType == 1)
                    holder.sentText.setVisibility(View.VISIBLE);
                else if (msg.mediaType == 2){
                    holder.sentPhoto.setVisibility(View.VISIBLE);
                    holder.sentPhotoOverlay.setVisibility(View.VISIBLE);
                }
                    
            } else if (msg.direction == 2) {
                holder.receivedBubble.setVisibility(View.VISIBLE);
                if (msg.mediaType == 1)
                    holder.receivedText.setVisibility(View.VISIBLE);
                else if (msg.mediaType == 2){
                    holder.receivedPhoto.setVisibility(View.VISIBLE);
                    holder.receivedPhotoOverlay.setVisibility(View.VISIBLE);
                }
                
            }

            bindUserAndPicture(holder, msg);

            if (msg.direction == 1) {
                SendState sendState = msg.msgStateType;
                // SENDING and any state other than HAS_SENDED keep the progress bar visible; only
                // HAS_SENDED hides it.
                switch (sendState) {
                case SENDING:
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    break;
                case HAS_SENDED:
                    holder.sendingProgress.setVisibility(View.GONE);
                    break;
                default:
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    break;
                }
                
                // Text bodies that are null or only whitespace show as "...".
                if(msg.mediaType == 1)
                    holder.sentText.setText(StringUtils.hasText(msg.body) ? msg.body : "...");
                else if(msg.mediaType == 2){
                    // While sending, the photo viewer gets the body prefixed with LOCAL; once
                    // sent, it gets the body unchanged. In any other state, no image or click
                    // listener is set here.
                    if (sendState == SendState.SENDING){
                        ImageDisplay.displayImage2((String) msg.body, AndroidUtils.dpToPx(thumbnailWidth), AndroidUtils
                                .dpToPx(thumbnailHeight), holder.sentPhoto, R.drawable.ic_title_favs);
                        holder.sentPhoto.setOnClickListener(new PhotoSeeClickListener(this, "LOCAL" + msg.body));
                    }
                    else if(sendState == SendState.HAS_SENDED){
                        ImageDisplay.displayImage2((String) msg.body, AndroidUtils.dpToPx(thumbnailWidth), AndroidUtils
                                .dpToPx(thumbnailHeight), holder.sentPhoto, R.drawable.ic_title_favs);
                        holder.sentPhoto.setOnClickListener(new PhotoSeeClickListener(this, (String) msg.body));
                    }
                }
                   
            } else if (msg.direction == 2) {
                if(msg.mediaType == 1)
                    holder.receivedText.setText(StringUtils.hasText(msg.body) ? msg.body : "...");
                else if(msg.mediaType == 2)
                {
                    // Received photos use the body as both the viewer URL and the thumbnail
                    // source.
                    holder.receivedPhoto.setOnClickListener(new PhotoSeeClickListener(this,(String) msg.body));
                    ImageDisplay.displayImage2((String) msg.body, AndroidUtils.dpToPx(thumbnailWidth), AndroidUtils
                            .dpToPx(thumbnailHeight), holder.receivedPhoto, R.drawable.ic_title_favs); 
                }
                    
            }

        }

        // Example: binding creation dates 1000, 1000 and 5000 in turn, from a baseline of 0, shows
        // headers on the first and third only.
        if (Math.abs(msg.creationDate - lastCreationTime) > 0) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(DateFormatter.formatSmartWithYear(msg.creationDate));
            lastCreationTime = msg.creationDate;
        }
    }

    /**
     * Sets each avatar's image and click target. The id stays 0 when a received message has
     * neither a positive relUserId nor a relUser.
     */
    void bindUserAndPicture(MessageViewHolder holder, Message msg) {
        long id = 0;
        if (msg.direction == 1) {
            // Without a picture, the sent avatar keeps whatever image the view already had.
            if (msg.user != null && msg.user.picture != null) {
                ImageLoader2.displayAvatar(holder.sentAvatar, msg.user.picture, 48, 48, R.drawable.avatar_loading);
            }
            
            // Without a user object the avatar gets no click target.
            if (msg.user != null)
                holder.sentAvatar.setOnClickListener(new UserAvatarClickListener(this,
                        msg.user.id));
            else
                holder.sentAvatar.setOnClickListener(null);
        } else if (msg.direction == 2) {
            // Type 15 gets the fixed system avatar, is made non-clickable and gets no profile
            // listener.
            if (msg.type == 15) {
                holder.receivedAvatar.setImageResource(R.drawable.system_avatar);
                holder.receivedAvatar.setClickable(false);
            } else {
                
                // A positive relUserId takes precedence; otherwise the relUser's id is used. For
                // example, relUserId 0 with relUser.id 42 opens profile 42.
                if (msg.relUserId > 0)
                    id = msg.relUserId;
                else if (msg.relUser != null)
                    id = msg.relUser.id;
                
                holder.receivedAvatar.setOnClickListener(new BrokerProfileClickListener2(this,id));
                ImageLoader2.displayAvatar(holder.receivedAvatar,
                        msg.relUser != null ? msg.relUser.picture : null, 48, 48,
                        R.drawable.avatar_loading);
            }
        }
    }

	/**
	 * Overridable factory for the holder returned by createHolder.
	 */
	protected MessageViewHolder createMessageHolder() {
		return new MessageViewHolder();
	}

    /**
     * Trims leading and trailing whitespace before placing the text on the clipboard.
     */
    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text.trim());
    }
    
}
