/*
 * Shows release types as selectable tags. Each row displays its title, is marked selected when its
 * id equals selectedId, and reports clicks to the base adapter's listener with its position.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ReleaseChatData;

public class ReleaseTypeAdapter extends BaseAdapter<ReleaseChatData.ReleaseChatTypeData, ReleaseTypeAdapter.ReleaseTypeHolder> {

    /**
     * Starts at 0, so an item whose id is 0 appears selected until setSelectedId is called.
     */
    private int selectedId;

    public ReleaseTypeAdapter(Context context, int initialSize) {
        super(context, initialSize);
    }

    public void setSelectedId(int selectedId) {
        // Nothing is refreshed here; rows already bound keep their old selected state until the
        // caller notifies the adapter.
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(ReleaseTypeHolder holder, ReleaseChatData.ReleaseChatTypeData data, final int position) {
        if (holder == null || data == null) {
            return;
        }

        holder.mTag.setText(data.title);
        holder.mTag.setSelected(data.id == selectedId);
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no listener set is ignored.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    static class ReleaseTypeHolder extends BaseViewHolder {
        @BindView(R.id.item_tag)
        TextView mTag;

        public ReleaseTypeHolder(View itemView) {
            super(itemView);
        }
    }
}
