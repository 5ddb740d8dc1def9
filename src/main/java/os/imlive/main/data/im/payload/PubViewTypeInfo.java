/*
 * Describes how one message view type is drawn. Gson fills it from JSON, including a TextSort list
 * and four nested objects for icons, corner radii and border icons, and it can also be written to
 * an Android Parcel. Each Parcelable type here pairs a constructor that reads a Parcel with a
 * writeToParcel that writes the same fields in the same order, and its CREATOR calls that
 * constructor. The outer writeToParcel carries only viewType through fontWeight; textSort and the
 * four nested objects are not written, so a copy rebuilt from a Parcel has them null. Getters and
 * setters store and return references without copying.
 */
package os.imlive.main.data.im.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The only constructor takes a Parcel, so there is no way to build an empty instance with new from
 * other code; instances come from JSON parsing or from CREATOR.
 */
public class PubViewTypeInfo implements Parcelable {

    @SerializedName("viewType")
    private String viewType;
    @SerializedName("backgroundFill")
    private List<String> backgroundFill;
    /**
     * Any JSON number fits this double, and a missing key leaves 0.0; the Parcel carries it at
     * full precision through writeDouble and readDouble.
     */
    @SerializedName("backgroundAlpha")
    private double backgroundAlpha;
    @SerializedName("borderWidth")
    private int borderWidth;
    /**
     * Stored exactly as the JSON gives it; nothing here parses or checks the colour text.
     */
    @SerializedName("borderColor")
    private String borderColor;
    @SerializedName("tagIconUrl")
    private String tagIconUrl;
    /**
     * An int, so Gson fails on a JSON value with a fraction such as 12.5 instead of rounding it; a
     * missing key leaves 0.
     */
    @SerializedName("fontSize")
    private int fontSize;
    @SerializedName("fontName")
    private String fontName;
    @SerializedName("fontWeight")
    private String fontWeight;
    /**
     * Set only from JSON or through setTextSort, since neither Parcel method touches it.
     */
    @SerializedName("textSort")
    private List<TextSort> textSort;
    /**
     * Like borderRadius and the two border icon dicts below, this nested object has Parcel code of
     * its own, but the outer writeToParcel never calls it.
     */
    @SerializedName("iconDict")
    private IconDict iconDict;
    @SerializedName("borderRadius")
    private BorderRadius borderRadius;
    @SerializedName("borderCenterIconDict")
    private BorderCenterIconDict borderCenterIconDict;
    @SerializedName("borderHornIconDict")
    private BorderHornIconDict borderHornIconDict;

    /**
     * Reads fields strictly in the order writeToParcel wrote them: viewType, backgroundFill,
     * backgroundAlpha, borderWidth, borderColor, tagIconUrl, fontSize, fontName, fontWeight.
     * Adding or moving a field means changing both methods together; otherwise every later read
     * picks up the wrong value or type.
     */
    public PubViewTypeInfo(Parcel in) {
        viewType = in.readString();
        // Pairs with writeStringList: a list written as null comes back null, and an empty list
        // comes back as an empty ArrayList.
        backgroundFill = in.createStringArrayList();
        backgroundAlpha = in.readDouble();
        borderWidth = in.readInt();
        borderColor = in.readString();
        tagIconUrl = in.readString();
        fontSize = in.readInt();
        fontName = in.readString();
        fontWeight = in.readString();
    }

