/*
 * Lets the signed-in user edit a profile form and submit it through the presenter: nickname, sex,
 * age, area, voice, signature and a photo grid. onCreate builds the status layout, finds the
 * views, wires up the drag-to-reorder photo grid and asks the presenter to load the user. showUser
 * fills every field and stores the values to submit as view tags: the city id, the birth time in
 * seconds and a VoiceBean. Field edits open other screens whose results come back through
 * onActivityResult under request codes 1 to 4, or through onDateSet for the age picker. Save reads
 * those tags and the shared images list, which the photo adapter also displays, so each change to
 * the list is followed by an adapter notification.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.PickerImgListAdapter;
import com.ralvoria.sayhi.adapter.RecyclerItemDecoration;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.bean.ImgBean;
import com.ralvoria.sayhi.bean.UsersData;
import com.ralvoria.sayhi.bean.VoiceBean;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.mvp.presenter.CommitPresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.UserInfoContract;
import com.ralvoria.sayhi.dagger.mvp.base.MvpActivity;
import com.ralvoria.sayhi.dagger.module.UserInfoModule;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.widget.pickerview.MyTimePickerDialog;
import com.ralvoria.sayhi.widget.pickerview.data.PickerType;
import com.ralvoria.sayhi.widget.pickerview.listener.OnDateSetListener;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DateUtils;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 修改个人资料：昵称、性别、年龄、地区、个性语音、个性签名、相册
 */
public class ModifyAccountActivity2 extends MvpActivity<CommitPresenter> implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, UserInfoContract.UserInfoView, OnDateSetListener {


