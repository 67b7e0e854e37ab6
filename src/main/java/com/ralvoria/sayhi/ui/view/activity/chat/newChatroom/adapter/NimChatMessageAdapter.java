/*
 * Renders chat room messages from the NIM SDK in a RecyclerView, turning each IMMessage into one
 * styled text row. bindMessage resets the recycled row, installs a tap handler that opens
 * MemberDialog for other users' messages, and then dispatches on the message's "type" extra to a
 * show method that builds a SpannableString. Most show methods wait for a badge bitmap from
 * ImageLoader.loadVipBadge before they set the text. Dice, gesture and look rows first wait for a
 * Glide bitmap as well. Every async callback compares the tag placed on the content view with its
 * own message, so a recycled row never receives text meant for an older message. CenteredImageSpan
 * centers those bitmaps on the text line, and static helpers map game data to drawables and fold
 * full-width characters.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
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
import com.ralvoria.sayhi.ui.view.activity.chat.MemberDialog;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over IMMessage items that delegates holder creation and binding to createMessageHolder
 * and bindMessage; show methods that start Glide or badge loads need the fragment set through
 * setFragment.
 */
public class NimChatMessageAdapter extends BaseAdapter<IMMessage, NimChatMessageAdapter.MessageHolder> {
    private Fragment fragment;
    private RecyclerView recyclerView;
    private Typeface typeface;

    /**
     * Pixel size of the Glide targets for dice, gesture and look bitmaps. It is computed once from
     * 32dp in the constructor.
     */
    private int imageSize;
    private int grayColor = Color.parseColor("#bfbfbf");
    private int whiteColor = Color.parseColor("#ffffff");
    private int goldColor = Color.parseColor("#f7d366");
    private int yellowColor = Color.parseColor("#f0c11f");
    private static final int[] vipIcons = new int[]{
            R.drawable.icon_member_vip_1,
            R.drawable.icon_member_vip_2,
            R.drawable.icon_member_vip_3,
            R.drawable.icon_member_vip_4,
            R.drawable.icon_member_vip_5,
            R.drawable.icon_member_vip_6,
            R.drawable.icon_member_vip_7,
            R.drawable.icon_member_vip_8
    };


    /**
     * Room id forwarded to MemberDialog when a message row is tapped.
     */
    private final int chatroomId;

    /**
     * BaseAdapter's bind hook; all binding logic lives in bindMessage so the type dispatch stays
     * in one place.
     */
    @Override
    protected void convert(MessageHolder holder, IMMessage item, int position) {
        bindMessage(holder, item, position);
    }

