/*
 * Banner row of the home and live lists (item type 5): the banners it scrolls through.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeBannerList implements MultiItemEntity {

    @SerializedName("banners")
    private List<Banner> banners;

    public HomeBannerList() {
    }

    public HomeBannerList(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
