/*
 * Renders chat room message history, one IMMessage per row, with the row layout chosen by the
 * message's extra type. bindMessage dispatches on that type: gift notices and mic changes fill a
 * one-line notice area, while text, emoji, game and image messages fill a bubble with avatar,
 * nickname and VIP badge, plus content specific to the type. Glide loads are scoped to the
 * fragment passed to setFragment, and those loads are skipped while that fragment is missing or
 * detached. Asynchronous results are matched back to rows through view tags holding the message,
 * so a recycled row drops an image meant for an earlier message.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.netease.nim.uikit.common.bean.PokerData;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.misc.image.ImageCallback;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;
import com.ralvoria.socigalgame.joying.basic.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NimChatRecordAdapter extends BaseAdapter<IMMessage, NimChatRecordAdapter.ChatRecordHolder> {

    private Fragment fragment;
    private Typeface typeface;
    private final RecyclerView recyclerView;
    /**
     * Pixel sizes are converted from dp using the context held by the base adapter; avatarSize
     * sets the target size of the inline bitmaps loaded for types 1095 to 1097.
     */
    private final int avatarSize = DensityUtil.dp2px(context, 32);
    private final int iconSize = DensityUtil.dp2px(context, 30);

    /**
     * The base adapter's bind callback; it delegates to bindMessage so all binding logic sits in
     * one place.
     */
    @Override
    protected void convert(ChatRecordHolder viewHolder, IMMessage item, int position) {
        bindMessage(viewHolder, item, position);
    }

    /**
     * Routes holder creation through createChatRecordHolder so that every new holder gets the
     * poker typeface.
     */
    @Override
    public ChatRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChatRecordHolder(parent, viewType);
    }

    public NimChatRecordAdapter(Context context, RecyclerView recyclerView, int layout) {
        super(context, layout);
        this.recyclerView = recyclerView;
        // The typeface is loaded once per adapter from the app's assets and then reused by every
        // holder.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/centuryschoolbook.ttf");

    }

    /**
     * Without a fragment, no avatar, gift, emoji, game or image loads happen; bindVip passes this
     * value on as it is, even when it is null.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast assumes the base adapter builds a ChatRecordHolder; the three poker labels get the
     * custom font once here rather than on every bind.
     */
    public ChatRecordHolder createChatRecordHolder(ViewGroup parent, int viewType) {
        ChatRecordHolder holder = (ChatRecordHolder) super.onCreateViewHolder(parent, viewType);
        holder.mPokerText1.setTypeface(typeface);
        holder.mPokerText2.setTypeface(typeface);
        holder.mPokerText3.setTypeface(typeface);
        return holder;
    }

    /**
     * Holds one row's views, filled by the binding class from the ids in the annotations; a row
     * switches between the normal, gift and poker areas by visibility.
     */
    static class ChatRecordHolder extends BaseViewHolder {

        @BindView(R.id.item_head)
        ImageView mHead;
        @BindView(R.id.item_vip)
        ImageView mVip;
        @BindView(R.id.item_nickname)
        TextView mNickName;
        @BindView(R.id.item_normal_content)
        TextView mNormalContent;
        @BindView(R.id.item_normal_container)
        View mNormalContainer;
        @BindView(R.id.item_gift_container)
        View mGiftContainer;
        @BindView(R.id.item_poker_content)
        View mPokerContent;
        @BindView(R.id.item_gift_content)
        TextView mGiftContent;
        @BindView(R.id.item_gift_img)
        ImageView mGiftImg;
        @BindView(R.id.item_normal_look)
        ImageView mNormalLook;
        @BindView(R.id.item_poker_text_1)
        TextView mPokerText1;
        @BindView(R.id.item_poker_text_2)
        TextView mPokerText2;
        @BindView(R.id.item_poker_text_3)
        TextView mPokerText3;
        @BindView(R.id.item_poker_container_1)
        View mPokerContainer1;
        @BindView(R.id.item_poker_container_2)
        View mPokerContainer2;
        @BindView(R.id.item_poker_container_3)
        View mPokerContainer3;
        @BindView(R.id.item_content_container)
        View mContentContainer;

        public ChatRecordHolder(View itemView) {
            super(itemView);
        }
    }

    protected void bindMessage(final ChatRecordHolder holder, IMMessage message, int position) {
        // A null message or holder leaves the row untouched.
        if (message == null || holder == null) return;
        int type = Util.getMessageExtraType(message);
        // The message is stored as a tag before dispatch, so late image callbacks can check that
        // the row still shows it.
        holder.mNormalContent.setTag(R.id.item_normal_content, message);
        switch (type) {
            // gift notice
            case 1011:
                bindGift(holder, message);
                break;
            // mic up / mic down
            case 1022:
            case 1023:
                bindMicChange(holder, message, type);
                break;
            // Types 1094 to 1099 share the bubble setup and differ only in the content that
            // bindExtraContent adds.
            case 1094:
            case 1095:
            case 1096:
            case 1097:
            case 1098:
            case 1099:
                bindNormal(holder, message);
                bindVip(holder, message);
                bindExtraContent(message, holder, type);
                break;
            // Unlisted types reset the content views themselves, because a recycled row may still
            // hold text, poker cards or an image from another type.
            default:
                bindNormal(holder, message);
                bindVip(holder, message);
                holder.mNormalContent.setVisibility(View.VISIBLE);
                holder.mNormalContent.setText("");
                holder.mPokerContent.setVisibility(View.GONE);
                holder.mNormalLook.setVisibility(View.GONE);
                break;
        }
    }

    private void bindGift(ChatRecordHolder holder, IMMessage message) {
        holder.mNormalContainer.setVisibility(View.GONE);
        holder.mGiftContainer.setVisibility(View.VISIBLE);
        holder.mGiftImg.setVisibility(View.VISIBLE);
        // Missing names and amount default to a single space; the gift title defaults to empty.
        String fromName = Util.getExtra(message, "from_nickname", " ");
        String toName = Util.getExtra(message, "to_nickname", " ");
        String count = Util.getExtra(message, "amount", " ");
        String giftName = Util.getExtra(message, "title", "");
        String all = fromName + "对" + toName + "送出" + giftName + " X" + count;
        int color = Color.parseColor("#f7d366");
        SpannableString spannableString = new SpannableString(all);
        // Colors the sender name and, after the one-character separator, the receiver name.
        // Example: fromName "Ann" and toName "Bo" give spans 0 to 3 and 4 to 6, leaving the
        // separator at index 3 uncolored.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, fromName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), fromName.length() + 1, fromName.length() + toName.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mGiftContent.setText(spannableString);
        // The gift image loads only with a live fragment; otherwise the image view keeps whatever
        // it held before.
        if (fragment != null && !fragment.isDetached()) {
            String giftHead = Util.getExtra(message, "image", "");
            Glide.with(fragment).load(giftHead).asBitmap().into(holder.mGiftImg);
        }
    }

    private void bindMicChange(ChatRecordHolder holder, IMMessage message, int type) {
        holder.mNormalContainer.setVisibility(View.GONE);
        holder.mGiftContainer.setVisibility(View.VISIBLE);
        holder.mGiftImg.setVisibility(View.GONE);
        // Type 1022 reads as mic up and 1023 as mic down; the notice shows no image.
        boolean isMicUp = type == 1022;
        String nickName = Util.getExtra(message, "nickname", " ");
        // The mic position comes from the "position" extra and defaults to 1.
        String all = nickName + (isMicUp ? "上了" : "下了") + Util.getExtra(message, "position", 1) + "号麦";
        SpannableString spannableString = new SpannableString(all);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, nickName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The nickname is white and the rest of the sentence, from the end of the nickname to the
        // end, is red.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FD3331")), nickName.length(), all.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mGiftContent.setText(spannableString);
    }

    /**
     * Shows the bubble and hides the notice area, then loads the avatar with the launcher icon as
     * placeholder.
     */
    private void bindNormal(ChatRecordHolder holder, IMMessage message) {
        holder.mNormalContainer.setVisibility(View.VISIBLE);
        holder.mGiftContainer.setVisibility(View.GONE);
        if (fragment != null && !fragment.isDetached()) {
            String headUrl = Util.getExtra(message, "head", "");
            Glide.with(fragment)
                    .load(headUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.mHead);
        }

        String nickName = Util.getExtra(message, "nickname", "");
        LogUtils.debug("聊天室Adapter", "Context:" + context);
        holder.mNickName.setText(nickName);
        // Host messages get a different bubble background; a missing is_host extra counts as not
        // host.
        boolean isChatHost = Util.getExtra(message, "is_host", false);
        holder.mContentContainer.setBackgroundResource(isChatHost ? R.drawable.bg_chatroom_record_host : R.drawable.bg_chatroom_record_normal);
    }

    /**
     * The badge view is hidden and tagged with the message first, so a badge that arrives for a
     * message whose row has since been reused is dropped by the check in setBadge.
     */
    private void bindVip(ChatRecordHolder holder, IMMessage message) {
        int from_vip = Util.getExtra(message, "from_vip", -1);
        holder.mVip.setTag(R.id.item_vip, message);
        holder.mVip.setVisibility(View.GONE);
        // Only a positive from_vip requests a badge; a missing value defaults to -1 and keeps it
        // hidden. The numbers 60 and 12 are passed to the loader as they are.
        if (from_vip > 0) {
            ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                @Override
                public void onFinish(Object bitmap) {
                    setBadge((Bitmap) bitmap);
                }

                public void setBadge(Bitmap bitmap) {
                    if (holder.mVip.getTag(R.id.item_vip) != message) return;
                    holder.mVip.setVisibility(View.VISIBLE);
                    holder.mVip.setImageBitmap(bitmap);
                }
            }, 60, 12);
        } else {
            holder.mVip.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility for the three content areas first: 1099 shows only the image view, 1098 only
     * the poker area, and every other type only the text view.
     */
    private void bindExtraContent(IMMessage message, ChatRecordHolder holder, int type) {
        final TextView content = holder.mNormalContent;
        content.setText("");
        holder.mNormalLook.setVisibility(type == 1099 ? View.VISIBLE : View.GONE);
        holder.mNormalContent.setVisibility((type == 1099 || type == 1098) ? View.GONE : View.VISIBLE);
        holder.mPokerContent.setVisibility(type == 1098 ? View.VISIBLE : View.GONE);
        switch (type) {
            case 1094: {
                boolean isHost = Util.getExtra(message, "is_host", false);
                String text = message.getContent();
                SpannableString spannableString = new SpannableString(text);
                // The whole text is white for host messages and black otherwise.
                spannableString.setSpan(new ForegroundColorSpan(isHost ? Color.WHITE : Color.BLACK), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mNormalContent.setText(spannableString);
                break;
            }
            // Shows a fixed emoji image as a one-space string whose single character is replaced
            // by a centered image span.
            case 1095:
                if (fragment != null && !fragment.isDetached()) {
                    final int size = avatarSize;
                    Glide.with(fragment).load(R.drawable.icon_look_light).asBitmap().into(new SimpleTarget(size, size) {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation c) {
                            // Drops the result if the row's content view has since been tagged
                            // with another message.
                            if (content.getTag(R.id.item_normal_content) != message) return;
                            applyBitmap((Bitmap) resource, c);
                        }

                        public void applyBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> c) {
                            SpannableString spannableString = new SpannableString(" ");
                            spannableString.setSpan(new NimChatMessageAdapter.CenteredImageSpan(context, bitmap), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            content.setText(spannableString);
                        }
                    });
                }
                break;
            case 1096:
                if (fragment != null && !fragment.isDetached()) {
                    String gameResult = Util.getExtra(message, "game_data", "");
                    final int size = avatarSize;
                    // The gesture icon is chosen from the game_data string by
                    // NimChatMessageAdapter.getGestureIcon.
                    Glide.with(fragment).load(NimChatMessageAdapter.getGestureIcon(gameResult)).asBitmap().into(new SimpleTarget(size, size) {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation c) {
                            if (content.getTag(R.id.item_normal_content) != message) return;
                            applyBitmap((Bitmap) resource, c);
                        }

                        public void applyBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> c) {
                            SpannableString spannableString = new SpannableString(" ");
                            spannableString.setSpan(new NimChatMessageAdapter.CenteredImageSpan(context, bitmap), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            content.setText(spannableString);
                        }
                    });
                }
                break;
            case 1097: {
                String gameResult = Util.getExtra(message, "game_data", "");
                if (fragment != null && !fragment.isDetached()) {
                    final int size = avatarSize;
                    // A non-empty, all-digit game_data picks a dice icon; anything else loads
                    // resource 0.
                    int iconRes = !TextUtils.isEmpty(gameResult) && TextUtils.isDigitsOnly(gameResult)
                            ? NimChatMessageAdapter.getDiceIcon(Integer.valueOf(gameResult)) : 0;
                    Glide.with(fragment).load(iconRes).asBitmap().into(new SimpleTarget(size, size) {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation c) {
                            if (content.getTag(R.id.item_normal_content) != message) return;
                            applyBitmap((Bitmap) resource, c);
                        }

                        public void applyBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> c) {
                            SpannableString spannableString = new SpannableString(" ");
                            spannableString.setSpan(new NimChatMessageAdapter.CenteredImageSpan(context, bitmap), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            content.setText(spannableString);
                        }
                    });
                }
                break;
            }
            case 1098:
                // There are up to three card slots, and the two lists in game_data are paired by
                // index.
                View[] pokerContainers = new View[]{holder.mPokerContainer1, holder.mPokerContainer2, holder.mPokerContainer3};
                TextView[] pokerTexts = new TextView[]{holder.mPokerText1, holder.mPokerText2, holder.mPokerText3};
                try {
                    Map gameData = Util.getExtra(message, "game_data", (Map) new HashMap<String, Object>());
                    PokerData pokerData = new PokerData();
                    pokerData.type = (List<String>) gameData.get("type");
                    pokerData.number = (List<String>) gameData.get("number");
                    // Only as many cards as both lists cover are shown; for example, 3 types and 2
                    // numbers show 2 cards. A total above 3 throws at the fourth slot, and the
                    // catch then hides the whole poker area.
                    int total = Math.min(pokerData.type.size(), pokerData.number.size());
                    // All slots are hidden first so that cards from a recycled row do not remain
                    // past the new total.
                    for (View pokerContainer : pokerContainers) {
                        pokerContainer.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < total; i++) {
                        pokerContainers[i].setVisibility(View.VISIBLE);
                        String type1 = pokerData.type.get(i);
                        String number = pokerData.number.get(i);
                        // The suit string picks the card background; an unrecognized suit sets
                        // resource 0, which clears it.
                        pokerContainers[i].setBackgroundResource(type1.equals("block") ? R.drawable.icon_pocket_block :
                                type1.equals("flower") ? R.drawable.icon_pocket_flower :
                                        type1.equals("red") ? R.drawable.icon_pocket_red :
                                                type1.equals("black") ? R.drawable.icon_pocket_black : 0
                        );
                        pokerTexts[i].setText(number);
                        // The "block" and "red" suits get red text; all other suits get black
                        // text.
                        pokerTexts[i].setTextColor((type1.equals("block") || type1.equals("red")) ?
                                Color.rgb(222, 16, 0) : Color.BLACK);
                    }
                } catch (Exception e) {
                    holder.mPokerContent.setVisibility(View.GONE);
                }
                break;
            case 1099:
                if (fragment != null && !fragment.isDetached()) {
                    String headUrl = Util.getExtra(message, "image", "");
                    // Type 1099 loads the "image" URL into the image view, caching the source on
                    // disk and skipping the load animation.
                    Glide.with(fragment).load(headUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(holder.mNormalLook);
                }
                break;
        }
    }
}
