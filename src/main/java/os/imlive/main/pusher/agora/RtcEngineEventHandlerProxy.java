/*
 * Receives Agora RTC engine callbacks by extending IRtcEngineEventHandler and forwards each one to
 * every registered listener, with the same arguments and in registration order. Listeners are
 * added and removed at runtime through addEventHandler and removeEventHandler. Both replace the
 * single list that every callback loops over with an updated copy. Only the overridden callbacks are relayed, so any
 * other engine event keeps the base class behaviour and reaches no listener.
 */
package os.imlive.main.pusher.agora;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;

public class RtcEngineEventHandlerProxy extends IRtcEngineEventHandler {
    /**
     * Listeners are kept in insertion order, so each event reaches them in the order they were
     * added; addEventHandler keeps duplicates out.
     */
    private volatile ArrayList<RtcEngineEventHandler> mEventHandlers = new ArrayList<>();
    
    /**
     * Uses equals through contains to register a listener at most once, so adding the same
     * listener twice still delivers each event to it only once.
     */
    public synchronized void addEventHandler(RtcEngineEventHandler handler) {
        if (!this.mEventHandlers.contains(handler)) {
            ArrayList<RtcEngineEventHandler> copy = new ArrayList<>(this.mEventHandlers);
            copy.add(handler);
            this.mEventHandlers = copy;
        }
    }
    
    /**
     * Removes the first equal listener; removing one that was never added leaves the list
     * unchanged.
     */
    public synchronized void removeEventHandler(RtcEngineEventHandler handler) {
        ArrayList<RtcEngineEventHandler> copy = new ArrayList<>(this.mEventHandlers);
        copy.remove(handler);
        this.mEventHandlers = copy;
    }
    
    @Override
    public void onAudioRouteChanged(int routing) {
        
        // Every override follows this pattern: a plain loop over the current list with no
        // filtering or return value, so with no listeners the event is simply dropped.
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onAudioRouteChanged(routing);
        }
    }
    
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        
        // The same speakers array reference goes to every listener, so a change one listener makes
        // to it is seen by the next.
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }
    
    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onChannelMediaRelayStateChanged(state, code);
        }
    }
    
    @Override
    public void onError(int err) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onError(err);
        }
    }
    
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }
    
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }
    
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            // The stats object is shared by all listeners in the same way as the array arguments
            // above.
            handler.onLeaveChannel(stats);
        }
    }
    
    @Override
    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onLocalVideoStateChanged(source, state, error);
        }
    }
    
    @Override
    public void onLocalVideoStats(Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onLocalVideoStats(source, stats);
        }
    }
    
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }
    
    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        }
    }
    
    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }
    
    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRemoteVideoStats(stats);
        }
    }
    
    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRtmpStreamingStateChanged(url, state, errCode);
        }
    }
    
    @Override
    public void onUserJoined(int uid, int elapsed) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onUserJoined(uid, elapsed);
        }
    }
    
    @Override
    public void onUserOffline(int uid, int reason) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onUserOffline(uid, reason);
        }
    }
    
    @Override
    public void onVideoSizeChanged(Constants.VideoSourceType source, int width, int height, int rotation, int elapsed) {
        
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onVideoSizeChanged(source, width, height, rotation, elapsed);
        }
    }
}
