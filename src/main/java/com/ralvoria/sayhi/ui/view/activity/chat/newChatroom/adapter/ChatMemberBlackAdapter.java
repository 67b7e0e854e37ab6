/*
 * Lists blacklisted users, each with an avatar, a nickname and an unblock button. Tapping the
 * avatar opens that user's profile unless it is the current user. Tapping the button shows a
 * confirmation popup, and on confirm it passes the row position to the UnblackListener. The
 * adapter never changes its own list, so the listener must be set and must do the actual unblock
 * and any row removal.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.BlackListBean;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.widget.CommonConfirmPopup;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatMemberBlackAdapter extends BaseRecycleAdapter<BlackListBean>{

	/**
	 * The context given at construction. It is cast to Activity to show the popup, so the adapter
	 * needs an Activity context.
	 */
	Context context9;
	private UnblackListener listener;
	
	public void setListener(UnblackListener listener) {
		this.listener = listener;
	}
	
	public ChatMemberBlackAdapter(Context context, int layoutId,
								  List<BlackListBean> data) {
		super(context, layoutId, data);
		this.context9 = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, final int position,
			final BlackListBean item) {
		CircleImageView userHeadImage = (CircleImageView) viewHolder.findView(R.id.avtorImg);
		TextView tvPullBlack = (TextView) viewHolder.findView(R.id.tv_pullblack);
		TextView tvNickname = (TextView) viewHolder.findView(R.id.nickNameTv);
		tvNickname.setText(item.getUser_info().getNickname());
		// Appends the view's current pixel width and height to the head URL as a resize query, and
		// both are 0 before the view is laid out. The launcher icon serves as both the placeholder
		// and the error image.
		Glide.with(context).load(item.getUser_info().getHead()+"?imageView2/0/w/"+userHeadImage.getWidth()+"/h/"+userHeadImage.getHeight()).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(userHeadImage);
		userHeadImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap on the current user's own entry does nothing.
				if(item.getUser_info().getUid()!=AppConfig.uid){
					Bundle bundle = new Bundle();
					bundle.putInt("uid", item.getUser_info().getUid());
					NewUserCenterActivity.start(context9, bundle);
				}
			}
		});
		tvPullBlack.setText("取消拉黑");
		tvPullBlack.setVisibility(View.VISIBLE);
		tvPullBlack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On confirm, the listener gets the position captured when this row was bound.
				CommonConfirmPopup confirmPopup = new CommonConfirmPopup(context9,"是否取消"+item.getUser_info().getNickname()+"拉黑?",new CommonConfirmPopup.ConfirmListener() {
					
					@Override
					public void onConfirm() {
						listener.onUnblack(position);
					}
				});
				// Shows the popup over the activity's decor view at offset 0,0.
				confirmPopup.showAtLocation(((Activity)context9).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
			}
		});
	}

	/**
	 * Called after the user confirms an unblock, with the adapter index of that row.
	 */
	public interface UnblackListener{
		public void onUnblack(int position);
	}
}
