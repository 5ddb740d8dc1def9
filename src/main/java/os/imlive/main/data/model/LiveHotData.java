/*
 * Holds the lists Gson fills from the home page room response: several anchor lists, banners, a PK
 * block and a rank switch with its link. Each field takes its JSON key from @SerializedName, so
 * Java names can differ from the keys, and only the annotation strings must match the server. No
 * field has a default, so any list or object the response leaves out stays null and callers must
 * check before use.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 直播房首页房间数据
 */
public class LiveHotData {


    @SerializedName("starLiveList")
    private List<Anchor> starLiveList;//明星主播列表
    @SerializedName("topLiveList")
    private List<Anchor> topLiveList;//Top流水列表
    @SerializedName("anchorList")
    private List<Anchor> anchorList;//主播列表
    @SerializedName("bannerList")
    private List<Banner> mBanners;
    /**
     * Read from the JSON key liveList, not anchorList; getAnchors and setAnchors reach this field,
     * while getAnchorList reaches the separate anchorList field above.
     */
    @SerializedName("liveList")
    private List<Anchor> mAnchors;
    @SerializedName("liveRecommendList")
    private List<Anchor> liveRecommendList;//推荐直播列表
    @SerializedName("luckyRedpackList")
    private List<Anchor> luckyRedpackList;//抢红包
    /**
     * The accessors for this field are named getLivePk and setLivePk, not after the JSON key
     * livePkIntro.
     */
    @SerializedName("livePkIntro")
    private LiveHotPK livePkIntro;//pk列表


    /**
     * A missing rankFlag key leaves this false, the Java default for boolean.
     */
    @SerializedName("rankFlag")
    private boolean rankFlag;
    @SerializedName("rankUrl")
    private String rankUrl;


    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public List<Anchor> getAnchors() {
        return mAnchors;
    }

    public List<Banner> getBanners() {
        return mBanners;
    }

    public LiveHotPK getLivePk() {
        return livePkIntro;
    }

    public List<Anchor> getLiveRecommendList() {
        return liveRecommendList;
    }

    public List<Anchor> getLuckyRedpackList() {
        return luckyRedpackList;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public List<Anchor> getStarLiveList() {
        return starLiveList;
    }

    public List<Anchor> getTopLiveList() {
        return topLiveList;
    }

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public void setAnchors(List<Anchor> anchors) {
        mAnchors = anchors;
    }

    public void setBanners(List<Banner> banners) {
        mBanners = banners;
    }

    public void setLivePk(LiveHotPK livePk) {
        livePkIntro = livePk;
    }

    public void setLiveRecommendList(List<Anchor> liveRecommendList) {
        this.liveRecommendList = liveRecommendList;
    }

    public void setLuckyRedpackList(List<Anchor> luckyRedpackList) {
        this.luckyRedpackList = luckyRedpackList;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    public void setStarLiveList(List<Anchor> starLiveList) {
        this.starLiveList = starLiveList;
    }

    public void setTopLiveList(List<Anchor> topLiveList) {
        this.topLiveList = topLiveList;
    }
}
