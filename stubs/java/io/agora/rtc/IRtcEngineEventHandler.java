// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), which no registry serves and which is a native
// video engine: the event handler, with the callbacks the video screen overrides.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onUserJoined(int uid, int elapsed) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onUserMuteVideo(int uid, boolean muted) {}
}
