/*
 * Edits the signed-in member's profile: nickname, sex, birthday and a row of up to five photo
 * thumbnails. onCreate fetches an upload token and the current profile, and fillUserDetail copies
 * that profile into the views and fields. save checks the inputs, saveAccount sends the profile
 * together with the tags of the thumbnail views, and a successful update triggers loadBasicInfo.
 * That call refreshes the shared UserInfo and then either returns a result or opens MainActivity,
 * depending on the "from" extra. The fields sex, birthdaySeconds and uploadKey carry state between
 * the view callbacks and the save request.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.qiniu.android.storage.UploadManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.BasicInfoBean;
import com.ralvoria.sayhi.bean.QiuNiuBean;
import com.ralvoria.sayhi.bean.UserDetailBean;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.sayhi.widget.pickerview.MyTimePickerDialog;
import com.ralvoria.sayhi.widget.pickerview.data.PickerType;
import com.ralvoria.sayhi.widget.pickerview.listener.OnDateSetListener;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.DateUtils;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ModifyAccountActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.account_sex_male) TextView maleCheckBox;
    @BindView(R.id.account_sex_female) TextView femaleCheckBox;
    @BindView(R.id.account_info_age) TextView ageView;
    @BindView(R.id.account_info_input_name) EditText nameEt;
    @BindView(R.id.account_info_head) CircleImageView headView;
    @BindView(R.id.account_filechoose) LinearLayout imageContainer;
    @BindView(R.id.account_image_count) TextView imageCount;
    @BindView(R.id.account_bind) TextView bindAccount;
    @BindView(R.id.navigation_title) TextView titleView;
    /**
     * Starts as 1 so a sex is set even before any profile loads; checkMale and checkFemale switch
     * it between 1 and 2.
     */
    private int sex = 1;
    /**
     * Picked once per instance, and nextInt(9)+1 yields 1 to 9. It is only used when save finds no
     * uploadKey.
     */
    public String defaultAvatarUrl =  "http://img.cdn.example/user/images/" + (new Random().nextInt(9) + 1) + ".png";
    @BindColor(R.color.color_232323) int black;
    @BindColor(R.color.transparent_background) int bgColor;
    /**
     * Read from the "from" extra; 1 means the caller expects a result and is simply returned to,
     * and any other value routes to MainActivity.
     */
    int fromSource = 0;
    /**
     * Birthday in epoch seconds, set by onDateSet or derived in fillUserDetail, and sent as-is by
     * saveAccount.
     */
    private long birthdaySeconds;
    private UploadManager uploadManager;
    private int pickMode = 1;
    private MyTimePickerDialog pickerDialog;
    /**
     * Avatar key sent on save; fillUserDetail seeds it from the server profile, so an existing
     * avatar is kept unless the key is empty.
     */
    private String uploadKey;
    private List<Bitmap> bitmaps = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_information);
        // Binding must come before anything that touches the annotated views, including the async
        // callbacks started below.
        ButterKnife.bind(this);
        fetchQiniuToken();
        fromSource = getIntent().getIntExtra("from",0);
        titleView.setText(R.string.modify_information);

        // The picker opens on today's date minus 18 years.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        c.add(Calendar.YEAR,-18);

        // earliest selectable date is 1970-01-01 00:00 at UTC+8
        pickerDialog = new MyTimePickerDialog.Builder().setListener(this).setCyclic(false)
                .setMinMillis(-28800000L).setMaxMillis(System.currentTimeMillis())
                .setCurrentMillis(c.getTimeInMillis())
                .setThemeColor(ContextCompat.getColor(this, R.color.color_d2b579))
                .setType(PickerType.YEAR_MONTH_DAY)
                .setNormalTextColor(ContextCompat.getColor(this, R.color.color_969696))
                .setSelectedTextColor(ContextCompat.getColor(this, R.color.color_d2b579))
                .setTextSize(16)
                .build();
        // Asynchronous: the views stay empty until the profile response arrives and fillUserDetail
        // runs.
        loadUserDetail();
        uploadManager = UploadHost.newUploadManager();
    }


    /**
     * Stores the upload token in the shared UserInfo and persists it; a failure is ignored, and a
     * null payload leaves the stored token unchanged.
     */
    private void fetchQiniuToken() {
        ApiClient.getInstance().getQiniuToken().enqueue(new ApiCallback<ApiResponse<QiuNiuBean>>() {
            @Override public void onError(String message) {}

            @Override public void onSuccess(ApiResponse<QiuNiuBean> response) {
                QiuNiuBean qiuNiuBean = response.getT();
                if (qiuNiuBean != null) {
                    UserInfo userInfo = ObjectFactory.get(UserInfo.class);
                    userInfo.qiniuToken= qiuNiuBean.getToken();
                    UserInfoStore.save(userInfo);
                }
            }
        });
    }


    /**
     * Fetches the profile and hands the payload to fillUserDetail, which tolerates a null payload
     * by doing nothing; on error only a toast is shown.
     */
    public void loadUserDetail() {
        ApiClient.getInstance().getMemberInfo().enqueue(new ApiCallback<ApiResponse<UserDetailBean>>() {
            @Override public void onError(String message) {
                ToastUtil.error(mContext, message).show();
            }

            @Override public void onSuccess(ApiResponse<UserDetailBean> response) {
                UserDetailBean userDetailBean = response.getT();
                fillUserDetail(userDetailBean);
            }
        });
    }

    @OnClick(R.id.navigation_back)
    void back() {
        // With source 1 the caller's activity is still below, so finishing is enough; otherwise
        // MainActivity is started before finishing so the user does not leave the app.
        switch (fromSource) {
            case 1:
                finish();
                break;
            default:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the toolbar back button.
        back();
    }

    @OnClick(R.id.account_head_container)
    void modiyHead() {
        pickMode = 1;
    }

    @OnClick(R.id.account_info_save)
    void save() {
        // Checks run in order nickname, sex, age, and the first failure shows a toast and stops
        // the save.
        String nickName = nameEt.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.error(getApplicationContext(), "昵称必填").show();
            return;
        }
        if (sex == -1) {
            ToastUtil.error(getApplicationContext(), "性别必选").show();
            return;
        }
        // The age text is filled either by onDateSet or from the loaded profile, so it is empty
        // only when neither has happened.
        if (TextUtils.isEmpty(ageView.getText().toString())) {
            ToastUtil.error(getApplicationContext(), "年龄必填").show();
            return;
        }
        if(TextUtils.isEmpty(uploadKey)){
            // drop the scheme and host, keeping the relative image key
            uploadKey = defaultAvatarUrl.substring(23, defaultAvatarUrl.length());
        }
        saveAccount(nickName,uploadKey,sex,birthdaySeconds);

    }

    /**
     * Runs after a successful update: it copies the fresh basic info, including the auth and
     * messaging tokens, into the shared UserInfo and persists it before leaving the screen.
     */
    private void loadBasicInfo() {
        ApiClient.getInstance().getBasicInfo().enqueue(new ApiCallback<ApiResponse<BasicInfoBean>>() {
            @Override public void onSuccess(ApiResponse<BasicInfoBean> basicApiResponse) {
                BasicInfoBean basicInfoBean = basicApiResponse.getT();
                UserInfo userInfo = ObjectFactory.get(UserInfo.class);
                userInfo.uid = (basicInfoBean.getUid());
                userInfo.mobile=basicInfoBean.getMobile();
                userInfo.nickname=basicInfoBean.getNickname();
                userInfo.head=basicInfoBean.getHead();
                userInfo.vip = basicInfoBean.getVip();
                userInfo.authToken = basicInfoBean.getAuth_token();
                userInfo.imToken= basicInfoBean.getIm_token();
                userInfo.neteaseToken = basicInfoBean.getNetease_token();
                UserInfoStore.save(userInfo);

                // Mirrors back(): source 1 returns RESULT_OK to the caller, any other source opens
                // MainActivity; both paths then finish.
                switch (fromSource) {
                    case 1:
                        setResult(RESULT_OK);
                        break;
                    default:
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        break;
                }
                finish();
            }

            @Override public void onError(String message) {
                ToastUtil.error(mContext, message).show();
            }
        });
    }
    private void saveAccount(String nickName,String headUrl,int sex,long birthDay){
        // Joins the tags of tagged children with commas, skipping untagged ones. For example,
        // children [untagged, "a", "b"] give "a," and then "b" with no comma because it is the
        // last child, so the result is "a,b".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < imageContainer.getChildCount(); i++) {
            if (imageContainer.getChildAt(i).getTag() != null) {
                builder.append(imageContainer.getChildAt(i).getTag()).append(i == imageContainer.getChildCount() - 1 ? "" : ",");
            }
        }

        ApiClient.getInstance().updateMemberInfo(nickName,headUrl,sex,birthDay,builder.toString())
                .enqueue(new ApiCallback<ApiResponse>() {
                    @Override public void onSuccess(ApiResponse response) {
                        ToastUtil.success(mContext, "保存成功").show();
                        loadBasicInfo();
                    }

                    @Override public void onError(String message) {
                        ToastUtil.error(mContext, message).show();
                    }
                });
    }

    @OnClick(R.id.account_filechoose)
    void add() {
        // This counts every child of the container, tagged or not, whereas showImageCount counts
        // only tagged ones.
        if (imageContainer.getChildCount() >= 6) {
            ToastUtil.info(this, "最多可以选择五张图片").show();
            return;
        }
        // requestEach emits one result per requested permission, here only the storage read
        // permission. A denial with "don't ask again" takes the last branch.
        new com.tbruyelle.rxpermissions2.RxPermissions(this).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                setAlbumPickMode();
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtil.warning(mContext, getString(R.string.please_give_permission)).show();
            } else {
                ToastUtil.warning(mContext, getString(R.string.please_give_storage_permission)).show();
            }
        });
    }

    void setAlbumPickMode() {
        pickMode = 2;
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        if(bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if(bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Loads the image at `tag` and stores `type` as the view tag; saveAccount and showImageCount
     * rely on that tag, so an empty string still counts as a photo.
     */
    private void addImageView(String tag,String type) {
        ImageView imageView = new ImageView(mContext);
        // Tapping a thumbnail removes it and refreshes the counter; that photo then drops out of
        // the list on the next save.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                imageView.setImageDrawable(null);
                imageContainer.removeView(imageView);
                showImageCount();
            }
        });
        imageView.setTag(type);
        // Each thumbnail is a 32dp square with an 8dp left margin, and Glide is asked to decode at
        // that same pixel size.
        int screenWidth = DensityUtil2.dp2px(mContext, 32);
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        ps.setMargins(DensityUtil2.dp2px(mContext, 8), 0, 0, 0);

        // Skipped while finishing because Glide rejects loads for a destroyed activity; the view
        // is still added either way.
        if (!isFinishing()) Glide.with(this).load(tag).dontAnimate().override(screenWidth, screenWidth).into(new SimpleTarget() {
            @Override public void onResourceReady(Object resource, GlideAnimation transition) {
                com.bumptech.glide.load.resource.drawable.GlideDrawable drawable = (com.bumptech.glide.load.resource.drawable.GlideDrawable)resource;
                setResource(drawable, transition);
            }

            public void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                imageView.setImageDrawable(resource);
            }
        });
        // Inserting at index 1 keeps the first child in place and puts each new thumbnail ahead of
        // the earlier ones.
        imageContainer.addView(imageView, 1, ps);
        showImageCount();
    }

    private void showImageCount() {
        int childCount = imageContainer.getChildCount();
        int count = 0;
        for (int i = 0; i < childCount; i++) {
            if (imageContainer.getChildAt(i).getTag() != null) {
                count++;
            }
        }
        // Shows tagged children over a fixed total of 5; for example, three loaded photos read
        // "3/5".
        imageCount.setText(count + "/" + 5);
    }

    @OnClick(R.id.account_sex_male)
    void checkMale() {
        // The two labels act as a radio pair: tapping the already selected one does nothing,
        // otherwise the value and both selection states change together.
        if (maleCheckBox.isSelected()) {
            return;
        } else {
            sex = 1;
            maleCheckBox.setSelected(true);
            femaleCheckBox.setSelected(false);
        }

    }

    @OnClick(R.id.account_sex_female)
    void checkFemale() {
        if (femaleCheckBox.isSelected()) {
            return;
        } else {
            sex = 2;
            maleCheckBox.setSelected(false);
            femaleCheckBox.setSelected(true);
        }
    }

    @OnClick(R.id.account_bind) void bindSocialAccount(){

    }

    @OnClick(R.id.account_info_select_age)
    void selecteAge() {
        pickerDialog.show(getSupportFragmentManager(), "age");
    }

    @Override public void onDateSet(MyTimePickerDialog dialog, long millis) {
        // The picker reports milliseconds, but the server expects seconds.
        birthdaySeconds = millis / 1000;
        String nowDate = DateUtils.format(System.currentTimeMillis(), "yyyy");
        String birthDate = DateUtils.format(millis, "yyyy");
        int nowYear = Integer.parseInt(nowDate);
        int birthYear = Integer.parseInt(birthDate);
        // Age is the calendar-year difference only, so month and day are ignored; a birth date
        // anywhere in 2000 shows 24 throughout 2024.
        int age=nowYear - birthYear;
        ageView.setText("" + (age));
    }

    private void fillUserDetail(UserDetailBean data) {
        if(data != null) {
            uploadKey = data.key;
            if(!isFinishing()) Glide.with(this).load(data.getHead()).placeholder(R.drawable.icon_plus).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(headView);
            nameEt.setText(data.getNickname());
            if(!TextUtils.isEmpty(data.getNickname())) nameEt.setSelection(data.getNickname().length());

            if(data.image != null && data.image.size() > 0) {
                for (int i = 0; i < data.image.size(); i++) {
                    // When qn_image is shorter than image, the extra thumbnails get an
                    // empty-string tag, which still counts as a photo and is still sent on save.
                    addImageView(data.image.get(i),i < data.qn_image.size() ? data.qn_image.get(i) : "");
                }
            }
            sex = data.getSex();
            // Any sex value other than 1 or 2 leaves both labels unselected while sex keeps that
            // value.
            maleCheckBox.setSelected(sex == 1);
            femaleCheckBox.setSelected(sex == 2);
            // The server field is shown directly as the age and is also treated as an age in years
            // just below.
            ageView.setText(data.getBirthday());
            // A birth year is rebuilt as the current year minus the age, so a value of 30 in 2024
            // gives 1994. That year is then parsed back to a timestamp, so birthdaySeconds has a
            // value even if the user never opens the picker.
            long birthday = Long.parseLong(DateUtils.format(System.currentTimeMillis(), "yyyy"))
                    - Long.parseLong(data.getBirthday() + "");
            long birthdaySec = DateUtils.parse(String.valueOf(birthday), "yyyy") / 1000;
            birthdaySeconds = birthdaySec;
        }
    }
}
