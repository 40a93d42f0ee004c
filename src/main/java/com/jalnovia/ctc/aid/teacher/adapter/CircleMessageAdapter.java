/*
 * Backs the class-circle message list. It holds its own copy of the messages and builds each row's
 * images and comments from scratch on every getView. Each clickable view carries its message as
 * its tag, and one onClick sends the tap to OnCircleMessageActionListener by view id. Every change
 * goes through notifyDataSetChanged, which also calls OnDataChangeListener.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.entity.CircleMsgComment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * 班级圈动态列表：每行显示内容、时间、图片、评论，以及更多评论、评论、删除（仅自己的动态）按钮。
 * 数据每次变化后通知 OnDataChangeListener。
 */
public final class CircleMessageAdapter extends BaseAdapter implements View.OnClickListener {

	private final Context context;
	private final OnCircleMessageActionListener actionListener;
	private final OnDataChangeListener dataListener;
	private final ArrayList<CircleMessage> messages = new ArrayList<CircleMessage>();
	/**
	 * Images are cached in memory and on disk, decoded as RGB_565 and scaled exactly, with a
	 * placeholder while loading.
	 */
	private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnLoading(R.drawable.default_picture).build();

	public CircleMessageAdapter(Context context, OnCircleMessageActionListener actionListener,
			OnDataChangeListener dataListener) {
		this.context = context;
		this.actionListener = actionListener;
		this.dataListener = dataListener;
	}

	/**
	 * Replacing goes through appendMessages, so listeners are notified once. A null list leaves
	 * the adapter empty.
	 */
	public void setMessages(ArrayList<CircleMessage> list) {
		messages.clear();
		appendMessages(list);
	}

	/**
	 * A null list adds nothing, but listeners are still notified.
	 */
	public void appendMessages(ArrayList<CircleMessage> list) {
		if (list != null) {
			messages.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void addMessage(CircleMessage msg) {
		// New messages go to the top, shifting every existing position by one.
		messages.add(0, msg);
		notifyDataSetChanged();
	}

	public void removeMessage(CircleMessage msg) {
		// Removes the first entry equal to msg. If none matches, nothing changes, but listeners
		// are still notified.
		messages.remove(msg);
		notifyDataSetChanged();
	}

	public void addComment(CircleMsgComment comment, CircleMessage msg) {
		// Appends to the message's own comment list, so any other holder of that message sees the
		// comment too.
		msg.getCommentList().add(comment);
		notifyDataSetChanged();
	}

	public CircleMessage getMessage(int position) {
		return messages.get(position);
	}

	/**
	 * Every mutation method ends here, so dataListener fires after each change, including empty
	 * appends and removals that found nothing.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		dataListener.onDataChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever a message is added at the top or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so layout params from the item root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_message, null);
		}
		CircleMessage msg = getMessage(position);
		((TextView) convertView.findViewById(R.id.circle_content)).setText(msg.getCircleMsg());
		((TextView) convertView.findViewById(R.id.circle_time)).setText(msg.getDateTime());

		// 图片
		LinearLayout images = (LinearLayout) convertView.findViewById(R.id.circle_images);
		// Recycled rows keep the previous message's images, so the image row is emptied before it
		// is rebuilt.
		images.removeAllViews();
		int size = context.getResources().getDimensionPixelSize(R.dimen.circle_image_size);
		for (int i = 0; i < msg.getImgCount(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Each thumbnail is followed by a gap of one sixteenth of its size. For example, a 96
			// px thumbnail gets a 6 px gap.
			params.rightMargin = size / 16;
			images.addView(imageView, params);
			ImageLoader.getInstance().displayImage(msg.getImgUrl(i), imageView, imageOptions);
			// The image index is stored under the R.id.circle_images key, because the plain tag
			// set by bind holds the message.
			imageView.setTag(R.id.circle_images, i);
			bind(imageView, msg);
		}

		// 评论
		LinearLayout comments = (LinearLayout) convertView.findViewById(R.id.circle_comments);
		// Cleared for the same reason as the images, or comments would pile up across recycled
		// rows.
		comments.removeAllViews();
		for (CircleMsgComment comment : msg.getCommentList()) {
			TextView commentView = new TextView(context);
			commentView.setText(comment.getSenderId() + "：" + comment.getComment());
			comments.addView(commentView);
		}
		TextView more = (TextView) convertView.findViewById(R.id.circle_more_comments);
		more.setVisibility(msg.isHasOlderComments() ? View.VISIBLE : View.GONE);
		// While older comments are being fetched the link reads as loading instead of more
		// comments.
		more.setText(msg.isRequestingComments() ? R.string.loading_comments : R.string.more_comments);
		bind(more, msg);
		bind(convertView.findViewById(R.id.circle_comment), msg);
		View delete = convertView.findViewById(R.id.circle_delete);
		// Delete is shown only when the message's account id equals the signed-in account id. A
		// null account id hides it.
		delete.setVisibility(msg.getAccId() != null && msg.getAccId().equals(App.getInstance().getAccId()) ? View.VISIBLE : View.GONE);
		bind(delete, msg);
		return convertView;
	}

	private void bind(View view, CircleMessage msg) {
		view.setTag(msg);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every view passed to bind has its message as plain tag, so this cast holds for all four
		// click targets.
		CircleMessage msg = (CircleMessage) v.getTag();
		switch (v.getId()) {
		case R.id.circle_more_comments:
			actionListener.onMoreCommentsClick(msg);
			break;
		case R.id.circle_comment:
			actionListener.onCommentClick(v, msg);
			break;
		case R.id.circle_delete:
			actionListener.onDeleteClick(msg);
			break;
		default:
			// The image views are created in code without ids, so they land in this default
			// branch. Their index comes from the keyed tag.
			actionListener.onImageClick(msg, (Integer) v.getTag(R.id.circle_images));
			break;
		}
	}
}