    /**
     * Routes holder creation through createMessageHolder so every holder gets the width limit and
     * fonts applied once, not on each bind.
     */
    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    /**
     * The context passed in is also used later as an Activity for isFinishing and startActivity,
     * so it has to be an Activity. The max value is handed to BaseAdapter as is.
     */
    public NimChatMessageAdapter(Context context, RecyclerView recyclerView, int max, int chatroomId) {
        super(context, max);
        this.recyclerView = recyclerView;
        // Uses this.context, which the super constructor has already assigned. Example: on a
        // density-3 screen this gives 96 px.
        imageSize = DensityUtil2.dp2px(this.context, 32.0F);
        // Loads the asset font once per adapter; createMessageHolder applies it to the three poker
        // card labels.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/centuryschoolbook.ttf");
        this.chatroomId = chatroomId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes the holder built by BaseAdapter and casts it to MessageHolder, so the base adapter
     * must produce MessageHolder instances for this adapter.
     */
    public MessageHolder createMessageHolder(ViewGroup parent, int viewType) {
        MessageHolder holder = (MessageHolder) super.onCreateViewHolder(parent, viewType);
        View v = holder.mRoot;
        TextView content = (TextView) v.findViewById(R.id.item_content);
        // Limits the message text to 70 percent of the screen width. For example, a 1080 px wide
        // screen gives a 756 px maximum.
        content.setMaxWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.7F));
        ((TextView) v.findViewById(R.id.message_pocket_text_1)).setTypeface(typeface);
        ((TextView) v.findViewById(R.id.message_pocket_text_2)).setTypeface(typeface);
        ((TextView) v.findViewById(R.id.message_pocket_text_3)).setTypeface(typeface);
        return holder;
    }

    /**
     * Every visual property that a show method may change is reset first, because holders are
     * recycled between message types. Examples are the text colour and size, the background and
     * the text itself.
     */
    protected void bindMessage(MessageHolder holder, final IMMessage message, final int pos) {
        View v = holder.mRoot;
        // Restores full opacity in case this recycled row was faded while showing another message.
        holder.itemView.setAlpha(1f);
        holder.mContent.setTextColor(Color.WHITE);
        holder.mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Clears the old text at once: most show methods set text only after an async badge load,
        // and until then the row would still show the previous message.
        holder.mContent.setText("");
        // Marks which message this row now shows. Every async callback below compares this tag
        // with its own message and does nothing if the row has since been rebound.
        holder.mContent.setTag(R.id.item_content, message);
        // The enter-room handler removes this background, so it is put back on every bind.
        holder.mrl_root.setBackground(context.getResources().getDrawable(R.drawable.bg_chatroom_message_receive));

        // Butter Knife's debouncing listener ignores a rapid second tap, which adds to the
        // dialog-showing guard below.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                int uid = Util.getExtra(message, "uid", -1);
                int type = Util.getExtra(message, "type", -1);
                // The dialog opens only for messages sent by someone other than the current user
                // and only for the listed user-generated types. Every other type, including reward
                // and notice rows, ignores the tap.
                if (AppConfig.currentUid != uid && (
                        type == 1094 ||
                                type == 1099 ||
                                type == 1097 ||
                                type == 1096 ||
                                type == 1095 ||
                                type == 1098 ||
                                type == 1001
                )) {
                    // Assumes the context is an Activity; no dialog is started while it is
                    // finishing.
                    if (((Activity) context).isFinishing()) return;
                    // MemberDialog keeps a static showing flag. It is set before startActivity, so
                    // a second tap during the launch does not start a second dialog.
                    if (MemberDialog.getShowing()) return;

                    MemberDialog.setShowing(true);
                    Intent intent = new Intent(context, MemberDialog.class);
                    intent.putExtra("is_host", false);
                    intent.putExtra("is_membermanage", false);
                    intent.putExtra("chatroom_id", chatroomId);
                    intent.putExtra("uid", uid);
                    intent.putExtra("list_toreward_uid", uid);//送礼指定对象的uid
                    context.startActivity(intent);
                }
            }
        });

        // Read again outside the click listener; here it chooses the show method and, below, the
        // visibility of the poker and look views and the vertical centring.
        int type = Util.getExtra(message, "type", -1);

        // Type 36 is handled by its own if, and no branch of the else-if chain below matches it,
        // so the public text stays as set here.
        if (type == 36) {
            showPublicMessage(holder, message);
        }
        // An unknown type matches no branch and leaves the row with the empty white text set
        // above.
        if (type == 1001) {  //进入房间的消息
            showEnterRoom(holder, message);
        } else if (type == 1011) {//打赏消息
            showRewardMessage(holder, message, pos);
        } else if (type == 1099) {
            showLookImage(holder, message, pos);
        } else if (type == 1094) {//文字消息
            showTextMessage(holder, message, pos);
        } else if (type == 1098) {//扑克牌
            showPokerMessage(holder, message, pos);
        } else if (type == 1097) {//骰子
            showDiceMessage(holder, message, pos);
        } else if (type == 1096) {//猜拳
            showGuessGesture(holder, message, pos);
        } else if (type == 1095) {
            showLookMessage(holder, message, pos);

        } else if (type == 1021) {//申请上麦
            showMicApply(holder, message);
        } else if (type == 1051 || type == 1052) {//成为管理员 or 取消管理员
            showAdminChange(holder, message);
        } else if (type == 1044 || type == 1045) {//成为主播 or 取消主播
            showHostChange(holder, message);
        } else if (type == 1041) {//踢出聊天室
            showKickedMessage(holder, message);
        } else if (type == 1042 || type == 1043) {//禁言or解除禁言
            showMuteMessage(holder, message);
        }else if(type ==1061){//砸蛋结果

            showEggSmashResult(holder, message);

        }


        // Visibility is set after the type handlers on every bind (the poker handler shows its own
        // container), so recycled rows never keep a poker or look view from an earlier type.
        if (type != 1098) holder.mPokerContainer.setVisibility(View.GONE);
        // The look ImageView is loaded only by showLookImage, so it is shown only for type 1099.
        holder.mNormalLook.setVisibility(type == 1099 ? View.VISIBLE : View.GONE);

        // The content view sits in a RelativeLayout; its CENTER_VERTICAL rule is switched per type
        // on every bind, because the layout params carry over from the holder's previous type.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mContent.getLayoutParams();
        if (type == 1098 || type == 1097 || type == 1096 || type == 1095) {
            // A value of 0 removes the rule, so the two-line dice, gesture, look and poker rows
            // are not centred vertically.
            lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        } else {
            // -1 is RelativeLayout.TRUE, which turns vertical centring on for all other types.
            lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        }
    }


    /**
     * Builds a badge-prefixed line with the nickname, a fixed phrase and the title. It sets
     * nothing when Util.getMessageExtraType returns -1.
     */
    private void showEggSmashResult(MessageHolder holder, IMMessage message) {

        // The two leading spaces are placeholders: index 0 is replaced by the badge image and
        // index 1 stays as a gap before the name.
        final String activity_id = "" + "  " + Util.getExtra(message, "activity_id", " ");
        final String nickname = "" + "  " + Util.getExtra(message, "from_nickname", " ");
        final String title = Util.getExtra(message, "title", " ");
        final int vip_level = Util.getMessageExtraType(message);
        if (vip_level != -1) {
            final String name = nickname + "在砸蛋中爆出";
            final String temp = name + title;

            // Built once per bind and styled inside the callback, so the spans are applied only
            // after the badge bitmap exists.
            final SpannableString spannable = new SpannableString(temp);
            ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                @Override
                public void onFinish(Object result) {
                    if (holder.mContent.getTag(R.id.item_content) != message) return;
                    applyBitmap((Bitmap) result);
                }

                private void applyBitmap(Bitmap bmp) {
                    spannable.setSpan(new CenteredImageSpan(context, bmp),
                            0, 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    // With nickname "  Bo" (length 4) and title "Cup", the spans cover red [1,4)
                    // for the name, gray [4,10) for the phrase and red [10,13) for the title.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff405d")),
                            1, nickname.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#898989")),
                            nickname.length(), name.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff405d")),
                            name.length(), temp.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mContent.setText(spannable);
                }
            }, 60F, 12F);
        }
    }

    /**
     * The text depends on whether Util.getMessageExtraType returns 1042 or another value. A return
     * of -1 shows nothing.
     */
    private void showMuteMessage(MessageHolder holder, IMMessage message) {

        final String to_nickname = "" + "  " + Util.getExtra(message, "nickname", " ");
        final String from_nickname = "" + Util.getExtra(message, "from_nickname", "");
        final int vip_level = Util.getMessageExtraType(message);
        if (vip_level != -1) {
            // to_nickname carries the two-space badge prefix but from_nickname does not, so only
            // the first name is offset for the image.
            final String temp = vip_level == 1042 ?
                    to_nickname + "已被" + from_nickname + "禁言" :
                    to_nickname + "已被" + from_nickname + "取消禁言";

            final SpannableString spannable = new SpannableString(temp);
            ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                @Override
                public void onFinish(Object result) {
                    if (holder.mContent.getTag(R.id.item_content) != message) return;
                    applyBitmap((Bitmap) result);
                }

                private void applyBitmap(Bitmap bmp) {
                    spannable.setSpan(new CenteredImageSpan(context, bmp),
                            0, 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Only the target's name is white. Everything from the end of to_nickname on,
                    // including the sender's name, is yellow.
                    spannable.setSpan(new ForegroundColorSpan(whiteColor),
                            1, to_nickname.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(yellowColor),
                            to_nickname.length(), temp.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mContent.setText(spannable);
                }
            }, 60F, 12F);
        }
    }

    /**
     * Same span layout as the mute notice: badge at index 0, white name and yellow fixed phrase.
     */
    private void showKickedMessage(MessageHolder holder, IMMessage message) {

        final String nickname = "" + "  " + Util.getExtra(message, "nickname", " ");
        final int vip_level = Util.getMessageExtraType(message);
        if (vip_level != -1) {
            final String temp = nickname + "已被主播踢出聊天室";

            final SpannableString spannable = new SpannableString(temp);
            ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                @Override
                public void onFinish(Object result) {
                    if (holder.mContent.getTag(R.id.item_content) != message) return;
                    applyBitmap((Bitmap) result);
                }

                private void applyBitmap(Bitmap bmp) {
                    spannable.setSpan(new CenteredImageSpan(context, bmp),
                            0, 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(whiteColor),
                            1, nickname.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(yellowColor),
                            nickname.length(), temp.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mContent.setText(spannable);
                }
            }, 60F, 12F);
        }
    }

    /**
     * The returned type chooses between the two host phrases: 1044 gives the first and any other
     * value except -1 gives the second.
     */
    private void showHostChange(MessageHolder holder, IMMessage message) {
        final String nickname = "" + "  " + Util.getExtra(message, "nickname", " ");
        final int vip_level = Util.getMessageExtraType(message);
        if (vip_level != -1) {
            // For nickname "  Li" (length 4) the spans are badge [0,1), white [1,4) and yellow
            // [4,end).
            final String temp = vip_level == 1044 ? nickname + "成为主持人" : nickname + "下了主持位";
            final SpannableString spannable = new SpannableString(temp);
            ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                @Override
                public void onFinish(Object result) {
                    if (holder.mContent.getTag(R.id.item_content) != message) return;
                    applyBitmap((Bitmap) result);
                }

                private void applyBitmap(Bitmap bmp) {
                    spannable.setSpan(new CenteredImageSpan(context, bmp),
                            0, 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(whiteColor),
                            1, nickname.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(yellowColor),
                            nickname.length(), temp.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mContent.setText(spannable);
                }
            }, 60F, 12F);
        }
    }

    /**
     * The choice between the two admin phrases is keyed on 1051. A return of -1 suppresses the
     * row.
     */
    private void showAdminChange(MessageHolder holder, IMMessage message) {
        final String nickname = "" + "  " + Util.getExtra(message, "nickname", " ");
        final int vip_level = Util.getMessageExtraType(message);
        if (vip_level != -1) {
            final String temp = vip_level == 1051 ? nickname + "成为管理员" : nickname + "被取消了管理";
            final SpannableString spannable = new SpannableString(temp);
            ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                @Override
                public void onFinish(Object result) {
                    if (holder.mContent.getTag(R.id.item_content) != message) return;
                    applyBitmap((Bitmap) result);
                }

                private void applyBitmap(Bitmap bmp) {
                    spannable.setSpan(new CenteredImageSpan(context, bmp),
                            0, 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(whiteColor),
                            1, nickname.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(yellowColor),
                            nickname.length(), temp.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mContent.setText(spannable);
                }
            }, 60F, 12F);
        }
    }






    /**
     * Unlike the other notices, this one has no -1 check: the text is built for every message of
     * this type.
     */
    private void showMicApply(MessageHolder holder, IMMessage message) {
        final String nickname = "" + "  " + Util.getExtra(message, "nickname", " ");
        // The fixed phrase after the name is the part coloured yellow in the callback.
        final String temp = nickname + "申请了上麦";

        final SpannableString spannable = new SpannableString(temp);
        ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
            @Override
            public void onFinish(Object result) {
                if (holder.mContent.getTag(R.id.item_content) != message) return;
                applyBitmap((Bitmap) result);
            }

            private void applyBitmap(Bitmap bmp) {
                spannable.setSpan(new CenteredImageSpan(context, bmp),
                        0, 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(whiteColor),
                        1, nickname.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(yellowColor),
                        nickname.length(), temp.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mContent.setText(spannable);
            }
        }, 60F, 12F);
    }

    /**
     * Sets plain text at once, with no badge and no async work, in a fixed yellow that replaces
     * the white set by bindMessage.
     */
    private void showPublicMessage(MessageHolder holder, IMMessage message) {
        final String msg = Util.getExtra(message, "public", "");
        holder.mContent.setText(msg);
        holder.mContent.setTextColor(Color.parseColor("#ffe13a"));
    }

    /**
     * An enter-room row has no bubble background and smaller text than other rows.
     */
    private void showEnterRoom(MessageHolder holder, IMMessage message) {
        holder.mrl_root.setBackground(null);
        // The nickname keeps a two-space prefix so index 0 can hold the badge; the phrase adds its
        // own two spaces after the name.
        final String nickname = "  " + Util.getExtra(message, "nickname", " ");
        final String temp = nickname + "  进入房间";

        holder.mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
            @Override
            public void onFinish(Object result) {
                if (holder.mContent.getTag(R.id.item_content) != message) return;
                applyBitmap((Bitmap) result);
            }

            private void applyBitmap(Bitmap bmp) {
                SpannableString spannable = new SpannableString(temp);
                spannable.setSpan(new CenteredImageSpan(context, bmp),
                        0, 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Both spans use the same gray, so the whole line except the badge is gray.
                spannable.setSpan(new ForegroundColorSpan(grayColor),
                        1, nickname.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                spannable.setSpan(new ForegroundColorSpan(grayColor),
                        nickname.length(), temp.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mContent.setText(spannable);
            }
        }, 60F, 12F);
    }


    private static final int[] diceIcons = new int[]{
            R.drawable.icon_dice_1,
            R.drawable.icon_dice_2,
            R.drawable.icon_dice_3,
            R.drawable.icon_dice_4,
            R.drawable.icon_dice_5,
            R.drawable.icon_dice_6
    };

    /**
     * Shows up to three playing cards from the "game_data" map in the poker container, plus a
     * badge-and-name line in the content view.
     */
    private void showPokerMessage(MessageHolder holder, IMMessage message, final int pos) {
        View v = holder.mPokerContainer;

        View[] pocketContainers = new View[]{
                v.findViewById(R.id.message_pocket_container_1),
                v.findViewById(R.id.message_pocket_container_2),
                v.findViewById(R.id.message_pocket_container_3)
        };
        TextView[] pocketTexts = new TextView[]{
                (TextView) v.findViewById(R.id.message_pocket_text_1),
                (TextView) v.findViewById(R.id.message_pocket_text_2),
                (TextView) v.findViewById(R.id.message_pocket_text_3)
        };

        v.setVisibility(View.VISIBLE);
        try {
            // game_data is expected to be a Map holding two parallel lists, "type" (suit keyword)
            // and "number" (card label). A missing or mistyped value throws, and the catch below
            // hides the container.
            Map data = (Map) Util.getExtra(message, "game_data", new HashMap());
            PokerData pokerData = new PokerData();
            pokerData.type = (List<String>) data.get("type");
            pokerData.number = (List<String>) data.get("number");

            // Only as many cards as both lists cover are drawn. For example, lists of sizes 3 and
            // 2 show two cards.
            int count = Math.min(pokerData.type.size(), pokerData.number.size());
            // All three slots are hidden first, so a recycled row never keeps cards from an
            // earlier poker message.
            for (View pocketContainer : pocketContainers) {
                pocketContainer.setVisibility(View.GONE);
            }
            // Only three slots exist. A count above three throws an index exception, which is
            // caught below and hides the whole container.
            for (int i = 0; i < count; i++) {
                pocketContainers[i].setVisibility(View.VISIBLE);
                String type = pokerData.type.get(i);
                String number = pokerData.number.get(i);
                // Any suit keyword other than the four listed gives resource 0, which clears the
                // slot background.
                pocketContainers[i].setBackgroundResource(
                        type.equals("block") ? R.drawable.icon_pocket_block :
                                type.equals("flower") ? R.drawable.icon_pocket_flower :
                                        type.equals("red") ? R.drawable.icon_pocket_red :
                                                type.equals("black") ? R.drawable.icon_pocket_black : 0);
                pocketTexts[i].setText(number);
                // "block" and "red" cards get a red label and all others get black.
                pocketTexts[i].setTextColor(type.equals("block") || type.equals("red") ? Color.rgb(222, 16, 0) : Color.BLACK);
            }
        } catch (Exception ignored) {
            // Any failure while parsing or drawing the cards hides the whole container instead of
            // showing partial cards.
            v.setVisibility(View.GONE);
        }

        ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
            @Override
            public void onFinish(Object result) {
                if (holder.mContent.getTag(R.id.item_content) != message) return;
                applyBitmap((Bitmap) result);
            }

            private void applyBitmap(Bitmap bmp) {
                String nickname = Util.getExtra(message, "nickname", "");
                String temp = "  " + nickname + "：";
                SpannableString spannable = new SpannableString(temp);
                spannable.setSpan(new CenteredImageSpan(context, bmp),
                        0, 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The gray runs from index 2 through the first full-width colon. A colon inside
                // the nickname would end the gray early.
                spannable.setSpan(new ForegroundColorSpan(grayColor),
                        2, temp.indexOf("：") + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                holder.mContent.setText(spannable);
            }
        }, 60F, 12F);
    }


    /**
     * Two-stage load: the gesture bitmap comes from Glide first, and only then is the badge
     * requested. The row text is set after both bitmaps are present.
     */
    private void showGuessGesture(MessageHolder holder, IMMessage message, final int pos) {
        // The string ends in a newline and a space. The space is the last character and is later
        // replaced by the gesture image, so the image sits on a second line.
        final String temp = "" + "  " + Util.getExtra(message, "nickname", "") + "：\n ";
        // Without a live fragment, Glide cannot be bound to it and the row stays empty.
        if (fragment == null || fragment.isDetached()) return;

        // getGestureIcon returns 0 for an unknown or empty value; that resource id is passed to
        // Glide unchanged.
        Glide.with(fragment).load(getGestureIcon(Util.getExtra(message, "game_data", ""))).asBitmap().into(new SimpleTarget(imageSize, imageSize) {
            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                if (holder.mContent.getTag(R.id.item_content) != message) return;
                applyBitmap((Bitmap) resource, glideAnimation);
            }

            private void applyBitmap(final Bitmap gesture, GlideAnimation glideAnimation) {
                // Also gives up if the row has moved to another adapter position since the bind
                // started.
                if (pos != holder.getAdapterPosition()) return;

                ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                    @Override
                    public void onFinish(Object result) {
                        if (holder.mContent.getTag(R.id.item_content) != message) return;
                        applyBitmap((Bitmap) result);
                    }

                    private void applyBitmap(Bitmap bmp) {
                        SpannableString spannable = new SpannableString(temp);

                        spannable.setSpan(new CenteredImageSpan(context, bmp),
                                0, 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        // Gray covers the nickname and colon, from index 2 up to the newline.
                        spannable.setSpan(new ForegroundColorSpan(grayColor),
                                2, temp.indexOf("\n"),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        // The final character, the space after the newline, becomes the game
                        // image.
                        spannable.setSpan(new CenteredImageSpan(context, gesture),
                                spannable.length() - 1, spannable.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        holder.mContent.setText(spannable);

                    }
                }, 60F, 12F);
            }
        });
    }


    /**
     * Same two-stage layout as the gesture row, but the image is a die face chosen from the
     * numeric "game_data" string.
     */
    private void showDiceMessage(MessageHolder holder, IMMessage message, final int pos) {
        final String gameResultString = Util.getExtra(message, "game_data", "");
        final String temp = "" + "  " + Util.getExtra(message, "nickname", "") + "：\n ";

        if (fragment == null || fragment.isDetached()) return;

        // Only a non-empty all-digit string is parsed. Anything else, and any number outside 1 to
        // 6 (through getDiceIcon), gives resource id 0.
        Glide.with(fragment).load(
                !TextUtils.isEmpty(gameResultString) && TextUtils.isDigitsOnly(gameResultString) ?
                        getDiceIcon(Integer.valueOf(gameResultString)) : 0
        ).asBitmap().into(new SimpleTarget(imageSize, imageSize) {
            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                if (holder.mContent.getTag(R.id.item_content) != message) return;
                applyBitmap((Bitmap) resource, glideAnimation);
            }

            private void applyBitmap(final Bitmap gesture, GlideAnimation glideAnimation) {

                // This badge request uses the overload without the two size arguments that the
                // other rows pass.
                ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                    @Override
                    public void onFinish(Object result) {
                        if (holder.mContent.getTag(R.id.item_content) != message) return;
                        applyBitmap((Bitmap) result);
                    }

                    private void applyBitmap(Bitmap bmp) {
                        // Here the position check happens in the badge callback, after both loads,
                        // not in the Glide callback.
                        if (pos != holder.getAdapterPosition()) return;
                        SpannableString spannable = new SpannableString(temp);
                        spannable.setSpan(new CenteredImageSpan(context, bmp),
                                0, 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        spannable.setSpan(new ForegroundColorSpan(grayColor),
                                2, temp.indexOf("\n"),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        spannable.setSpan(new CenteredImageSpan(context, gesture),
                                spannable.length() - 1, spannable.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        holder.mContent.setText(spannable);

                    }
                });

            }
        });
    }

    /**
     * Shows a fixed look icon on the second line after the badge and nickname. The layout is the
     * same as the dice and gesture rows.
     */
    private void showLookMessage(MessageHolder holder, IMMessage message, final int pos) {
        if (fragment == null || fragment.isDetached()) return;

        // The image is always the same drawable. Only the badge and nickname depend on the
        // message.
        Glide.with(fragment).load(R.drawable.icon_look_light).asBitmap().into(new SimpleTarget(imageSize, imageSize) {
            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                if (holder.mContent.getTag(R.id.item_content) != message) return;
                applyBitmap((Bitmap) resource, glideAnimation);
            }

            private void applyBitmap(final Bitmap look, GlideAnimation glideAnimation) {
                ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                    @Override
                    public void onFinish(Object result) {
                        if (holder.mContent.getTag(R.id.item_content) != message) return;
                        applyBitmap((Bitmap) result);
                    }

                    private void applyBitmap(Bitmap bmp) {
                        // A row that moved to another adapter position since the bind is left as
                        // is.
                        if (pos != holder.getAdapterPosition()) return;

                        // The text is rebuilt here from the message, not captured earlier. Its
                        // trailing space after the newline is replaced by the look icon.
                        String temp = "" + "  " + Util.getExtra(message, "nickname", "") + "：\n ";
                        SpannableString spannable = new SpannableString(temp);
                        spannable.setSpan(new CenteredImageSpan(context, bmp),
                                0, 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        spannable.setSpan(new ForegroundColorSpan(grayColor),
                                2, temp.indexOf("\n"),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        spannable.setSpan(new CenteredImageSpan(context, look),
                                spannable.length() - 1, spannable.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        holder.mContent.setText(spannable);
                    }
                }, 60F, 12F);
            }
        });
    }

    /**
     * Builds "badge, name, colon, message body". Only the name and colon are recoloured, so the
     * body keeps the white set in bindMessage.
     */
    private void showTextMessage(MessageHolder holder, IMMessage message, final int pos) {

        final String nickname = Util.getExtra(message, "nickname", " ");
        ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
            @Override
            public void onFinish(Object result) {
                if (holder.mContent.getTag(R.id.item_content) != message) return;
                applyBitmap((Bitmap) result);
            }

            private void applyBitmap(Bitmap bmp) {
                // The body comes from the SDK message content, not from an extra. For example,
                // nickname "Kai" and content "hi" give "  Kai：hi".
                String temp = "" + "  " + nickname + "：" + message.getContent();
                SpannableString spannable = new SpannableString(temp);
                spannable.setSpan(new CenteredImageSpan(context, bmp),
                        0, 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // For "  Kai：hi" the gray span is [2,6), covering "Kai：".
                spannable.setSpan(new ForegroundColorSpan(grayColor),
                        2, temp.indexOf("：") + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mContent.setText(spannable);
            }
        }, 60F, 12F);
    }

    /**
     * Shows the badge and name in the text view and loads the look image from the "image" extra
     * into the separate ImageView.
     */
    private void showLookImage(MessageHolder holder, IMMessage message, int pos) {
        final String temp = "  " + Util.getExtra(message, "nickname", "") + "： ";

        int lookId = Util.getExtra(message, "look_id", -1);
        // Without a "look_id" extra neither the image nor the text is set, so the row stays empty.
        // bindMessage still makes the image view visible for this type.
        if (lookId != -1) {
            if (fragment != null && !fragment.isDetached()) {
                // The image load is skipped without a live fragment, but the badge request below
                // still runs.
                Glide.with(fragment).load(Util.getExtra(message, "image", "")).into(holder.mNormalLook);
            }
            ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
                @Override
                public void onFinish(Object result) {
                    if (holder.mContent.getTag(R.id.item_content) != message) return;
                    applyBitmap((Bitmap) result);
                }

                private void applyBitmap(Bitmap bmp) {
                    SpannableString spannable = new SpannableString(temp);

                    spannable.setSpan(new CenteredImageSpan(context, bmp),
                            0, 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(grayColor),
                            2, temp.indexOf("：") + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mContent.setText(spannable);

                }
            }, 60F, 12F);
        }
    }

    /**
     * Builds "badge, giver, fixed verb, receiver, title xamount". The spans are placed by adding
     * up the field lengths, so they depend on the exact spacing in temp.
     */
    private void showRewardMessage(MessageHolder holder, IMMessage message, final int pos) {
        final String from_nickname = Util.getExtra(message, "from_nickname", "");
        final String to_nickname = Util.getExtra(message, "to_nickname", "");
        final String title = Util.getExtra(message, "title", "");
        final String amount = Util.getExtra(message, "amount", "");

        // Full-width characters are folded one for one, so the string length and every span offset
        // stay the same after conversion.
        final String temp = toHalfWidth("  " + from_nickname + "  打赏  " + to_nickname +
                "  " + title + " x" + amount);


        ImageLoader.loadVipBadge(fragment, message, new ImageCallback() {
            @Override
            public void onFinish(Object result) {
                if (holder.mContent.getTag(R.id.item_content) != message) return;
                applyBitmap((Bitmap) result);
            }

            private void applyBitmap(Bitmap bmp) {
                if (pos != holder.getAdapterPosition()) return;

                SpannableString spannable = new SpannableString(temp);

                // Recomputed with the same spacing as temp: two spaces, the giver's name, two
                // spaces. Its length is where the fixed verb starts.
                String firstPart = "  " + from_nickname + "  ";
                int firstPartLength = firstPart.length();

                spannable.setSpan(new CenteredImageSpan(context, bmp),
                        0, 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                        2, firstPartLength,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // The two characters after firstPart are the verb. For giver "Ann", L = 7, so the
                // span is [7,9).
                spannable.setSpan(new ForegroundColorSpan(goldColor),
                        firstPartLength, firstPartLength + 2,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // The title starts after the verb (2), two spaces, the receiver and two more
                // spaces, which gives L + 6 + receiver length. With L = 7, receiver "Bo" and title
                // "Rose", it covers [15,19).
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fa7a4d")),
                        firstPartLength + 6 + to_nickname.length(), firstPartLength + 6
                                + to_nickname.length() + title.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Everything after the title, meaning " x" and the amount, is gold. In the example
                // "  Ann  打赏  Bo  Rose x3" that is [19,22).
                spannable.setSpan(new ForegroundColorSpan(goldColor),
                        firstPartLength + 6 + to_nickname.length() + title.length(), temp.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);


                // The underline covers the same range as the title colour.
                spannable.setSpan(new UnderlineSpan(), firstPartLength + 6 + to_nickname.length(),
                        firstPartLength + 6 + to_nickname.length() + title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                holder.mContent.setText(spannable);
            }
        }, 60F, 12F);

    }

    /**
     * Holds each row's views. They are looked up once when the holder is created, so binding does
     * not search the view tree again.
     */
    public static class MessageHolder extends BaseViewHolder {
        View mRoot;
        TextView mContent;
        ImageView mNormalLook;
        LinearLayout mRedPacketContainer;
        TextView mRedPacketCount;
        ImageView mRedPacketImage;
        View mPokerContainer;
        RelativeLayout mrl_root;

        /**
         * The poker container and look view found here are the ones bindMessage shows or hides per
         * type.
         */
        MessageHolder(View v) {
            super(v);
            mRoot = v;
            mContent = (TextView) v.findViewById(R.id.item_content);
            mNormalLook = (ImageView) v.findViewById(R.id.item_normal_look);
            mRedPacketContainer = (LinearLayout) v.findViewById(R.id.item_red_packet_container);
            mRedPacketCount = (TextView) v.findViewById(R.id.item_red_packet_count);
            mRedPacketImage = (ImageView) v.findViewById(R.id.item_red_packet_image);
            mPokerContainer = v.findViewById(R.id.item_poker_container);
            mrl_root = (RelativeLayout) v.findViewById(R.id.rl_root);
        }
    }

    /**
     * Image span used for every badge and game bitmap. It centres the image on the text line and
     * sizes the line to fit it.
     */
    public static class CenteredImageSpan extends ImageSpan {
        private int spacing = 2;

        /**
         * Wraps the bitmap through ImageSpan; draw and getSize read that drawable's bounds.
         */
        public CenteredImageSpan(Context context, Bitmap bmp) {
            super(context, bmp, ALIGN_BOTTOM);
        }

        /**
         * Draws the drawable so that its centre lines up with the midpoint of the text's ascent
         * and descent, measured from the baseline y.
         */
        @Override
        public void draw(Canvas canvas, CharSequence temp, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();

            Paint.FontMetricsInt fm =
                    paint.getFontMetricsInt();
            // Example: baseline y = 100, ascent -30 and descent 8 give a midpoint of (108 + 70) /
            // 2 = 89. A 32 px tall drawable then starts at 89 - 16 = 73.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 -
                    b.getBounds().bottom / 2);

            // save and restore around the translate keep the shift from affecting text drawn after
            // the span.
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        /**
         * Returns the drawable's width and, when font metrics are requested, widens them so the
         * line is tall enough for the image.
         */
        @Override
        public int getSize(Paint paint, CharSequence temp, int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            // Android passes null fm when only the width is needed, so the metrics are changed
            // only when they are asked for.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // The drawable height is split around the baseline and shifted up by a quarter of
                // the font height. With a 32 px image and a 40 px font, ascent is -26 and descent
                // is 6.
                fm.ascent = -drHeight / 2 - fontHeight / 4;
                fm.descent = drHeight / 2 - fontHeight / 4;

                fm.bottom = fm.descent;
                fm.top = fm.ascent;
            }
            // The width is the drawable's right bound, which starts at 0 for the bitmap drawable
            // that ImageSpan creates.
            return rect.right;
        }

    }

    /**
     * Maps characters one for one, so the output always has the same length as the input. The
     * reward spans rely on this.
     */
    public static String toHalfWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The code point 12288 is turned into the ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Maps a die value of 1 to 6 to its drawable, so 4 gives diceIcons[3]. Any other value returns
     * 0.
     */
    public static int getDiceIcon(int s) {
        return s >= 1 && s <= 6 ? diceIcons[s - 1] : 0;
    }


    /**
     * Matches the three exact keywords ("sthone", "cloth", "scissors") and returns 0 for null,
     * empty or any other string.
     */
    public static int getGestureIcon(String s) {
        int gestureIcon = 0;
        if (!TextUtils.isEmpty(s)) {
            if ("sthone".equals(s)) {
                gestureIcon = R.drawable.icon_guess_stone;
            } else if ("cloth".equals(s)) {
                gestureIcon = R.drawable.icon_guess_cloth;
            } else if ("scissors".equals(s)) {
                gestureIcon = R.drawable.icon_guess_scissors;
            }
        }
        return gestureIcon;
    }

}
