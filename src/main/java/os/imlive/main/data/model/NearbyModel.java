/*
 * Describes one nearby entry as four parts: a user, a live, a distance and a relation, each with
 * plain getters and setters. The three parts are static nested classes, so each can be built on
 * its own without a NearbyModel. Neither the outer class nor its parts implement Serializable or
 * Parcelable, unlike MyRoom. Every reference field stays null until a setter or a mapper fills it.
 */
package os.imlive.main.data.model;

public class NearbyModel {

    private UserBean user;
    private LiveBean live;
    /**
     * An int that defaults to 0, so an unset distance reads the same as a distance of zero; this
     * class fixes no unit for it.
     */
    private int distance;
    private RelationBean relation;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    /**
     * Holds identity, display and level data for the entry's user, plus two label beans for icons.
     */
    public static class UserBean {

        /**
         * Two ids are kept, shortId as a long and uid as an int; they are set separately and
         * nothing here links them.
         */
        private long shortId;
        private int uid;
        private String name;
        private String head;
        private String gender;
        /**
         * glamourLevel and richLevel are ints that default to 0, while vipLevel is held as a
         * String, so it has no numeric default and is null until set.
         */
        private int glamourLevel;
        private int richLevel;
        private String vipLevel;
        /**
         * Either label may be null, whatever the matching level field holds.
         */
        private GlamourLabelBean glamourLabel;
        private RichLabelBean richLabel;

        public long getShortId() {
            return shortId;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getGlamourLevel() {
            return glamourLevel;
        }

        public void setGlamourLevel(int glamourLevel) {
            this.glamourLevel = glamourLevel;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public GlamourLabelBean getGlamourLabel() {
            return glamourLabel;
        }

        public void setGlamourLabel(GlamourLabelBean glamourLabel) {
            this.glamourLabel = glamourLabel;
        }

        public RichLabelBean getRichLabel() {
            return richLabel;
        }

        public void setRichLabel(RichLabelBean richLabel) {
            this.richLabel = richLabel;
        }

        /**
         * GlamourLabelBean and RichLabelBean have the same three fields but are separate types, so
         * one cannot be passed where the other is expected. A change to one shape must be made to
         * the other by hand if they are to stay alike.
         */
        public static class GlamourLabelBean {

            private String iconUrl;
            /**
             * width and height are plain ints that default to 0; the class applies no range
             * checks.
             */
            private int width;
            private int height;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }

        public static class RichLabelBean {

            private String iconUrl;
            private int width;
            private int height;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }

    /**
     * Holds data for a live broadcast tied to the entry: lid, cover, audience and diamond counts,
     * title, pullUrl and tag.
     */
    public static class LiveBean {

        private int lid;
        private String coverUrl;
        /**
         * audienceCount and diamondSum are ints that default to 0, so a value never set cannot be
         * told apart from a real zero.
         */
        private int audienceCount;
        private int diamondSum;
        private String title;
        private String pullUrl;
        /**
         * tag here is a plain String, unlike the Tag object used in MyRoom.
         */
        private String tag;

        public int getLid() {
            return lid;
        }

        public void setLid(int lid) {
            this.lid = lid;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getAudienceCount() {
            return audienceCount;
        }

        public void setAudienceCount(int audienceCount) {
            this.audienceCount = audienceCount;
        }

        public int getDiamondSum() {
            return diamondSum;
        }

        public void setDiamondSum(int diamondSum) {
            this.diamondSum = diamondSum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Holds three independent booleans, fan, follow and black, all false until set; nothing here
     * stops more than one from being true.
     */
    public static class RelationBean {

        private boolean fan;
        private boolean follow;
        private boolean black;

        public boolean isFan() {
            return fan;
        }

        public void setFan(boolean fan) {
            this.fan = fan;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public boolean isBlack() {
            return black;
        }

        public void setBlack(boolean black) {
            this.black = black;
        }
    }
}
