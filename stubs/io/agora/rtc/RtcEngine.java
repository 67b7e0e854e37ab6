// Stand-in for the Agora voice engine (a device and a voice service that cannot be had here): keeps channel, role, mute and mixing state and calls the handler; it plays no sound.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One engine per create call. Engines of the process in the same channel see each other join
 * and leave. Audio mixing only keeps time: a mix ends when its length (read from the file) has
 * been played, counting pauses out; a file that can't be opened gives error 701.
 */
public class RtcEngine {
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_REFUSED = -5;
    public static final int ERR_NOT_IN_CHANNEL = -7;
    public static final int ERR_AUDIO_MIXING_OPEN = 701;

    private static final List<RtcEngine> ENGINES = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    /**
     * The role is stored and nothing else reads it, so every engine in the same channel reports
     * every other through onUserJoined. The Agora engine does not report audience members of a
     * live-broadcasting channel this way.
     */
    private int clientRole = 2;
    private int audioProfile;
    private int audioScenario;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private int volumeIndicationInterval;
    private String channel;
    private int uid;
    private long joinedAt;

    private String mixingPath;
    private int mixingDuration;
    private int mixingCycles;
    private int mixingVolume = 100;
    private long mixingStartedAt;
    private int mixingPositionAtStart;
    private boolean mixingPaused;
    private final Runnable mixingEnd = new Runnable() {
        @Override
        public void run() {
            if (mixingCycles > 1 || mixingCycles < 0) {
                if (mixingCycles > 1) {
                    mixingCycles--;
                }
                startMixingClock(0);
            } else {
                mixingPath = null;
                handler.onAudioMixingFinished();
            }
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null || appId == null || appId.isEmpty() || handler == null) {
            throw new IllegalArgumentException("context, app id and handler are required");
        }
        RtcEngine engine = new RtcEngine(handler);
        synchronized (ENGINES) {
            ENGINES.add(engine);
        }
        return engine;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    /** 1 broadcaster, 2 audience. */
    public int setClientRole(int role) {
        if (role != 1 && role != 2) {
            return ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    /**
     * The interval is only stored and onAudioVolumeIndication is never called here. The Agora
     * engine reports speaker volumes at this interval whenever it is positive.
     */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    /** 0 when the join is accepted; onJoinChannelSuccess follows. */
    public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_REFUSED;
        }
        // The token is ignored, and a uid of 0 is passed back to onJoinChannelSuccess as 0. The
        // Agora engine checks the token and assigns a uid of its own when 0 is given.
        channel = channelName;
        uid = optionalUid;
        joinedAt = SystemClock.elapsedRealtime();
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, optionalUid, 0);
            }
        });
        for (final RtcEngine other : othersInChannel()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    other.handler.onUserJoined(optionalUid, 0);
                    handler.onUserJoined(other.uid, 0);
                }
            });
        }
        return 0;
    }

    /** Stops any mix; onLeaveChannel follows when a channel was joined. */
    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        stopAudioMixing();
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        final List<RtcEngine> others = othersInChannel();
        channel = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(stats);
                for (RtcEngine other : others) {
                    other.handler.onUserOffline(uid, 0);
                }
            }
        });
        return 0;
    }

    private List<RtcEngine> othersInChannel() {
        List<RtcEngine> others = new ArrayList<>();
        synchronized (ENGINES) {
            for (RtcEngine engine : ENGINES) {
                if (engine != this && channel != null && channel.equals(engine.channel)) {
                    others.add(engine);
                }
            }
        }
        return others;
    }

    /** Needs a joined channel; cycle -1 repeats until stopped. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (channel == null) {
            return ERR_NOT_IN_CHANNEL;
        }
        stopAudioMixing();
        int duration = readDuration(filePath);
        if (duration <= 0) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onError(ERR_AUDIO_MIXING_OPEN);
                }
            });
            return 0;
        }
        mixingPath = filePath;
        mixingDuration = duration;
        mixingCycles = cycle == 0 ? 1 : cycle;
        startMixingClock(0);
        return 0;
    }

    public int stopAudioMixing() {
        main.removeCallbacks(mixingEnd);
        mixingPath = null;
        mixingPaused = false;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingPath == null || mixingPaused) {
            return ERR_REFUSED;
        }
        mixingPositionAtStart = getAudioMixingCurrentPosition();
        mixingPaused = true;
        main.removeCallbacks(mixingEnd);
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null || !mixingPaused) {
            return ERR_REFUSED;
        }
        mixingPaused = false;
        startMixingClock(mixingPositionAtStart);
        return 0;
    }

    public int setAudioMixingPosition(int positionMs) {
        if (mixingPath == null) {
            return ERR_REFUSED;
        }
        int position = Math.max(0, Math.min(positionMs, mixingDuration));
        if (mixingPaused) {
            mixingPositionAtStart = position;
        } else {
            startMixingClock(position);
        }
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = Math.max(0, Math.min(volume, 100));
        return 0;
    }

    /** Milliseconds played of the current mix, 0 when none. */
    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) {
            return 0;
        }
        if (mixingPaused) {
            return mixingPositionAtStart;
        }
        long played = mixingPositionAtStart + SystemClock.elapsedRealtime() - mixingStartedAt;
        return (int) Math.min(played, mixingDuration);
    }

    /** Milliseconds of the current mix, 0 when none. */
    public int getAudioMixingDuration() {
        return mixingPath == null ? 0 : mixingDuration;
    }

    private void startMixingClock(int positionMs) {
        main.removeCallbacks(mixingEnd);
        mixingPositionAtStart = positionMs;
        mixingStartedAt = SystemClock.elapsedRealtime();
        main.postDelayed(mixingEnd, mixingDuration - positionMs);
    }

    private static int readDuration(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
