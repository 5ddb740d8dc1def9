/*
 * Groups the share links and share posters offered for inviting, decoded from the shareLinks and
 * sharePosters keys.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteShareInfo {
    @SerializedName("shareLinks")
    private List<InviteShareLinkInfo> shareLinkInfoList;
    @SerializedName("sharePosters")
    private List<InviteSharePosterInfo> sharePosterInfoList;

    public List<InviteShareLinkInfo> getShareLinkInfoList() {
        // Replaces a missing list with an empty one and keeps it in the field, so callers can
        // iterate without a null check and anything added to the returned list stays with this
        // object.
        if (shareLinkInfoList == null) {
            shareLinkInfoList = new ArrayList<>();
        }
        return shareLinkInfoList;
    }

    public List<InviteSharePosterInfo> getSharePosterInfoList() {
        if (sharePosterInfoList == null) {
            sharePosterInfoList = new ArrayList<>();
        }
        return sharePosterInfoList;
    }

    public void setShareLinkInfoList(List<InviteShareLinkInfo> shareLinkInfoList) {
        this.shareLinkInfoList = shareLinkInfoList;
    }

    public void setSharePosterInfoList(List<InviteSharePosterInfo> sharePosterInfoList) {
        this.sharePosterInfoList = sharePosterInfoList;
    }
}
