/*
 * Popularity (contribution) page of a voice room, shown as a bottom web dialog. The room id travels
 * in the arguments and is added to the page url as unRoomId unless the room parameters already
 * carry it.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import os.imlive.main.util.DensityUtil;

public class PopularityValueDialog extends BaseLiveWebDialog {
    private static final String KEY_UN_ROOM_ID = "unRoomId";

    public static PopularityValueDialog newInstance(String url, long unRoomId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putLong(KEY_UN_ROOM_ID, unRoomId);
        PopularityValueDialog dialog = new PopularityValueDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getWebHeight() {
        return (int) (DensityUtil.getScreenWidth() / 0.65);
    }

    @Override
    protected String buildUrl(@NonNull FragmentActivity activity, String url) {
        String result = super.buildUrl(activity, url);
        Bundle arguments = getArguments();
        long unRoomId = arguments == null ? 0 : arguments.getLong(KEY_UN_ROOM_ID);
        if (unRoomId > 0) {
            result = appendIfAbsent(result, KEY_UN_ROOM_ID, unRoomId);
        }
        return result;
    }
}
