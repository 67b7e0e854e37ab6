// Stand-in for the list adapter library's BasicAdapter (not served here): binds rows of one layout
// from a list through convert, and keeps the rows' checked states in the configured choice mode: a
// tap on a row checks it (single choice: only it), updates the row's checkable view and tells the
// click listener.
package com.lhalcyon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.lhalcyon.adapter.base.BaseViewHolder;
import com.lhalcyon.adapter.helper.LayoutHelper;
import com.lhalcyon.adapter.helper.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int EMPTY_TYPE = -1;

    protected Context context;
    protected final List<T> data;
    private final LayoutHelper.Config config;
    private final SparseBooleanArray checkedItems = new SparseBooleanArray();
    private OnItemClickListener itemClickListener;

    public BasicAdapter(LayoutHelper.Config config, List<T> data) {
        this.config = config != null ? config : new LayoutHelper.Builder().build();
        this.data = data != null ? data : new ArrayList<T>();
    }

    /** Binds the item of a row to the row's views. */
    protected abstract void convert(BaseViewHolder holder, int position, T data);

    /** Whether the item starts checked. */
    public boolean isItemChecked(T data, int position) {
        return false;
    }

    public void setOnItemClickListener(RecyclerView recyclerView, OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Position to checked state of the rows that were ever checked. */
    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    public List<T> getData() {
        return data;
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && config.getEmptyView() != null;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_TYPE : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == EMPTY_TYPE) {
            View empty = config.getEmptyView();
            if (empty.getParent() instanceof ViewGroup) {
                ((ViewGroup) empty.getParent()).removeView(empty);
            }
            return new BaseViewHolder(empty);
        }
        return new BaseViewHolder(LayoutInflater.from(context).inflate(config.getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_TYPE) {
            return;
        }
        T item = data.get(position);
        if (checkedItems.indexOfKey(position) < 0 && isItemChecked(item, position)) {
            checkedItems.put(position, true);
        }
        if (config.getCheckableViewId() != 0) {
            View checkable = holder.getView(config.getCheckableViewId());
            if (checkable != null) {
                // The row takes the tap, so the checkable view follows the adapter's state.
                checkable.setClickable(false);
                if (checkable instanceof Checkable) {
                    ((Checkable) checkable).setChecked(checkedItems.get(position));
                }
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                toggle(clicked);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder, clicked);
                }
            }
        });
        convert(holder, position, item);
    }

    private void toggle(int position) {
        switch (config.getChoiceMode()) {
            case LayoutHelper.CHOICE_SINGLE:
                checkedItems.clear();
                for (int i = 0; i < data.size(); i++) {
                    checkedItems.put(i, i == position);
                }
                break;
            case LayoutHelper.CHOICE_MULTIPLE:
                checkedItems.put(position, !checkedItems.get(position));
                break;
            default:
                return;
        }
        notifyDataSetChanged();
    }
}
