/*
 * Lets the user record, play back, clear or delete a short voice clip and hands its path back to
 * the calling activity as a result. Recording and playback run through the shared VoiceRecorder
 * singleton. The RingLayout reports start, pause and stop through RingStateListener, and this
 * activity forwards them to VoiceRecorder and the WaveView. VoiceRecorderListener callbacks then
 * drive the playback UI. The flags hasRecording and recordDeleted decide what the upload button
 * does and whether leaving posts VoiceDeletedEvent. Start it with launchForResult so an existing
 * path can be passed in; onDestroy detaches this activity from the singleton.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.event.VoiceDeletedEvent;
import com.ralvoria.sayhi.widget.record.RingLayout;
import com.ralvoria.sayhi.widget.record.VoiceRecorder;
import com.ralvoria.sayhi.widget.WaveView;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PersonVoiceActivity extends BaseActivity {
    private final String tag = PersonVoiceActivity.class.getSimpleName();

    @BindView(R.id.iv_person_voice_back)
    ImageView ivPersonVoiceBack;
    @BindView(R.id.tv_person_voice_notice)
    TextView tvPersonVoiceNotice;
    @BindView(R.id.iv_person_voice_wave)
    WaveView ivPersonVoiceWave;
    @BindView(R.id.iv_person_voice_clear)
    ImageView ivPersonVoiceClear;
    @BindView(R.id.iv_person_voice_upload)
    ImageView ivPersonVoiceUpload;
    @BindView(R.id.iv_person_voice_record)
    RingLayout ivPersonVoiceRecord;
    @BindView(R.id.ll_person_voice_control)
    LinearLayout llControl;
    @BindView(R.id.tv_person_voice_upload)
    TextView tvPersonVoiceUpload;
    @BindView(R.id.tv_person_voice_play)
    TextView tvPersonVoicePlay;
    @BindView(R.id.fl_permission)
    FrameLayout flPermission;
    @BindView(R.id.fl_person_voice_permission)
    RelativeLayout flPersonVoicePermission;

    /**
     * True only after a non-empty voicePath arrives through the intent; resetRecording and
     * resetRecord set it back to false. While it is true, the upload button asks to delete instead
     * of uploading.
     */
    private boolean hasRecording = false;
    /**
     * Set by resetRecording and cleared by uploadAndFinish; onBackPressed reads it to decide
     * whether to report a deletion.
     */
    private boolean recordDeleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_voice);
        // Binding must happen before checkPermission, because that method changes the visibility
        // of the bound flPermission overlay.
        ButterKnife.bind(this);
        checkPermission();
        initListeners();
    }
    /**
     * Shared by both permission paths; on the RxPermissions path it changes only when the
     * subscribe callback runs.
     */
    boolean permissionGranted = false;

    @SuppressLint("CheckResult")
    private boolean checkPermission() {

        if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
            permissionGranted = hasAudioPermission();
            if (permissionGranted) {
                flPermission.setVisibility(View.GONE);
            } else {
                flPermission.setVisibility(View.VISIBLE);
            }
        } else {
            new RxPermissions(this)
                    .request(Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            flPermission.setVisibility(View.GONE);
                        } else {
                            ToastUtil.makeText(mContext,getString(R.string.person_voice_permission)).show();
                            flPermission.setVisibility(View.VISIBLE);
                            // On denial the toast is shown first, then the app's system settings
                            // page is opened so the user can grant access there.
                            openAppSettings();
                        }
                        permissionGranted = granted;
                    });
        }
        return permissionGranted;
    }

    /**
     * Opens the system details page for this package. Any exception, such as no activity handling
     * the intent, is printed and otherwise ignored.
     */
    private void openAppSettings() {
        try {
            //如果没有权限，则跳转到该app的应用权限页面，方便用户开启权限
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", this.getPackageName(), null);
            intent.setData(uri);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // On ACTION_DOWN the permission is checked again, and the touch is consumed only when
        // permission is still missing. Every other action is consumed, so the overlay blocks the
        // controls underneath.
        flPermission.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return !checkPermission();
                    default:
                        break;
                }
                return true;
            }
        });
        // The VoiceRecorder singleton calls back into this activity. startPlay switches the ring
        // to playback mode, using maxtime as its value, and shows the pause icon. playComplete
        // resets the ring.
        VoiceRecorder.getInstance().setRecorderListener(new VoiceRecorder.VoiceRecorderListener() {

            @Override
            public void startPlay(int maxtime) {
                updatePlayState(true);
                llControl.setVisibility(View.VISIBLE);
                ivPersonVoiceRecord.setValue(maxtime);
                ivPersonVoiceRecord.setRecordMode(false);
                ivPersonVoiceRecord.setCenter(R.drawable.record_pause);
                ivPersonVoiceWave.startWave();
            }

            @Override
            public void playComplete() {
                ivPersonVoiceRecord.reset();
            }

            @Override
            public void recodrdTime(String time) {
            }
        });

        // The ring decides which mode each transition means. onStart with toRecord=true begins
        // recording; with false, it shows the controls and starts playback.
        ivPersonVoiceRecord.setRingStateChangeListener(new RingLayout.RingStateListener() {
            @Override
            public void onStart(boolean toRecord) {
                ivPersonVoiceWave.startWave();
                if (!toRecord) {
                    llControl.setVisibility(View.VISIBLE);
                    ivPersonVoiceRecord.setCenter(R.drawable.record_pause);
                    VoiceRecorder.getInstance().play();
                }
                if (toRecord) {
                    VoiceRecorder.getInstance().startRecord();
                }
            }

            @Override
            public int getDuration() {
                return VoiceRecorder.getInstance().getDuration();
            }

            // With toPlay=false, playback is paused. With toPlay=true, recording is stopped and
            // the new clip is played back at once.
            @Override
            public void onPause(boolean toPlay) {
                ivPersonVoiceWave.pauseWave();
                if (!toPlay) {
                    ivPersonVoiceRecord.setCenter(R.drawable.record_start);
                    VoiceRecorder.getInstance().pausePlay();
                }
                if (toPlay) {
                    VoiceRecorder.getInstance().stopRecord();
                    ivPersonVoiceWave.stopWave();
                    VoiceRecorder.getInstance().play();
                }
            }

            // When toPause is false, an empty voice path means no clip exists, so the ring goes
            // back to control mode with the touch icon; otherwise playback is stopped. When
            // toPause is true, recording is stopped.
            @Override
            public void onStop(boolean toPause) {
                ivPersonVoiceWave.stopWave();
                if (!toPause) {
                    if (TextUtils.isEmpty(VoiceRecorder.getInstance().getVoicePath())) {
                        ivPersonVoiceRecord.setControl(true);
                        ivPersonVoiceRecord.setCenter(R.drawable.record_touch);
                    } else {
                        ivPersonVoiceRecord.setCenter(R.drawable.record_start);
                        VoiceRecorder.getInstance().stopPlay();
                    }
                }
                if (toPause) {
                    VoiceRecorder.getInstance().stopRecord();
                }
            }
        });
        // A non-empty incoming path loads an existing clip: the ring leaves control mode, the
        // controls are shown, and the upload button turns into a delete button.
        String voicePath = getIntent().getStringExtra("voicePath");
        if (!TextUtils.isEmpty(voicePath)) {
            updatePlayState(true);
            VoiceRecorder.getInstance().setVoicePath(voicePath);
            ivPersonVoiceRecord.setControl(false);
            ivPersonVoiceRecord.reset();
            hasRecording = true;
            updateUploadButton(false);
            llControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the play label and the recorded notice; false hides the label with INVISIBLE,
     * which keeps its space, and shows the normal notice.
     */
    private void updatePlayState(boolean recorded) {
        tvPersonVoicePlay.setVisibility(recorded ? View.VISIBLE : View.INVISIBLE);
        if (recorded) {
            tvPersonVoiceNotice.setText(R.string.person_voice_notice_recorded);
        } else {
            tvPersonVoiceNotice.setText(R.string.person_voice_notice_normal);
        }
    }

    /**
     * voicePath may be null or empty, in which case the screen starts with no clip loaded.
     */
    public static void launchForResult(AppCompatActivity activity, int requestCode, String voicePath) {
        Intent intent = new Intent(activity, PersonVoiceActivity.class);
        intent.putExtra("voicePath", voicePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.iv_person_voice_back, R.id.iv_person_voice_clear, R.id.iv_person_voice_upload, R.id.iv_person_voice_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_person_voice_back:
                onBackPressed();
                break;
            case R.id.iv_person_voice_clear:
                showClearDialog();
                break;
            case R.id.iv_person_voice_upload:
                if (hasRecording) {
                    showDeleteDialog();
                } else {
                    uploadAndFinish();
                }
                break;
            // Ring taps are handled through RingStateListener, so the click itself does nothing
            // here.
            case R.id.iv_person_voice_record:
                break;
        }
    }

    /**
     * Runs after deletion is confirmed. It stops playback, deletes the clip through VoiceRecorder
     * and restores the upload button. It also sets recordDeleted so that leaving the screen
     * reports the deletion.
     */
    private void resetRecording() {
        VoiceRecorder.getInstance().stopPlay();
        VoiceRecorder.getInstance().deleteRecord();
        hasRecording = false;
        updateUploadButton(true);
        updatePlayState(false);
        llControl.setVisibility(View.INVISIBLE);
        ivPersonVoiceRecord.reset();
        recordDeleted = true;
    }

    private void updateUploadButton(boolean upload) {
        if (upload) {
            ivPersonVoiceUpload.setImageResource(R.drawable.record_upload);
            tvPersonVoiceUpload.setText(R.string.person_voice_upload);
        } else {
            ivPersonVoiceUpload.setImageResource(R.drawable.record_delete);
            tvPersonVoiceUpload.setText(R.string.person_voice_delete);
        }
    }

    private void uploadAndFinish() {
        // Clearing the flag first stops onBackPressed from posting VoiceDeletedEvent and deleting
        // the clip that is being returned.
        recordDeleted = false;
        setVoicePathResult();
        onBackPressed();
    }

    /**
     * Puts the current VoiceRecorder path under "voicePath" with RESULT_OK; it is whatever
     * VoiceRecorder returns at that moment.
     */
    private void setVoicePathResult() {
        String path = VoiceRecorder.getInstance().getVoicePath();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("voicePath", path);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * Runs when clearing is confirmed. It stops playback and recording and puts the ring back in
     * record mode with value 10000 and the touch icon. Unlike resetRecording, it neither calls
     * deleteRecord nor sets recordDeleted.
     */
    private void resetRecord() {
        updatePlayState(false);
        VoiceRecorder.getInstance().stopPlay();
        VoiceRecorder.getInstance().stopRecord();
        ivPersonVoiceRecord.setValue(10000);
        ivPersonVoiceRecord.setRecordMode(true);
        ivPersonVoiceRecord.setCenter(R.drawable.record_touch);
        ivPersonVoiceWave.stopWave();
        llControl.setVisibility(View.INVISIBLE);
        hasRecording = false;
        updateUploadButton(true);
    }

    /**
     * Only the positive button acts; cancel just closes the dialog.
     */
    private void showClearDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle((CharSequence) null);
        dialog.setMessage(R.string.person_voice_tip_clear);
        dialog.setPositiveButton(R.string.person_voice_sure, (dialog1, which) -> resetRecord());
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    private void showDeleteDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle((CharSequence) null);
        dialog.setMessage(R.string.person_voice_tip_delete);
        dialog.setPositiveButton(R.string.person_voice_sure, (dialog1, which) -> resetRecording());
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the ring whenever the activity leaves the foreground.
        ivPersonVoiceRecord.pause();
    }

    @Override
    protected void onDestroy() {
        VoiceRecorder.getInstance().stopPlay();
        // The singleton outlives this activity, so its listener is cleared here to stop callbacks
        // into views that are being destroyed.
        VoiceRecorder.getInstance().setRecorderListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the deletion path, the event is posted first, then the clip is deleted, and only then
        // is the result set from VoiceRecorder's path.
        if (recordDeleted) {
            EventBus.getDefault().post(new VoiceDeletedEvent());
            VoiceRecorder.getInstance().deleteRecord();
            setVoicePathResult();
        }
        super.onBackPressed();
    }

    /**
     * Sample rate in Hz, used only for the microphone probe.
     */
    private static final int SAMPLE_RATE = 44100;

    /**
     * Opens a 16-bit stereo AudioRecord at 44100 Hz with the minimum buffer size and tries to
     * start it. The result is true only if its state reports RECORDSTATE_RECORDING. An
     * IllegalStateException from startRecording is printed and ends up as false through that state
     * check. The recorder is released on both branches.
     */
    private boolean hasAudioPermission() {

        int bufferSize = 0;

        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,

                AudioFormat.CHANNEL_IN_STEREO,

                AudioFormat.ENCODING_PCM_16BIT);

        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,

                SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,

                AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        try {

            audioRecord.startRecording();

        } catch (IllegalStateException e) {

            e.printStackTrace();

        }

        //检测是否可以进行录音
        boolean canRecord = false;

        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {

            canRecord = false;

            audioRecord.release();

        } else {

            canRecord = true;

            audioRecord.stop();

            audioRecord.release();

        }

        return canRecord;
    }


    /**
     * 获取系统属性字段属性
     *
     * @param sysVersion 属性名，例如 “ro.vivo.os.version”
     */
    public static String getSystemProperty(String sysVersion) {
        // Runs the getprop shell command and returns the first line of its output. It returns null
        // on IOException, or when the output is empty because readLine hits end of stream. The
        // finally block closes the reader again and destroys the process on every path.
        Process ifc = null;
        BufferedReader bufferedReader = null;
        try {
            ifc = Runtime.getRuntime().exec("getprop " + sysVersion);
            bufferedReader = new BufferedReader(new InputStreamReader(ifc.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (IOException ex) {
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ifc != null) {
                ifc.destroy();
            }
        }
    }

}
