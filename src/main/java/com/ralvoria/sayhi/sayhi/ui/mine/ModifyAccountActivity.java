/*
 * Lets the current user edit their profile. It loads the profile from the server and fills the
 * form, then collects edits from sub-screens, a date picker, a photo grid and an auto-located
 * city. Edited values live in the views themselves: text sits in the TextViews, while the city id,
 * the birthday string and a VoiceBean sit in view tags. The photos sit in the images list that the
 * grid adapter is given. Saving validates, uploads any new local voice clip and photos, combines
 * the resulting keys with the kept ones and sends one update request. On success it posts a sticky
 * refresh event, reloads basic account info into local storage and the chat SDK, then finishes.
 */
package com.ralvoria.sayhi.sayhi.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.StringUtils;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.PickerImgListAdapter;
import com.ralvoria.sayhi.adapter.RecyclerItemDecoration;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.bean.BasicInfoBean;
import com.ralvoria.sayhi.bean.CommitBean;
import com.ralvoria.sayhi.bean.ImgBean;
import com.ralvoria.sayhi.bean.RefreshUserBean;
import com.ralvoria.sayhi.bean.VoiceBean;
import com.ralvoria.sayhi.bean.constant.AutoCityBean;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserData;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;
import com.ralvoria.sayhi.sayhi.widget.dialog.TiDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.CityActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.PersonVoiceActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.event.RemoveVoiceEvent;
import com.ralvoria.sayhi.util.PermissionUtils;
import com.ralvoria.sayhi.util.PhotoPicker;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.sayhi.widget.pickerview.MyTimePickerDialog;
import com.ralvoria.sayhi.widget.pickerview.data.PickerType;
import com.ralvoria.sayhi.widget.pickerview.listener.OnDateSetListener;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.DateUtils;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as its own listener for the detail rows, the sex radio group and the birthday picker, so
 * those callbacks all land in this instance's onClick, onCheckedChanged and onDateSet.
 */
public class ModifyAccountActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnDateSetListener {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * The views from here to signLayout are not bound by ButterKnife; onCreate looks them up by id
     * after the status layout is attached.
     */
    RecyclerView rv_photos;
    TextView nickNameTv;
    RadioGroup sexRadioGroup;
    RadioButton manRadio;
    RadioButton womanRadio;
    TextView ageTv;
    TextView areaTv;
    TextView voiceTv;
    TextView signTv;
    /**** 昵称,年龄区域，个性签名***/
    LinearLayout nickNameLayout;
    LinearLayout ageLayout;
    LinearLayout areaLayout;
    LinearLayout voiceLayout;
    LinearLayout signLayout;

    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    StatusLayoutManager statusLayoutManager;
    private boolean isChecked;
    AlertDialog sexDialog;
    private MyTimePickerDialog timePickerDialog;
    /**
     * FROM_NORMAL is a value for the from extra. The UPDATE_ constants are request codes for the
     * sub-screens, matched again in onActivityResult.
     */
    public static final int FROM_NORMAL = 0;
    public static final int UPDATE_NICKNAME = 0x001;
    public static final int UPDATE_SIGN = 0x002;
    public static final int UPDATE_CITY = 0x003;
    public static final int UPDATE_VOICE = 0x004;
    private boolean isFirstSetSex = true;

    /**
     * Photos in display order, which is also the order their keys are submitted in. The grid
     * adapter is given this list, and every change here (drag swaps, picker append or replace,
     * delete) is followed by an adapter notify call.
     */
    private List<ImgBean> images = new ArrayList<>();
    private PickerImgListAdapter pickPhotoAdapter;
    /**
     * Holds the profile load and the update request so onDestroy can dispose them together.
     */
    private CompositeDisposable rxcd = new CompositeDisposable();
    /**
     * Two bottom sheets, each built on first use and then reused: dialog chooses a photo source,
     * and dialog2 offers replace or delete for an existing photo.
     */
    private DialogHelper dialog;
    private DialogHelper dialog2;

    /**
     * sex keeps the value loaded from the server. firstclick is true only from that load until the
     * user's first attempt to change the sex radio, which onCheckedChanged uses to show the
     * one-time warning.
     */
    private int sex = 0;
    private boolean firstclick = false;

