/*
 * Wraps a list of FaceEffectInfo entries that Gson reads from the list key. Each entry holds an
 * effect URL from cuteFaceUrl, an image URL from img and a name. It also holds two booleans with
 * no serialized names, isDown and isLoad, which Gson fills only from keys spelled that way and
 * which otherwise start false.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaceEffectListInfo {

    @SerializedName("list")
    private List<FaceEffectInfo> list;

    /**
     * Static nested and Serializable with a fixed serialVersionUID, so entries can be created
     * without an outer instance and passed in a Bundle on their own.
     */
    public static class FaceEffectInfo implements Serializable {

        private static final long serialVersionUID = -959227655884246911L;
        @SerializedName("cuteFaceUrl")
        private String effectUrl;
        @SerializedName("img")
        private String imgUrl;
        @SerializedName("name")
        private String name;
        private boolean isDown;
        private boolean isLoad;

        public String getEffectUrl() {
            return effectUrl;
        }

        public void setEffectUrl(String effectUrl) {
            this.effectUrl = effectUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isDown() {
            return isDown;
        }

        public void setDown(boolean down) {
            isDown = down;
        }

        public boolean isLoad() {
            return isLoad;
        }

        public void setLoad(boolean load) {
            isLoad = load;
        }
    }

    public List<FaceEffectInfo> getList() {
        return list;
    }

    public void setList(List<FaceEffectInfo> list) {
        this.list = list;
    }
}
