/*
 * Holds the arguments for entering a voice room from construction time and, when invoked with a
 * Boolean, passes those six stored values (uid as the room id, isGuest as fromKnock, giftInfo as
 * the function, roomName as the url) to LiveVoiceRoomActivity.realStart; the Boolean itself is not
 * used. Implementing Kotlin's Function1 lets Java code supply it wherever a (Boolean) -> Unit
 * lambda is expected.
 */
package os.imlive.main.ui.live.activity;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.Room;

/**
 * 回调函数：收到回调后把保存的房间参数转给 LiveVoiceRoomActivity.realStart
 */
public final class RoomEnterCallback implements Function1<Boolean, Unit> {
    public final Context context;
    public final long uid;
    public final boolean isGuest;
    public final GiftFunctionInfo giftInfo;
    public final String roomName;
    public final Room room;
    
    public RoomEnterCallback(
        Context context,
        long uid,
        boolean isGuest,
        GiftFunctionInfo giftInfo,
        String roomName,
        Room room) {
        this.context = context;
        this.uid = uid;
        this.isGuest = isGuest;
        this.giftInfo = giftInfo;
        this.roomName = roomName;
        this.room = room;
    }
    
    @Override
    public final Unit invoke(Boolean hasPermission) {
        // Nothing is checked here: the room is entered whatever hasPermission is.
        LiveVoiceRoomActivity.realStart(
            context, uid, isGuest, giftInfo, roomName, room);
        return Unit.INSTANCE;
    }
}