    /**
     * Builds the UI and wires the photo grid with its drag helper, then requests the user's
     * profile; fields keep their layout defaults until that request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.setCustomDensity(this,getApplication(),667, "height");
        setContentView(R.layout.activity_sayhi_modify_account);
        ButterKnife.bind(this);
        // The status manager inflates the content layout. Only the content state is used here, so
        // the retry listener has nothing to do.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.layout_modifyaccount_content)
                .emptyDataView(R.layout.activity_emptydata)
                .errorView(R.layout.activity_error)
                .loadingView(R.layout.activity_loading)
                .netWorkErrorView(R.layout.activity_error)
                .retryViewId(R.id.button_try)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {

                    }
                })
                .build();
        // Content is shown at once; no loading or error state is switched to anywhere on this
        // screen.
        statusLayoutManager.showContent();

        // The manager's root goes into contentLayout before the findViewById calls below, because
        // those calls only search views already attached to the activity.
        contentLayout.addView(statusLayoutManager.getRootLayout());


        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);
        rv_photos.addItemDecoration(new RecyclerItemDecoration(4, 10, false));
        rv_photos.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) rv_photos.getItemAnimator()).setSupportsChangeAnimations(false);
        nickNameTv = (TextView) findViewById(R.id.nickNameTv);
        sexRadioGroup = (RadioGroup) findViewById(R.id.sexRadioGroup);
        manRadio = (RadioButton) findViewById(R.id.manRadio);
        womanRadio = (RadioButton) findViewById(R.id.womanRadio);
        ageTv = (TextView) findViewById(R.id.ageTv);
        areaTv = (TextView) findViewById(R.id.areaTv);
        pathTv = (TextView) findViewById(R.id.pathTv);
        voiceTv = (TextView) findViewById(R.id.voiceTv);
        signTv = (TextView) findViewById(R.id.signTv);

        nickNameLayout = (LinearLayout) findViewById(R.id.nickNameLayout);
        ageLayout = (LinearLayout) findViewById(R.id.ageLayout);
        areaLayout = (LinearLayout) findViewById(R.id.areaLayout);
        voiceLayout = (LinearLayout) findViewById(R.id.voiceLayout);
        signLayout = (LinearLayout) findViewById(R.id.signLayout);

        nickNameLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);


        ((RadioButton) sexRadioGroup.getChildAt(0)).setChecked(true);
        sexRadioGroup.setOnCheckedChangeListener(this);
        // Handles drag reordering for the photo grid. Swiping is disabled, and
        // isLongPressDragEnabled returns false, so drags start only from the long-click listener
        // below.
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                final int fromPosition = source.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();
                // Rejects any target at index images.size() or beyond, which is an adapter cell
                // with no backing image. Otherwise the item walks to the target by adjacent swaps.
                // With images A, B, C and a move from 0 to 2, swaps (0,1) then (1,2) give B, C, A,
                // which matches what notifyItemMoved shows.
                if(toPosition+1>images.size()){
                    return false;
                }
                //更换数据源中的数据Item的位置
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换  
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(images, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(images, i, i - 1);
                    }
                }
                //更新UI中的Item的位置
                pickPhotoAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //do nothing
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // While a cell is held, its background is cleared. When the drag ends (idle
                // state), every image cell is rebound so each one shows the data now at its
                // position.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackground(null);
                } else {
                    pickPhotoAdapter.notifyItemRangeChanged(0,images.size());
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Resets the cell background to transparent once the drag interaction is over.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        pickPhotoAdapter = new PickerImgListAdapter(this,R.layout.item_pickoflist, images);
        pickPhotoAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last cell acts as the add button. It opens the source chooser with -1
                // (append) while its index is below 6; at index 6 or more it shows the limit toast
                // instead. Any other cell opens the replace or delete sheet for that index.
                if(position==pickPhotoAdapter.getItemCount()-1){
                    if(position<6){
                        pickerChoiceDialog(-1);
                    }else{
                        Toast.makeText(getApplicationContext(),"最多只能选六张图片",Toast.LENGTH_LONG).show();
                    }
                }else {
                    itemChoiceDialog(position);
                }
            }
        });
        pickPhotoAdapter.setOnItemLongClickListener(new BaseRecycleAdapter.OnItemLongClickListener(){

            @Override
            public void onItemLongClick(int position) {
                // Long-pressing any cell but the last starts a manual drag, which is the only way
                // a drag begins.
                if(position!=pickPhotoAdapter.getItemCount()-1){
                    itemTouchHelper.startDrag(rv_photos.findViewHolderForAdapterPosition(position));
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(rv_photos);
        rv_photos.setAdapter(pickPhotoAdapter);

        // Loads the current profile off the main thread and fills the form on the main thread. The
        // subscription is kept in rxcd.
        rxcd.add(ApiClient.getInstance().getSayhiUserData(AppConfig.USER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<SayhiUserData>>() {
                    @Override
                    public void onSuccess(ApiResponse<SayhiUserData> value) {
                   nickNameTv.setText(value.getT().getNickname());
                        ageTv.setText(value.getT().getAge()+"");
                        // The birthday arrives in seconds, so it is multiplied by 1000 to get
                        // milliseconds. The yyyy-MM-dd string stored as the age tag is what save
                        // later submits as the birthday, while the text shows the server's age.
                        String birthStr = DateUtils.format(Long.parseLong(value.getT().getBirthday()) * 1000,"yyyy-MM-dd");
                        ageTv.setTag(birthStr);//年龄生日
                        //性别
                  isFirstSetSex  =(value.getT().getSex()==0);
                        ((RadioButton) sexRadioGroup.getChildAt(value.getT().getSex() > 1 ? 1 : 0)).setChecked(true);
                        // Set only after the radio has been checked from the loaded sex: child 1
                        // when sex is above 1 (e.g. 2), child 0 for 0 or 1. That programmatic
                        // check therefore reaches onCheckedChanged with firstclick still false,
                        // and no dialog appears.
                        firstclick = true;
                        sex = value.getT().getSex();


                        areaTv.setText(value.getT().getCity_name());
                        areaTv.setTag(value.getT().getCity_id());//是否设置地址 没有设置的话进行自动定位设置
                        // A city id of 0 starts auto-location, whose result may later overwrite
                        // both the area text and its tag.
                        if(value.getT().getCity_id()==0){
                            startLocation(mContext);
                        }


                        // The voice row only says whether a voice exists; the URL itself goes to
                        // pathTv.
                        voiceTv.setText(StringUtil.isEmpty(value.getT().getVoice()) ? "" : "已设置个性语音");
                         // The voice tag starts with an empty local path and the key cut from the
                         // stored URL, so saving without recording submits that same key again.
                         voiceTv.setTag(new VoiceBean("", getQiniuKeyFromUrl(value.getT().getVoice())));
                        pathTv.setText(value.getT().getVoice());


                          signTv.setText(value.getT().getSign());
                        // Each stored image URL becomes an ImgBean holding the URL and its key.
                        // When the path starts with http, createImageObserverable later reuses
                        // that key instead of uploading.
                        List<String> imgs = value.getT().getUser_image();
                        if(imgs!=null&&imgs.size()!=0){
                            for (String img : imgs) {
                                Log.e("imgbean",img);
                                ImgBean imgBean = new ImgBean(img, getQiniuKeyFromUrl(img));
                                images.add(imgBean);
                            }
                        }
                        pickPhotoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrors(String e) {
                        // On failure only a toast is shown, and the form keeps its defaults.
                        ToastUtil.error(getApplicationContext(),e).show();
                    }
                }));


    }

    /**
     * Shows the photo-source sheet for a target index, where -1 means append. The sheet is reused,
     * so both click listeners are set again on every call to capture the current position. Each
     * button dismisses the sheet and requests storage and camera permissions. Only when these are
     * granted does it call PhotoPicker.pick with a MyHandlderCallBack for that position, passing
     * true for cameraBtn and false for claumbBtn. A denial does nothing.
     */
    public void pickerChoiceDialog(int position){
        if (dialog == null) {
            dialog = new DialogHelper.Builder(ModifyAccountActivity.this)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_cameradialog)
                    .build();
        }
        View contentView = dialog.getContentView();
        Button cameraBtn = (Button) contentView.findViewById(R.id.cameraBtn);
        Button claumbBtn = (Button) contentView.findViewById(R.id.claumbBtn);

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimissCameraDialog();
                RxPermissions rxPermissions = new RxPermissions(ModifyAccountActivity.this);
                rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
                        .subscribe(granted -> {
                            if (granted) {
                                PhotoPicker.pick(ModifyAccountActivity.this, new MyHandlderCallBack(position), true);
                            }
                        });


            }
        });
        claumbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimissCameraDialog();
                RxPermissions rxPermissions = new RxPermissions(ModifyAccountActivity.this);
                rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
                        .subscribe(granted -> {
                            if (granted) {
                                PhotoPicker.pick(ModifyAccountActivity.this, new MyHandlderCallBack(position), false);
                            }
                        });

            }
        });
        dialog.show();
    }


    /**
     * Only the first change after a successful profile load does anything. firstclick is cleared
     * before re-checking the radio that matches the loaded sex (man for 1, woman otherwise), so
     * the listener call that re-check causes does nothing. Both radios are then disabled and the
     * warning is shown. Example: with loaded sex 2, a tap on man re-checks woman and locks both
     * radios. If the load failed, firstclick stays false and the radios change freely.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.manRadio:
                if(firstclick){
                    firstclick = false;
                    if(sex ==1){
                        manRadio.setChecked(true);
                    }else {
                        womanRadio.setChecked(true);
                    }

                    womanRadio.setEnabled(false);
                    manRadio.setEnabled(false);
                    showFirstSexDialog();
                }
                break;
            case R.id.womanRadio:
                if(firstclick){
                    firstclick = false;
                    if(sex ==1){
                        manRadio.setChecked(true);
                    }else {
                        womanRadio.setChecked(true);
                    }
                    womanRadio.setEnabled(false);
                    manRadio.setEnabled(false);
                    showFirstSexDialog();
                }
                break;
        }
    }

        /**
         * Shows the one-time sex warning through the shared TiDialog instance.
         */
        public void showFirstSexDialog(){
        TiDialog.getInstance(this).show("提示","选择性别后就不能再次修改噢");

    }


    /*****设置年龄**/
    @Override
    public void onDateSet(MyTimePickerDialog timePickerView, long millseconds) {

        long currentTimeMillis = millseconds / 1000;
        String birthStr = DateUtils.format(millseconds, "yyyy-MM-dd");
        String currentYear = DateUtils.format(System.currentTimeMillis(), "yyyy");
        String birthyear = DateUtils.format(millseconds, "yyyy");
        // The age shown is the difference in calendar years only, ignoring month and day. A
        // birthday in December of year Y-20, picked in January of year Y, displays 20. The
        // yyyy-MM-dd tag is what save submits.
        int age =  Integer.parseInt(currentYear) - Integer.parseInt(birthyear);

        ageTv.setText(age + "");
        ageTv.setTag(birthStr);
    }


    /**
     * Receives picker results for a fixed target: -1 appends, and any other value replaces the
     * image at that index. Only the first returned path is used, stored with a null key, so
     * createImageObserverable uploads it unless it starts with http.
     */
    class MyHandlderCallBack implements IHandlerCallBack {
        private int position;

        public MyHandlderCallBack(int position) {
            this.position = position;
        }
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            String path = photoList.get(0);
            Log.e("TAG","开始替换了:"+position);
            if(position==-1){
                images.add(new ImgBean(path, null));
            }else{
                images.set(position,new ImgBean(path, null));
            }
            // Setting the adapter again and then notifying makes the grid rebind every cell.
            rv_photos.setAdapter(pickPhotoAdapter);
            pickPhotoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {

        }


        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    }


    /**
     * Dismisses a sheet only when it exists and is showing, so the button handlers can call this,
     * and dimissCameraDialog2, unconditionally.
     */
    private void dimissCameraDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void dimissCameraDialog2() {
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
    }


    /**
     * Sheet for the existing photo at index i, reused like the source sheet, with its listeners
     * rebound on each call. cameraBtn closes it and reopens the source chooser targeting i, which
     * replaces the photo. claumbBtn removes the image, and the cancel button only closes the
     * sheet.
     */
    public void itemChoiceDialog(int i){
        if (dialog2 == null) {
            dialog2 = new DialogHelper.Builder(ModifyAccountActivity.this)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_imgsdialog)
                    .build();
        }
        View contentView = dialog2.getContentView();
        Button cameraBtn = (Button) contentView.findViewById(R.id.cameraBtn);
        Button claumbBtn = (Button) contentView.findViewById(R.id.claumbBtn);
        Button calcelBtn = (Button) contentView.findViewById(R.id.cancleBtn);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimissCameraDialog2();
                pickerChoiceDialog(i);
            }
        });
        claumbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimissCameraDialog2();
                // After the removal, all remaining cells are rebound so each one picks up its
                // shifted index. For example, deleting index 1 of A, B, C leaves A, C, with C now
                // at index 1.
                images.remove(i);
                pickPhotoAdapter.notifyItemRemoved(i);
                pickPhotoAdapter.notifyItemRangeChanged(0,pickPhotoAdapter.getItemCount());
            }
        });
        calcelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimissCameraDialog2();
            }
        });
        dialog2.show();
    }

    /**
     * Routes taps on the detail rows. Age opens the date picker and area opens the city screen.
     * Nickname and signature open the generic edit screen with a limit of 15, and voice opens the
     * recording screen. Results come back in onActivityResult under the matching UPDATE_ code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ageLayout:
                pickAge();
                break;
            case R.id.areaLayout:
                CityActivity.start(this, UPDATE_CITY);
                break;
            case R.id.nickNameLayout:
                gotoSet(nickNameTv.getText().toString(), "昵称", 15, UPDATE_NICKNAME);
                break;
            case R.id.signLayout:
                gotoSet(signTv.getText().toString(), "个性签名", 15, UPDATE_SIGN);
                break;
            case R.id.voiceLayout: //语音
                // Sets an empty path and an empty key only when no tag exists yet, so the loaded
                // voice key is kept unless PersonVoiceActivity returns a path.
                if (voiceTv.getTag() == null) {
                    voiceTv.setTag(new VoiceBean("", getQiniuKeyFromUrl("")));
                }
                if((VoiceBean) voiceTv.getTag()!=null){
                    // The voice screen receives the current path text: the loaded URL, or the last
                    // local path it returned.
                    PersonVoiceActivity.launchForResult(this,UPDATE_VOICE,pathTv.getText().toString());
                }

                break;
        }
    }


    /**
     * Passes the current text, the screen title and the length limit under the bundle keys value,
     * title and limit; the edited text comes back in the value extra.
     */
    private void gotoSet(String value, String title, int limit, int requstCode) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("title", title);
        bundle.putInt("limit", limit);
        SetActivity.start(this, bundle, requstCode);
    }


    /**
     * The picker is built once and reused, so its bounds and starting date come from the first
     * open. It starts 18 years before the current date: opened in year Y, it shows the same day in
     * Y-18. The latest selectable date is the moment of that first build.
     */
    private void pickAge() {
        if (timePickerDialog == null) {
            Calendar maxDateCl = Calendar.getInstance();
            maxDateCl.setTime(new Date(System.currentTimeMillis()));
            maxDateCl.add(Calendar.YEAR, -18);

            timePickerDialog = new MyTimePickerDialog.Builder()
                    .setListener(ModifyAccountActivity.this) //设置回调
                    .setCyclic(false)
                    .setMinMillis(-28800000L)//设置最小值
                    .setMaxMillis(System.currentTimeMillis())//设置最大值
                    .setCurrentMillis(maxDateCl.getTimeInMillis())//设置当前值
                    .setThemeColor(ContextCompat.getColor(this, R.color.color_d2b579))//设置标题背景色
                    .setType(PickerType.YEAR_MONTH_DAY)//设置滚动哪几个字段
                    .setNormalTextColor(ContextCompat.getColor(this, R.color.color_969696))//设置滚轮文字颜色
                    .setSelectedTextColor(ContextCompat.getColor(this, R.color.color_d2b579))//设置选中线和选项的文字色
                    .setTextSize(16)//字体大小
                    .build();//创建
        }
        timePickerDialog.show(getSupportFragmentManager(), "age");
    }

    /**
     * Disposing rxcd stops the load and update callbacks from touching views after destruction.
     * The location client, if one was created, is stopped and released.
     */
    @Override
    protected void onDestroy() {
        if (rxcd != null) {
            rxcd.dispose();
        }
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves every field as it was.
        if (resultCode == RESULT_OK) {
            int cityId;
            String cityName;
            VoiceBean voiceBean;
            switch (requestCode) {
                case UPDATE_NICKNAME://昵称
                    nickNameTv.setText(data.getStringExtra("value"));
                    break;
                case UPDATE_SIGN://个签
                    signTv.setText(data.getStringExtra("value"));
                    break;
                case UPDATE_CITY:
                    // The city id defaults to 0 when absent, and it goes into the area tag that
                    // save reads.
                    cityId = data.getIntExtra("cityId", 0);
                    cityName = data.getStringExtra("cityName");
                    areaTv.setText(cityName);
                    areaTv.setTag(cityId);
                    break;
                case UPDATE_VOICE:
                    String voicePath;
                    Bundle bundle = data.getExtras();
                    voicePath = bundle.getString("voicePath", "");
                    voiceTv.setText(StringUtil.isEmpty(voicePath) ? "" : "已设置个性语音");
                    // This tag is never null here, because onClick makes sure it is set before
                    // launching the voice screen.
                    voiceBean = (VoiceBean) voiceTv.getTag();

                    voiceBean.setVoicePath(voicePath);
                    // An empty path comes back only after the clip was deleted.
                    if (StringUtil.isEmpty(voicePath)) {
                        voiceBean.setQiniuToken("");
                    }
                    voiceTv.setTag(voiceBean);
                    // pathTv mirrors the path so the next launch of the voice screen receives it.
                    pathTv.setText(voicePath);
                    break;
            }
        }
    }

    /**
     * Returns the text after the last slash, e.g. a/b/c.amr gives c.amr. With no slash,
     * lastIndexOf gives -1, so the substring starts at 0 and the whole string comes back. Empty
     * input gives an empty string.
     */
    private String getQiniuKeyFromUrl(String url) {
        return StringUtil.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Closes the screen without saving.
     */
    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }


    /**
     * The second argument is used as the request code for startActivityForResult, and from travels
     * as an extra.
     */
    public static void gotoModifyActivity(Activity activity, int resultCode, int from) {
        Intent intent = new Intent(activity, ModifyAccountActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, resultCode);
    }

    @OnClick({R.id.backBtn, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.btn_save:
                // Gathers values straight from the views: sex is 1 when manRadio is checked and 2
                // otherwise. The voice falls back to an empty VoiceBean when no tag is set.
                String nickNameValue=nickNameTv.getText().toString();
                int sexValue=manRadio.isChecked()?1:2;
                // The area tag is cast to int, and a missing tag counts as city 0.
                int cityValue= (areaTv.getTag()==null?0:(int) areaTv.getTag());
                String signValue=signTv.getText().toString();
                // The tags are set on a successful profile load, or for the birthday through the
                // date picker. A missing tag gives an empty value.
                String ageValue=ageTv.getTag()==null?"":ageTv.getTag().toString();
                VoiceBean vociePath= voiceTv.getTag()==null?new VoiceBean("", ""):(VoiceBean) voiceTv.getTag();

                Log.e("TAG","nickNameValue:"+nickNameValue+",sexValue:"+sexValue+",cityValue:"+cityValue+",signValue:"+signValue+",ageValue:"+ageValue+",vociePath:"+vociePath.toString()+",images:"+images.toString());
                commitUserInfo(nickNameValue,sexValue,cityValue,signValue,ageValue,vociePath,images);
                break;
        }
    }




    /**
     * Stops at the first validation failure. Otherwise it shows the blocking progress dialog and
     * builds one source per asset, the voice first and then the images in grid order.
     */
    public void  commitUserInfo(final String nickName, final int sex, final int city, final String sign, final String birthday, VoiceBean voiceBean, final List<ImgBean> images){
       if(!checkCommitData(nickName,sex,city,sign,birthday,voiceBean,images)){
           return ;
       }
       showCommiting();
       List<Observable<String>> nobserverbables = new ArrayList<>();
       nobserverbables.add(createVoiceObserverable(voiceBean));
       for (ImgBean image : images) {
           nobserverbables.add(createImageObserverable(image));
       }

        // combineLatest subscribes to every source and emits once all of them have produced a
        // value. Each source emits at most one value, so this function runs at most once. Index 0
        // is the voice key. Each image key except the last gets a trailing comma before
        // setImagsesKey: keys v, a, b give setVoiceKey(v), then a followed by a comma, then b. An
        // error from any source reaches the error consumer below.
        Observable.combineLatest(nobserverbables, new Function<Object[], CommitBean>() {
            @Override
            public CommitBean apply(Object[] objects) throws Exception {
                CommitBean commitBean = new CommitBean();

                for (int i = 0; i < objects.length; i++) {
                    String obj = (String) objects[i];
                    if(i==0){
                        commitBean.setVoiceKey(obj);
                    }else{
                        if(i==objects.length-1){
                            commitBean.setImagsesKey(obj);
                        }else{
                            obj+=",";
                            commitBean.setImagsesKey(obj);
                        }
                    }
                }
                Log.e("TAG","结果："+commitBean.toString());
                return commitBean;
            }
        }).subscribe(new Consumer<CommitBean>() {
            @Override
            public void accept(CommitBean commitBean) throws Exception {
                Log.e("TAG","birthday:"+birthday);
                // The update request sends the collected keys and is kept in rxcd.
                rxcd.add(ApiClient.getInstance().updateUserInfoAsync(nickName,sex,city,sign,birthday,commitBean.getVoiceKey(),commitBean.getImagsesKey().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver < ApiResponse> () {
                            @Override
                            public void onSuccess(ApiResponse value) {
                                dimissCommtin();
                                ToastUtil.success(getApplicationContext(),value.getInfo()).show();

                                // Posting sticky lets subscribers that register later still
                                // receive the refresh event.
                                EventBus.getDefault().postSticky(new RefreshUserBean(true));

                                // updateUserLocal finishes the screen only after basic info
                                // reloads successfully.
                                updateUserLocal();

                            }

                            @Override
                            public void onErrors(String e) {
                                // The progress dialog is dismissed on failure so the user can edit
                                // and save again.
                                ToastUtil.error(getApplicationContext(),e).show();
                                dimissCommtin();
                            }
                        }));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.error(getApplicationContext(),throwable.getMessage()).show();
                dimissCommtin();
            }
        });
    }


    /*****
     * 更新本地数据
     ****/
    public void updateUserLocal() {
        // Reloads basic account info after a save. It updates the image base URL and copies the
        // fields into the UserInfo from ObjectFactory, then saves it through UserInfoStore. It
        // also pushes the new nickname to the NIM user service. The activity finishes only here,
        // on success; on error it stays open and shows no message.
        ApiClient.getAccountApi().getBasicInfo().enqueue(new ApiCallback<ApiResponse<BasicInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<BasicInfoBean> apiResponse) {
                // BASE_URL is a static field, so this changes the image base for the whole app.
                ImageLoader.BASE_URL = apiResponse.getT().getQiniu_domain();
                BasicInfoBean data = apiResponse.getT();
                UserInfo user = ObjectFactory.getInstance(UserInfo.class);
                user.uid = data.getUid();
                user.mobile = data.getMobile();
                user.nickname = data.getNickname();
                user.head = data.getHead();
                user.vip = data.getVip();
                user.authToken = data.getAuth_token();
                user.imToken = data.getIm_token();
                user.neteaseToken = data.getNetease_token();
                user.chatroomInMsg = data.getChatroom_in_msg();
                UserInfoStore.save(user);
                Map<UserInfoFieldEnum, Object> map = new HashMap<>();
                map.put(UserInfoFieldEnum.Name, data.getNickname());
                NIMClient.getService(UserService.class).updateUserInfo(map);
                ChatRoomMemberUpdate chatRoomMemberUpdate = new ChatRoomMemberUpdate();
                chatRoomMemberUpdate.setNick(data.getNickname());
                finish();
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    /**
     * Checks, in this order, that there is at least one image, a nickname and a birthday. The
     * first missing item shows its toast, and false is returned. The other arguments are not
     * checked.
     */
    public boolean checkCommitData( String nickName, int sex, int city, String sign, String birthday, VoiceBean voiceBean, List<ImgBean> imagses){
        boolean bool = false;
       if(imagses==null||imagses.size()==0){
           ToastUtil.error(getApplicationContext(),"头像不能为空").show();
       }else{
           if(StringUtils.isNullOrEmpty(nickName)){
               ToastUtil.error(getApplicationContext(),"昵称不能为空").show();
           }else{
               if(StringUtils.isNullOrEmpty(birthday)){
                   ToastUtil.error(getApplicationContext(),"年龄不能为空").show();
               }else{
                   bool = true;
               }
           }
       }
        return bool;
    }

    /*****
     * 语音上传
     ****/
    public Observable<String> createVoiceObserverable(VoiceBean voiceBean) {
        // Each subscription emits one key: the stored one when there is no new local path, or else
        // the key returned for the uploaded file. A non-OK response, or an exception while reading
        // it, becomes onError with the failure message.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // An empty path means no new recording. The stored key is emitted unchanged
                // without uploading. That key is "" after a remove-voice event or when no voice
                // was loaded.
                if(TextUtils.isEmpty(voiceBean.getVoicePath())){
                    emitter.onNext(voiceBean.getQiniuToken());
                    return;
                }
                // The null key leaves naming to the upload service, and the upload uses the shared
                // AppConfig.UPLOAD_TOKEN.
                UploadManager uploadManager = UploadHost.newUploadManager();
                uploadManager.put(voiceBean.getVoicePath(), null, AppConfig.UPLOAD_TOKEN,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                try {
                                    if (info.isOK()) {
                                        // optString returns an empty string when the response has
                                        // no key field.
                                        String token = response.optString("key");
                                        emitter.onNext(token);
                                    } else {
                                        emitter.onError(new Exception("上传语音失败:" + info.error));
                                    }
                                } catch (Exception e) {
                                    emitter.onError(new Exception("上传语音失败:" + e.getMessage()));
                                }
                            }
                        }, null);
            }
        });
    }


    /*****
     * 图片上传
     ****/
    public Observable<String> createImageObserverable(ImgBean imgBean) {
        // Same contract as the voice source, for one image.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // A path starting with http (which also covers https) is an image already stored,
                // so the key kept from load time is emitted without uploading.
                if(imgBean.getImgPath().startsWith("http")){
                    emitter.onNext(imgBean.getQiniuToken());
                    return;
                }
                UploadManager uploadManager = UploadHost.newUploadManager();
                uploadManager.put(imgBean.getImgPath(), null, AppConfig.UPLOAD_TOKEN,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                try {
                                    if (info.isOK()) {
                                        String token = response.optString("key");
                                        emitter.onNext(token);
                                    } else {
                                        emitter.onError(new Exception("上传图片失败:" + info.error));
                                    }
                                } catch (Exception e) {
                                    emitter.onError(new Exception("上传图片失败:" + e.getMessage()));
                                }
                            }
                        }, null);
            }
        });
    }


    private AlertDialog commitDialog;
    /**
     * Builds a new non-cancelable progress dialog on each call and keeps only the latest one in
     * commitDialog for dimissCommtin.
     */
    public void showCommiting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.layout_commting);
        builder.setCancelable(false);
        commitDialog =builder.show();

    }

    public void dimissCommtin() {
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
    }

    /**
     * Event handler that clears the stored voice key, so a later save with an empty path submits
     * an empty key. It does nothing before voiceTv is bound.
     */
    @Subscribe
    public void onRecivedRemoveVoiceMessage(RemoveVoiceEvent message){
        if(voiceTv!=null){
            VoiceBean voiceBean = (VoiceBean) voiceTv.getTag();
            voiceBean.setQiniuToken("");
            voiceTv.setTag(voiceBean);
        }
    }

    /**
     * Removes every occurrence of the character by repeating indexOf until it returns -1; e.g.
     * axbx with x gives ab. Used to strip the city suffix from the located name before looking the
     * city up.
     */
    public String deleteCharString9(String sourceString, char filteredChar) {
        String filteredStr = filteredChar+"";
        StringBuffer sb = new StringBuffer(sourceString);
        int index=-1 ;
        do {
            index=sb.indexOf(filteredStr);
            if (index!=-1) {
                sb = sb.replace(index, index+filteredStr.length(), "");
            }
        } while (index!=-1);
        return sb.toString();
    }



    /**
     * Holds the voice URL or local path as text. Only the voice screen launch reads it; save reads
     * the voice tag instead.
     */
    TextView pathTv;


    /**
     * Created on the first granted location request and released in onDestroy.
     */
    private AMapLocationClient locationClient;

    /**
     * Requests coarse location. Once it is granted, the client is created a single time and a fix
     * is started on every call. The listener maps the located city to a server city and writes its
     * name and id into the area view, replacing what the load set. Lookup errors leave the area
     * unchanged, and a denied permission only shows a toast.
     */
    public void startLocation(Context mContext) {
        PermissionUtils.requestPermission(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGetPermission() {
                        // 申请定位权限成功，开始获取用户地址
                        if (null == locationClient) {
                            locationClient = new AMapLocationClient(mContext.getApplicationContext());
                            AMapLocationClientOption option = getDefaultOption();
                            locationClient.setLocationOption(option);
                            // 设置定位监听
                            locationClient.setLocationListener(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation location) {
                                    if (location != null) {
                                           String showCity = deleteCharString9(location.getCity(),'市');
                                            ApiClient.getInstance().getAutoCityData(showCity)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeWith(new ResultObserver<ApiResponse<AutoCityBean>>() {
                                                    @Override
                                                    public void onSuccess(ApiResponse<AutoCityBean> value) {
                                                        // The server's city id goes into the same area tag
                                                        // that save reads.
                                                        areaTv.setText(value.getT().getName());
                                                        areaTv.setTag(value.getT().getId());
                                                    }

                                                    @Override
                                                    public void onErrors(String e) {

                                                    }
                                                });}
                                }
                            });
                            locationClient.setLocationOption(option);
                        }
                        // Runs on every granted call, whether or not the client was just created.
                        locationClient.startLocation();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.info(mContext, mContext.getString(R.string.please_give_permission)).show();
                    }

                    @Override
                    public void onDeniedAgain(Object rejectedPermission) {
                        ToastUtil.info(mContext, mContext.getString(R.string.please_give_permission)).show();
                    }
                });
    }

    /**
     * Options for a single high-accuracy fix with reverse geocoding turned on, which is what fills
     * in the city name the listener reads.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }
}
