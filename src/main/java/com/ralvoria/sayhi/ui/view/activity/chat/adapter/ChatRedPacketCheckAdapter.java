/*
 * Shows one check box per mic seat from RewardMicData, labelled by the seat's position, and
 * reports each check change to the inherited listener with the row's position.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardMicData;

public class ChatRedPacketCheckAdapter extends BaseAdapter<RewardMicData, ChatRedPacketCheckAdapter.ChatRedPacketCheckHolder> {

    public ChatRedPacketCheckAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    @Override
    protected void convert(final ChatRedPacketCheckHolder holder, final RewardMicData data, final int position) {
        if (holder == null || data == null) return;
        // Detaching the old listener first keeps the setChecked below from firing a click for a
        // recycled row's previous data.
        holder.mCheck.setOnCheckedChangeListener(null);
        // -2 gives the all label and -1 the host label; any other value is shown as its number, so
        // 3 shows as 3号麦.
        if (data.position == -2)
            holder.mCheck.setText("全部");
        else
            holder.mCheck.setText(data.position == -1 ? "主持人" : data.position + "号麦");
        holder.mCheck.setChecked(data.selected);
        holder.mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener receives the check box and the position, not the new checked state.
                if (listener != null)
                    listener.onItemClick(holder.mCheck, position);
            }
        });
    }

    static class ChatRedPacketCheckHolder extends BaseViewHolder {

        @BindView(R.id.item_check)
        CheckBox mCheck;

        public ChatRedPacketCheckHolder(View itemView) {
            super(itemView);
        }
    }
}
