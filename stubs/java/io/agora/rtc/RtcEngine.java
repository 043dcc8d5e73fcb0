// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), which no registry serves and which is a native
// video engine, not rebuilt: engines join channels kept in an in-process registry and tell each
// other's handlers, on the main thread, who joined, left or muted video. No media flows.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {

    /** User offline reason: the user left the channel. */
    private static final int USER_OFFLINE_QUIT = 0;
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int nextUid = 1000;
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        instance = new RtcEngine(handler);
        return instance;
    }

    /** Destroys the engine last created, leaving its channel. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /** Joins channelName; uid 0 lets the engine pick one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        synchronized (RtcEngine.class) {
            leaveChannel();
            this.uid = uid != 0 ? uid : nextUid++;
            channel = channelName;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            for (RtcEngine other : members) {
                other.joined(this.uid);
                joined(other.uid);
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            List<RtcEngine> members = channel == null ? null : CHANNELS.get(channel);
            if (members != null) {
                members.remove(this);
                for (final RtcEngine other : members) {
                    final int left = uid;
                    MAIN.post(() -> other.handler.onUserOffline(left, USER_OFFLINE_QUIT));
                }
                if (members.isEmpty()) {
                    CHANNELS.remove(channel);
                }
            }
            channel = null;
        }
        return 0;
    }

    public int muteLocalVideoStream(final boolean muted) {
        synchronized (RtcEngine.class) {
            List<RtcEngine> members = channel == null ? null : CHANNELS.get(channel);
            if (members != null) {
                for (final RtcEngine other : members) {
                    if (other != this) {
                        final int me = uid;
                        MAIN.post(() -> other.handler.onUserMuteVideo(me, muted));
                    }
                }
            }
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /** Tells this engine's handler that remoteUid joined and its first video frame arrived. */
    private void joined(final int remoteUid) {
        MAIN.post(() -> {
            handler.onUserJoined(remoteUid, 0);
            handler.onFirstRemoteVideoDecoded(remoteUid, 0, 0, 0);
        });
    }
}
