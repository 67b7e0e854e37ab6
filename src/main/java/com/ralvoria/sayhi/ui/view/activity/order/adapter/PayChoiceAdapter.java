/*
 * Binds payment-option rows from PayTypeData: a title with an icon on its left, and a note view
 * that only the balance row may show. A title starting with the balance prefix gets its suffix
 * drawn smaller and grey. setUnmatchVisible decides whether that row's note shows, which takes
 * effect on the next bind. Checked state is read from each bean's isChecked flag.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.lhalcyon.adapter.BasicAdapter;
import com.lhalcyon.adapter.base.BaseViewHolder;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PayTypeData;

import java.util.List;

public class PayChoiceAdapter extends BasicAdapter<PayTypeData> {

    /**
     * true, the default, hides unmathTv on the balance row; false shows it.
     */
    private boolean unmatchVisible = true;

    public PayChoiceAdapter(com.lhalcyon.adapter.helper.LayoutHelper.Config helper, List<PayTypeData> _data) {
        super(helper, _data);
    }

    public void setUnmatchVisible(boolean visible) {
        unmatchVisible = visible;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PayTypeData data) {
        TextView title = (TextView) holder.getView(R.id.title);
        TextView unmathTv = (TextView) holder.getView(R.id.unmathTv);
        String s = data.title;

        if (data.title.startsWith("账户余额")) {
            Spannable spannableString = new SpannableString(s);
            // Spans run from index 4, just past the four-character prefix, to the end; for
            // "账户余额(5.00)" only "(5.00)" is shrunk to 80% and greyed.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);

            // Only the balance row can show unmathTv. Other rows hide it.
            unmathTv.setVisibility(unmatchVisible ? View.GONE : View.VISIBLE);
        } else {
            title.setText(s);
            unmathTv.setVisibility(View.GONE);
        }
        Drawable sdk = context.getResources().getDrawable(data.imgRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        sdk.setBounds(0, 0, sdk.getIntrinsicWidth(), sdk.getIntrinsicHeight());
        title.setCompoundDrawables(sdk, null, null, null);
    }

    @Override
    public boolean isItemChecked(PayTypeData data, int position) {
        return data.isChecked;
    }
}