    /**
     * The Parcelable contract needs this public static field with exactly this name to rebuild
     * instances from a Parcel.
     */
    public static final Creator<PubViewTypeInfo> CREATOR = new Creator<PubViewTypeInfo>() {
        @Override
        public PubViewTypeInfo createFromParcel(Parcel in) {
            return new PubViewTypeInfo(in);
        }

        @Override
        public PubViewTypeInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PubViewTypeInfo[size];
        }
    };

    public double getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public List<String> getBackgroundFill() {
        return backgroundFill;
    }

    public BorderCenterIconDict getBorderCenterIconDict() {
        return borderCenterIconDict;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public BorderHornIconDict getBorderHornIconDict() {
        return borderHornIconDict;
    }

    public BorderRadius getBorderRadius() {
        return borderRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public IconDict getIconDict() {
        return iconDict;
    }

    public String getTagIconUrl() {
        return tagIconUrl;
    }

    public List<TextSort> getTextSort() {
        return textSort;
    }

    public String getViewType() {
        return viewType;
    }

    public void setBackgroundAlpha(double backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setBackgroundFill(List<String> backgroundFill) {
        this.backgroundFill = backgroundFill;
    }

    public void setBorderCenterIconDict(BorderCenterIconDict borderCenterIconDict) {
        this.borderCenterIconDict = borderCenterIconDict;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderHornIconDict(BorderHornIconDict borderHornIconDict) {
        this.borderHornIconDict = borderHornIconDict;
    }

    public void setBorderRadius(BorderRadius borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setIconDict(IconDict iconDict) {
        this.iconDict = iconDict;
    }

    public void setTagIconUrl(String tagIconUrl) {
        this.tagIconUrl = tagIconUrl;
    }

    public void setTextSort(List<TextSort> textSort) {
        this.textSort = textSort;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(viewType);
        parcel.writeStringList(backgroundFill);
        parcel.writeDouble(backgroundAlpha);
        parcel.writeInt(borderWidth);
        parcel.writeString(borderColor);
        parcel.writeString(tagIconUrl);
        parcel.writeInt(fontSize);
        parcel.writeString(fontName);
        parcel.writeString(fontWeight);
    }

    /**
     * One element of the textSort list. Unlike the outer class, its Parcel form carries all six of
     * its fields.
     */
    public static class TextSort implements Parcelable {
        @SerializedName("type")
        private String type;
        @SerializedName("height")
        private int height;
        @SerializedName("space")
        private int space;
        @SerializedName("tailSpace")
        private int tailSpace;
        @SerializedName("color")
        private String color;
        @SerializedName("needlineFeed")
        private boolean needlineFeed;

        /**
         * Reads type, height, space, tailSpace and color, then one byte for needlineFeed, matching
         * writeToParcel exactly.
         */
        public TextSort(Parcel in) {
            type = in.readString();
            height = in.readInt();
            space = in.readInt();
            tailSpace = in.readInt();
            color = in.readString();
            // The boolean travels as one byte; any non-zero byte reads as true, and writeToParcel
            // only ever writes 1 or 0.
            needlineFeed = in.readByte() != 0;
        }

        public static final Creator<TextSort> CREATOR = new Creator<TextSort>() {
            @Override
            public TextSort createFromParcel(Parcel in) {
                return new TextSort(in);
            }

            @Override
            public TextSort[] newArray(int size) {
                return new TextSort[size];
            }
        };

        public String getColor() {
            return color;
        }

        public int getHeight() {
            return height;
        }

        public int getSpace() {
            return space;
        }

        public int getTailSpace() {
            return tailSpace;
        }

        public String getType() {
            return type;
        }

        public boolean isNeedlineFeed() {
            return needlineFeed;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setNeedlineFeed(boolean needlineFeed) {
            this.needlineFeed = needlineFeed;
        }

        public void setSpace(int space) {
            this.space = space;
        }

        public void setTailSpace(int tailSpace) {
            this.tailSpace = tailSpace;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(type);
            parcel.writeInt(height);
            parcel.writeInt(space);
            parcel.writeInt(tailSpace);
            parcel.writeString(color);
            // For example, needlineFeed true writes byte 1, which the constructor turns back into
            // true through 1 != 0.
            parcel.writeByte((byte) (needlineFeed ? 1 : 0));
        }
    }

    /**
     * Icon settings whose Parcel form covers all eleven fields.
     */
    public static class IconDict implements Parcelable {
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("iconWidth")
        private int iconWidth;
        @SerializedName("iconHeight")
        private int iconHeight;
        @SerializedName("horizontalLeftSpace")
        private int horizontalLeftSpace;
        @SerializedName("horizontalRightSpace")
        private int horizontalRightSpace;
        /**
         * Unlike the two horizontal spacings, this is a String, so it goes through writeString and
         * readString; changing its type means changing both Parcel methods in step.
         */
        @SerializedName("verticalSpace")
        private String verticalSpace;
        @SerializedName("iconRadius")
        private int iconRadius;
        @SerializedName("iconBorderWidth")
        private int iconBorderWidth;
        @SerializedName("iconBorderColor")
        private String iconBorderColor;
        @SerializedName("textInclude")
        private boolean textInclude;
        @SerializedName("showHead")
        private boolean showHead;


        /**
         * Reads iconUrl, iconWidth, iconHeight, both horizontal spaces, verticalSpace, iconRadius,
         * iconBorderWidth and iconBorderColor, then one byte each for the two booleans, as
         * writeToParcel writes them.
         */
        public IconDict(Parcel in) {
            iconUrl = in.readString();
            iconWidth = in.readInt();
            iconHeight = in.readInt();
            horizontalLeftSpace = in.readInt();
            horizontalRightSpace = in.readInt();
            verticalSpace = in.readString();
            iconRadius = in.readInt();
            iconBorderWidth = in.readInt();
            iconBorderColor = in.readString();
            textInclude = in.readByte() != 0;
            // The two booleans are the last two bytes, textInclude before showHead. Reversing the
            // order on only one side swaps their values without any error.
            showHead = in.readByte() != 0;
        }

        public static final Creator<IconDict> CREATOR = new Creator<IconDict>() {
            @Override
            public IconDict createFromParcel(Parcel in) {
                return new IconDict(in);
            }

            @Override
            public IconDict[] newArray(int size) {
                return new IconDict[size];
            }
        };

        public int getHorizontalLeftSpace() {
            return horizontalLeftSpace;
        }

        public int getHorizontalRightSpace() {
            return horizontalRightSpace;
        }

        public String getIconBorderColor() {
            return iconBorderColor;
        }

        public int getIconBorderWidth() {
            return iconBorderWidth;
        }

        public int getIconHeight() {
            return iconHeight;
        }

        public int getIconRadius() {
            return iconRadius;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIconWidth() {
            return iconWidth;
        }

        public String getVerticalSpace() {
            return verticalSpace;
        }

        public boolean isShowHead() {
            return showHead;
        }

        public boolean isTextInclude() {
            return textInclude;
        }

        public void setHorizontalLeftSpace(int horizontalLeftSpace) {
            this.horizontalLeftSpace = horizontalLeftSpace;
        }

        public void setHorizontalRightSpace(int horizontalRightSpace) {
            this.horizontalRightSpace = horizontalRightSpace;
        }

        public void setIconBorderColor(String iconBorderColor) {
            this.iconBorderColor = iconBorderColor;
        }

        public void setIconBorderWidth(int iconBorderWidth) {
            this.iconBorderWidth = iconBorderWidth;
        }

        public void setIconHeight(int iconHeight) {
            this.iconHeight = iconHeight;
        }

        public void setIconRadius(int iconRadius) {
            this.iconRadius = iconRadius;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIconWidth(int iconWidth) {
            this.iconWidth = iconWidth;
        }

        public void setShowHead(boolean showHead) {
            this.showHead = showHead;
        }

        public void setTextInclude(boolean textInclude) {
            this.textInclude = textInclude;
        }

        public void setVerticalSpace(String verticalSpace) {
            this.verticalSpace = verticalSpace;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(iconUrl);
            parcel.writeInt(iconWidth);
            parcel.writeInt(iconHeight);
            parcel.writeInt(horizontalLeftSpace);
            parcel.writeInt(horizontalRightSpace);
            parcel.writeString(verticalSpace);
            parcel.writeInt(iconRadius);
            parcel.writeInt(iconBorderWidth);
            parcel.writeString(iconBorderColor);
            parcel.writeByte((byte) (textInclude ? 1 : 0));
            parcel.writeByte((byte) (showHead ? 1 : 0));
        }
    }

    /**
     * Four corner values as ints; a corner missing from the JSON stays 0.
     */
    public static class BorderRadius implements Parcelable {
        @SerializedName("leftTop")
        private int leftTop;
        @SerializedName("rightTop")
        private int rightTop;
        @SerializedName("leftBottom")
        private int leftBottom;
        @SerializedName("rightBottom")
        private int rightBottom;

        public int getLeftBottom() {
            return leftBottom;
        }

        public int getLeftTop() {
            return leftTop;
        }

        public int getRightBottom() {
            return rightBottom;
        }

        public int getRightTop() {
            return rightTop;
        }

        public void setLeftBottom(int leftBottom) {
            this.leftBottom = leftBottom;
        }

        public void setLeftTop(int leftTop) {
            this.leftTop = leftTop;
        }

        public void setRightBottom(int rightBottom) {
            this.rightBottom = rightBottom;
        }

        public void setRightTop(int rightTop) {
            this.rightTop = rightTop;
        }

        /**
         * Order is leftTop, rightTop, leftBottom, rightBottom, which differs from the getter
         * order; writeToParcel keeps this same sequence.
         */
        public BorderRadius(Parcel in) {
            leftTop = in.readInt();
            rightTop = in.readInt();
            leftBottom = in.readInt();
            rightBottom = in.readInt();
        }

        public static final Creator<BorderRadius> CREATOR = new Creator<BorderRadius>() {
            @Override
            public BorderRadius createFromParcel(Parcel in) {
                return new BorderRadius(in);
            }

            @Override
            public BorderRadius[] newArray(int size) {
                return new BorderRadius[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(leftTop);
            parcel.writeInt(rightTop);
            parcel.writeInt(leftBottom);
            parcel.writeInt(rightBottom);
        }
    }

    /**
     * Two strings, top before bottom, read and written in that order; each is null when its key is
     * absent from the JSON.
     */
    public static class BorderCenterIconDict implements Parcelable {
        @SerializedName("topCenterIcon")
        private String topCenterIcon;
        @SerializedName("bottomCenterIcon")
        private String bottomCenterIcon;

        public BorderCenterIconDict(Parcel in) {
            topCenterIcon = in.readString();
            bottomCenterIcon = in.readString();
        }

        public static final Creator<BorderCenterIconDict> CREATOR = new Creator<BorderCenterIconDict>() {
            @Override
            public BorderCenterIconDict createFromParcel(Parcel in) {
                return new BorderCenterIconDict(in);
            }

            @Override
            public BorderCenterIconDict[] newArray(int size) {
                return new BorderCenterIconDict[size];
            }
        };

        public String getBottomCenterIcon() {
            return bottomCenterIcon;
        }

        public String getTopCenterIcon() {
            return topCenterIcon;
        }

        public void setBottomCenterIcon(String bottomCenterIcon) {
            this.bottomCenterIcon = bottomCenterIcon;
        }

        public void setTopCenterIcon(String topCenterIcon) {
            this.topCenterIcon = topCenterIcon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(topCenterIcon);
            parcel.writeString(bottomCenterIcon);
        }
    }

    /**
     * Four corner strings parcelled as leftTop, rightTop, leftBottom, rightBottom, the same corner
     * order BorderRadius uses.
     */
    public static class BorderHornIconDict implements Parcelable {
        @SerializedName("leftTopIcon")
        private String leftTopIcon;
        @SerializedName("rightTopIcon")
        private String rightTopIcon;
        @SerializedName("leftBottomIcon")
        private String leftBottomIcon;
        @SerializedName("rightBottomIcon")
        private String rightBottomIcon;

        public BorderHornIconDict(Parcel in) {
            leftTopIcon = in.readString();
            rightTopIcon = in.readString();
            leftBottomIcon = in.readString();
            rightBottomIcon = in.readString();
        }

        public static final Creator<BorderHornIconDict> CREATOR = new Creator<BorderHornIconDict>() {
            @Override
            public BorderHornIconDict createFromParcel(Parcel in) {
                return new BorderHornIconDict(in);
            }

            @Override
            public BorderHornIconDict[] newArray(int size) {
                return new BorderHornIconDict[size];
            }
        };

        public String getLeftBottomIcon() {
            return leftBottomIcon;
        }

        public String getLeftTopIcon() {
            return leftTopIcon;
        }

        public String getRightBottomIcon() {
            return rightBottomIcon;
        }

        public String getRightTopIcon() {
            return rightTopIcon;
        }

        public void setLeftBottomIcon(String leftBottomIcon) {
            this.leftBottomIcon = leftBottomIcon;
        }

        public void setLeftTopIcon(String leftTopIcon) {
            this.leftTopIcon = leftTopIcon;
        }

        public void setRightBottomIcon(String rightBottomIcon) {
            this.rightBottomIcon = rightBottomIcon;
        }

        public void setRightTopIcon(String rightTopIcon) {
            this.rightTopIcon = rightTopIcon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A null string is written and read back as null, so a corner absent from the JSON stays
         * absent after a round trip.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(leftTopIcon);
            parcel.writeString(rightTopIcon);
            parcel.writeString(leftBottomIcon);
            parcel.writeString(rightBottomIcon);
        }
    }
}
