/*
 * Shows an adapter's rows one at a time in a frame and slides the next row up from below over the
 * old one. startScroll shows row 0 and posts the roll runnable. That runnable adds the next row,
 * animates both rows, removes the old row when its slide ends, and posts itself again. cancel, a
 * new adapter and detaching from the window all stop the cycle.
 */
package com.ralvoria.sayhi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Ticker that shows one row of its adapter at a time and rolls the next row up from below every
 * few seconds, round and round. A tap hands the row's tag to the item click listener.
 */
public class LimitScrollerView extends FrameLayout {

    public interface DataAdapter {
        int getCount();

        View getView(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(Object object);
    }

    private static final long SHOW_MS = 3000;
    private static final long ROLL_MS = 400;

    private DataAdapter adapter;
    private OnItemClickListener itemClickListener;
    private View currentView;
    private int position;
    /**
     * Checked by the roll runnable before each step; it is set only when there is more than one
     * row.
     */
    private boolean scrolling;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || adapter == null || adapter.getCount() == 0) {
                return;
            }
            // The index wraps around, e.g. with 3 rows position 2 goes to 0.
            int next = (position + 1) % adapter.getCount();
            // This is read before makeRow, because makeRow makes the new row current.
            final View old = currentView;
            final View incoming = makeRow(next);
            position = next;
            int height = getHeight();
            // The new row starts one view height below, and both rows move by that height, so they
            // slide together over 400 ms.
            incoming.setTranslationY(height);
            incoming.animate().translationY(0).setDuration(ROLL_MS).start();
            if (old != null) {
                old.animate().translationY(-height).setDuration(ROLL_MS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The old row stays in the frame until its slide ends.
                        removeView(old);
                    }
                }).start();
            }
            // The next roll comes 3 s after this one starts, so each row rests about 2.6 s after
            // its 400 ms slide.
            postDelayed(this, SHOW_MS);
        }
    };

    public LimitScrollerView(Context context) {
        this(context, null);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataAdapter(DataAdapter adapter) {
        cancel();
        this.adapter = adapter;
        // Clears the old adapter's rows; rolling does not start again until startScroll is called.
        removeAllViews();
        currentView = null;
        position = 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows the first row and starts rolling; again from the first row on a later call. */
    public void startScroll() {
        cancel();
        removeAllViews();
        currentView = null;
        position = 0;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        makeRow(0);
        // A single row stays still.
        if (adapter.getCount() > 1) {
            scrolling = true;
            postDelayed(roll, SHOW_MS);
        }
    }

    public void cancel() {
        scrolling = false;
        removeCallbacks(roll);
    }

    private View makeRow(int index) {
        final View view = adapter.getView(index);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The tag is whatever the adapter set on the row view, or null if it set none.
                    itemClickListener.onItemClick(v.getTag());
                }
            }
        });
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentView = view;
        return view;
    }

    @Override
    protected void onDetachedFromWindow() {
        // After the view is attached again, rolling stays stopped until startScroll is called
        // again.
        cancel();
        super.onDetachedFromWindow();
    }
}
