/*
 * Shows a list of AmountBean choices in a popup one third of the screen wide and places it above
 * an anchor view. Tapping a row closes the popup and posts that bean on the default EventBus. The
 * constructor inflates the layout, fills the ListView through AmountAdapter and estimates the
 * popup height, which showAbove uses as its upward offset.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.AmountAdapter;
import com.ralvoria.sayhi.bean.AmountBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AmountPopupWindow extends PopupWindow {
    private Context context;
    private final View contentView;
    private ListView listView;
    private final AmountAdapter adapter;
    /**
     * Height estimate read by showAbove; set once in the constructor.
     */
    private  int measuredHeight,  measuredWidth;

    public AmountPopupWindow(final Activity context, final List<AmountBean> list) {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_layout, null);
        this.context = context;


        setContentView(contentView);
        int winWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        int winHeight = context.getWindowManager().getDefaultDisplay().getHeight();

        // 宽度为屏幕的三分之一，高度自适应
        setWidth(winWidth / 3);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置可获取焦点
        setFocusable(true);
        // 设置外部可触摸
        setOutsideTouchable(true);
        update();
        // A background drawable, here fully transparent, is set so that, with focusable and
        // outside-touchable on, a tap outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        listView = contentView.findViewById(R.id.lv_popup_view);
        adapter = new AmountAdapter(this.context, list);
        listView.setAdapter(adapter);

        contentView.measure(0,0);
        measuredHeight = contentView.getMeasuredHeight();
        measuredWidth = contentView.getMeasuredWidth();
        // Treats the unconstrained measured height of the inflated layout as one row and scales it
        // by the item count: 40 px with 5 items gives 200.
        measuredHeight = measuredHeight * list.size();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                dismiss();
                // Subscribers receive the tapped AmountBean after the popup has closed.
                EventBus.getDefault().post(list.get(position));
            }
        });

    }

    public  void showAbove(View anchor){
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Log.e("popheight",""+measuredHeight);
        // showAsDropDown places the popup below the anchor, so shifting up by the estimate plus
        // the anchor height puts its bottom at the anchor's top: anchor 60, estimate 200 gives an
        // offset of -260.
        showAsDropDown(anchor,0,-measuredHeight-anchor.getHeight());
    }



}