    /**
     * Starts the screen for a result, so the caller's onActivityResult receives requestCode; from
     * is passed as the "from" extra.
     */
    public static void start(Activity context, int requestCode, int from) {
        Intent intent = new Intent(context, ModifyAccountActivity2.class);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Host frame that receives the status manager's root layout, which switches between the
     * content, loading, error and empty views.
     */
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    @BindView(R.id.btn_save)
    Button btn_save;
    /**
     * Unbound fields from here on are looked up in onCreate only after the status manager's root
     * has been added to contentLayout, so the content layout's views are in the hierarchy by then.
     */
    RecyclerView photoList;
    TextView nickNameView;
    /**
     * Shows the age as text; its tag holds the birth time in seconds (a Long), which save sends as
     * the age value.
     */
    TextView ageView;
    /**
     * The tag holds the Integer city id, which save casts back to int.
     */
    TextView areaView;
    /**
     * The tag holds the VoiceBean set by showUser and updated by the voice result; the voice row
     * only opens once the tag is set.
     */
    TextView voiceView;
    TextView signView;
    /**
     * Holds the current voice path text, which is passed to the voice screen and replaced by its
     * result.
     */
    TextView pathView;

    RadioGroup sexGroup;
    RadioButton manRadio;
    RadioButton womanRadio;

    LinearLayout nickNameLayout;
    LinearLayout ageLayout;
    LinearLayout areaLayout;
    LinearLayout voiceLayout;
    LinearLayout signLayout;

    StatusLayoutManager statusManager;
    /**
     * Progress dialog shown by showEmpty and dismissed by showRefresh, which onDestroy also calls.
     */
    private AlertDialog commitDialog;
    AlertDialog genderWarningDialog;


    private DialogHelper cameraDialog;
    private DialogHelper photoDialog;

    /**
     * Built on first use and reused after that.
     */
    private MyTimePickerDialog agePickerDialog;
    /**
     * True only when the loaded user's sex is 0; it gates both the radio buttons and the gender
     * warning.
     */
    private boolean sexEditable;


    /**
     * Makes the warning appear at most once per screen instance, on the first check change while
     * sex is editable.
     */
    private boolean genderWarned;






    private PickerImgListAdapter imageAdapter;

    /**
     * Backing list shared with imageAdapter; the click handlers treat the adapter's last position
     * as the add tile rather than an entry of this list.
     */
    private List<ImgBean> images = new ArrayList<>();


    @Override
    protected void inject(AppComponent appComponent) {
        // Creates the subcomponent with a UserInfoModule bound to this activity as its view, then
        // injects this activity's fields.
        appComponent.createModifyAccountActivity2Subcomponent(new UserInfoModule(this))
                .inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_modifyaccount2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retry button in the error view reloads the same user, so a failed load can be
        // retried in place.
        statusManager = StatusLayoutManager.newBuilder(mContext)
                .contentView(R.layout.layout_modifyaccount2_content)
                .emptyDataView(R.layout.activity_emptydata)
                .errorView(R.layout.activity_error)
                .loadingView(R.layout.activity_loading)
                .netWorkErrorView(R.layout.activity_error)
                .retryViewId(R.id.button_try)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        //点击回调
                        presenter.loadUser(AppConfig.userId);
                    }
                })
                .build();

        contentLayout.addView(statusManager.getRootLayout());

        photoList = (RecyclerView) findViewById(R.id.rv_photos);

        // A grid of four columns, matching the 4 passed to the decoration.
        photoList.addItemDecoration(new RecyclerItemDecoration(4, 10, false));
        photoList.setLayoutManager(new GridLayoutManager(this, 4 /* span count */));
        //昵称
        nickNameView = (TextView) findViewById(R.id.nickNameTv);
        //性别
        sexGroup = (RadioGroup) findViewById(R.id.sexRadioGroup);
        manRadio = (RadioButton) findViewById(R.id.manRadio);
        womanRadio = (RadioButton) findViewById(R.id.womanRadio);

        //年龄
        ageView = (TextView) findViewById(R.id.ageTv);
        //地区
        areaView = (TextView) findViewById(R.id.areaTv);
        //个性语音路径
        pathView = (TextView) findViewById(R.id.pathTv);
        //个性语音
        voiceView = (TextView) findViewById(R.id.voiceTv);
        //个性签名
        signView = (TextView) findViewById(R.id.signTv);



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

        // The first sex button is checked before the listener is attached, so this default
        // selection does not trigger the gender warning.
        RadioButton defaultSexButton = (RadioButton) sexGroup.getChildAt(0);
        defaultSexButton.setChecked(true);
        sexGroup.setOnCheckedChangeListener(this);


        // Drag-only helper: drags are started by the long-click listener below rather than by the
        // helper's own long press, and swipes get zero flags.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {


            /**
             * 拖动可由此方法进行设置
             */
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // In a grid, neighbours sit sideways as well, so all four directions are allowed;
                // any other layout manager allows only vertical drags.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {

                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                    return makeMovementFlags(dragFlags, 0);

                } else {

                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                    return makeMovementFlags(dragFlags, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                boolean result = false;

                // 得到当拖拽的viewHolder的Position
                int fromPosition = source.getAdapterPosition();
                // 拿到当前拖拽到的item的viewHolder
                int toPosition = target.getAdapterPosition();
                // The move happens only while the target is inside the photo list; a target
                // position at or past images.size(), such as the add tile, returns false and
                // leaves the list unchanged.
                if (toPosition + 1 <= images.size()) {

                    // The item moves one step at a time through adjacent swaps, which shifts the
                    // items in between by one; for example, moving from 0 to 2 in [a,b,c] swaps
                    // 0-1 and then 1-2, giving [b,c,a].
                    if (fromPosition < toPosition) {
                        // 交换viewHolder  这里应该是交换下标为fromPosition 和 toPosition的view在adapter的dataList的位置
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(images, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(images, i, i - 1);
                        }
                    }
                    // 交换图片在adapter的数据位置
                    imageAdapter.notifyItemMoved(fromPosition, toPosition);
                    // Rebinds every photo row so that any position-based content is refreshed
                    // after the shift.
                    imageAdapter.notifyItemRangeChanged(0, images.size());
                    result = true;
                }
                return result;

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

                    // Clears the item background while it is dragged; clearView sets a transparent
                    // one when it is released.
                    viewHolder.itemView.setBackground(null);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        imageAdapter = new PickerImgListAdapter(ModifyAccountActivity2.this, R.layout.item_pickoflist, images);
        imageAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                //+号的添加图片
                if (position == imageAdapter.getItemCount() - 1) {
                    if (position < 6) {
                        showCameraDialog(-1);
                    } else {
                        showError("\u6700\u591a\u53ea\u80fd\u9009\u62e96\u5f20\u56fe\u7247");
                    }
                } else {
                    // Any other position is an existing photo, which can be replaced or removed.
                    showPhotoDialog(position);
                }
            }
        });
        imageAdapter.setOnItemLongClickListener(new BaseRecycleAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {

                // The add tile is never dragged.
                if (position != imageAdapter.getItemCount() - 1) {
                    RecyclerView.ViewHolder viewHolder = photoList.findViewHolderForAdapterPosition(position);
                    touchHelper.startDrag(viewHolder);
                }
            }
        });
        touchHelper.attachToRecyclerView(photoList);
        photoList.setAdapter(imageAdapter);


        // Loads the current user's profile; showUser is the view callback that fills the form.
        presenter.loadUser(AppConfig.userId);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both sex options behave the same way: while the user's sex is still unset, the first
        // change shows the warning dialog and sets genderWarned so it does not show again.
        switch (checkedId) {
            case R.id.manRadio:
            if (sexEditable && !genderWarned) {
                showGenderWarning();
                genderWarned = true;
            }
                break;
            case R.id.womanRadio:
                if (sexEditable && !genderWarned) {
                    showGenderWarning();
                    genderWarned = true;
                }
                break;
            default:

                break;
        }
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ageLayout://年龄
                showAgePicker();
                break;
            case R.id.nickNameLayout://昵称
                // Opens the shared text edit screen with the current nickname, a title string, a
                // limit of 15 and request code 1, whose result onActivityResult applies.
                openEditPage(nickNameView.getText().toString(),"\u6635\u79f0",15,1);
                break;
            case R.id.areaLayout://地区
                // Request code 3 returns cityId and cityName.
                CityActivity.start(ModifyAccountActivity2.this, 3);
                break;
            case R.id.signLayout://个性签名
                openEditPage(signView.getText().toString(),"\u4e2a\u6027\u7b7e\u540d",15,2);
                break;
            case R.id.voiceLayout://个性语音
                // The voice screen opens only after showUser has put a VoiceBean in the tag;
                // before the profile loads, this row does nothing.
                VoiceBean bean = (VoiceBean) voiceView.getTag();
                if (bean != null) {
                // Request code 4 returns voicePath.
                PersonVoiceActivity.launchForResult(ModifyAccountActivity2.this, 4, pathView.getText().toString());
                }
            break;
        }
    }



    @OnClick({R.id.backBtn, R.id.btn_save})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.btn_save:
                String nickNameValue = nickNameView.getText().toString();
                // Sends 1 when the man button is checked and 2 in every other case.
                int sexValue = manRadio.isChecked() ? 1 : 2;
                // Reads the tags written by showUser, onActivityResult and onDateSet; showUser
                // sets all of these tags when the profile loads.
                int cityValue = (int) areaView.getTag();
                String signValue = signView.getText().toString();
                // The age value sent is the birth time in seconds as text, not the displayed age.
                String ageValue = ageView.getTag().toString();
                VoiceBean voiceBean = (VoiceBean) voiceView.getTag();

                Log.e("TAG","nickNameValue:"+nickNameValue
                                +",sexValue:"+sexValue
                                +",cityValue:"+cityValue
                                +",signValue:"+signValue
                                +",ageValue:"+ageValue
                                +",vociePath:"+voiceBean.toString()
                                +",images:"+images.toString());
                // Sends the current order of images, so the order the user set by dragging is the
                // one submitted.
                presenter.commit(nickNameValue,sexValue,cityValue,signValue,ageValue,voiceBean,images);
                break;
            case R.id.backBtn:
                // hideLoading finishes the activity, so the back button closes the screen.
                hideLoading();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void showAgePicker(){
        // The dialog is built once; it defaults to the date 18 years before now, and the current
        // time is the latest selectable value.
        if(null == agePickerDialog){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            calendar.add(Calendar.YEAR, - 18);
            agePickerDialog = new MyTimePickerDialog.Builder()
                    .setListener(this)
                    .setCyclic(false)
                    .setMinMillis(-28800000L)
                    .setMaxMillis(System.currentTimeMillis())
                    .setCurrentMillis(calendar.getTimeInMillis())
                    .setThemeColor(ContextCompat.getColor(this, R.color.color_d2b579))
                    .setType(PickerType.YEAR_MONTH_DAY)
                    .setNormalTextColor(ContextCompat.getColor(this, R.color.color_969696))
                    .setSelectedTextColor(ContextCompat.getColor(this,R.color.color_d2b579))
                    .setTextSize(16)
                    .build();


        }
        agePickerDialog.show(this.getSupportFragmentManager(),"age");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // A result other than RESULT_OK leaves the form untouched.
        if(resultCode!= RESULT_OK) return;


        // The request codes match the ones used by onClick: 1 nickname, 2 signature, 3 city, 4
        // voice.
        switch (requestCode){
            case 1:
                nickNameView.setText(data.getStringExtra("value"));
                break;
            case 2:
                signView.setText(data.getStringExtra("value"));
                break;
            case 3:
                int cityId = data.getIntExtra("cityId",0);
                String cityName = data.getStringExtra("cityName");
                areaView.setText(cityName);
                // cityId defaults to 0 when the extra is absent; the tag is what save submits.
                areaView.setTag(cityId);
                break;
            case 4: {
                Bundle args = data.getExtras();
                String voicePath = args.getString("voicePath","");
                // An empty path clears the voice label.
                voiceView.setText(StringUtil.isEmpty(voicePath)?"":"\u5df2\u8bbe\u7f6e\u4e2a\u6027\u8bed\u97f3");
                VoiceBean voiceBean = (VoiceBean) voiceView.getTag();
                // The VoiceBean created by showUser is updated in place: only its voice path is
                // replaced, and the other value given at construction stays.
                voiceBean.setVoicePath(voicePath);
                voiceView.setTag(voiceBean);
                pathView.setText(voicePath);
                break;
            }


        }





    }

    /**
     * 选择图片
     */

    public void showPhotoDialog(int index) {

        // The bottom dialog is built once; its listeners are reassigned on every call, so they act
        // on the index of the photo just tapped.
        if (photoDialog == null)
            photoDialog = new DialogHelper.Builder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_imgsdialog)
                    .build();
        View contentView = photoDialog.getContentView();
        Button cameraBtn = (Button) contentView.findViewById(R.id.cameraBtn);
        Button clauembBtn = (Button) contentView.findViewById(R.id.claumbBtn);
        Button cancleBtn = (Button) contentView.findViewById(R.id.cancleBtn);
        cameraBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPhotoDialog();
                Log.e("TAG","\u51c6\u5907\u66ff\u6362:"+index);
                // Replace reopens the source dialog with this index, so the picked image
                // overwrites that slot.
                showCameraDialog(index);

            }
        });
        clauembBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismissPhotoDialog();
                // Remove deletes the photo and rebinds all rows, so the positions after the
                // removed one shift down.
                images.remove(index);
                imageAdapter.notifyItemRemoved(index);
                imageAdapter.notifyItemRangeChanged(0, imageAdapter.getItemCount());
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPhotoDialog();
            }
        });
        photoDialog.show();
    }



    /**
     * 根据图片的索引（长度）
     */
    public void showCameraDialog(int index) {
        // The dialog is built once; index -1 means append, and any other index is the slot to
        // replace, carried into the pick callback.
        if (cameraDialog == null)
            cameraDialog = new DialogHelper.Builder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_cameradialog)
                    .build();
        View contentView = cameraDialog.getContentView();
        Button cameraBtn = (Button) contentView.findViewById(R.id.cameraBtn);
        Button clauembBtn = (Button) contentView.findViewById(R.id.claumbBtn);
        cameraBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissCameraDialog();
                // The two buttons differ only in the boolean passed to saveImage: true here, false
                // for the other button.
                presenter.saveImage(ModifyAccountActivity2.this, new GalleryConfig(new ImagePickCallback(index)), true);
            }
        });
        clauembBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissCameraDialog();
                presenter.saveImage(ModifyAccountActivity2.this, new GalleryConfig(new ImagePickCallback(index)), false);
            }
        });
        cameraDialog.show();
    }


    /**
     * Pick callback that holds the target slot; on success only the first returned path is used,
     * appended when index is -1 or written over that slot otherwise. New entries carry a null
     * second value, while loaded photos carry a file name.
     */
    class ImagePickCallback implements IHandlerCallBack {

        private int index;

        public ImagePickCallback(int i) {
            index = i;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> paths) {

            String localPath = paths.get(0);
            Log.e("TAG","\u5f00\u59cb\u66ff\u6362\u4e86:"+index);
            if(index == -1){
                images.add(new ImgBean(localPath,null));
            }else{
                images.set(index,new ImgBean(localPath,null));
            }

            // Re-sets the adapter and rebinds the whole grid after the list changes.
            photoList.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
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

    private void dismissCameraDialog() {
        if (cameraDialog != null && cameraDialog.isShowing())
            cameraDialog.dismiss();
    }

    private void dismissPhotoDialog() {
        if (photoDialog != null && photoDialog.isShowing())
            photoDialog.dismiss();
    }

    /**
     * Packs the current text, title and limit into a bundle for SetActivity; the requestCode
     * decides which field onActivityResult updates.
     */
    private void openEditPage(String value, String title, int limit, int requestCode) {
        Bundle args = new Bundle();
        args.putString("value", value);
        args.putString("title", title);
        args.putInt("limit", limit);
        SetActivity.start(this, args, requestCode);
    }

    /**
     * A non-cancelable dialog whose only button dismisses it; it is kept in a field so that
     * dismissGenderWarning can close it from onDestroy.
     */
    public void showGenderWarning(){
        AlertDialog.Builder builder = new AlertDialog
                .Builder(this);
        builder.setMessage("\u9009\u62e9\u6027\u522b\u540e\u5c31\u4e0d\u80fd\u518d\u6b21\u4fee\u6539\u54e6\uff0c\u8bf7\u614e\u91cd\u63d0\u4ea4");
        builder.setCancelable(false);
        builder.setPositiveButton("\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        genderWarningDialog = builder.show();

    }
    public void dismissGenderWarning(){
        if (genderWarningDialog!= null && genderWarningDialog.isShowing()) {
            genderWarningDialog.dismiss();
        }

    }
    @Override
    public void showError(String errorMsg) {
        ToastUtil.error(mContext,errorMsg).show();
    }

    @Override
    public void showTip(String tipMsg) {
        ToastUtil.info(mContext,tipMsg).show();
    }

    @Override
    public void showRetry() {
        // Shows the error view, whose retry button reloads the user.
        statusManager.showError();
    }

    @Override
    public void showLoading() {

        statusManager.showLoading();
    }

    @Override
    public void showEmpty() {

        // Shows a modal dialog built from the committing layout rather than an empty view;
        // showRefresh dismisses it.
        AlertDialog.Builder builder = new AlertDialog
                .Builder(this);
        builder.setView(R.layout.layout_commting);
        commitDialog = builder.show();

    }

    @Override
    public void showRefresh() {
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }


    }

    @Override
    public void showUser(UsersData bean) {

        // Switches from the loading view to the form and reveals the save button.
        statusManager.showContent();
        setSaveButtonVisible(true);
        //昵称
        nickNameView.setText(bean.getNickname());
        //性别是否可编辑
        sexEditable = bean.getSex() == 0;
        // Sex 0 or 1 checks the first button, and anything above 1 checks the second; for example,
        // 2 checks index 1. The buttons are then enabled only when sex is 0.
        RadioButton sexRadioBtn = (RadioButton) sexGroup.getChildAt(bean.getSex() > 1 ? 1 : 0);
        sexRadioBtn.setChecked(true);

        manRadio.setEnabled(sexEditable);
        womanRadio.setEnabled(sexEditable);
        //年龄
        ageView.setText("" + bean.getAge());
        // Derives a birth time from the age. With current year Y and age 25, the birth year is
        // Y-25; it is parsed as the start of that year, and the milliseconds divided by 1000
        // become the tag.
        String currentYear = DateUtils.format(System.currentTimeMillis(),"yyyy");
        long birthday = Long.parseLong(currentYear) - Long.parseLong(bean.getAge() + "");
        String birthdayStr = String.valueOf(birthday);
        long agetime = DateUtils.parse(birthdayStr,"yyyy") / 1000;
        ageView.setTag(agetime);

        //地区
        areaView.setText(bean.getCity());
        int cityId = bean.getCity_id();
        areaView.setTag(cityId);
        //个性语音
        voiceView.setText(StringUtil.isEmpty(bean.getVoice()) ? "" : "\u5df2\u8bbe\u7f6e\u4e2a\u6027\u8bed\u97f3");
        // The voice tag starts with an empty first value and the file name, which is the part of
        // the voice URL after its last slash.
        voiceView.setTag(new VoiceBean("",getFileName(bean.getVoice())));
        //个性语音路径
        pathView.setText(bean.getVoice());
        //签名
        signView.setText(bean.getSign());
        //相册
        List<String> photos = bean.getUser_image();
        // Null or empty photo lists are skipped; loaded photos are appended to images without
        // clearing it first.
        if (photos != null && photos.size() != 0) {
            for (int i = 0; i < photos.size(); i++) {
                String url = photos.get(i);
                ImgBean imgBean = new ImgBean(url, getFileName(url));
                images.add(imgBean);
            }

        }
        imageAdapter.notifyDataSetChanged();

    }

    private String getFileName(String url) {
        // Returns the text after the last slash, or the whole string when there is none because
        // lastIndexOf gives -1, and an empty string for empty input; for example, a/b/c.jpg gives
        // c.jpg.
        return StringUtil.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    @Override
    public void hideLoading() {
        // Finishes the activity; the back button calls this directly.
        finish();

    }

    /**
     * 显示/隐藏完成按钮
     */
    public void setSaveButtonVisible(boolean visible){
        btn_save.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {

        // Closes every dialog this screen may still be showing, including the commit dialog
        // through showRefresh, before the activity is destroyed.
        dismissCameraDialog();
        dismissPhotoDialog();
        showRefresh();
        dismissGenderWarning();
        super.onDestroy();
    }

    @Override
    public void onDateSet(MyTimePickerDialog dialog, long millseconds) {
        // Stores the chosen date in seconds as the age tag and shows the age as a difference of
        // calendar years only; for example, a date in year Y-30 shows 30 even if that birthday has
        // not yet come this year.
        long before = millseconds / 1000;
        String currentYear = DateUtils.format(System.currentTimeMillis(),"yyyy");
        String year = DateUtils.format(millseconds,"yyyy");
        int age = Integer.parseInt(currentYear) - Integer.parseInt(year);
        ageView.setText(""+age);
        ageView.setTag(before);


    }
}
