/*
 * Describes one live entry (cover image, guild and live ids, live and mic times, a mic switch, an
 * official marker, a title and a module background) as filled by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step field for
 * field. CREATOR is how the platform reaches that constructor.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Only the Parcel constructor is declared, so apart from unparcelling, instances come from
 * reflective creation such as Gson's.
 */
public class UnionLive implements Parcelable {

    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("guildId")
    private long guildId;
    /**
     * The JSON key is "lShortId" with a lowercase l. It is a separate id from lid, and both are
     * kept as long.
     */
    @SerializedName("lShortId")
    private long lShortId;
    @SerializedName("lid")
    private long lid;
    @SerializedName("liveTime")
    private long liveTime;
    @SerializedName("micSwitch")
    private int micSwitch;
    @SerializedName("micTime")
    private long micTime;
    @SerializedName("official")
    private int official;
    @SerializedName("title")
    private String title;
    @SerializedName("moduleBgUrl")
    private String moduleBgUrl;

    /**
     * Reads in the exact order written: a string, four longs, an int, a long, an int and two
     * strings. Longs and ints take different widths in the parcel, so moving any one read
     * misaligns every field after it.
     */
    public UnionLive(Parcel in) {
        coverUrl = in.readString();
        guildId = in.readLong();
        lShortId = in.readLong();
        lid = in.readLong();
        liveTime = in.readLong();
        micSwitch = in.readInt();
        micTime = in.readLong();
        official = in.readInt();
        title = in.readString();
        moduleBgUrl = in.readString();
    }

    public static final Creator<UnionLive> CREATOR = new Creator<UnionLive>() {
        @Override
        public UnionLive createFromParcel(Parcel in) {
            return new UnionLive(in);
        }

        @Override
        public UnionLive[] newArray(int size) {
            return new UnionLive[size];
        }
    };

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getGuildId() {
        return guildId;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public long getLShortId() {
        return lShortId;
    }

    /**
     * Spelled setlShortId, not setLShortId like the getter, so callers and any name-based property
     * lookup must use this exact spelling.
     */
    public void setlShortId(long lShortId) {
        this.lShortId = lShortId;
    }

    public long getLid() {
        return lid;
    }

    public void setLid(long lid) {
        this.lid = lid;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public int getMicSwitch() {
        return micSwitch;
    }

    public void setMicSwitch(int micSwitch) {
        this.micSwitch = micSwitch;
    }

    public long getMicTime() {
        return micTime;
    }

    public void setMicTime(long micTime) {
        this.micTime = micTime;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModuleBgUrl() {
        return moduleBgUrl;
    }

    public void setModuleBgUrl(String moduleBgUrl) {
        this.moduleBgUrl = moduleBgUrl;
    }

    /**
     * Lists every field in declaration order for logging. It plays no part in parcelling.
     */
    @Override
    public String toString() {
        return "UnionLive{" +
                "coverUrl='" + coverUrl + '\'' +
                ", guildId=" + guildId +
                ", lShortId=" + lShortId +
                ", lid=" + lid +
                ", liveTime=" + liveTime +
                ", micSwitch=" + micSwitch +
                ", micTime=" + micTime +
                ", official=" + official +
                ", title='" + title + '\'' +
                ", moduleBgUrl='" + moduleBgUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused. Every field is always written, including null strings, which
     * writeString accepts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(coverUrl);
        parcel.writeLong(guildId);
        parcel.writeLong(lShortId);
        parcel.writeLong(lid);
        parcel.writeLong(liveTime);
        parcel.writeInt(micSwitch);
        parcel.writeLong(micTime);
        parcel.writeInt(official);
        parcel.writeString(title);
        parcel.writeString(moduleBgUrl);
    }
}
