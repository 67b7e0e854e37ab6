/*
 * Row binding is line for line the same as in PayChoiceAdapter. The differences are that the note
 * flag starts false and is set through setBalanceEnough, and that a protected no-argument
 * constructor hands a null helper and null data to BasicAdapter. A change to the flag shows only
 * when rows are bound again, since convert is its only reader.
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

/**
 * Binds rows like PayChoiceAdapter. unmathTv shows on the balance row until setBalanceEnough(true).
 */
public class PayChoiceAdapter2 extends BasicAdapter<PayTypeData> {

    /**
     * Set only through setBalanceEnough; convert maps true to GONE and false to VISIBLE.
     */
    private boolean unmatchVisible;

    /** true hides the balance row's not-enough note. */
    public void setBalanceEnough(boolean enough) {
        this.unmatchVisible = enough;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PayTypeData data) {
        TextView title = (TextView) holder.getView(R.id.title);
        TextView unmathTv = (TextView) holder.getView(R.id.unmathTv);
        String s = data.title;

        if (data.title.startsWith("账户余额")) {
            Spannable spannableString = new SpannableString(s);
            // Index 4 is just past the four-character balance prefix, so only the text after the
            // prefix turns 80% size and grey.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);

            unmathTv.setVisibility(unmatchVisible ? View.GONE : View.VISIBLE);
        } else {
            title.setText(s);
            unmathTv.setVisibility(View.GONE);
        }
        Drawable sdk = context.getResources().getDrawable(data.imgRes);
        // Bounds must be set because setCompoundDrawables uses them as given; a drawable with
        // unset bounds would draw nothing.
        sdk.setBounds(0, 0, sdk.getIntrinsicWidth(), sdk.getIntrinsicHeight());
        title.setCompoundDrawables(sdk, null, null, null);
    }

    @Override
    public boolean isItemChecked(PayTypeData data, int position) {
        // Checked state comes from the bean, so selection changes must be written to isChecked.
        return data.isChecked;
    }

    protected PayChoiceAdapter2() {
        super(null, null);
    }

    public PayChoiceAdapter2(com.lhalcyon.adapter.helper.LayoutHelper.Config helper, java.util.List<PayTypeData> data) {
        super(helper, data);
    }
}
