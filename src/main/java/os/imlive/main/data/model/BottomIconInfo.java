/*
 * Holds per-tab icon settings parsed by Gson, with one nested BottomIconBean for each of the keys
 * home, square, play, message, mine and live. Each bean gives an icon type, unselected and
 * selected image URLs, and a text colour string. Any tab key missing from the JSON leaves that
 * getter returning null, so callers need to check before use.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class BottomIconInfo {
    @SerializedName("home")
    private BottomIconBean home;

    @SerializedName("square")
    private BottomIconBean square;

    @SerializedName("play")
    private BottomIconBean play;

    @SerializedName("message")
    private BottomIconBean message;

    @SerializedName("mine")
    private BottomIconBean mine;

    @SerializedName("live")
    private BottomIconBean live;

    public BottomIconBean getHome() {
        return home;
    }

    public BottomIconBean getLive() {
        return live;
    }

    public BottomIconBean getMessage() {
        return message;
    }

    public BottomIconBean getMine() {
        return mine;
    }

    public BottomIconBean getPlay() {
        return play;
    }

    public BottomIconBean getSquare() {
        return square;
    }

    public void setHome(BottomIconBean home) {
        this.home = home;
    }

    public void setLive(BottomIconBean live) {
        this.live = live;
    }

    public void setMessage(BottomIconBean message) {
        this.message = message;
    }

    public void setMine(BottomIconBean mine) {
        this.mine = mine;
    }

    public void setPlay(BottomIconBean play) {
        this.play = play;
    }

    public void setSquare(BottomIconBean square) {
        this.square = square;
    }


    /**
     * A static nested class, so Gson can create it without an enclosing BottomIconInfo instance.
     * Its fields map to the JSON keys iconType, unSelectedUrl, selectedUrl and textColor.
     */
    public static class BottomIconBean {

        @SerializedName("iconType")
        private int iconType;

        @SerializedName("unSelectedUrl")
        private String unSelectedUrl;

        @SerializedName("selectedUrl")
        private String selectedUrl;

        /**
         * Kept as the raw string from JSON; nothing here turns it into a colour value.
         */
        @SerializedName("textColor")
        private String textColor;

        public int getIconType() {
            return iconType;
        }

        public String getSelectedUrl() {
            return selectedUrl;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getUnSelectedUrl() {
            return unSelectedUrl;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public void setSelectedUrl(String selectedUrl) {
            this.selectedUrl = selectedUrl;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setUnSelectedUrl(String unSelectedUrl) {
            this.unSelectedUrl = unSelectedUrl;
        }
    }
}
