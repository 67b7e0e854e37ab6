/*
 * Wires the views of one chat record row into a NimChatRecordAdapter.ChatRecordHolder, and clears
 * them again. The constructor looks up each @BindView field of the holder in the row's root view
 * by its id, casting where the field has a concrete widget type. unbind nulls those same fields so
 * the holder stops referencing the views. Each instance binds one holder, and unbind may succeed
 * only once.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class NimChatRecordAdapter$ChatRecordHolder_ViewBinding implements Unbinder {
    private NimChatRecordAdapter.ChatRecordHolder holder;

    @UiThread
    public NimChatRecordAdapter$ChatRecordHolder_ViewBinding(NimChatRecordAdapter.ChatRecordHolder holder, View source) {
        this.holder = holder;
        // Each lookup is required: ButterKnife throws an IllegalStateException naming the field
        // when the id is missing from the layout, and the typed variant also fails when the view
        // is not of the given class.
        holder.mHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'mHead'", ImageView.class);
        holder.mVip = Utils.findRequiredViewAsType(source, R.id.item_vip, "field 'mVip'", ImageView.class);
        holder.mNickName = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'mNickName'", TextView.class);
        holder.mNormalContent = Utils.findRequiredViewAsType(source, R.id.item_normal_content, "field 'mNormalContent'", TextView.class);
        // Container fields are declared as plain View, so they use the untyped lookup with no
        // cast.
        holder.mNormalContainer = Utils.findRequiredView(source, R.id.item_normal_container, "field 'mNormalContainer'");
        holder.mGiftContainer = Utils.findRequiredView(source, R.id.item_gift_container, "field 'mGiftContainer'");
        holder.mPokerContent = Utils.findRequiredView(source, R.id.item_poker_content, "field 'mPokerContent'");
        holder.mGiftContent = Utils.findRequiredViewAsType(source, R.id.item_gift_content, "field 'mGiftContent'", TextView.class);
        holder.mGiftImg = Utils.findRequiredViewAsType(source, R.id.item_gift_img, "field 'mGiftImg'", ImageView.class);
        holder.mNormalLook = Utils.findRequiredViewAsType(source, R.id.item_normal_look, "field 'mNormalLook'", ImageView.class);
        holder.mPokerText1 = Utils.findRequiredViewAsType(source, R.id.item_poker_text_1, "field 'mPokerText1'", TextView.class);
        holder.mPokerText2 = Utils.findRequiredViewAsType(source, R.id.item_poker_text_2, "field 'mPokerText2'", TextView.class);
        holder.mPokerText3 = Utils.findRequiredViewAsType(source, R.id.item_poker_text_3, "field 'mPokerText3'", TextView.class);
        holder.mPokerContainer1 = Utils.findRequiredView(source, R.id.item_poker_container_1, "field 'mPokerContainer1'");
        holder.mPokerContainer2 = Utils.findRequiredView(source, R.id.item_poker_container_2, "field 'mPokerContainer2'");
        holder.mPokerContainer3 = Utils.findRequiredView(source, R.id.item_poker_container_3, "field 'mPokerContainer3'");
        holder.mContentContainer = Utils.findRequiredView(source, R.id.item_content_container, "field 'mContentContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NimChatRecordAdapter.ChatRecordHolder holder = this.holder;
        // A null holder means unbind already ran, so a second call fails fast instead of silently
        // doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind fail; the seventeen resets below
        // mirror the seventeen assignments in the constructor.
        this.holder = null;

        holder.mHead = null;
        holder.mVip = null;
        holder.mNickName = null;
        holder.mNormalContent = null;
        holder.mNormalContainer = null;
        holder.mGiftContainer = null;
        holder.mPokerContent = null;
        holder.mGiftContent = null;
        holder.mGiftImg = null;
        holder.mNormalLook = null;
        holder.mPokerText1 = null;
        holder.mPokerText2 = null;
        holder.mPokerText3 = null;
        holder.mPokerContainer1 = null;
        holder.mPokerContainer2 = null;
        holder.mPokerContainer3 = null;
        holder.mContentContainer = null;
    }
}
