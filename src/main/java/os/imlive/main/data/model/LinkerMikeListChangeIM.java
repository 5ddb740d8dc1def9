/*
 * Carries a seat list update: how many seats to show, the seat entries themselves and the
 * interaction wear entries. Gson binds them to JSON keys, and plain accessors expose them.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;

public class LinkerMikeListChangeIM implements Serializable {
    private static final long serialVersionUID = -6594395262760756494L;

    /**
     * 展示麦位个数
     */
    @SerializedName("showMikeCnt")
    private int showMikeCnt;
    /**
     * 麦位列表
     */
    @SerializedName("seatList")
    private List<VoiceLinkerItemBean> seatList;

    /**
     * VoiceInteractWear resolves in this same package because no import names it, and the list
     * stays null when the key is missing.
     */
    @SerializedName("interactWearList")
    private List<VoiceInteractWear> interactWearList;

    public List<VoiceInteractWear> getInteractWearList() {
        return interactWearList;
    }

    public List<VoiceLinkerItemBean> getSeatList() {
        return seatList;
    }

    public int getShowMikeCnt() {
        return showMikeCnt;
    }

    public void setInteractWearList(List<VoiceInteractWear> interactWearList) {
        this.interactWearList = interactWearList;
    }

    /**
     * Stores the reference it is given, so later changes to that list show through getSeatList.
     */
    public void setSeatList(List<VoiceLinkerItemBean> seatList) {
        this.seatList = seatList;
    }

    public void setShowMikeCnt(int showMikeCnt) {
        this.showMikeCnt = showMikeCnt;
    }
}
