/*
 * Wraps a banner list in one event object, keeping the caller's list reference without copying it.
 */
package os.imlive.main.data.model;

import java.util.List;

public class BannerRefreshEvent {
    List<Banner> bannerList;

    public BannerRefreshEvent(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }
}
