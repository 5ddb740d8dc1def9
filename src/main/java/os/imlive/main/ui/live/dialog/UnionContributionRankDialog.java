/*
 * Contribution rank page of a union (U-Live) room, shown as a bottom web dialog. The live id and
 * the anchor uid travel in the arguments and are added to the page url as unLiveId and tid unless
 * the room parameters already carry them.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import os.imlive.main.util.DensityUtil;

public class UnionContributionRankDialog extends BaseLiveWebDialog {
    private static final String KEY_LIVE_ID = "liveId";
    private static final String KEY_ANCHOR_UID = "anchorUid";

    public static UnionContributionRankDialog newInstance(String url, long liveId, long anchorUid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putLong(KEY_LIVE_ID, liveId);
        bundle.putLong(KEY_ANCHOR_UID, anchorUid);
        UnionContributionRankDialog dialog = new UnionContributionRankDialog();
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
        if (arguments != null) {
            long liveId = arguments.getLong(KEY_LIVE_ID);
            long anchorUid = arguments.getLong(KEY_ANCHOR_UID);
            if (liveId > 0) {
                result = appendIfAbsent(result, "unLiveId", liveId);
            }
            if (anchorUid > 0) {
                result = appendIfAbsent(result, "tid", anchorUid);
            }
        }
        return result;
    }
}
