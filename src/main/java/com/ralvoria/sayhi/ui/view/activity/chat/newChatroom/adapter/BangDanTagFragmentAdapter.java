/*
 * Binds ranking entries to RecyclerView rows. The first three positions are collapsed, and every
 * later row gets a rank number, a name, an avatar, an amount and a click target. When rankType is
 * 1 the row uses the chat room fields (title, cover, chatroom_id) and hides the sex and level
 * icons. Any other rankType uses the user fields (nickname, head, uid) and shows those icons.
 * setFragment supplies the fragment that the avatar and level icon loaders receive.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.dagger.mvp.presenter.BangDanPresenter;
import com.ralvoria.sayhi.misc.image.ImageCallback;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.BangDanResult;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BangDanTagFragmentAdapter extends BaseRecycleAdapter<BangDanResult.DataBean> {

	private int rankType ; // 1: chat room ranking, otherwise a user ranking
	private Fragment fragment;
	Context context8;
	/**
	 * The presenter whose loadImage draws the avatar or cover in each row.
	 */
	BangDanPresenter imageLoader;
	
	public BangDanTagFragmentAdapter(Context context, int layoutId,
									 List<BangDanResult.DataBean> data, int rankType,BangDanPresenter imageLoader) {
		super(context, layoutId, data);
		this.context8 = context;
		this.rankType = rankType;
		this.imageLoader = imageLoader;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void convert(final ViewHolder viewHolder, int position,
			final BangDanResult.DataBean item) {
		// the first three entries are not shown in this list
		if(position < 3){
			// A hidden row is set to zero size as well as GONE, so it takes no space in the list.
			setItemVisible(viewHolder, false);
		}else{
			setItemVisible(viewHolder, true);

			CircleImageView avtorImg = (CircleImageView) viewHolder.findView(R.id.avtorImg);
			TextView nickTv = (TextView) viewHolder.findView(R.id.nickNameTv);
			ImageView imgSex = (ImageView) viewHolder.findView(R.id.imgSex);
			ImageView imgVip = (ImageView) viewHolder.findView(R.id.imgVip);
			TextView moneyTv = (TextView) viewHolder.findView(R.id.moneyTv);
			TextView paixuTv = (TextView) viewHolder.findView(R.id.paixuTv);

			// The rank shown starts at one, so position 3 shows "4", the first row after the three
			// hidden ones.
			paixuTv.setText((position + 1) + "");
			nickTv.setText(rankType == 1 ? item.getTitle() : item.getNickname());

			if(rankType == 1){
				imgSex.setVisibility(View.GONE);
				imgVip.setVisibility(View.GONE);
			}else{
				imgSex.setVisibility(View.VISIBLE);
				imgVip.setVisibility(View.VISIBLE);
				// An empty sex string skips setImageResource. Otherwise "1" picks the boy
				// drawable, any other integer the girl drawable, and non-numeric text throws
				// NumberFormatException.
				if(!"".equalsIgnoreCase(item.getSex())){
					imgSex.setImageResource(Integer.parseInt(item.getSex())==1?R.drawable.boy:R.drawable.girl);
				}
				// Tags the view with the item it is bound to, so the async callback can check that
				// a recycled view still shows this item.
				imgVip.setTag(R.id.imgVip, item);
				// A vip value of "0" hides the icon; any other value is parsed as an integer
				// level.
				if(!item.getVip().equals("0")){
					imgVip.setVisibility(View.VISIBLE);
					// Posting waits until after layout, so getMeasuredHeight gives the icon's real
					// height, which becomes the requested height of the loaded icon.
					imgVip.post(new Runnable() {
						
						@Override
						public void run() {
							imgVip.getMeasuredWidth();
							int height = imgVip.getMeasuredHeight();
							ImageLoader.loadLevelIcon(fragment, Integer.parseInt(item.getVip()), new ImageCallback() {
								
								@Override
								public void onFinish(Object object) {
									// Drops a result that arrives after the view was rebound to
									// another item, so a late load cannot show the wrong level.
									if (imgVip.getTag(R.id.imgVip) != item) return;
									setDrawable((Drawable)object);
								}

								public void setDrawable(Drawable drawable) {
									imgVip.setImageDrawable(drawable);
								}
							}, 0, height);
						}
					});
				}else{
					imgVip.setVisibility(View.GONE);
				}
			}
			imageLoader.loadImage(fragment, avtorImg, rankType == 1 ? item.getCover():item.getHead());
			// The avatar and the whole row share the same click logic. With rankType 1 a tap opens
			// the chat room by its parsed id. Otherwise a non-empty uid opens that user's profile
			// with "uid" in the bundle, and an empty uid does nothing.
			avtorImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(rankType == 1){
						GoingChatRoomActivity.start(context8, Integer.parseInt(item.getChatroom_id()));
					}else if(!"".equalsIgnoreCase(item.getUid())){
						Bundle bundle = new Bundle();
						bundle.putInt("uid", Integer.parseInt(item.getUid()));
						NewUserCenterActivity.start(context8, bundle);
					}
				}
			});
			viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(rankType == 1){
						GoingChatRoomActivity.start(context8, Integer.parseInt(item.getChatroom_id()));
					}else if(!"".equalsIgnoreCase(item.getUid())){
						Bundle bundle = new Bundle();
						bundle.putInt("uid", Integer.parseInt(item.getUid()));
						NewUserCenterActivity.start(context8, bundle);
					}
				}
			});

			// Each case puts an icon at 80% of its natural size beside the amount; for example
			// 50×40 becomes 40×32. setBounds is needed because setCompoundDrawables uses the
			// bounds as given. Types 1 and 3 use the same drawable, type 2 uses another, and any
			// other type leaves moneyTv as it was.
			switch (rankType) {
			case 1:
				moneyTv.setText(item.getMoney() + "");
				Drawable yinbei = context8.getResources().getDrawable(R.drawable.yinbei);
				yinbei.setBounds(0, 0, (int)(yinbei.getIntrinsicWidth() * 0.8), (int)(yinbei.getIntrinsicHeight() * 0.8));
				moneyTv.setCompoundDrawables(null, null, yinbei, null);
				moneyTv.setGravity(Gravity.CENTER_VERTICAL);
				break;
			case 2:
				moneyTv.setText(item.getMoney() + "");
				Drawable bigyinbei = context8.getResources().getDrawable(R.drawable.big_yinfu);
				bigyinbei.setBounds(0, 0, (int)(bigyinbei.getIntrinsicWidth() * 0.8), (int)(bigyinbei.getIntrinsicHeight() * 0.8));
				moneyTv.setCompoundDrawables(null, null, bigyinbei, null);
				moneyTv.setGravity(Gravity.CENTER_VERTICAL);
				break;
			case 3:
				moneyTv.setText(item.getMoney() + "");
				Drawable bean = context8.getResources().getDrawable(R.drawable.yinbei);
				bean.setBounds(0, 0, (int)(bean.getIntrinsicWidth() * 0.8), (int)(bean.getIntrinsicHeight() * 0.8));
				moneyTv.setCompoundDrawables(null, null, bean, null);
				moneyTv.setGravity(Gravity.CENTER_VERTICAL);
				break;
			}
		}
	}

	/**
	 * A visible row gets WRAP_CONTENT width and height; a hidden row gets 0×0 and GONE. The new
	 * params are applied so that layout picks up the change.
	 */
	public void setItemVisible(RecyclerView.ViewHolder holder,boolean isVisibility) {
		RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView
				.getLayoutParams();
		if (isVisibility) {
			param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			param.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			holder.itemView.setVisibility(View.VISIBLE);
		} else {
			holder.itemView.setVisibility(View.GONE);
			param.height = 0;
			param.width = 0;
		}
		holder.itemView.setLayoutParams(param);
	}
}
