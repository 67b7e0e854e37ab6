package com.ralvoria.sayhi.widget.record;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * Records one voice clip to a file with MediaRecorder and plays it back with MediaPlayer. One
 * instance serves the whole app; the screen that records sets the listener.
 */
public class VoiceRecorder {
    private static final String TAG = "VoiceRecorder";

    public interface VoiceRecorderListener {
        /** Playback started; maxtime is the clip's length in ms. */
        void startPlay(int maxtime);

        void playComplete();

        /** Seconds recorded so far, e.g. "3s", once a second while recording. */
        void recodrdTime(String time);
    }

    private static VoiceRecorder instance;

    public static synchronized VoiceRecorder getInstance() {
        if (instance == null) {
            instance = new VoiceRecorder();
        }
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoiceRecorderListener listener;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private boolean playPaused;
    private String voicePath;
    private File recordingFile;
    private long recordStart;
    /** Length of the current clip in ms. */
    private int duration;

    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            if (listener != null) {
                listener.recodrdTime((getDuration() / 1000) + "s");
            }
            handler.postDelayed(this, 1000);
        }
    };

    private VoiceRecorder() {
    }

    public void setRecorderListener(VoiceRecorderListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        stopPlay();
        stopRecord();
        File dir = new File(Environment.getExternalStorageDirectory(), "sayhi/voice");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        recordingFile = new File(dir, "voice_" + System.currentTimeMillis() + ".aac");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordingFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start record", e);
            mediaRecorder.release();
            recordingFile = null;
            return;
        }
        recorder = mediaRecorder;
        recordStart = SystemClock.elapsedRealtime();
        duration = 0;
        handler.postDelayed(recordTick, 1000);
    }

    /** Ends a running recording; the file becomes the voice path. Does nothing when idle. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(recordTick);
        duration = (int) (SystemClock.elapsedRealtime() - recordStart);
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when no audio data was written yet
            Log.e(TAG, "stop record", e);
            saved = false;
        }
        recorder.release();
        recorder = null;
        if (saved) {
            voicePath = recordingFile.getAbsolutePath();
        } else {
            recordingFile.delete();
            duration = 0;
        }
        recordingFile = null;
    }

    /** Starts the clip at the voice path, or resumes it after pausePlay. */
    public void play() {
        if (player != null && playPaused) {
            playPaused = false;
            player.start();
            return;
        }
        stopPlay();
        if (voicePath == null || voicePath.isEmpty()) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.e(TAG, "play " + voicePath, e);
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
                if (listener != null) {
                    listener.playComplete();
                }
            }
        });
        player = mediaPlayer;
        playPaused = false;
        if (mediaPlayer.getDuration() > 0) {
            duration = mediaPlayer.getDuration();
        }
        mediaPlayer.start();
        if (listener != null) {
            listener.startPlay(duration);
        }
    }

    public void pausePlay() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playPaused = true;
        }
    }

    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop play", e);
            }
            player.release();
            player = null;
        }
        playPaused = false;
    }

    /** Length of the clip in ms; while recording, the time recorded so far. */
    public int getDuration() {
        if (recorder != null) {
            return (int) (SystemClock.elapsedRealtime() - recordStart);
        }
        return duration;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
        this.duration = 0;
    }

    /** Deletes the clip's file, when it is a local one, and forgets the voice path. */
    public void deleteRecord() {
        stopRecord();
        if (voicePath != null) {
            File file = new File(voicePath);
            if (file.isFile() && !file.delete()) {
                Log.e(TAG, "cannot delete " + voicePath);
            }
        }
        voicePath = null;
        duration = 0;
    }
}
