/*
 * Drives one step of a publishing flow. It reads a serialized request object from the launching
 * intent, fetches the service list for that request's game_id, and lets the user pick a service,
 * then a unit within it, then a price within that unit. The choice lives in the fields
 * selectedService, selectedUnit and selectedPrice, alongside the selected flags on the fetched
 * data objects, and picking a service or a unit resets the levels below it. The next button checks
 * the three fields in order, writes their ids into the request object and passes it on to
 * PublishPlayThirdActivity under the same extra key.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.sayhi.widget.dialog.ListViewDialog;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayRequestData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlaySecondData;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishPlaySecondActivity extends BaseActivity {

    /**
     * Tip popup for locked prices. It is non-null only while a tip is shown, because its dismiss
     * listener sets it back to null, and showLimitTip checks it so a second tip is not stacked on
     * the first.
     */
    private PopupWindow pricePopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_play_second);
        // Views are bound before loadServices runs, because its callback writes to tvService,
        // tvUnit and tvPrice.
        ButterKnife.bind(this);
        initData();
        // finish() does not end onCreate, so this check is what stops loadServices from reading
        // game_id from a null requestData.
        if (requestData != null) {
            loadServices();
        }
    }

    private void initData() {
        setNaviTitle("发布教学");
        // Replaces the field's default instance with the object passed under request_data, the
        // same key used when forwarding to the next step; a missing entry leaves it null.
        requestData = (PublishPlayRequestData) getIntent().getExtras().getSerializable("request_data");
        if (requestData == null) {
            ToastUtil.error(this, "参数错误").show();
            finish();
        }
    }

    /**
     * 选择目标服务
     *
     * @param selectedIndex
     */
    private void selectService(int selectedIndex) {
        // The unit and price choice is cleared first; below it is set again only if the chosen
        // service has a unit, and a price under that unit.
        selectedPrice = null;
        selectedUnit = null;
        //清空所有值
        for (int i = 0; i < serviceList.size(); i++) {
            // Flags are cleared on the units and prices of every service, not just the old choice,
            // so afterwards only the defaults chosen below stay flagged.
            PublishPlaySecondData serviceData = serviceList.get(i);

            for (int j = 0; serviceData.addServiceInfo != null && j < serviceData.addServiceInfo.size(); j++) {
                PublishPlaySecondData.UnitData unitData = serviceData.addServiceInfo.get(j);
                unitData.selected = false;
                for (int k = 0; unitData.price != null && k < unitData.price.size(); k++) {
                    PublishPlaySecondData.PriceData priceData = unitData.price.get(k);
                    priceData.selected = false;
                }
            }
        }
        //重新设置
        for (int i = 0; i < serviceList.size(); i++) {
            // Exactly one service ends up flagged: the one at selectedIndex, which must be a valid
            // index into serviceList.
            serviceList.get(i).selected = i == selectedIndex;
        }
        PublishPlaySecondData data = serviceList.get(selectedIndex);
        this.selectedService = data;

        tvService.setText(selectedService.title);

        // Defaults to the first unit and its first price, the same rule loadServices applies to
        // the first service.
        if (data.addServiceInfo != null && data.addServiceInfo.size() > 0) {
            data.addServiceInfo.get(0).selected = true;   //选中第一个
            tvUnit.setText(data.addServiceInfo.get(0).title);
            selectedUnit = data.addServiceInfo.get(0);

            if (data.addServiceInfo.get(0).price != null && data.addServiceInfo.get(0).price.size() > 0) {
                selectedPrice = data.addServiceInfo.get(0).price.get(0);
                data.addServiceInfo.get(0).price.get(0).selected = true;
                // 1.0f * price / 100 turns a stored 1500 into 15.0, so the label reads "¥ 15.0元/"
                // followed by the price's units text.
                String money = "¥ " + 1.0f * data.addServiceInfo.get(0).price.get(0).price / 100 + "元/" + data.addServiceInfo.get(0).price.get(0).units;//选中第一个服务内容
                tvPrice.setText(money);
            }
        } else {
            // With no units, showUnitOptions returns right after nulling the selection and
            // showPriceOptions(null) returns at once, so unit and price stay unset and tvUnit and
            // tvPrice keep their earlier text.
            showUnitOptions(data);
            showPriceOptions(null);    //展示
        }

    }

    /***
     * 加载服务列表
     */
    private void loadServices() {
        // The dialog is dismissed in both callbacks, first thing on success and after the toast on
        // error.
        LoadingDialog.show(this);
        ApiClient.getInstance().getSecCategoryList(requestData.game_id).enqueue(new ApiCallback<ApiResponse<List<PublishPlaySecondData>>>() {
            @Override
            public void onSuccess(ApiResponse<List<PublishPlaySecondData>> response) {
                LoadingDialog.dismiss();
                // Results are appended, not swapped in, so a repeated load would keep the earlier
                // services in front.
                serviceList.addAll(response.getT());
                if (serviceList != null && serviceList.size() != 0) {

                    // Selects the first service, and its first unit and first price when present,
                    // without going through selectService.
                    serviceList.get(0).selected = true;
                    selectedService = serviceList.get(0);
                    tvService.setText(selectedService.title);
                    PublishPlaySecondData data = serviceList.get(0);
                    if (data.addServiceInfo != null && data.addServiceInfo.size() > 0) {
                        data.addServiceInfo.get(0).selected = true;
                        // selectedUnit and tvUnit are set only inside this check, so a first unit
                        // with no prices is flagged selected but leaves selectedUnit null.
                        if (data.addServiceInfo.get(0).price != null && data.addServiceInfo.get(0).price.size() > 0) {
                            data.addServiceInfo.get(0).price.get(0).selected = true;
                            selectedPrice = data.addServiceInfo.get(0).price.get(0);
                            selectedUnit = data.addServiceInfo.get(0);
                            tvUnit.setText(data.addServiceInfo.get(0).title);
                            String money = "¥ " + 1.0f * selectedPrice.price / 100 + "元/" + selectedPrice.units;//选中第一个服务内容
                            tvPrice.setText(money);
                        }
                    }

                } else {
                    ToastUtil.error(mContext, "数据为空").show();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.error(mContext, error).show();
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Sets the screen's price label to the first price and builds one option view per price,
     * wiring each to the unlock tip or to selectPrice depending on is_satisfied. Null or empty
     * input returns without changing anything. selectedPrice is taken from whichever price carries
     * the selected flag, the last one if several do, and is left as it was if none does.
     */
    private void showPriceOptions(ArrayList<PublishPlaySecondData.PriceData> price) {
        if (price == null || price.size() == 0) return;
        String priceText = "¥ " + 1.0f * price.get(0).price / 100 + "元/" + price.get(0).units;
        SpannableString ss = new SpannableString(priceText);
        // The spans size the ¥ sign at 12dp, the amount up to 元 at 20dp and the units text after 元
        // at 14dp; the true argument makes the sizes dp.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ass = new AbsoluteSizeSpan(20, true);
        ss.setSpan(ass, 1, priceText.indexOf("元"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, priceText.indexOf("元") + 1, priceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // This always shows the first price's label, whichever price is flagged.
        tvPrice.setText(priceText);
        for (int i = 0; i < price.size(); i++) {
            final PublishPlaySecondData.PriceData p = price.get(i);
            final ArrayList<PublishPlaySecondData.PriceData> priceList = price;
            final int index = i;
            // This local tvPrice shadows the field, so the text, listener and layout set in this
            // loop go to the inflated item view, not to the screen's price label.
            final TextView tvPrice = (TextView) LayoutInflater.from(this).inflate(R.layout.item_publish_play_price, null);
            // Item labels omit the units; for example 1999 becomes "¥ 19.99".
            String str = "¥ " + p.price * 1.0f / 100;
            SpannableString spannableString = new SpannableString(str);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
            spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(16, true);
            spannableString.setSpan(absoluteSizeSpan1, 1, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvPrice.setText(spannableString);
            // is_satisfied == 0 marks a locked price: tapping it shows a tip naming limit_count
            // instead of selecting it.
            if (p.is_satisfied == 0) {
                tvPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            showLimitTip(tvPrice, p.limit_count + "");
                        } catch (Exception e) {
                            pricePopup = null;
                            ToastUtil.error(mContext, "未达到调价所需场次").show();
                        }

                    }
                });
            } else {
                tvPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPrice = p;
                        selectPrice(priceList, index);

                    }
                });
            }
            // Keeps selectedPrice in step with the data's flags when the options are redrawn.
            if (p.selected) {
                selectedPrice = p;
            }
            tvPrice.setSelected(p.selected);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first item gets no left margin and later items get 20dp; every item gets 6dp on
            // the right.
            layoutParams.setMargins(i == 0 ? 0 : DensityUtil2.dp2px(this, 20.0F), 0, DensityUtil2.dp2px(this, 6.0F), 0);
            tvPrice.setLayoutParams(layoutParams);
        }

    }

    /**
     * Builds one option view per unit of data and sets selectedUnit to the unit whose selected
     * flag is set. selectedPrice is always cleared here and not restored. Units missing or empty
     * leave both selections null.
     */
    private void showUnitOptions(PublishPlaySecondData data) {
        this.selectedUnit = null;
        selectedPrice = null;
        if (data.addServiceInfo == null || data.addServiceInfo.size() == 0) return;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by every unit view, giving each 12dp on the left and
        // 25dp on the right.
        layoutParams.setMargins(DensityUtil2.dp2px(this, 12.0F), 0, DensityUtil2.dp2px(this, 25.0F), 0);
        for (int i = 0; i < data.addServiceInfo.size(); i++) {
            final PublishPlaySecondData.UnitData u = data.addServiceInfo.get(i);
            final int index = i;
            TextView tvUnit = (TextView) LayoutInflater.from(this).inflate(R.layout.item_publish_play_unit, null);
            tvUnit.setText(u.title);
            tvUnit.setLayoutParams(layoutParams);
            tvUnit.setSelected(u.selected);
            if (u.selected) {
                selectedUnit = u;
            }
            tvUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectUnit(index);
                }
            });
        }
    }

    /**
     * Flags only the price at selectedIndex, stores it as selectedPrice and redraws through
     * showPriceOptions, which finds the same flagged price again. An index outside the list flags
     * nothing, and selectedPrice keeps its old value.
     */
    private void selectPrice(ArrayList<PublishPlaySecondData.PriceData> price, int selectedIndex) {
        if (price == null || price.size() == 0) return;
        for (int i = 0; i < price.size(); i++) {
            if (i == selectedIndex) {
                price.get(i).selected = true;
                selectedPrice = price.get(i);
            } else {
                price.get(i).selected = false;
            }
        }
        showPriceOptions(price);
    }

    /**
     * Clears every price flag under the current service, flags only the chosen unit, redraws its
     * prices, then redraws the unit options. Because showUnitOptions runs last and nulls
     * selectedPrice, and no price is flagged by then, this leaves selectedPrice null and
     * selectedUnit on the chosen unit.
     */
    private void selectUnit(int selectedIndex) {
        if (selectedService == null) return;
        if (selectedService.addServiceInfo != null) {
            for (int i = 0; i < selectedService.addServiceInfo.size(); i++) {
                PublishPlaySecondData.UnitData unit = selectedService.addServiceInfo.get(i);
                if (unit.price != null) {
                    for (PublishPlaySecondData.PriceData price : unit.price) {
                        price.selected = false;
                    }
                }
                if (i == selectedIndex) {
                    unit.selected = true;
                    showPriceOptions(unit.price);
                } else {
                    unit.selected = false;
                }
            }
            showUnitOptions(selectedService);
        }


    }

    /**
     * 显示限制提示
     *
     * @param anchor:目标View
     * @param limitCount:需要达到的场次
     */
    private void showLimitTip(View anchor, String limitCount) {


        // A tip is built only when none is showing, so repeated taps while it is visible do
        // nothing.
        if (pricePopup == null || !pricePopup.isShowing()) {
            TextView tvTip = new TextView(this);
            tvTip.setTextSize(12);
            tvTip.setTextColor(Color.rgb(0x73, 0x73, 0x73));
            tvTip.setGravity(Gravity.CENTER);
            tvTip.setText("接单达到" + limitCount + "场");
            tvTip.setMaxLines(1);
            tvTip.setBackgroundResource(R.drawable.bg_publish_play_price);
            Rect rectF = new Rect();  //分别为左上右下
            anchor.getGlobalVisibleRect(rectF);
            pricePopup = new PopupWindow(tvTip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // measure(0, 0) passes UNSPECIFIED specs, giving the tip's natural size, which the
            // offsets below need before it is laid out.
            tvTip.measure(0, 0);
            int w = tvTip.getMeasuredWidth();
            int h = tvTip.getMeasuredHeight();

            // showAsDropDown puts the popup's top-left at the anchor's bottom-left. Shifting left
            // by half the width difference centres it, and moving up by both heights puts it just
            // above the anchor. Example: a 120px tip over an 80px anchor gives x_ = 20, so the tip
            // starts 20px left of the anchor.
            int x_ = (w - anchor.getWidth()) / 2;
            int y_ = -(h + anchor.getHeight());
            pricePopup.showAsDropDown(anchor, -x_, y_);
            // Clearing the reference on dismiss lets the next tap build a new tip.
            pricePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    pricePopup = null;
                }
            });
            // Hides the tip after 2000 ms; new Handler() uses the looper of the calling thread,
            // which is the main thread for a click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pricePopup.isShowing())
                        pricePopup.dismiss();
                }
            }, 2000);
        }
    }


    /**
     * ButterKnife sends clicks on these five ids here, and the switch routes them by view id.
     */
    @OnClick({R.id.rl_service, R.id.rl_unit, R.id.rl_price, R.id.navigation_back, R.id.activity_publish_play_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_service:
                showServiceDialog();
                break;
            case R.id.rl_unit:
                showUnitDialog();
                break;
            case R.id.rl_price:
                List<String> listP = new ArrayList<String>();
                // With no chosen unit, or a unit with no price list, no dialog opens.
                if (selectedUnit == null || selectedUnit.price == null) break;
                for (PublishPlaySecondData.PriceData data : selectedUnit.price) {
                    listP.add("¥ " + 1.0f * data.price / 100 + "元/" + data.units);
                }
                ListViewDialog dialog2 = new ListViewDialog(PublishPlaySecondActivity.this, listP, "价格");
                dialog2.show();
                dialog2.setOnclickListener(new ListViewDialog.Onclick() {
                    @Override
                    public void click(int p) {
                        // p indexes selectedUnit.price in the order the labels were added above. A
                        // locked price only shows a toast naming limit_count. An unlocked one
                        // replaces selectedPrice and the label but does not change the selected
                        // flags.
                        if (selectedUnit.price != null && selectedUnit.price.size() > 0) {
                            if (selectedUnit.price.get(p).is_satisfied == 0) {
                                ToastUtil.info(mContext, "接单需达到" + selectedUnit.price.get(p).limit_count + "场").show();
                            } else {
                                selectedPrice = null;
                                selectedPrice = selectedUnit.price.get(p);
                                String money = "¥ " + 1.0f * selectedPrice.price / 100 + "元/" + selectedPrice.units;
                                tvPrice.setText(money);
                            }
                        }
                    }
                });
                break;
            case R.id.navigation_back:
                finish();
                break;
            case R.id.activity_publish_play_next:
                // Checks run in the order service, unit, price, and only the first missing one is
                // reported; nothing is forwarded until all three are set.
                if (selectedService == null) {
                    ToastUtil.error(this, "请选择服务内容").show();
                    return;
                }
                if (selectedUnit == null) {
                    ToastUtil.error(this, "请选择计量单位").show();
                    return;
                }
                if (selectedPrice == null) {
                    ToastUtil.error(this, "请选择价格").show();
                    return;
                }

                // The ids of the three choices, plus the service's has_upload, go into the same
                // request object, which is then passed on.
                requestData.adder_game_id = selectedService.id;
                requestData.adder_service_id = selectedUnit.id;
                requestData.has_upload = selectedService.has_upload;
                requestData.adder_service_price_id = selectedPrice.id;
                startActivity(new Intent(this, PublishPlayThirdActivity.class)
                        .putExtra("request_data", requestData));
                break;
        }
    }

    /**
     * Lists the unit titles of the current service. Picking one makes it selectedUnit and its
     * first price selectedPrice, whatever that price's is_satisfied value; a unit with no prices
     * gets a null price and an empty label. The data's selected flags are left as they were.
     */
    private void showUnitDialog() {
        List<String> listP = new ArrayList<String>();
        if (selectedService == null || selectedService.addServiceInfo == null) return;
        for (PublishPlaySecondData.UnitData data : selectedService.addServiceInfo) {
            listP.add(data.title);
        }
        ListViewDialog dialog1 = new ListViewDialog(PublishPlaySecondActivity.this, listP, "时间计算单位");
        dialog1.show();
        dialog1.setOnclickListener(new ListViewDialog.Onclick() {
            @Override
            public void click(int p) {
                if (selectedService.addServiceInfo != null && selectedService.addServiceInfo.size() > 0) {
                    selectedUnit = null;
                    selectedPrice = null;
                    selectedUnit = selectedService.addServiceInfo.get(p);
                    selectedPrice = selectedUnit.price != null && selectedUnit.price.size() > 0 ? selectedUnit.price.get(0) : null;
                    tvUnit.setText(selectedUnit.title);

                    String money = selectedPrice == null ? "" : "¥ " + 1.0f * selectedPrice.price / 100 + "元/" + selectedPrice.units;
                    tvPrice.setText(money);
                }
            }
        });
    }

    /**
     * Titles are listed in serviceList order, so the dialog index handed to selectService matches
     * serviceList.
     */
    private void showServiceDialog() {
        List<String> list = new ArrayList<String>();
        for (PublishPlaySecondData data : serviceList) {
            list.add(data.title);
        }
        ListViewDialog dialog = new ListViewDialog(PublishPlaySecondActivity.this, list, "选择服务");
        dialog.show();
        dialog.setOnclickListener(new ListViewDialog.Onclick() {
            @Override
            public void click(int p) {
                selectService(p);
            }
        });
    }

    /**
     * These view fields are filled when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.rl_unit)
    RelativeLayout rlUnit;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    private PublishPlaySecondData selectedService;                        //选中的服务内容
    private PublishPlaySecondData.UnitData selectedUnit;                  //选中的计量单位
    private PublishPlaySecondData.PriceData selectedPrice;                 //选中的单价
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Filled by loadServices; dialog indexes and selected flags refer to this list's order.
     */
    private List<PublishPlaySecondData> serviceList = new ArrayList<>();
    /**
     * initData replaces this instance with the object from the intent.
     */
    private PublishPlayRequestData requestData = new PublishPlayRequestData();
}
