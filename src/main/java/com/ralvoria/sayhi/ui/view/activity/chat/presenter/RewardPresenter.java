/*
 * Sends a reward in a chat room and loads the wallet the reward is paid from. loadWallet fetches
 * the wallet, hands it to the view and stores its money in dataManager. sendReward checks the
 * diamonds in that WalletUserBean, calls the reward API and announces the result in two ways: a
 * 1011 event per recipient, then a text message posted on EventBus. The activity finishes after a
 * short balance, a success or a server error. showRewardList reads the reward choices from the
 * launching intent.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import android.content.Intent;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.ui.event.ChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardListData;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.RewardContract;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.InsufficientBalanceEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RewardPresenter extends BasePresenter<RewardContract.View2>

	implements RewardContract.Presenter {

	@Inject
	public RewardPresenter() {

	}

	@Override
	public void sendReward(final int id, List<Integer> list, WalletUserBean walletUserBean, final RewardListData rewardListData,
	                       int reward_amount, final int money) {
		// Exceptions thrown before the request is sent, such as from a null wallet or list, are
		// caught below and shown as a toast. Server failures reach onHandleError instead.
		try {
			// An equal balance is enough: 80 diamonds against a reward_amount of 80 goes ahead. A
			// balance of 50 posts InsufficientBalanceEvent and finishes without sending any
			// request.
			boolean hasEnugh = walletUserBean.getDiamonds() >= reward_amount;
			if (!hasEnugh) {
				EventBus.getDefault().post(new InsufficientBalanceEvent());
				activity.finish();
				return;

			}


			// Joins the recipient ids with a trailing comma, so [3, 7] becomes "3,7,".
			StringBuilder id_list = new StringBuilder();
			for (Integer i : list
					) {
				id_list.append(i).append(",");
			}


			dataManager.getReward(id, id_list.toString(), rewardListData.id, money)
					.compose(RxTransformers.ioToMain())
					.compose(RxTransformers.unwrapData())
					.subscribeWith(new NetworkSubscriber<RewardData>() {
						@Override
						protected void onHandleSuccess(RewardData rewardData) {
							handleReward(rewardData);
						}

						protected void handleReward(final RewardData rewardData) {
							Map<String, Object> contentMap = new HashMap<>();
							contentMap.put("chatroom_redpacket_id", rewardListData.id);
							contentMap.put("image", rewardListData.logo);
							contentMap.put("title", rewardListData.title);
							contentMap.put("from_uid", AppConfig.uid);
							// One map is reused: from_nickname, to_nickname and amount are
							// rewritten before each send, so each recipient gets its own 1011
							// event.
							if (rewardData.to_nickname != null && rewardData.to_nickname.size() > 0) {
								for (RewardData.MemberData data : rewardData.to_nickname
										) {


									contentMap.put("from_nickname", rewardData.from_nickname);
									contentMap.put("to_nickname", data.nickname);
									contentMap.put("amount", "" + money);
									NimAbsChatFragment.sendEvent(activity, 1011, contentMap);
								}
							}

							// The cached vipLevel is updated from the reward response.
							AppConfig.vipLevel = rewardData.vip;
							// The text body is "reward". The room reads chatroom_redpacket_id,
							// from_uid and type 1011 from the remote extension.
							IMMessage imMessage = ChatRoomMessageBuilder.createChatRoomTextMessage("", "reward");
							Map<String, Object> rewardInfoMap = new HashMap<>();
							rewardInfoMap.put("chatroom_redpacket_id", rewardListData.id);
							rewardInfoMap.put("type", 1011);
							rewardInfoMap.put("from_uid", AppConfig.uid);
							imMessage.setRemoteExtension(rewardInfoMap);

							EventBus.getDefault().post(new ChatRoomEvent(imMessage));
							activity.finish();

						}

						@Override
						protected void onHandleError(int code, String errorMsg) {
							// A server error shows its message and then closes the activity, as a
							// success does.
							ToastUtil.error(activity, errorMsg).show();
							activity.finish();
						}
					});
		} catch (Exception e) {
			// failures are shown to the user
			ToastUtil.error(activity, e.toString()).show();
		}
	}

	@Override
	public void loadWallet() {
		ApiClient
				.getInstance()
				.getWallet()
				.enqueue(new ApiCallback<ApiResponse<WalletUserBean>>() {
					@Override
					public void onSuccess(ApiResponse<WalletUserBean> walletUserBeanApiResponse) {
						// A null response or payload is ignored. If the view is null, only
						// showWallet is skipped, and the money is still stored in dataManager.
						if (walletUserBeanApiResponse != null && walletUserBeanApiResponse.getT() != null) {
							if (view != null) {
								view.showWallet(walletUserBeanApiResponse.getT());
							}
							dataManager.setMoney(walletUserBeanApiResponse.getT().getMoney());
						}

					}

					@Override
					public void onError(String errorMsg) {
						ToastUtil.error(activity, errorMsg).show();
					}
				});


	}

	@Override
	public void showRewardList(Intent intent) {
		// The list extra is cast to ArrayList; if the intent has no such extra, the view receives
		// null.
		view.showRewards((ArrayList<RewardListData>) intent.getSerializableExtra("list"));
	}
}
