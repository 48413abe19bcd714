/*
 * Binds each QBChatMessage in a shared list to a recycled chat row. The current user's messages
 * become a right-aligned bubble; other users' messages become a left-aligned bubble with sender
 * name and avatar. getView gets the row's ViewHolder, decides direction by sender id, and hands
 * off to setAlignment for text, image or video content. It then writes the time label and calls
 * downloadMore, so drawing the top row asks the pagination listener for older history. Image and
 * video previews load through Glide and avatars through Picasso; taps open ShowImageActivity or
 * ShowVideoActivity, and a long press on an image offers to save it through SaveImageInterface.
 */
package com.obrenor.quickblox;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.general.utils.SharedPref;
import com.app.general.views.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.users.model.QBUser;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.constants.ApplicationConstants;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbinterfaces.PaginationHistoryListener;
import com.obrenor.quickblox.qbinterfaces.SaveImageInterface;
import com.obrenor.quickblox.qbutils.BaseListAdapter;
import com.obrenor.quickblox.ui.ShowImageActivity;
import com.obrenor.quickblox.ui.ShowVideoActivity;
import com.obrenor.quickblox.widget.MaskedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends BaseListAdapter<QBChatMessage> {

	private static final String TAG = ChatAdapter.class.getSimpleName();
	/**
	 * Same list instance handed to the superclass constructor and kept by the caller; the add
	 * methods append to it in place, so a change made through any of these references is seen by
	 * the others.
	 */
	private final List<QBChatMessage> chatMessages;
	/**
	 * Asked for older history by downloadMore; it must be set through setPaginationHistoryListener
	 * before row 0 is drawn, since downloadMore calls it without a null check.
	 */
	private PaginationHistoryListener paginationListener;
	private OnItemInfoExpandedListener onItemInfoExpandedListener;
	private ViewHolder myViewHolder;
	private SharedPref sharedPref;
	private Context context;
	private int lastPosition;
	private ArrayList<EventUserData> projectMemberList;

	public void setOnItemInfoExpandedListener(
			OnItemInfoExpandedListener onItemInfoExpandedListener) {
		this.onItemInfoExpandedListener = onItemInfoExpandedListener;
	}

	public interface OnItemInfoExpandedListener {
		void onItemInfoExpanded(int position);
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the list draws no rows and getView is not called.
		return (chatMessages != null) ? chatMessages.size() : 0;
	}

	@Override
	public QBChatMessage getItem(int position) {
		return (chatMessages != null) ? chatMessages.get(position) : null;
	}

	/**
	 * Message count at the last pagination request; downloadMore compares against it so that
	 * drawing row 0 again with an unchanged count does not request the same page twice.
	 */
	private int previousGetCount = 0;
	/**
	 * Scratch flag set during each getView for the date label and read only within that same call.
	 */
	boolean isDateCurr = false;
	Boolean isGroupChat = false;
	/**
	 * Receives the image URL when the user confirms Save in the long-press dialog.
	 */
	private SaveImageInterface saveImageInterface;

	private enum ChatItemType {
		Message, Sticker
	}

	/**
	 * Two types are declared for the ChatItemType values, but getItemViewType returns only
	 * Message, so every row is inflated from list_item_message and any convertView can be reused
	 * for any message.
	 */
	@Override
	public int getViewTypeCount() {
		return ChatItemType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return ChatItemType.Message.ordinal();
	}

	public ChatAdapter(Context context, Boolean isGroupChat, List<QBChatMessage> chatMessages, SharedPref sharedPref, ArrayList<EventUserData> projectMemberList, SaveImageInterface saveImageInterface) {
		// All references are stored as given; projectMemberList is read for every incoming row and
		// saveImageInterface on Save, so both need to be non-null for those paths.
		super(context, chatMessages);
		this.context = context;
		this.isGroupChat = isGroupChat;
		this.chatMessages = chatMessages;
		this.sharedPref = sharedPref;
		this.projectMemberList = projectMemberList;
		this.saveImageInterface = saveImageInterface;
	}
	
	/**
	 * Ids follow the position, so a message's id shifts when older messages are inserted ahead of
	 * it.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		lastPosition = position;
		QBChatMessage chatMessage = getItem(position);
		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflate only when no recycled row is offered; otherwise the ViewHolder tagged on the
		// recycled view is reused, which is why every child view must be reset on each bind, as
		// setAlignment does.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_message, parent, false);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Fetched on every bind; its id decides the row's direction.
		QBUser currentUser = ChatService.getInstance().getCurrentUser();
		boolean isOutgoing;
		// A message with no sender id, or one whose sender id equals the logged-in user's id, is
		// drawn as outgoing; only a non-null id that differs makes it incoming.
		if (chatMessage.getSenderId() != null
				&& !chatMessage.getSenderId().equals(currentUser.getId())) {
			isOutgoing = false;
		} else {
			isOutgoing = true;
		}
		setAlignment(holder, isOutgoing, chatMessage);

		if (String.valueOf(chatMessage.getDateSent()) != null) {
				// A dateSent of 0 yields the string "0" after scaling to milliseconds; such
				// messages take the else branch and show the device's current time instead.
				if (!String.valueOf(chatMessage.getDateSent() * 1000L).equals(
						"0")) {
					SimpleDateFormat dayFormat = null;
					String today = null;
					dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
					Date now = new Date();
					today = dayFormat.format(now);

					// dateSent is in seconds, hence the factor 1000. The formatted text has the
					// shape yyyy-MM-dd hh:mm a: the first 11 characters are the day plus its
					// trailing space, and the last 8, such as 04:07 PM, are the time.
					String fulldatetime = convertMilliSecondsToDate(chatMessage
							.getDateSent() * 1000L);
					String chatmsg_date = fulldatetime.substring(0, 11);
					String chatmsg_time = fulldatetime.substring(
							fulldatetime.length() - 8, fulldatetime.length());

					// ChatCommonUtils.isDateCurrent compares the message day with today's day in
					// the same yyyy-MM-dd form; a true result shows Today in place of the day.
					isDateCurr = ChatCommonUtils.isDateCurrent(chatmsg_date,
							today);

					if (isDateCurr) {
						holder.txtTime.setText("Today " + chatmsg_time);
					} else {
						// The day is reparsed, with SimpleDateFormat.parse ignoring the trailing
						// space, and reformatted as MMM dd yyyy. On a parse failure the stack
						// trace is printed and txtTime keeps the text it already had.
						try {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd", Locale.getDefault());
							SimpleDateFormat displayFormat = new SimpleDateFormat(
									"MMM dd yyyy", Locale.getDefault());
							Date date = sdf.parse(chatmsg_date);
							holder.txtTime.setText(displayFormat.format(date) + " "
									+ chatmsg_time);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// Label for messages without a send time: the current device time, formatted
					// with HH:mm a and prefixed with Today.
					Calendar cal = Calendar.getInstance();
					Date currentLocalTime = cal.getTime();
					DateFormat timeFormat = new SimpleDateFormat("HH:mm a", Locale.getDefault());
					// you can get seconds by adding "...:ss" to it
					String localTime = timeFormat.format(currentLocalTime);
					holder.txtTime.setText("Today " + localTime);
				}
		}
		// Runs after binding so that drawing the top row can trigger loading of older history.
		downloadMore(position);
		return convertView;
	}

	private void downloadMore(int position) {
		// Only row 0 triggers a request, and only once per list size. With 20 messages, the first
		// draw of row 0 requests more and stores 20; redrawing row 0 while the count is still 20
		// does nothing; after older messages raise it to 40, the next draw of row 0 requests
		// again. If a request adds no messages the count never changes, so no further request is
		// made.
		if (position == 0 && getCount() != previousGetCount) {
			paginationListener.downloadMore();
			previousGetCount = getCount();
		}
	}

	public void setPaginationHistoryListener(
			PaginationHistoryListener paginationHistoryListener) {
		this.paginationListener = paginationHistoryListener;
	}

	/**
	 * Formats an epoch time in milliseconds as yyyy-MM-dd hh:mm a using the device's default time
	 * zone and locale; getView relies on this fixed shape when it cuts out the day and the time.
	 */
	public static String convertMilliSecondsToDate(long milliSeconds) {
		// Create a DateFormatter object for displaying date in specified format.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());

		// Create a calendar object that will convert the date and time value in milliseconds to date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		
		return formatter.format(calendar.getTime());
	}

	/**
	 * Appends without any refresh call of its own; the list view redraws only when the adapter is
	 * notified elsewhere.
	 */
	public void add(QBChatMessage message) {
		chatMessages.add(message);
	}

	public void add(List<QBChatMessage> messages) {
		chatMessages.addAll(messages);
	}
	
	/**
	 * Looks each child view up once per inflated row; the holder is then stored as the row's tag
	 * and reused whenever the row is recycled.
	 */
	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();
		holder.ivAuthor = (CircleImageView) v.findViewById(R.id.ivAuthor);
		holder.txtAuthor = (AppCompatTextView) v.findViewById(R.id.txtAuthor);
		holder.txtMessage = (AppCompatTextView) v
				.findViewById(R.id.txtMessage);
		holder.content = (LinearLayout) v.findViewById(R.id.content);
		holder.txtTime = (AppCompatTextView) v.findViewById(R.id.txtTime);
		holder.attachmentImageView = (MaskedImageView) v.findViewById(R.id.image_message_attachment);
		holder.attachmentProgressBar = (ProgressBar) v.findViewById(R.id.progress_message_attachment);
		holder.contentWithBG = (LinearLayout) v.findViewById(R.id.contentWithBackground);
		holder.rlAttachment = (RelativeLayout) v.findViewById(R.id.rl_attachment);
		holder.rlAttachmentVideo = (RelativeLayout) v.findViewById(R.id.rl_attachment_video);
		holder.videoMessageAttachment = (MaskedImageView) v.findViewById(R.id.video_message_attachment);
		holder.progressVideoAttachment = (ProgressBar) v.findViewById(R.id.progress_video_attachment);
		return holder;
	}

	/**
	 * Lays out one row and fills its content. Both branches set alignment, hide every child view
	 * they manage, and only then reveal what the message needs. The order matters because a
	 * recycled row may still show an attachment or author from its earlier message. When no usable
	 * URL is found, or an outgoing attachment message has neither expected body text, the row
	 * stays fully hidden.
	 */
	private void setAlignment(final ViewHolder holder, boolean isOutgoing, QBChatMessage chatMessage) {

		if (isOutgoing) {
				// Outgoing: bubble, row content and time all gravitate right; the
				// ALIGN_PARENT_LEFT rule is cleared with 0 first because a recycled incoming row
				// still carries it.
				LinearLayout.LayoutParams contentWithBGParams = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
				contentWithBGParams.gravity = Gravity.RIGHT;
				holder.contentWithBG.setLayoutParams(contentWithBGParams);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.content
						.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				holder.content.setLayoutParams(lp);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.txtTime
						.getLayoutParams();
				layoutParams.gravity = Gravity.RIGHT;
				holder.txtTime.setLayoutParams(layoutParams);

				holder.ivAuthor.setVisibility(View.GONE);
				holder.txtAuthor.setVisibility(View.GONE);
				holder.txtMessage.setVisibility(View.GONE);
				holder.contentWithBG.setVisibility(View.GONE);
				holder.txtTime.setVisibility(View.GONE);
				holder.rlAttachment.setVisibility(View.GONE);
				holder.attachmentImageView.setVisibility(View.GONE);
				holder.attachmentProgressBar.setVisibility(View.GONE);
				holder.rlAttachmentVideo.setVisibility(View.GONE);
				holder.videoMessageAttachment.setVisibility(View.GONE);
				holder.progressVideoAttachment.setVisibility(View.GONE);

			// The attachment collection is copied into a list only for indexed access; the message
			// body text, not the attachment type, chooses between the image and video layouts.
			if (hasAttachments(chatMessage)) {
				String imageUrl = "";
				String videoURL = "";
				Collection<QBAttachment> attachments = chatMessage.getAttachments();
				QBAttachment attachment = attachments.iterator().next();
				List<QBAttachment> qbAttachments = new ArrayList<QBAttachment>(attachments.size());
				for (QBAttachment qbAttachment : attachments) {
					qbAttachments.add(qbAttachment);
				}

				if (chatMessage.getBody().equalsIgnoreCase("Attachment image")) {
					for (int i = 0; i < qbAttachments.size(); i++) {
						// Only photo attachments count, and the last one in the list wins. A URL
						// containing a token keeps just the text before its first token= and gets
						// the current ChatHelper.token appended. So prefix?token=old, plus
						// anything after it, becomes prefix?token= followed by the session token.
						if (qbAttachments.get(i).getType().equalsIgnoreCase("photo")) {
							String tempUrl = qbAttachments.get(i).getUrl();
							if(tempUrl.contains("token")){
								String [] separated = tempUrl.split("token=");
								imageUrl = separated[0]+"token="+ChatHelper.token;
							}else{
								imageUrl = qbAttachments.get(i).getUrl();
							}
						}
					}
					// Image layout: time, attachment frame, image and spinner are shown; the
					// right-side mask shapes the image as an outgoing bubble.
					if (!imageUrl.isEmpty()) {
						holder.ivAuthor.setVisibility(View.GONE);
						holder.txtAuthor.setVisibility(View.GONE);
						holder.txtMessage.setVisibility(View.GONE);
						holder.contentWithBG.setVisibility(View.GONE);
						holder.txtTime.setVisibility(View.VISIBLE);
						holder.rlAttachment.setVisibility(View.VISIBLE);
						holder.attachmentImageView.setVisibility(View.VISIBLE);
						holder.attachmentProgressBar.setVisibility(View.VISIBLE);
						holder.rlAttachmentVideo.setVisibility(View.GONE);
						holder.videoMessageAttachment.setVisibility(View.GONE);
						holder.progressVideoAttachment.setVisibility(View.GONE);
						holder.attachmentImageView.setMaskResourceId(R.drawable.right);

						// Loads a preview at PREFERRED_IMAGE_SIZE_PREVIEW square without
						// transformation. Both callbacks hide the spinner and set the scale type:
						// CENTER_CROP for a loaded image, CENTER_INSIDE on failure, when the error
						// drawable is shown. Returning false leaves Glide to put the image or the
						// error drawable into the view.
						Glide.with(context)
								.load(imageUrl)
								.listener(new RequestListener<String, GlideDrawable>() {
									@Override
									public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

										holder.attachmentImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
										holder.attachmentProgressBar.setVisibility(View.GONE);
										return false;
									}

									@Override
									public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

										holder.attachmentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
										holder.attachmentProgressBar.setVisibility(View.GONE);
										return false;
									}
								})
								.override(ApplicationConstants.PREFERRED_IMAGE_SIZE_PREVIEW, ApplicationConstants.PREFERRED_IMAGE_SIZE_PREVIEW)
								.dontTransform()
								.error(R.drawable.ic_action_remove)
								.into(holder.attachmentImageView);
						// Listeners are set on every bind, replacing those from the row's earlier
						// message, and capture this URL.
						final String finalImageUrl = imageUrl;
						holder.attachmentImageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Casts the context to ChatActivity, so the adapter must be built
								// with that activity; the viewer opens only while isClickEnabled()
								// is true, with the URL passed under ImgUrl.
								if(((ChatActivity)context).isClickEnabled()){
									Intent intent = new Intent(context, ShowImageActivity.class);
									intent.putExtra("ImgUrl", finalImageUrl);
									context.startActivity(intent);
								}
							}
						});
						// A long press opens a dialog that back and outside touches cannot
						// dismiss; only its Save or Cancel text closes it, and Save hands the URL
						// to saveImageInterface. Returning true consumes the press, so the click
						// viewer does not open as well.
						holder.attachmentImageView.setOnLongClickListener(new OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								final Dialog dialog = new Dialog(context);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.dialog_save_image);
								dialog.setCancelable(false);
								CustomTextView tvSave = (CustomTextView) dialog.findViewById(R.id.tv_save);
								tvSave.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										saveImageInterface.onClickOfSaveImage(finalImageUrl);
										dialog.dismiss();
									}
								});

								CustomTextView tvCancel = (CustomTextView) dialog.findViewById(R.id.tv_cancel);
								tvCancel.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

								dialog.show();
								return true;
							}
						});
					}
				}else if (chatMessage.getBody().equalsIgnoreCase("Attachment video")) {
					// Thumbnail and video URLs come from separate attachments: an image or photo
					// attachment sets the thumbnail and a video attachment sets videoURL. Each URL
					// gets the same token rewrite as above, and a later match overwrites an
					// earlier one.
					String imageUrlThumbnail = "";
					for (int i = 0; i < qbAttachments.size(); i++) {
						if (qbAttachments.get(i).getType().equalsIgnoreCase("image")) {
							String tempUrl = qbAttachments.get(i).getUrl();
							if(tempUrl.contains("token")){
								String [] separated = tempUrl.split("token=");
								imageUrlThumbnail = separated[0]+"token="+ChatHelper.token;
							}else{
								imageUrlThumbnail = qbAttachments.get(i).getUrl();
							}
						} else if (qbAttachments.get(i).getType().equalsIgnoreCase("photo")) {
							try{
								String tempUrl = qbAttachments.get(i).getUrl();
								if(tempUrl.contains("token")){
									String [] separated = tempUrl.split("token=");
									imageUrlThumbnail = separated[0]+"token="+ChatHelper.token;
								}else{
									imageUrlThumbnail = qbAttachments.get(i).getUrl();
								}
							}catch (Exception ex){
							}
						}

						// When no thumbnail has been found yet, the video URL itself serves as the
						// thumbnail, so a message carrying only a video still gets a preview; an
						// image attachment later in the list replaces it.
						if (qbAttachments.get(i).getType().equalsIgnoreCase("video")) {
							String tempVideoUrl = qbAttachments.get(i).getUrl();
							if(tempVideoUrl.contains("token")){
								String [] separated = tempVideoUrl.split("token=");
								videoURL = separated[0]+"token="+ChatHelper.token;
							if(imageUrlThumbnail.equals("")){
								imageUrlThumbnail = separated[0]+"token="+ChatHelper.token;
							}
							}else{
								videoURL = qbAttachments.get(i).getUrl();
								if(imageUrlThumbnail.equals("")){
									imageUrlThumbnail = qbAttachments.get(i).getUrl();
								}
							}
						}
					}
					try {
						// The video layout needs only a thumbnail; videoURL is passed on as it
						// stands, even when empty.
						if (!imageUrlThumbnail.isEmpty()) {
							holder.ivAuthor.setVisibility(View.GONE);
							holder.txtAuthor.setVisibility(View.GONE);
							holder.txtMessage.setVisibility(View.GONE);
							holder.contentWithBG.setVisibility(View.GONE);
							holder.txtTime.setVisibility(View.VISIBLE);
							holder.rlAttachment.setVisibility(View.GONE);
							holder.attachmentImageView.setVisibility(View.GONE);
							holder.attachmentProgressBar.setVisibility(View.GONE);
							holder.rlAttachmentVideo.setVisibility(View.VISIBLE);
							holder.videoMessageAttachment.setVisibility(View.VISIBLE);
							holder.progressVideoAttachment.setVisibility(View.GONE);

							holder.videoMessageAttachment.setMaskResourceId(R.drawable.right);
							// Same preview loading as for images, but with no error drawable; the
							// video progress bar is already hidden here, so the callbacks mainly
							// set the scale type.
							Glide.with(context)
									.load(imageUrlThumbnail)
									.listener(new RequestListener<String, GlideDrawable>() {
										@Override
										public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

											holder.videoMessageAttachment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
											holder.progressVideoAttachment.setVisibility(View.GONE);
											return false;
										}

										@Override
										public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

											holder.videoMessageAttachment.setScaleType(ImageView.ScaleType.CENTER_CROP);
											holder.progressVideoAttachment.setVisibility(View.GONE);
											return false;
										}
									})
									.override(ApplicationConstants.PREFERRED_IMAGE_SIZE_PREVIEW, ApplicationConstants.PREFERRED_IMAGE_SIZE_PREVIEW)
									.dontTransform()
									.into(holder.videoMessageAttachment);

							final String finalVideoURL = videoURL;
							// The whole video frame is clickable; the keyboard is hidden before
							// ShowVideoActivity starts with the URL under VideoUrl.
							holder.rlAttachmentVideo.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									ChatCommonUtils.hideKeyboard((ChatActivity)context);
									Intent intent = new Intent(context, ShowVideoActivity.class);
									intent.putExtra("VideoUrl", finalVideoURL);
									context.startActivity(intent);
								}
							});
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} else {

				// Plain text bubble: author views stay hidden for the user's own messages, the
				// bubble uses the right drawable and the text is right-aligned.
				holder.ivAuthor.setVisibility(View.GONE);
				holder.txtAuthor.setVisibility(View.GONE);
				holder.txtMessage.setVisibility(View.VISIBLE);
				holder.contentWithBG.setVisibility(View.VISIBLE);
				holder.txtTime.setVisibility(View.VISIBLE);
				holder.rlAttachment.setVisibility(View.GONE);
				holder.attachmentImageView.setVisibility(View.GONE);
				holder.attachmentProgressBar.setVisibility(View.GONE);
				holder.rlAttachmentVideo.setVisibility(View.GONE);
				holder.videoMessageAttachment.setVisibility(View.GONE);
				holder.progressVideoAttachment.setVisibility(View.GONE);

				if (holder.txtMessage != null) {
					holder.contentWithBG.setBackgroundResource(R.drawable.right);
					LinearLayout.LayoutParams contentWithBGTxtParams = (LinearLayout.LayoutParams) holder.txtMessage
							.getLayoutParams();
					contentWithBGTxtParams.gravity = Gravity.RIGHT;
					holder.txtMessage.setLayoutParams(contentWithBGTxtParams);
					holder.txtMessage.setText(chatMessage.getBody());
				} else {
					holder.ivAuthor.setVisibility(View.GONE);
					holder.txtAuthor.setVisibility(View.GONE);
					holder.txtMessage.setVisibility(View.GONE);
					holder.contentWithBG.setVisibility(View.GONE);
					holder.txtTime.setVisibility(View.GONE);
					holder.rlAttachment.setVisibility(View.GONE);
					holder.attachmentImageView.setVisibility(View.GONE);
					holder.attachmentProgressBar.setVisibility(View.GONE);
					holder.rlAttachmentVideo.setVisibility(View.GONE);
					holder.videoMessageAttachment.setVisibility(View.GONE);
					holder.progressVideoAttachment.setVisibility(View.GONE);
				}
			}
		} else { // message from another user

			// Incoming: mirror of the outgoing alignment, clearing ALIGN_PARENT_RIGHT before
			// adding ALIGN_PARENT_LEFT.
			LinearLayout.LayoutParams contentWithBGParams = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
			contentWithBGParams.gravity = Gravity.LEFT;
			holder.contentWithBG.setLayoutParams(contentWithBGParams);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.content
					.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			holder.content.setLayoutParams(lp);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.txtTime
					.getLayoutParams();
			layoutParams.gravity = Gravity.LEFT;
			holder.txtTime.setLayoutParams(layoutParams);

			holder.ivAuthor.setVisibility(View.GONE);
			holder.txtAuthor.setVisibility(View.GONE);
			holder.txtMessage.setVisibility(View.GONE);
			holder.contentWithBG.setVisibility(View.GONE);
			holder.txtTime.setVisibility(View.GONE);
			holder.rlAttachment.setVisibility(View.GONE);
			holder.attachmentImageView.setVisibility(View.GONE);
			holder.attachmentProgressBar.setVisibility(View.GONE);
			holder.rlAttachmentVideo.setVisibility(View.GONE);
			holder.videoMessageAttachment.setVisibility(View.GONE);
			holder.progressVideoAttachment.setVisibility(View.GONE);

			// When the chat was opened from a notification, the static title and image held by
			// ChatActivity serve as author name and avatar for every incoming message.
			if (ChatActivity.isComeFromNotification) {
				holder.txtAuthor.setText(ChatActivity.chatTitle);
				String photo = ChatActivity.chatImg;
				if (photo != null && !photo.isEmpty()) {
					Picasso.with(context).load(photo)
							.placeholder(R.drawable.user_new)
							.error(R.drawable.user_new).fit()
							.into(holder.ivAuthor);
				} else {
					Picasso.with(context).load(R.drawable.user_new).fit()
							.into(holder.ivAuthor);
				}
			} else {
				// Name and avatar are reset first so a recycled row never keeps another sender's.
				// The member list is then scanned for an entry whose QuickBlox id string equals
				// the sender id, ignoring case, and the last match wins. A sender missing from the
				// list keeps a blank name and the default avatar.
				holder.txtAuthor.setText("");
				Picasso.with(context).load(R.drawable.user_new).fit()
						.into(holder.ivAuthor);
				for (int i = 0; i < projectMemberList.size(); i++) {
					if (String.valueOf(chatMessage.getSenderId()).equalsIgnoreCase(projectMemberList.get(i).getQuickbloxId())) {
						String name = projectMemberList.get(i)
								.getQuickbloxFirstName() + " "
								+ projectMemberList.get(i).getQuickbloxLastName();
						holder.txtAuthor.setText(name);
						String photo = projectMemberList.get(i)
								.getQuickbloxPhoto();
						if (photo != null && !photo.isEmpty()) {
							Picasso.with(context).load(photo)
									.placeholder(R.drawable.user_new)
									.error(R.drawable.user_new).fit()
									.into(holder.ivAuthor);
						} else {
							Picasso.with(context).load(R.drawable.user_new)
									.fit().into(holder.ivAuthor);
						}
					}
				}
			}

			// Incoming attachment URLs are used as received, with no token rewrite.
			if (hasAttachments(chatMessage)) {
				String imageUrl = "";
				String imageUrlThumbnail = "";
				String videoURL = "";
				Collection<QBAttachment> attachments = chatMessage.getAttachments();
				QBAttachment attachment = attachments.iterator().next();
				List<QBAttachment> qbAttachments = new ArrayList<QBAttachment>(attachments.size());
				for (QBAttachment qbAttachment : attachments) {
					qbAttachments.add(qbAttachment);
				}

				if (chatMessage.getBody().equalsIgnoreCase("Attachment image")) {
					for (int i = 0; i < qbAttachments.size(); i++) {
						// The last photo attachment wins, as for outgoing messages.
						if (qbAttachments.get(i).getType().equalsIgnoreCase("photo")) {
							imageUrl = qbAttachments.get(i).getUrl();
						}
					}
					// Same image layout as for outgoing messages, plus author name and avatar,
					// with the left-hand mask.
					if (!imageUrl.isEmpty()) {
						holder.ivAuthor.setVisibility(View.VISIBLE);
						holder.txtAuthor.setVisibility(View.VISIBLE);
						holder.txtMessage.setVisibility(View.GONE);
						holder.contentWithBG.setVisibility(View.GONE);
						holder.txtTime.setVisibility(View.VISIBLE);
						holder.rlAttachment.setVisibility(View.VISIBLE);
						holder.attachmentImageView.setVisibility(View.VISIBLE);
						holder.attachmentProgressBar.setVisibility(View.VISIBLE);
						holder.rlAttachmentVideo.setVisibility(View.GONE);
						holder.videoMessageAttachment.setVisibility(View.GONE);
						holder.progressVideoAttachment.setVisibility(View.GONE);
						holder.attachmentImageView.setMaskResourceId(R.drawable.left);

						Glide.with(context)
								.load(imageUrl)
								.listener(new RequestListener<String, GlideDrawable>() {
									@Override
									public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

										holder.attachmentImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
										holder.attachmentProgressBar.setVisibility(View.GONE);
										return false;
									}

									@Override
									public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

										holder.attachmentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
										holder.attachmentProgressBar.setVisibility(View.GONE);
										return false;
									}
								})
								.override(ApplicationConstants.PREFERRED_IMAGE_SIZE_PREVIEW, ApplicationConstants.PREFERRED_IMAGE_SIZE_PREVIEW)
								.dontTransform()
								.error(R.drawable.ic_action_remove)
								.into(holder.attachmentImageView);

						final String finalImageUrl = imageUrl;
						holder.attachmentImageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if(((ChatActivity)context).isClickEnabled()){
									Intent intent = new Intent(context, ShowImageActivity.class);
									intent.putExtra("ImgUrl", finalImageUrl);
									context.startActivity(intent);
								}
							}
						});
						holder.attachmentImageView.setOnLongClickListener(new OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								final Dialog dialog = new Dialog(context);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.dialog_save_image);
								dialog.setCancelable(false);
								CustomTextView tvSave = (CustomTextView) dialog.findViewById(R.id.tv_save);
								tvSave.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										saveImageInterface.onClickOfSaveImage(finalImageUrl);
										dialog.dismiss();
									}
								});

								CustomTextView tvCancel = (CustomTextView) dialog.findViewById(R.id.tv_cancel);
								tvCancel.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

								dialog.show();
								return true;
							}
						});
					}
				} else {
					// Any incoming attachment body other than Attachment image lands here. Only an
					// attachment of type image gives a thumbnail; there is no fallback to the
					// video URL, so a message without one shows nothing.
					for (int i = 0; i < qbAttachments.size(); i++) {
						if (qbAttachments.get(i).getType().equalsIgnoreCase("image")) {
							imageUrlThumbnail = qbAttachments.get(i).getUrl();
						}
						if (qbAttachments.get(i).getType().equalsIgnoreCase("video")) {
							videoURL = qbAttachments.get(i).getUrl();
						}
					}
					try {
						if (!imageUrlThumbnail.isEmpty()) {
							holder.ivAuthor.setVisibility(View.VISIBLE);
							holder.txtAuthor.setVisibility(View.VISIBLE);
							holder.txtMessage.setVisibility(View.GONE);
							holder.contentWithBG.setVisibility(View.GONE);
							holder.txtTime.setVisibility(View.VISIBLE);
							holder.rlAttachment.setVisibility(View.GONE);
							holder.attachmentImageView.setVisibility(View.GONE);
							holder.attachmentProgressBar.setVisibility(View.GONE);
							holder.rlAttachmentVideo.setVisibility(View.VISIBLE);
							holder.videoMessageAttachment.setVisibility(View.VISIBLE);
							holder.progressVideoAttachment.setVisibility(View.GONE);

							holder.videoMessageAttachment.setMaskResourceId(R.drawable.left);
							Glide.with(context)
									.load(imageUrlThumbnail)
									.listener(new RequestListener<String, GlideDrawable>() {
										@Override
										public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

											holder.videoMessageAttachment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
											holder.progressVideoAttachment.setVisibility(View.GONE);
											return false;
										}

										@Override
										public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

											holder.videoMessageAttachment.setScaleType(ImageView.ScaleType.CENTER_CROP);
											holder.progressVideoAttachment.setVisibility(View.GONE);
											return false;
										}
									})
									.override(ApplicationConstants.PREFERRED_IMAGE_SIZE_PREVIEW, ApplicationConstants.PREFERRED_IMAGE_SIZE_PREVIEW)
									.dontTransform()
									.into(holder.videoMessageAttachment);

							final String finalVideoURL = videoURL;
							// Opens ShowVideoActivity with the video URL under VideoUrl; the URL
							// is empty when no video attachment was found.
							holder.rlAttachmentVideo.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context, ShowVideoActivity.class);
									intent.putExtra("VideoUrl", finalVideoURL);
									context.startActivity(intent);
								}
							});

						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} else {
				// Incoming text bubble: avatar and author name are shown beside the left-drawable
				// bubble.
				holder.ivAuthor.setVisibility(View.VISIBLE);
				holder.txtAuthor.setVisibility(View.VISIBLE);
				holder.txtMessage.setVisibility(View.VISIBLE);
				holder.contentWithBG.setVisibility(View.VISIBLE);
				holder.txtTime.setVisibility(View.VISIBLE);
				holder.rlAttachment.setVisibility(View.GONE);
				holder.attachmentImageView.setVisibility(View.GONE);
				holder.attachmentProgressBar.setVisibility(View.GONE);
				holder.rlAttachmentVideo.setVisibility(View.GONE);
				holder.videoMessageAttachment.setVisibility(View.GONE);
				holder.progressVideoAttachment.setVisibility(View.GONE);

				if (holder.txtMessage != null) {

					holder.contentWithBG.setBackgroundResource(R.drawable.left);
					LinearLayout.LayoutParams contentWithBGTxtParams = (LinearLayout.LayoutParams) holder.txtMessage
							.getLayoutParams();
					contentWithBGTxtParams.gravity = Gravity.LEFT;
					holder.txtMessage.setLayoutParams(contentWithBGTxtParams);
					holder.txtMessage.setText(chatMessage.getBody());
				} else {

					holder.ivAuthor.setVisibility(View.GONE);
					holder.txtAuthor.setVisibility(View.GONE);
					holder.txtMessage.setVisibility(View.GONE);
					holder.contentWithBG.setVisibility(View.GONE);
					holder.txtTime.setVisibility(View.GONE);
					holder.rlAttachment.setVisibility(View.GONE);
					holder.attachmentImageView.setVisibility(View.GONE);
					holder.attachmentProgressBar.setVisibility(View.GONE);
					holder.rlAttachmentVideo.setVisibility(View.GONE);
					holder.videoMessageAttachment.setVisibility(View.GONE);
					holder.progressVideoAttachment.setVisibility(View.GONE);

				}
			}
		}
	}

	/**
	 * Null and empty attachment collections both count as no attachments, so such messages take
	 * the plain-bubble path.
	 */
	private boolean hasAttachments(QBChatMessage chatMessage) {
		Collection<QBAttachment> attachments = chatMessage.getAttachments();
		return attachments != null && !attachments.isEmpty();
	}

	/**
	 * Cached child views of one row, filled by createViewHolder and reset on every bind by
	 * setAlignment.
	 */
	private static class ViewHolder {
		public LinearLayout content;
		public LinearLayout contentWithBG;
		public CircleImageView ivAuthor;
		public AppCompatTextView txtAuthor;
		public AppCompatTextView txtMessage;
		public AppCompatTextView txtTime;
		public MaskedImageView attachmentImageView;
		public ProgressBar attachmentProgressBar;
		public RelativeLayout rlAttachment;
		public RelativeLayout rlAttachmentVideo;
		public MaskedImageView videoMessageAttachment;
		public ProgressBar progressVideoAttachment;
	}

	/**
	 * Decodes Base64 text with the default flags into a Bitmap. Base64.decode throws on malformed
	 * input, which is caught and turned into null; well-formed Base64 that is not an image also
	 * yields null, because BitmapFactory returns null for it.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
			Log.d(TAG, "StringToBitMap try: " + bitmap);
			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			Log.d(TAG, "StringToBitMap Ex: ");
			return null;
		}
	}
}
