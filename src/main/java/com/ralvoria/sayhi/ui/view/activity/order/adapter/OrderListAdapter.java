/*
 * Fills each order row from a DecorRationData item: order number, avatar, nickname, start time
 * with quantity and units, service title, unit price, pay time, total quantity, paid amount and a
 * colored status label. The constructor keeps the context for the color lookups, and setFragment
 * must be called before binding for avatars to load, since Glide is tied to that fragment. Views
 * are looked up afresh in every convert call. Each text view is rewritten on every bind, while the
 * avatar is left untouched when no usable fragment is set.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.ui.view.activity.order.decorRation.DecorRationData;
import com.ralvoria.socigalgame.joying.basic.util.DateFormatUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderListAdapter extends BaseRecycleAdapter<DecorRationData> {


    /**
     * Copy of the constructor's context, read only to resolve the two status colors.
     */
    private Context context12;
    private int type;


    public OrderListAdapter(Context context, int itemLayout, List<DecorRationData> datas) {
        super(context, itemLayout, datas);
        context12 = context;
    }

    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public void convert(ViewHolder holder, int postion, DecorRationData item) {


        //订单编号
        TextView orderNum = (TextView) holder.findView(R.id.orderNum);

        //用户头像
        CircleImageView order_avtor = (CircleImageView) holder.findView(R.id.order_avtor);

        //用户昵称
        TextView userName = (TextView) holder.findView(R.id.userName);

        //服务时间及次数
        TextView countServiceTimes = (TextView) holder.findView(R.id.countServiceTimes);

        //匹配方式
        TextView matchType = (TextView) holder.findView(R.id.matchType);

        //服务价格
        TextView price = (TextView) holder.findView(R.id.price);

        //用户服务时间
        TextView serviceTime = (TextView) holder.findView(R.id.serviceTime);

        //共支付
        TextView payAlltime = (TextView) holder.findView(R.id.payAlltime);

        //实付款
        TextView payAll = (TextView) holder.findView(R.id.payAll);

        //订单状态
        TextView orderStatus = (TextView) holder.findView(R.id.orderStatus);


        //订单编号
        orderNum.setText("订单编号:" + item.getNumber());

        //头像
        if (fragment != null && !fragment.isDetached()) {

            // When this load is skipped, a reused row keeps the avatar it showed before; the
            // launcher icon shows until the image arrives.
            Glide.with(fragment).load(item.getHead()).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(order_avtor);
        }

        //用户昵称
        userName.setText(item.getNickname());

        //服务时间及次数
        String service_strartTime = "";
        // A begin time of 0 gives an empty date, so with nums 2 the line reads two spaces, then 2
        // and the units.
        if (item.getBegin_time() == 0) {
            service_strartTime = "";
        } else {
            service_strartTime = DateFormatUtil.format(item.getBegin_time() + "", "yyyy-MM-dd HH:mm");
        }

        // Logs the start time, possibly empty, at error level on every bind.
        Log.e("时间", service_strartTime);

        countServiceTimes.setText(service_strartTime + "  " + item.getNums() + item.getUnits());

        //匹配方式
        matchType.setText(item.getService_title());

        //服务价格
        price.setText(item.getPrice() + "元/" + item.getUnits());

        //支付时间
        if (item.getPay_time() != 0) {
            // A pay time of 0 leaves serviceTime empty.
            serviceTime.setText(DateFormatUtil.format(item.getPay_time() + "", "yyyy-MM-dd HH:mm"));
        } else {
            // Cleared explicitly so a reused row does not keep another order's pay time.
            serviceTime.setText("");
        }

        //共支付
        payAlltime.setText("共:" + item.getNums() + item.getUnits());

        //实付款
        double payAllF = 0;

        // A price string that Double.parseDouble cannot read throws here, before payAll gets its
        // text; nums 3 with price "20.5" gives 61.5.
        payAllF = item.getNums() * Double.parseDouble(item.getPrice());


        // The shown amount is order_payment_price itself, not nums times price.
        payAll.setText("实付:" + item.getOrder_payment_price());


        //订单状态
        String orderState = "";

        int pendingChargesColor = context12.getResources().getColor(R.color.hscolor);
        int noPendingChargesColor = context12.getResources().getColor(R.color.color_e8b4381);

        // Statuses 5, 9 and 99 keep pendingChargesColor, while 1 to 4 and 6 to 8 switch to
        // noPendingChargesColor; any other status leaves the label empty in pendingChargesColor.
        int fristColor = pendingChargesColor;
        switch (item.getStatus()) {

            case 1:
                orderState = "待支付";
                fristColor = noPendingChargesColor;
                break;

            case 2:
                orderState = "待接单";
                fristColor = noPendingChargesColor;
                break;
            case 3:
                orderState = "待服务";
                fristColor = noPendingChargesColor;
                break;
            case 4:
                orderState = "服务中";
                fristColor = noPendingChargesColor;
                break;
            case 5:
                orderState = "已完成";
                fristColor = pendingChargesColor;
                break;
            case 6:
                orderState = "申诉中";
                fristColor = noPendingChargesColor;
                break;
            case 7:
                orderState = "申诉成功";
                fristColor = noPendingChargesColor;
                break;
            case 8:
                orderState = "申诉驳回";
                fristColor = noPendingChargesColor;
                break;
            case 9:
                orderState = "已取消";
                fristColor = pendingChargesColor;
                break;
            case 99:
                orderState = "已完成";
                fristColor = pendingChargesColor;
                break;
        }
        orderStatus.setTextColor(fristColor);
        orderStatus.setText(orderState);
    }


}
