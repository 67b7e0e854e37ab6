// Stand-in for TagFlowLayout of the zhy flowlayout library (not served here): a FlowLayout of the
// adapter's tag views; a click selects or unselects a tag (at most setMaxSelectCount of them, -1
// for no limit) and getSelectedList gives the selected positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setDuplicateParentStateEnabled(false);
            tagView.setOnClickListener(v -> toggle(position));
            addView(tagView);
        }
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        while (maxSelectCount >= 0 && selected.size() > maxSelectCount) {
            Integer last = ((TreeSet<Integer>) selected).last();
            selected.remove(last);
            getChildAt(last).setSelected(false);
        }
    }

    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    private void toggle(int position) {
        View tagView = getChildAt(position);
        if (selected.remove(position)) {
            tagView.setSelected(false);
            return;
        }
        if (maxSelectCount == 1 && selected.size() == 1) {
            // With one choice a new click moves the selection.
            int previous = selected.iterator().next();
            selected.clear();
            getChildAt(previous).setSelected(false);
        } else if (maxSelectCount >= 0 && selected.size() >= maxSelectCount) {
            return;
        }
        selected.add(position);
        tagView.setSelected(true);
    }
}
