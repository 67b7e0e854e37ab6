/*
 * Shows the saved search keywords, stored as a string set under historyKey, and reports a tapped
 * keyword to the listener. setHistoryKey must be called before the view is built, or the list
 * starts empty. refreshHistory reloads from storage at any time and redraws only once the adapter
 * exists. The clear button stores an empty set under the same key and reloads.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvoria.sayhi.R;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved search keywords under the key the screen sets; a tap hands the keyword back.
 */
public class HistoryFragment extends LazyFragment {

    public interface OnHistoryItemClickListener {
        void onItemClick(String keyword);
    }

    private String historyKey;
    private OnHistoryItemClickListener listener;
    /**
     * This is the ArrayAdapter's backing list. refreshHistory refills it in place so the adapter
     * keeps pointing at it.
     */
    private final List<String> keywords = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setHistoryKey(String historyKey) {
        this.historyKey = historyKey;
    }

    public void setOnHistoryItemClickListener(OnHistoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_history);
        ListView listView = (ListView) findViewById(R.id.history_list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, keywords);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional, and taps do nothing while none is set.
                if (listener != null) {
                    listener.onItemClick(keywords.get(position));
                }
            }
        });
        findViewById(R.id.history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key keeps an empty set instead of being removed, then the list is reloaded
                // from it.
                ObjectFactory.putStringSet(historyKey, new java.util.HashSet<String>());
                refreshHistory();
            }
        });
        refreshHistory();
    }

    /**
     * Reads the keywords again, so ones saved since the last read show.
     */
    public void refreshHistory() {
        keywords.clear();
        if (historyKey != null) {
            // A null key leaves the list empty.
            keywords.addAll(ObjectFactory.getStringSet(historyKey));
        }
        // Before the view is built there is no adapter yet. The keywords are still loaded, and the
        // adapter shows them once it wraps this list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
