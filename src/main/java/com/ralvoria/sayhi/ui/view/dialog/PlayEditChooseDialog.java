/*
 * Shows a full-width panel pinned to the bottom of the screen with cancel, delete, edit and price
 * actions for one play entry. The entry and its list position come from the "data" and "position"
 * Intent extras and are read once while the panel is created. Delete sends the entry's id to the
 * server, edit hands the id and position to PlayEditContentActivity, and price hands the whole
 * entry to PlayEditPriceDialog once its status checks pass. Every action that leaves the panel
 * goes through the overridden finish, which adds the slide-out animation.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.MyPlayData;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.List;

public class PlayEditChooseDialog extends BaseActivity {

  private MyPlayData playData;
  /**
   * Stays -1 when the extra is missing, and the check in initDialog treats that as invalid input.
   */
  private int position;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initDialog();
  }

  private void initDialog() {
    // Window features must be requested before setContentView; Android throws otherwise.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setTitle("");
    setContentView(R.layout.popup_myplay_edit);
    ButterKnife.bind(this);

    final Window win = getWindow();
    win.setWindowAnimations(R.style.AnimBottom);
    Display d = getWindowManager().getDefaultDisplay();
    DisplayMetrics dm = new DisplayMetrics();
    d.getMetrics(dm);
    // The width is the display's pixel width and the height wraps the content, so with bottom
    // gravity the panel spans the screen edge to edge.
    WindowManager.LayoutParams p = getWindow().getAttributes();
    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
    p.width = dm.widthPixels;
    win.setAttributes(p);
    win.setGravity(Gravity.BOTTOM);
    playData = (MyPlayData) getIntent().getSerializableExtra("data");
    position = getIntent().getIntExtra("position", -1);
    // Missing input is only reported by a toast; the panel stays open.
    if (playData == null || position == -1) {
      ToastUtil.error(mContext, "参数错误").show();
    }
  }

  @OnClick({ R.id.popup_cancel, R.id.popup_delete, R.id.popup_edit, R.id.popup_price })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.popup_cancel:
        finish();
        break;
      case R.id.popup_delete:
        // The panel closes whether the delete succeeds (through onDeleted) or fails (after a
        // toast).
        ApiClient.getInstance()
            .deleteOrder(playData.id)
            .compose(RxTransformers.applySchedulers())
            .compose(RxTransformers.<List>handleResult())
            .subscribeWith(new NetworkSubscriber<List>() {
              @Override protected void onHandleSuccess(List response) {
                onDeleted(response);
              }

              @Override protected void onHandleError(int code, String msg) {
                ToastUtil.error(mContext, "操作失败").show();
                finish();
              }
            });
        break;

      case R.id.popup_edit:
        startActivity(new Intent(mContext, PlayEditContentActivity.class).putExtra("id", playData.id)
            .putExtra("position", position));
        finish();
        break;
      case R.id.popup_price:
        // An is_audit of 0 or 2 blocks with its own toast, then a stop_order of 0 blocks. For
        // example, is_audit 1 with stop_order 1 opens the price editor and closes this panel.
        if (playData.is_audit == 0) {
          ToastUtil.error(mContext, "审核中无法编辑").show();
        } else if (playData.is_audit == 2) {
          ToastUtil.error(mContext, "审核失败无法编辑").show();
        } else if (playData.stop_order == 0) {
          ToastUtil.error(mContext, "请停止接单").show();
        } else {
          startActivity(new Intent(mContext, PlayEditPriceDialog.class).putExtra("data", playData)
              .putExtra("position", position));
          finish();
        }

        break;
    }
  }

  /**
   * Hook for the delete result; here it ignores the returned list and only closes the panel.
   */
  protected void onDeleted(List responseData) {
    finish();
  }

  @Override protected void onStart() {
    super.onStart();
    overridePendingTransition(R.anim.slide_bottom_in, 0);
  }

  /**
   * Because finish is overridden, every close path, the back key included, gets the slide-out from
   * the bottom.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.slide_bottom_out);
  }
}
