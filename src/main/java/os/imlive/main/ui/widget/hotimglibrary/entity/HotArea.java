/*
 * One clickable area of a HotClickView image: an id, an optional title and description, and the
 * outline as a polygon in image pixels (x0,y0,x1,y1,...).
 */
package os.imlive.main.ui.widget.hotimglibrary.entity;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class HotArea extends HotImgEntityBase {
    private String areaId = "";
    private String areaTitle = "";
    private String desc = "";
    /**
     * Flat x,y pairs in picture pixels. The setters turn null into empty values, so the getters
     * never return null.
     */
    private float[] pts = new float[0];

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId == null ? "" : areaId;
    }

    public String getAreaTitle() {
        return areaTitle;
    }

    public void setAreaTitle(String areaTitle) {
        this.areaTitle = areaTitle == null ? "" : areaTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public float[] getPts() {
        return pts;
    }

    public void setPts(float[] pts) {
        this.pts = pts == null ? new float[0] : pts;
    }

    /** Whether the image point (x, y) lies inside the outline. */
    public boolean contains(float x, float y) {
        // Fewer than six values means fewer than three points, which enclose no area.
        if (pts.length < 6) {
            return false;
        }
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        // The condition i + 1 < length drops an unpaired last value.
        for (int i = 2; i + 1 < pts.length; i += 2) {
            path.lineTo(pts[i], pts[i + 1]);
        }
        path.close();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Region.setPath needs a clip region, and the path's bounds rounded outward keep the whole
        // outline. For pts 0,0,100,0,100,80,0,80, contains(50, 40) is true and contains(150, 40)
        // is false; x and y are truncated to int first.
        Region region = new Region();
        region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        return region.contains((int) x, (int) y);
    }
}
